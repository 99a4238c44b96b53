/*
 * The header row above the team segment comparisons in all four box score lists. It shows a league
 * description and the two team logos.
 */
package com.cydevia.eventdetails.v2.game.boxscore.viewholder.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.adapters.BaseballBoxScoreAdapter
import com.cydevia.eventdetails.v2.basketball.boxscore.ui.adapters.BasketballBoxScoreAdapter
import com.cydevia.eventdetails.v2.football.boxscore.ui.adapters.FootballBoxScoreAdapter
import com.cydevia.eventdetails.v2.hockey.boxscore.ui.adapter.HockeyBoxScoreAdapter

class TeamSegmentHeaderModel(val leagueDesc: String, val awayTeamLogoUrl: String?, val homeTeamLogoUrl: String?) : BaseballBoxScoreAdapter.IBaseballBoxScoreItem, FootballBoxScoreAdapter.IFootballBoxScoreItem, BasketballBoxScoreAdapter.IBasketballBoxScoreItem, HockeyBoxScoreAdapter.IHockeyBoxScoreItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        // Any two instances count as the same item, whatever their fields hold.
        return other is TeamSegmentHeaderModel
    }

    /**
     * Only the logo URLs are compared, so a change to leagueDesc alone does not count as changed
     * content.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return awayTeamLogoUrl == (other as TeamSegmentHeaderModel).awayTeamLogoUrl && homeTeamLogoUrl == other.homeTeamLogoUrl
    }
}
