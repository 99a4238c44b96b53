/*
 * Activity for a player-stats screen that hands its work to a PlayerStatsController.
 * onCreateBefore sets the layout first, then runs the base setup, then builds the controller,
 * roots it at view_frame and passes the saved state on to it. Analytics data comes from that
 * controller when it provides any.
 */
package com.handmark.sportcaster;

import android.os.Bundle;

import com.handmark.sportcaster.viewcontroller.PlayerStatsController;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.OmnitureData.OmnitureDataProvider;

/**
 * Hosts a PlayerStatsController for the team kept as the schedule's last item.
 */
public class TeamPlayerStats extends BaseViewContollerContainer {

	@Override
	public OmnitureData getOmnitureData() {
		// Gives null when the controller is absent or does not implement OmnitureDataProvider.
		return (mViewController instanceof OmnitureDataProvider) ? ((OmnitureDataProvider)mViewController).getOmnitureData() : null;
	}

	@Override
	protected String TAG() {
		return "TeamPlayerStats";
	}

	@Override
	public void onCreateBefore(Bundle savedInstanceState) {
		setContentView(R.layout.team_player_stats);
		super.onCreateBefore(savedInstanceState);
		// The root view is given before the controller's own onCreateBefore runs.
		mViewController = new PlayerStatsController(this);
		mViewController.setRootView(findViewById(R.id.view_frame));
		mViewController.onCreateBefore(savedInstanceState);
	}
}
