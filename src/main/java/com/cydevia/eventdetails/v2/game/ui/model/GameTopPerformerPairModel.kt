/*
 * Pairs the away and home top performer for one category. It can be used as a row in preview and
 * recap lists and in football, basketball, hockey and baseball stats lists.
 */
package com.cydevia.eventdetails.v2.game.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.stats.ui.adapters.IBaseballStatsItem
import com.cydevia.eventdetails.v2.basketball.stats.ui.adapter.IBasketballStatsItem
import com.cydevia.eventdetails.v2.football.stats.ui.adapters.IFootballStatsItem
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IPreviewItem
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IRecapItem
import com.cydevia.eventdetails.v2.hockey.stats.ui.adapter.IHockeyStatsItem

class GameTopPerformerPairModel(val categoryRes: Int, val leagueInt: Int, val awayTeamTopPerformer: GameTopPerformer?,
                                val homeTeamTopPerformer: GameTopPerformer?) : IPreviewItem, IRecapItem,
    IFootballStatsItem, IBasketballStatsItem, IHockeyStatsItem, IBaseballStatsItem {
    override fun areItemsSame(other: IDiffCompare): Boolean {
        // Only the category resource id identifies the row; league and performers are left to the
        // content check.
        return other is GameTopPerformerPairModel && this.categoryRes == other.categoryRes
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // Performers compare through GameTopPerformer.equals, so both playerId and the displayed
        // fields must match. A null performer equals only null, so a side missing in both models
        // counts as unchanged.
        return other is GameTopPerformerPairModel && other.leagueInt == leagueInt &&
                other.awayTeamTopPerformer == this.awayTeamTopPerformer &&
                other.homeTeamTopPerformer == this.homeTeamTopPerformer
    }
}
