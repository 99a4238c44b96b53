/*
 * Turns a PrimpyScoresGolfer into a row model for the playoff table and lets a diffing list tell
 * rows apart. generateGolfer rejects golfers that lack a name, id or sort index. It builds the
 * display name through buildName and appendAmateurStatus, and uses a placeholder string when the
 * position is empty. It then passes the playoff round's holes to buildHoles, which drops some
 * holes and pads the list with empty ones. areItemsSame and areContentsSame give the adapter its
 * identity and change checks.
 */
package com.cydevia.eventdetails.v2.golf.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.events.EventStatus
import com.cydevia.common.golf.GolfUtils
import com.cydevia.common.golf.golfer.PrimpyGolferHole
import com.cydevia.common.golf.golfer.PrimpyScoresGolfer
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem
import com.cydevia.eventdetails.v2.golf.adapters.PlayoffRecyclerViewAdapter
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R

const val NO_SCORE = 0

/**
 * Classifying for a golfer with a name and score stats.
 */
data class PlayoffGolfer(
    val cbsId: Int,
    val name: String,
    val sortIndex: Int,
    val position: String,
    val country: String?,
    val countryFlagUrl: String?,
    val sportsTableLayoutMangerTableId: Int,
    var isPlayerFavorite: Boolean,
    val holes: List<GolfPlayoffHole>
) : IDiffCompare, PlayoffRecyclerViewAdapter.IGolfPlayoffMarkerItem, ITableLayoutItem {
    /**
     * Declared in the body rather than the constructor, so the data class's equals, hashCode and
     * copy ignore it and areContentsSame compares it explicitly. generateGolfer always leaves it
     * false.
     */
    var winner: Boolean = false

    override fun getSportsTableLayoutManagerTableId(): Int = sportsTableLayoutMangerTableId

    /**
     * Two rows are the same item only when both golfer id and table id match, so one golfer shown
     * in two tables gives two distinct items.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean =
        other is PlayoffGolfer && cbsId == other.cbsId && sportsTableLayoutMangerTableId == other.sportsTableLayoutMangerTableId

    /**
     * Compares only the displayed text fields, the winner flag and the favourite flag, so holes
     * and flag url take no part in this check.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean =
        other is PlayoffGolfer && position == other.position && sortIndex == other.sortIndex &&
            winner == other.winner && name == other.name && country == other.country && isPlayerFavorite == other.isPlayerFavorite

    companion object {
        /**
         * Returns null if golfer has no name, id or sort index.
         */
        fun generateGolfer(
            primpyGolfer: PrimpyScoresGolfer,
            sportsTableLayoutMangerTableId: Int,
            holesPlayed: Int,
            eventStatus: Int
        ): PlayoffGolfer? {
            // do not create a golfer if there is no name
            if (primpyGolfer.firstName.isNullOrEmpty() && primpyGolfer.lastName.isNullOrEmpty()) {
                return null
            }

            // do not create a golfer with a null cbsId or sortIndex
            val id = primpyGolfer.golferId ?: return null
            val sortIndex = primpyGolfer.sortIndex ?: return null
            var position = primpyGolfer.currentPosition

            val golferName: String = buildName(primpyGolfer.firstName, primpyGolfer.lastName, primpyGolfer.isAmateurGolfer())
            position = if (position.isNullOrEmpty()) SportCaster.getInstance().getString(R.string.empty_data_wide) else position
            val country = primpyGolfer.countryCode
            val flagUrl = primpyGolfer.countryCode?.let { GolfUtils.buildFlagUrl(it) }
            // holes of the playoff round, if there is one
            val primpyHoles = primpyGolfer.rounds?.find { it.playoff }?.holes
            // primpyHoles is null when the golfer has no rounds or no round marked playoff, and
            // buildHoles then starts from an empty list.
            val summaryHoles = buildHoles(eventStatus, holesPlayed, primpyHoles)
            return PlayoffGolfer(
                id,
                golferName,
                sortIndex,
                position,
                country,
                flagUrl,
                sportsTableLayoutMangerTableId,
                false,
                summaryHoles
            )
        }

        /**
         * A hole reaches the result only when the safeLet lambda returns it. A score of NO_SCORE
         * in a finished event returns null, so mapNotNull drops that hole. Padding uses
         * GolfPlayoffHole(0, 0, 0) and only the first matching when branch runs. When
         * EventStatus.hasStartedButNotFinished(status) holds, the list grows to 4 holes.
         * Otherwise, when status equals 2, it grows to numHoles. Longer lists stay as they are.
         * Example: 1 played hole in a started, unfinished event gets 3 empty holes appended, 4 in
         * total.
         */
        private fun buildHoles(status: Int, numHoles: Int, primpyHoles: List<PrimpyGolferHole>?): List<GolfPlayoffHole> =
            (primpyHoles?.mapNotNull { hole ->
                SafeLet.safeLet(hole.score, hole.par, hole.number) { score, par, number ->
                    // handle potential case where a golfer never started hole but event has finished
                    if (EventStatus.hasFinished(status) && score == NO_SCORE) {
                        return@safeLet null
                    } else {
                        return@safeLet GolfPlayoffHole(par, score, number)
                    }
                }
            }?.toMutableList() ?: mutableListOf()).apply {
                // pad with empty holes
                when {
                    EventStatus.hasStartedButNotFinished(status) && size < 4 ->
                        while (size < 4) {
                            add(GolfPlayoffHole(0, 0, 0))
                        }
                    status == 2 && size < numHoles ->
                        while (size < numHoles) {
                            add(GolfPlayoffHole(0, 0, 0))
                        }
                }
            }

        private fun buildName(firstName: String?, lastName: String?, amateurStatus: Boolean): String {
            var name = when {
                // With first name "Tiger" and last name "Woods" the result is "T. Woods". A lone
                // first name is used as is, and with neither name the result is an empty string.
                firstName.isNullOrEmpty().not() && lastName != null -> "${firstName!!.first()}. $lastName"
                firstName.isNullOrEmpty().not() -> firstName.toString()
                else -> lastName ?: ""
            }
            return appendAmateurStatus(name, amateurStatus)
        }

        /**
         * Adds amateur status to the name if amateur and the name is not empty.
         */
        private fun appendAmateurStatus(golferName: String, amateur: Boolean): String {
            // The amateur label is added only to a non-empty name, so the label never appears on
            // its own.
            val appendedString = if (amateur && golferName.isNotEmpty()) {
                "$golferName ${SportCaster.getInstance().getString(R.string.lbl_golf_amateur_status)}"
            }
            else golferName
            return appendedString
        }
    }
}
