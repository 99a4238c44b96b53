/*
 * Collects static setForceDarkAllowed overloads, one per concrete type, each passing the boolean
 * straight to that object's own setForceDarkAllowed; the class holds no state, so calls can come
 * in any order and any number of times.
 */
package com.cydevia.data;

import com.cydevia.eventdetails.v2.baseball.plays.ui.LiveBatterGrid;
import com.cydevia.eventdetails.v2.common.ui.StatRankingLineView;
import com.cydevia.eventdetails.v2.football.plays.ui.FootballLiveFieldView;
import com.cydevia.eventdetails.v2.game.plays.ui.shots.ShotsFieldView;
import com.cydevia.eventdetails.v2.soccer.lineup.ui.SoccerFieldView;
import com.cydevia.hud.common.ui.TeamBackgroundView;
import com.cydevia.news.article.ui.ArticleBodyView$insertAdViewDfp$dfpContainerWithBackground$1;
import com.cydevia.pickem.makepicks.ui.MakePicksTeamBackgroundView;
import com.cydevia.widget.StatMatchupLineView;

/**
 * Java picks among the nine overloads by the argument's declared type at compile time, so a
 * reference whose static type matches none of the parameter types needs a cast before it can be
 * passed.
 */
public final class ForceDarkHelper {
    public static void setForceDarkAllowed(LiveBatterGrid liveBatterGrid, boolean allowed) {
        // The receiver is dereferenced directly, so a null argument throws NullPointerException
        // instead of being skipped; the same holds for every overload below.
        liveBatterGrid.setForceDarkAllowed(allowed);
    }

    public static void setForceDarkAllowed(StatRankingLineView statRankingLineView, boolean allowed) {
        statRankingLineView.setForceDarkAllowed(allowed);
    }

    public static void setForceDarkAllowed(FootballLiveFieldView footballLiveFieldView, boolean allowed) {
        footballLiveFieldView.setForceDarkAllowed(allowed);
    }

    public static void setForceDarkAllowed(ShotsFieldView shotsFieldView, boolean allowed) {
        shotsFieldView.setForceDarkAllowed(allowed);
    }

    public static void setForceDarkAllowed(SoccerFieldView soccerFieldView, boolean allowed) {
        soccerFieldView.setForceDarkAllowed(allowed);
    }

    public static void setForceDarkAllowed(TeamBackgroundView teamBackgroundView, boolean allowed) {
        teamBackgroundView.setForceDarkAllowed(allowed);
    }

    public static void setForceDarkAllowed(ArticleBodyView$insertAdViewDfp$dfpContainerWithBackground$1 dfpContainerWithBackground, boolean allowed) {
        // Same forwarding as the other overloads; the parameter type is the nested class named as
        // it stands in the import.
        dfpContainerWithBackground.setForceDarkAllowed(allowed);
    }

    public static void setForceDarkAllowed(MakePicksTeamBackgroundView makePicksTeamBackgroundView, boolean allowed) {
        makePicksTeamBackgroundView.setForceDarkAllowed(allowed);
    }

    public static void setForceDarkAllowed(StatMatchupLineView statMatchupLineView, boolean allowed) {
        statMatchupLineView.setForceDarkAllowed(allowed);
    }
}
