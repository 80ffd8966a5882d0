/*
 * Fills three text views from the MenuTag passed as an intent extra; a title extra, when present,
 * replaces the tag's key.
 */
package app.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvarel.bima.tablet.R;

/**
 * A profile section's own screen: its title (the "title" extra or the section's name), value and detail.
 */
public class ProfileDetailActivity extends BaseBannerActivity {
	private ImageView image;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.profile_detail);
		AnimHost.MenuTag tag = (AnimHost.MenuTag) getIntent().getSerializableExtra(IntentKeys.itemData);
		String title = getIntent().getStringExtra("title");
		((TextView) findViewById(R.id.menu_title)).setText(title != null ? title : tag.key);
		((TextView) findViewById(R.id.detail_view)).setText(tag.value);
		((TextView) findViewById(R.id.profile_detail_value)).setText(tag.detail);
	}

	@Override
	public ImageView getImageView() {
		// The header image view is looked up once and cached. update clears the cache, so the next
		// call looks it up again.
		if (image == null)
			image = (ImageView) findViewById(R.id.header_bima_logo_iv);
		return image;
	}

	@Override
	public void update() {
		image = null;
	}
}
