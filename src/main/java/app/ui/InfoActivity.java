package app.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.talvarel.bima.tablet.R;

/**
 * Activity that displays a title, a message, an input field, an action button and an image.
 */
public class InfoActivity extends BaseBannerActivity {
    
	private TextView titleView, messageView, appNameView;
	//UI and utility objects
	private Button actionButton;
	private ImageView imageView;
	
	private SearchClickListener clickHandler = new SearchClickListener(this);
	EditText inputField;
	TextView headerView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.info_activity);
		
        titleView = (TextView)findViewById(R.id.package_text);
		headerView = (TextView)findViewById(R.id.info_error_text);
		actionButton = (Button)findViewById(R.id.info_action_button);
		messageView = (TextView)findViewById(R.id.info_message_text);
		inputField = (EditText)findViewById(R.id.info_input);
		//container that holds the image view
		backgroundLayout = (LinearLayout)findViewById(R.id.content_layout);
        backgroundLayout.setBackgroundResource(R.color.banner_background);
        
		//And this one for the banner
		RelativeLayout rl = (RelativeLayout)findViewById(R.id.top_layout);
		rl.setBackgroundResource(R.color.banner_background);
		appNameView = (TextView)findViewById(R.id.title_text);
		appNameView.setText("Storefront");
		
		//Now that we are done looking up the UI elements wire the action button to the click listener.
		actionButton.setOnClickListener(clickHandler);
		
		// content is inherited and must be ready by the time onCreate reaches this line.
		actionButton.setText(labels.getSubmitLabel());

		String title = getIntent().getStringExtra(IntentKeys.subtitle);
		titleView.setText(title);
		messageView.setText(labels.getServiceCodePrompt());
        
	}
	
	@Override
	public final ImageView getImageView() {
	    // Created once and added to backgroundLayout. update() drops it, so the next call builds a
	    // new one.
	    if (imageView == null) {
	        imageView = new ImageView(this);
	        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
	        // A square of imageSize on each side.
	        android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageSize, imageSize);
	        imageView.setLayoutParams(layoutParams);
	        imageView.setDrawingCacheEnabled(false);
	        backgroundLayout.addView(imageView);
	    }
	    return imageView;
	}
	
    @Override
	public final void update() {
		// The drawable is cleared before the reference is dropped, and then every child of the
		// container is removed.
		if(imageView != null){
            imageView.setImageDrawable(null);
            imageView = null;
			
		}
		backgroundLayout.removeAllViews();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		startSmileAnim();
		startBackgroundAnim();
		 
		// Runs only if loadContent created the image view. It slides up from a fifth of the screen
		// height to 0; for example, 1920 starts it 384 below.
		if (imageView != null) {
			PropertyAnimator prop = PropertyAnimator.ofFloat(imageView, "translationY", screenHeight / 5, 0);
			prop.setDuration(defaultSize);
			prop.start();
		}
        
	}

	@Override
	protected void onPause() {
        super.onPause();
        // The image is torn down on every pause and rebuilt on resume.
        update();
	}
	
   
}
