/*
 * Holds one golfer's world-ranking stats row and lets the adapter's diffing decide when two rows
 * match. build reads only the first entry of the golfer's rankings list and returns null when that
 * list is null or empty. Missing text fields become EMPTY_DATA, and a missing rank becomes 0. Row
 * identity rests on the id alone, while content equality compares the five text stats but not
 * rank.
 */
package com.cydevia.leaguesections.rankings.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.rankings.model.pgarankings.PgaRankingGolfer
import com.cydevia.leaguesections.rankings.ui.adapters.RankingsRecyclerAdapter
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class WorldRankingModel(val cbsId: Int) : RankingsRecyclerAdapter.IRankingsMarkerItem {

    companion object {
        /**
         * Resolved from app string resources when the companion is first used, so SportCaster's
         * instance must be available by then.
         */
        val EMPTY_DATA = SportCaster.getInstance().getString(R.string.empty_data)

        fun build(
            cbsId: Int,
            golfer: PgaRankingGolfer
        ): WorldRankingModel? {

            val rankings = golfer.rankings
            if (!rankings.isNullOrEmpty()) {
                val model = WorldRankingModel(cbsId)

                // If the first entry is null, the model is still returned, with every text field
                // null and rank 0.
                rankings[0]?.let { thisWeekRankings ->
                    with(thisWeekRankings.assets) {
                        model.average = this?.worldRanking?.stat?.stat ?: EMPTY_DATA
                        model.points = this?.worldRanking?.totalPoints ?: EMPTY_DATA
                        model.events = this?.worldRanking?.events?.toString() ?: EMPTY_DATA
                        model.gained = this?.worldRanking?.pointsGained?.pointsGained ?: EMPTY_DATA
                        model.lost = this?.worldRanking?.pointsLost?.pointsLost ?: EMPTY_DATA
                        model.rank = this?.worldRanking?.ranking?.ranking ?: 0
                    }
                }
                return model
            }
            return null
        }
    }

    var average: String? = null
    var points: String? = null
    var lost: String? = null
    var gained: String? = null
    var events: String? = null
    var rank: Int = 0

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is WorldRankingModel && other.cbsId == cbsId
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // The nullable String.equals treats two nulls as equal, so rows that both lack a stat
        // still compare the same.
        return other is WorldRankingModel && average.equals(other.average) && points.equals(other.points)
                && lost.equals(other.lost) && gained.equals(other.gained) && events.equals(other.events)
    }

}
