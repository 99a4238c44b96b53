/*
 * Turns one golfer's money-list stats into a rankings adapter item, built from a
 * PgaStandingsGolfer. The factory fills the inherited stat fields the same way FedExModel does,
 * and diffing matches items by cbsId and content by full equality.
 */
package com.cydevia.leaguesections.rankings.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.rankings.model.pgastandings.PgaStandingsGolfer
import com.cydevia.leaguesections.rankings.ui.adapters.RankingsRecyclerAdapter

/**
 * This class should contain the stats used to rank PGA golfers in "money lists".
 */
class MoneyLeaderModel(cbsId:Int): BasicRankingModel(cbsId), RankingsRecyclerAdapter.IRankingsMarkerItem {
    override fun areItemsSame(other: IDiffCompare): Boolean { return other is MoneyLeaderModel && other.cbsId == cbsId }
    /**
     * Because equals also checks the runtime class, a FedExModel holding the same values never
     * counts as matching content.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean { return other is MoneyLeaderModel && other == this }

    companion object {
        fun build(cbsId:Int, golfer:PgaStandingsGolfer):MoneyLeaderModel {
            return MoneyLeaderModel(cbsId).also {
                val assets = golfer.getStandings()?.assets
                it.earnings = assets?.earnings?.amountDesc
                // Numeric points, events, strokes and rounds become strings through toString,
                // while earnings, average and season counts are copied as given.
                it.points = assets?.points?.points?.toString()
                it.events = assets?.eventsPlayed?.events?.toString()
                it.average = assets?.scoringAvg?.avg
                it.totalStokes = assets?.strokes?.strokes?.toString()
                it.roundsPlayed = assets?.rounds?.rounds?.toString()
                it.top10 = golfer.encyclopedia?.season?.top10Finishes
                it.top25 = golfer.encyclopedia?.season?.top25Finishes
                it.wins = golfer.encyclopedia?.season?.wins
            }
        }
    }
}
