/*
 * Shows the full-schedule layout, runs the base container's setup, then creates a
 * FullScheduleController rooted at view_frame and hands it onCreateBefore.
 */
package com.handmark.sportcaster;

import android.os.Bundle;

import com.handmark.sportcaster.viewcontroller.FullScheduleController;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.OmnitureData.OmnitureDataProvider;

/**
 * Hosts a FullScheduleController for the team kept as the schedule's last item.
 */
public class TeamFullSchedule extends BaseViewContollerContainer {

	@Override
	public OmnitureData getOmnitureData() {
		// The controller supplies the analytics data when it can; a controller that cannot yields
		// null.
		return (mViewController instanceof OmnitureDataProvider) ? ((OmnitureDataProvider)mViewController).getOmnitureData() : null;
	}

	@Override
	protected String TAG() {
		return "TeamFullSchedule";
	}

	@Override
	public void onCreateBefore(Bundle savedInstanceState) {
		// Set before the controller is built so findViewById can find view_frame.
		setContentView(R.layout.team_full_schedule);
		super.onCreateBefore(savedInstanceState);
		mViewController = new FullScheduleController(this);
		mViewController.setRootView(findViewById(R.id.view_frame));
		mViewController.onCreateBefore(savedInstanceState);
	}
}
