/*
 * Full-screen photo viewer that reads either one image URL or an array of URLs with captions from
 * the launching Intent, feeds them to a PhotoPagerAdapter in a TvViewPager and opens at the
 * requested position. The one adapter is shared by the share button, the overflow Save and Rotate
 * actions and the permission callback. It is released together with the pager in onDestroy.
 */
package com.cydevia.sportcaster;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.TvViewPager;

import com.cydevia.quickaction.QuickActionPopover;
import com.cydevia.quickaction.QuickActionTip;
import com.cydevia.quickaction.ThemedActionItem;
import com.cydevia.sportcaster.adapters.PhotoPagerAdapter;
import com.cydevia.utils.OmnitureData;
import com.cydevia.utils.Utils;
import com.cysario.sclib.R;

public class PhotoDetails extends BaseActivity {
	public static final String EXTRA_IMAGE_URL = "image-url";
	public static final String EXTRA_IMAGE_URL_ARRAY = "image-url-array";
	public static final String EXTRA_PREVIEW_RECAP = "preview-recap";
	public static final String EXTRA_IMAGE_CAPTION_ARRAY = "image-caption-array";
	public static final String EXTRA_IMAGE_POSITION = "image-position";

	private PhotoPagerAdapter adapter;
	private String league;
	private TvViewPager viewPager;

	public PhotoDetails() {
		setActivityLayoutId(R.layout.photo_details_activity);
	}

	@Override
	public void onCreateBefore(Bundle savedInstanceState) {
		final Intent intent = getIntent();
		// The league is read before super.onCreateBefore so it is already set while the base setup
		// runs.
		league = intent.getStringExtra("league");
		super.onCreateBefore(savedInstanceState);

		// A single URL takes precedence over the array; with neither extra the adapter stays null
		// and the pager gets no adapter.
		final String imageUrl = intent.getStringExtra(EXTRA_IMAGE_URL);
		if (imageUrl != null) {
			adapter = new PhotoPagerAdapter(imageUrl);
		} else {
			final String[] imageUrls = intent.getStringArrayExtra(EXTRA_IMAGE_URL_ARRAY);
			if (imageUrls != null) {
				final String[] captions = intent.getStringArrayExtra(EXTRA_IMAGE_CAPTION_ARRAY);
				adapter = new PhotoPagerAdapter(imageUrls, captions);
			}
		}

		// Defaults to the first photo.
		final int position = intent.getIntExtra(EXTRA_IMAGE_POSITION, 0);

		final TextView titleTv = getTitlebarHeader().findViewById(tv.belsario.R.id.title);

		enableOverflow(true);

		if (adapter != null) {
			adapter.setTitleTextView(titleTv);
			adapter.setActivity(this);
		}

		View shareViewActionBar = findViewById(R.id.ab_share);
		if (shareViewActionBar != null) {
			// The share button is made visible only when the preview-recap flag is false, but its
			// listeners are attached either way.
			if (!getIntent().getBooleanExtra(EXTRA_PREVIEW_RECAP, false)) {
				shareViewActionBar.setVisibility(View.VISIBLE);
			}

			shareViewActionBar.setOnClickListener(v -> {
				if (adapter != null) {
					adapter.sharePhoto(PhotoDetails.this);
				}
			});

			shareViewActionBar.setOnLongClickListener(v -> {
				// A long press shows a "Share" tip rather than sharing.
				new QuickActionTip(v, "Share").show();
				return true;
			});
		}

		viewPager = findViewById(R.id.view_pager);
		viewPager.setBackgroundColor(Color.BLACK);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(position);
	}

	@Override
	public void onDestroy() {
		// The adapter is released first, then the pager is detached from it, both before the base
		// teardown.
		if (this.adapter != null) {
			this.adapter.onDestroy();
		}
		if (this.viewPager != null) {
			this.viewPager.setAdapter(null);
		}
		super.onDestroy();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// For request code 11 savePhoto is called once the permission result arrives.
		if (11 == requestCode) {
			adapter.savePhoto(this);
		}
	}

	@Override
	protected void onAddOverflowItems(final QuickActionPopover qa) {
		// Without an adapter no overflow items are added.
		if (this.adapter == null) {
			return;
		}

		qa.setRequiredDimensions(Utils.getDIP(180), 0);

		ThemedActionItem item = new ThemedActionItem("Save");
		qa.addActionItem(item);
		item.setOnClickListener(view -> {
			// Saving is skipped while the activity is finishing; the popover is dismissed in both
			// cases.
			if (!isFinishing()) {
				adapter.savePhoto(PhotoDetails.this);
			}
			qa.dismiss();
		});

		ThemedActionItem item2 = new ThemedActionItem("Rotate");
		qa.addActionItem(item2);
		item2.setOnClickListener(view -> {
			adapter.rotateRight();
			qa.dismiss();
		});
	}

	@Override
	protected String TAG() {
		return "PhotoDetails";
	}

	@Override
	public OmnitureData getOmnitureData() {
		return null;
	}
}
