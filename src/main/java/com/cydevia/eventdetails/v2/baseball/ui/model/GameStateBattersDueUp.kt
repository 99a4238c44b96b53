/*
 * Turns the feed's map of batters due up into a list of UI entries for the upcoming batters. The
 * map's values are read in its iteration order. Entries that are null, or that lack an id or team
 * id, are dropped. Abbreviated and full names come from the player-name helpers, and the remaining
 * fields are copied as they are. The result is wrapped only when at least one entry survives.
 */
package com.cydevia.eventdetails.v2.baseball.ui.model

import com.cydevia.common.events.PrimpyGameStatusInningDueUp
import com.cydevia.utils.PlayerUtils
import com.cydevia.utils.SafeLet

class GameStateBattersDueUp(val batters: List<BatterDueUp>) {
    class BatterDueUp(
            val playerId: String,
            val teamId: String,
            val playerAbbreviatedName: String?,
            val playerFullName: String?,
            val position: String?,
            val battingStance: String?,
            val order: String?,
            val battingAverage: String?
    )

    companion object {
        fun build(primpyDueUpMap: LinkedHashMap<String, PrimpyGameStatusInningDueUp>?): GameStateBattersDueUp? {
            val dueUp = ArrayList<BatterDueUp>()
            primpyDueUpMap?.values?.forEach { primpyDueUp ->
                if (primpyDueUp != null) {
                    // An entry is built only when both keys are non-null. Every other field may be
                    // null and is passed through without checks.
                    SafeLet.safeLet(primpyDueUp.id, primpyDueUp.teamId) { safePrimpyId, safePrimpyTeamId ->
                        val item = BatterDueUp(
                            safePrimpyId,
                            safePrimpyTeamId,
                            PlayerUtils.buildAbbreviatedPlayerName(primpyDueUp.initial, primpyDueUp.lastName),
                            PlayerUtils.buildFullName(primpyDueUp.firstName, primpyDueUp.lastName),
                            primpyDueUp.position,
                            primpyDueUp.battingStance,
                            primpyDueUp.battingOrder,
                            primpyDueUp.battingAverage
                        )
                        dueUp.add(item)

                    }
                }
            }

            // Callers get null instead of an empty wrapper. This happens for a null map, an empty
            // map, or one where every entry lacks an id or team id.
            return if (dueUp.isNotEmpty()) {
                GameStateBattersDueUp(dueUp)
            } else {
                null
            }
        }
    }
}
