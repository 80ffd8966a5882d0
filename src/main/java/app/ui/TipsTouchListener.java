package app.ui;

import android.view.MotionEvent;
import android.view.View;

final  class TipsTouchListener  implements View.OnTouchListener
{
  private  TipsActivity activity;

  TipsTouchListener (TipsActivity activity)
  {
    this.activity = activity;
  }

  // Pins the x position of the gesture to where it started, so the page only scrolls vertically.
  @Override
  public  final  boolean  onTouch (View view, MotionEvent event)
  {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
          this.activity.touchX  =  event.getX();
          break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_MOVE:
      case MotionEvent.ACTION_CANCEL:
          // Up, move and cancel all reuse the x from the last down event; returning false still
          // lets the WebView handle the event.
          event.setLocation(this.activity.touchX, event.getY());
          break;
      default:
          break;
    }
    return  false;
  }
}
