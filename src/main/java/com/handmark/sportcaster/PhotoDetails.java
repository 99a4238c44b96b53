/*
 * Full-screen photo viewer. It builds a PhotoPagerAdapter from the launching intent, either for
 * one image URL or for an array of URLs with their captions. The adapter is shown in a black pager
 * opened at the requested position. The adapter is given the title view and the activity, and the
 * share button and the Save/Rotate overflow items call into it. On destroy the adapter is released
 * and detached from the pager.
 */
package com.handmark.sportcaster;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.TvViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.data.Constants;
import com.cydevia.quickaction.QuickActionPopover;
import com.cydevia.quickaction.QuickActionTip;
import com.cydevia.quickaction.ThemedActionItem;
import com.handmark.sportcaster.adapters.PhotoPagerAdapter;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Utils;

public class PhotoDetails extends BaseActivity {

	/**
	 * Intent keys set by the caller. The URL array wins over the single URL when both are present,
	 * and a true preview-recap flag keeps the share button hidden.
	 */
	public static final String EXTRA_IMAGE_URL = "image-url";
	public static final String EXTRA_IMAGE_URL_ARRAY = "image-url-array";
	public static final String EXTRA_IMAGE_CAPTION_ARRAY = "image-caption-array";
	public static final String EXTRA_IMAGE_POSITION = "image-position";
	public static final String EXTRA_PREVIEW_RECAP = "preview-recap";
	private PhotoPagerAdapter adapter;
	private TvViewPager viewPager;
	private String league;

	public PhotoDetails() {
		// The layout id is set in the constructor, so it is in place before onCreateBefore runs.
		setActivityLayoutId(R.layout.photo_details_support_activity);
	}
	
	@Override
	public OmnitureData getOmnitureData() {
		return null;
	}

	@Override
	protected String TAG() {
		return "PhotoDetails";
	}
	
	@Override
	public void onCreateBefore(Bundle savedInstanceState) {
		Intent intent = getIntent();
		// The league is read first, before base setup. onSetLeagueIcon takes its icon from this
		// field, not from mLeague.
		league = intent.getStringExtra("league");
		super.onCreateBefore(savedInstanceState);
		String url = intent.getStringExtra(EXTRA_IMAGE_URL);
		if (url != null) {
			adapter = new PhotoPagerAdapter(url);
		}

		// An array replaces any single-URL adapter built above. With neither extra the adapter
		// stays null: the pager gets no adapter, share does nothing and no overflow items are
		// added.
		String[] url_array = intent.getStringArrayExtra(EXTRA_IMAGE_URL_ARRAY);
		if (url_array != null) {
			String[] caption_array = intent.getStringArrayExtra(EXTRA_IMAGE_CAPTION_ARRAY);
			adapter = new PhotoPagerAdapter(url_array, caption_array);
		}

		// Defaults to 0, the first photo.
		int position = intent.getIntExtra(EXTRA_IMAGE_POSITION, 0);
		
		TextView titleText = (TextView)getTitlebarHeader().findViewById(R.id.title);
		enableOverflow(true);
		
		if (adapter != null) {
			adapter.setTitleTextView(titleText);
			adapter.setActivity(this);
		}
		
    	View icon = findViewById(R.id.ab_share);
		if (icon != null) {
			// The share button is made visible only when not previewing a recap, but its listeners
			// are attached either way.
			if (!getIntent().getBooleanExtra(PhotoDetails.EXTRA_PREVIEW_RECAP, false)) {
				icon.setVisibility(View.VISIBLE);
			}
			icon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (adapter != null) {
						adapter.sharePhoto(PhotoDetails.this);
					}
				}
			});
			icon.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					QuickActionTip tip = new QuickActionTip(v, "Share");
					tip.show();
					return true;
				}
			});
		}

		viewPager = (TvViewPager) findViewById(R.id.view_pager);
		viewPager.setBackgroundColor(Color.BLACK);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(position);	
	}

	@Override
	public void onDestroy() {
		if (adapter != null) {
			adapter.onDestroy();
		}
		if (viewPager != null) {
			viewPager.setAdapter(null);
		}
		super.onDestroy();
	}

	
    @Override
	protected void onSetLeagueIcon(ImageView iv) {
		iv.setImageResource(Constants.leagueOverviewIconFromCode(league));
	}

    @Override
    protected void onAddOverflowItems(final QuickActionPopover qa){
    	// Save and Rotate are offered only when there is an adapter. Each acts on the adapter and
    	// then closes the menu.
    	if(adapter != null){
    		qa.setRequiredDimensions(Utils.getDIP(180), 0);
    		ThemedActionItem menuitem = new ThemedActionItem("Save");
    		qa.addActionItem(menuitem);
    		menuitem.setOnClickListener(new View.OnClickListener(){
    			@Override public void onClick(View v) {
    				adapter.savePhoto(PhotoDetails.this);
    				qa.dismiss();
    			}
    		});
    		menuitem = new ThemedActionItem("Rotate");
    		qa.addActionItem(menuitem);
    		menuitem.setOnClickListener(new View.OnClickListener(){
    			@Override public void onClick(View v) {
    				adapter.rotateRight();
    				qa.dismiss();
    			}
    		});
    	}
    }

}
