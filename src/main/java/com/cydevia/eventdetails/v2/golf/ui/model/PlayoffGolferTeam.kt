/*
 * Groups the playoff golfers of one team into a single table row. generateGolferTeam keeps only
 * golfers that have a name, golfer id, team id and sort index. It takes the team id, sort index
 * and position from the first golfer kept. Each member is built through
 * PlayoffGolfer.generateGolfer with the same table id, hole count and status, and the diff methods
 * compare whole teams for the adapter.
 */
package com.cydevia.eventdetails.v2.golf.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.golf.golfer.PrimpyScoresGolfer
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem
import com.cydevia.eventdetails.v2.golf.adapters.PlayoffRecyclerViewAdapter
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * A data model representing a team playoff golfer.
 */
data class PlayoffGolferTeam(
        val teamId: String,
        val golfers: List<PlayoffGolfer>,
        val sortIndex: Int,
        val position: String,
        val sportsTableLayoutMangerTableId: Int
) : IDiffCompare, PlayoffRecyclerViewAdapter.IGolfPlayoffMarkerItem, ITableLayoutItem {
    /**
     * Declared outside the constructor, so the data class's equality ignores it and
     * areContentsSame checks it separately.
     */
    var winner: Boolean = false

    override fun getSportsTableLayoutManagerTableId(): Int = sportsTableLayoutMangerTableId

    override fun areItemsSame(other: IDiffCompare): Boolean =
            other is PlayoffGolferTeam && teamId == other.teamId &&
                    sportsTableLayoutMangerTableId == other.sportsTableLayoutMangerTableId

    /**
     * golfers == other.golfers uses PlayoffGolfer's data-class equals. Because of that, each
     * member's holes and favourite flag count here, while each member's winner flag does not.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean =
            other is PlayoffGolferTeam && position == other.position && sortIndex == other.sortIndex
                    && winner == other.winner && golfers.size == other.golfers.size && golfers ==
                    other.golfers

    companion object {
        fun generateGolferTeam(primpyGolfers: List<PrimpyScoresGolfer>, sportsTableLayoutMangerTableId: Int, holesPlayed: Int, eventStatus: Int): PlayoffGolferTeam? {
            // do not create a team from golfers without names, ids, team ids or sort indexes
            val primpyGolfersFiltered = primpyGolfers.filter {
                (it.firstName.isNullOrEmpty().not() || it.lastName.isNullOrEmpty().not()) &&
                        it.golferId != null && it.teamId != null && it.sortIndex != null
            }

            // Returns null when no golfer passes the filter, which includes an empty input list.
            if (primpyGolfersFiltered.isEmpty()) {
                return null
            }

            val primpyGolfer = primpyGolfersFiltered.first()

            var position = primpyGolfer.currentPosition
            // The filter above keeps only golfers whose teamId and sortIndex are non-null, so
            // these !! operators cannot throw.
            val golferTeamId = primpyGolfer.teamId!!
            // The filter repeats generateGolfer's own name, id and sort index checks, so no
            // filtered golfer is dropped here and members keep the input order.
            val golfers = primpyGolfersFiltered.mapNotNull { PlayoffGolfer.generateGolfer(it, sportsTableLayoutMangerTableId, holesPlayed, eventStatus) }
            val sortIndex = primpyGolfer.sortIndex!!
            position = if (position.isNullOrEmpty()) SportCaster.getInstance().getString(R.string.empty_data_wide) else position

            return PlayoffGolferTeam(golferTeamId, golfers, sortIndex, position, sportsTableLayoutMangerTableId)
        }
    }
}
