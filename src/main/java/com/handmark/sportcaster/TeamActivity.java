/*
 * Shows the team layout, runs the base container's setup, then creates a TeamController, roots it
 * at the view_frame view and passes onCreateBefore on to it.
 */
package com.handmark.sportcaster;

import android.os.Bundle;

import com.handmark.sportcaster.viewcontroller.TeamController;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.OmnitureData.OmnitureDataProvider;

/**
 * Hosts a TeamController for the team kept as the schedule's last item (the team page).
 */
public class TeamActivity extends BaseViewContollerContainer {

	@Override
	public OmnitureData getOmnitureData() {
		// Analytics data comes from the controller when it provides any; otherwise null.
		return (mViewController instanceof OmnitureDataProvider) ? ((OmnitureDataProvider)mViewController).getOmnitureData() : null;
	}

	@Override
	protected String TAG() {
		return "TeamActivity";
	}

	@Override
	public void onCreateBefore(Bundle savedInstanceState) {
		// The layout is set first so view_frame exists when findViewById looks it up below.
		setContentView(R.layout.team_activity);
		super.onCreateBefore(savedInstanceState);
		mViewController = new TeamController(this);
		mViewController.setRootView(findViewById(R.id.view_frame));
		mViewController.onCreateBefore(savedInstanceState);
	}
}
