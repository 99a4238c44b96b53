/*
 * Hosts the standings page for one league and team. It lays out the shared page and reads
 * league_id, team_id and league_name from the launching intent. It then hands the content frame to
 * an OpmStandingsController, which does the work. Analytics come from the controller when it
 * implements OmnitureDataProvider, the ad placement is fixed, and the title-bar icon follows the
 * current league code.
 */
package com.handmark.sportcaster;

import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.data.Constants;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.viewcontroller.OpmStandingsController;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.OmnitureData.OmnitureDataProvider;

public class OpmStandingsActivity extends BaseViewContollerContainer {

	@Override
	public OmnitureData getOmnitureData() {
		return (mViewController instanceof OmnitureDataProvider) ? ((OmnitureDataProvider) mViewController).getOmnitureData() : null;
	}

	@Override
	protected String TAG() {
		return "OpmStandingsActivity";
	}

    @Override
    public void onCreateBefore(Bundle savedInstanceState) {
    	setContentView(R.layout.opm_page_activity);
		ViewGroup titleBar = (ViewGroup) findViewById(R.id.titlebar_layout);
    	// On API 19 and up the status bar becomes translucent, and the title bar gains the
    	// status-bar height in both height and top padding so its content clears the bar. Failures
    	// are only logged.
    	if (Build.VERSION.SDK_INT >= 19) {
			try {
				Window win = getWindow();
				WindowManager.LayoutParams winParams = win.getAttributes();
				winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
				win.setAttributes(winParams);
				ViewGroup.LayoutParams lp = titleBar.getLayoutParams();
				int topPad = (int)getResources().getDimension(R.dimen.transluclent_status_bar_height);
				lp.height += topPad;
				titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + topPad, titleBar.getPaddingRight(), 
																									titleBar.getPaddingBottom());
				titleBar.setLayoutParams(lp);
			} catch (Exception e) {
				Diagnostics.e(TAG(), e);
			}
    	}
        super.onCreateBefore(savedInstanceState);
		String league_id = getIntent().getStringExtra("league_id");
		String team_id = getIntent().getStringExtra("team_id");
		String league_name = getIntent().getStringExtra("league_name");
		TextView tv_league_name = (TextView) titleBar.findViewById(R.id.league_name);
		tv_league_name.setText(league_name);
    	setTitlebarText("STANDINGS");

		// No filter or save controls are added to the title bar; everything below it belongs to
		// the controller.
		mViewController = new OpmStandingsController(this, league_id, team_id);
		mViewController.setRootView(findViewById(R.id.view_frame));
	    mViewController.onCreateBefore(savedInstanceState);
	}
    
    @Override
    protected String onSetAdPlacementId() {
	    return "opmstandings";
	}

	@Override
	protected void onSetLeagueIcon(ImageView iv) {
		iv.setImageResource(Constants.leagueOverviewIconFromCode(mLeague));
	}
}
