/*
 * Holds one team slot of a game cell: the pick, the actual team, the slot id, an elimination flag
 * and an optional play-in pair. Its toString text goes into warning logs.
 */
package com.cydevia.brackets.entry.ui.view

import com.cydevia.brackets.entry.viewmodel.RankedTeam

class GameCellTeamInfo(val pickedTeam: RankedTeam?, val actualTeam: RankedTeam?, val slotId: Int, val pickedTeamEliminated: Boolean, val playInTeams: Pair<RankedTeam, RankedTeam>? = null) {

    override fun toString(): String {
        return "slot: $slotId picked: ${pickedTeam?.teamDisplayName}; actual: ${actualTeam?.teamDisplayName} playInTeams? ${playInTeams != null }"
    }
}
