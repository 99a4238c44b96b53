/*
 * Hosts a ViewAllPicksController that lists picks for the league and team given in the intent
 * extras. onCreateBefore sets the layout and, on KitKat and later, makes the status bar
 * translucent and grows the title bar to clear it. It then creates the controller and binds it to
 * the view frame. The title gains the controller's week period when there is one, and it is
 * refreshed when an "allPicksLoaded" broadcast arrives. Omniture data comes from the controller
 * only if it implements the provider interface; otherwise it is null.
 */
package com.handmark.sportcaster;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.data.Constants;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.viewcontroller.ViewAllPicksController;
import com.handmark.utils.OmnitureData;

public class ViewAllPicksActivity extends BaseViewContollerContainer {
	
	@Override
	public OmnitureData getOmnitureData() {
		if (mViewController instanceof OmnitureData.OmnitureDataProvider) {
			OmnitureData.OmnitureDataProvider provider = (OmnitureData.OmnitureDataProvider) mViewController;
			return provider.getOmnitureData();
		}
		return null;
	}

	@Override
	protected String TAG() {
		return "ViewAllPicksActivity";
	}

	@Override
	public void onCreateBefore(Bundle savedInstanceState) {
		// The layout is set first so the title bar can be found and adjusted before the base setup
		// runs.
		setContentView(R.layout.opm_page_activity);
		ViewGroup titlebar = (ViewGroup) findViewById(R.id.titlebar_layout);
		
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			
			try {
				Window win = getWindow();
				WindowManager.LayoutParams winParams = win.getAttributes();
				winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
				win.setAttributes(winParams);
				
				// The title bar grows by the status bar height in both height and top padding, so
				// its content sits below the translucent bar, for example 48 + 25 = 73.
				ViewGroup.LayoutParams lp = titlebar.getLayoutParams();
				int height_status_bar = (int) getResources().getDimension(R.dimen.transluclent_status_bar_height);
				
				lp.height += height_status_bar;
				titlebar.setPadding(titlebar.getPaddingLeft(), titlebar.getPaddingTop() + height_status_bar, titlebar.getPaddingRight(), titlebar.getPaddingBottom());
				titlebar.setLayoutParams(lp);
				
			} catch(Exception e) {
				// On failure the error is only logged and the title bar keeps its normal size.
				Diagnostics.e(TAG(), e);
			}
		}
		
		super.onCreateBefore(savedInstanceState);
		
		String league_id = getIntent().getStringExtra("league_id");
		String team_id = getIntent().getStringExtra("team_id");
		String league_name = getIntent().getStringExtra("league_name");
		
		
		TextView tv_league_name = (TextView) titlebar.findViewById(R.id.league_name);
		tv_league_name.setText(league_name);
		// This runs before this method assigns the controller, so the week is added later by the
		// load broadcast.
		updateTitle();
		
		mViewController = new ViewAllPicksController(this, league_id, team_id);
		
		mViewController.setRootView(findViewById(R.id.view_frame));
		mViewController.onCreateBefore(savedInstanceState);
	}
	
	private void updateTitle() {
		// A period of "5" gives "VIEW ALL PICKS: WEEK 5"; with no period the plain text stays.
		String title = "VIEW ALL PICKS";
		if (mViewController != null && ((ViewAllPicksController)mViewController).getPeriod() != null) {
			title = title + ": WEEK " + ((ViewAllPicksController)mViewController).getPeriod();
		}
		
		setTitlebarText(title);
	}
	
	@Override
	protected void onClickRefresh(View v) {
		if (mViewController != null) {
			mViewController.refresh(null);
		}
	}
	
	@Override
	protected String onSetAdPlacementId() {
		return "opmallpicks";
	}
	
	@Override
	protected void onSetLeagueIcon(ImageView iv) {
		iv.setImageResource(Constants.leagueOverviewIconFromCode(mLeague));
	}

	@Override
	public void setReceiverFilters(IntentFilter filter) {
		if (filter != null) {
			// Only the picks-loaded action is registered, which is the one action handled below.
			filter.addAction("allPicksLoaded");
		}
		
	}

	@Override
	public void onBroadcastReceived(Context context, Intent intent) {
		if (intent != null) {
			if (intent.getAction().equals("allPicksLoaded")) {
				updateTitle();
			}
		}
		
	}

}
