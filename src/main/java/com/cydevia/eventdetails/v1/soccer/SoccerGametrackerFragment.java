/*
 * Soccer play-by-play screen that supplies SoccerActionsPagerAdapter for its action pages and
 * SoccerHud as its score header.
 */
package com.cydevia.eventdetails.v1.soccer;

import com.cydevia.eventdetails.v1.common.hud.TeamSportHudView;
import com.cydevia.eventdetails.v1.ui.BasePagedGameDetailsFragment;
import com.cydevia.eventdetails.v1.ui.GametrackerFragment;
import com.cydevia.eventdetails.v1.ui.adapters.EventActionsPagerAdapter;

public class SoccerGametrackerFragment extends GametrackerFragment {
	static SoccerGametrackerFragment newInstance(){
		return new SoccerGametrackerFragment();
	}

	@Override
	protected EventActionsPagerAdapter createActionsPagerAdapter(BasePagedGameDetailsFragment gameDetailsFragment) {
		return new SoccerActionsPagerAdapter(gameDetailsFragment);
	}

	@Override
	protected TeamSportHudView getHudView(){
		return new SoccerHud(getContext());
	}
}
