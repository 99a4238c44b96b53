/*
 * Game info and box score screen for soccer, which supplies SoccerGameInfoPagerAdapter, built from
 * the enclosing game-details fragment, as its pager adapter.
 */
package com.cydevia.eventdetails.v1.soccer;

import com.cydevia.eventdetails.v1.common.helpers.GameDetailsEventInfoHelper;
import com.cydevia.eventdetails.v1.ui.GameInfoAndBoxScoreFragment;
import com.cydevia.eventdetails.v1.ui.adapters.GameInfoPagerAdapter;

public class SoccerGameInfoAndBoxScoreFragment extends GameInfoAndBoxScoreFragment {

    static SoccerGameInfoAndBoxScoreFragment newInstance() {
        return new SoccerGameInfoAndBoxScoreFragment();
    }

    @Override
    public GameInfoPagerAdapter createGameInfoPagerAdapter(GameDetailsEventInfoHelper helper) {
        return new SoccerGameInfoPagerAdapter(gameDetailsFragment);
    }
}
