package com.cydevia.eventdetails.v2.soccer.common.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.adapter.IMatchStatListItem
import com.cydevia.eventdetails.v2.soccer.previewrecap.recap.ui.adapter.ISoccerRecapItem
import com.cydevia.eventdetails.v2.soccer.summary.ui.adapter.ISummaryItem

class MatchStatsTeamSegmentModel(val awayTeamLogoUrl: String?,
                                 val homeTeamLogoUrl: String?,
                                 val leagueId: Int)
    : IMatchStatListItem, ISoccerRecapItem, ISummaryItem {
    /**
     * This matches any other team segment item, and no other item type.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is MatchStatsTeamSegmentModel // Any other segment is treated as the same segment.
    }

    /**
     * Any other item type gives false, so that row is redrawn. Otherwise the logos and league must
     * all be equal.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        return (other is MatchStatsTeamSegmentModel
                && this.awayTeamLogoUrl == other.awayTeamLogoUrl
                && this.homeTeamLogoUrl == other.homeTeamLogoUrl
                && this.leagueId == other.leagueId);
    }
}
