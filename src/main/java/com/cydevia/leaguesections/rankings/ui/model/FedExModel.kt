/*
 * Turns one golfer's FedEx standing stats into a rankings adapter item, built from a
 * PgaStandingsGolfer. The factory copies standings assets and encyclopedia season counts into the
 * inherited fields, and diffing matches items by cbsId and content by full equals.
 */
package com.cydevia.leaguesections.rankings.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.rankings.model.pgastandings.PgaStandingsGolfer
import com.cydevia.leaguesections.rankings.ui.adapters.RankingsRecyclerAdapter

/**
 * This class represents status/ranking for PGA cup/FedEx.
 */
class FedExModel(cbsId:Int): BasicRankingModel(cbsId), RankingsRecyclerAdapter.IRankingsMarkerItem {
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is FedExModel && other.cbsId == cbsId
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // Uses the inherited equals, so any changed stat string marks the row's content as
        // different.
        return other is FedExModel && other == this
    }

    companion object {
        fun build(cbsId:Int, golfer:PgaStandingsGolfer):FedExModel {
            return FedExModel(cbsId).also {
                // A missing standings object or asset leaves the matching field null rather than
                // throwing.
                val assets = golfer.getStandings()?.assets
                it.earnings = assets?.earnings?.amountDesc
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
