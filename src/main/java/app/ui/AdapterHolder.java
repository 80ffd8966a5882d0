/*
 * Tracks a single open row in openPosition and drives it from touch. onTouchEvent records where a
 * press lands, turns a mostly horizontal move past the touch slop into a swipe, and on release
 * opens or closes that row. open and close move the row's views and report each step to
 * swipeListener. An item click either closes the open row or reports the tap. setAdapter forgets
 * the open row and hooks a DataSetChangeObserver to the new adapter.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A list whose rows slide: a tap on a row's front view goes to the listener's front-click callback,
 * a swipe to the left slides the front view aside (leaving offsetLeft pixels of it) to uncover the
 * row's back view, a swipe to the right closes it again. Rows hold views with ids swipe_front and
 * swipe_back.
 */
public class AdapterHolder extends ListView {
	/**
	 * Starts as a default EmptyPageListener, so the callbacks have a target before
	 * setSwipeListViewListener is called.
	 */
	EmptyPageListener swipeListener = new EmptyPageListener();
	private float offsetLeft;
	private float downX, downY;
	private int downPosition = INVALID_POSITION;
	private boolean swiping;
	int openPosition = INVALID_POSITION;

	public AdapterHolder(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A tap on the open row closes it instead of being reported; a tap on any other
				// row goes to onItemInserted.
				if (position == openPosition)
					close(position);
				else
					swipeListener.onItemInserted(position);
			}
		});
	}

	public void setSwipeListViewListener(EmptyPageListener listener) {
		swipeListener = listener;
	}

	public void setOffsetLeft(float offset) {
		offsetLeft = offset;
	}

	private View part(int position, int id) {
		// An adapter position maps to a child index by subtracting the first visible position. A
		// row scrolled off screen has no child, so the result is null.
		View row = getChildAt(position - getFirstVisiblePosition());
		return row == null ? null : row.findViewById(id);
	}

	private View front(int position) {
		return part(position, com.talvarel.bima.tablet.R.id.swipe_front);
	}

	/** Slides the row's front view to the left, uncovering its back view. */
	public void open(int position) {
		View front = front(position);
		if (front == null)
			return;
		// Only one row stays open: opening another row closes the previous one first.
		if (openPosition != INVALID_POSITION && openPosition != position)
			close(openPosition);
		swipeListener.onRangeChanged(position, 0);
		part(position, com.talvarel.bima.tablet.R.id.swipe_back).setVisibility(VISIBLE);
		// Example: a 400 px wide front view with offsetLeft 60 moves to -340, leaving 60 px of it
		// in view.
		front.setTranslationX(-(front.getWidth() - offsetLeft));
		openPosition = position;
		swipeListener.onPageSelected(position);
	}

	public void close(int position) {
		View front = front(position);
		// Reported even when the row is off screen and no view moves; openPosition is cleared
		// either way.
		swipeListener.onItemRemoved(position);
		if (front != null) {
			front.setTranslationX(0);
			part(position, com.talvarel.bima.tablet.R.id.swipe_back).setVisibility(INVISIBLE);
		}
		openPosition = INVALID_POSITION;
		swipeListener.onPageScrollStateChanged(position);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			downPosition = pointToPosition((int) downX, (int) downY);
			swiping = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			// A swipe starts only over a row, past the system touch slop, and when the horizontal
			// distance exceeds the vertical distance, so vertical drags still scroll the list.
			if (!swiping && downPosition != INVALID_POSITION && Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
					&& Math.abs(dx) > Math.abs(ev.getY() - downY))
				swiping = true;
			if (swiping) {
				// While swiping, move events are consumed and never reach ListView's own
				// scrolling.
				swipeListener.onPageScrolled(downPosition, dx);
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (swiping) {
				swiping = false;
				// Direction is judged only from the release point. Going down at x 200 and up at x
				// 150 opens the row; any release at or right of the start closes it.
				if (ev.getX() < downX)
					open(downPosition);
				else
					close(downPosition);
				return true;
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void setAdapter(android.widget.ListAdapter adapter) {
		super.setAdapter(adapter);
		// Positions from the old adapter no longer apply, so the open row is forgotten and the
		// listener is reset.
		openPosition = INVALID_POSITION;
		swipeListener.reset();
		if (adapter != null)
			adapter.registerDataSetObserver(new DataSetChangeObserver(this));
	}
}
