/*
 * Stats row that pairs a stat name with two team values. The values are normalized on every
 * assignment, so diffing compares the stored forms.
 */
package com.cydevia.teampage.stats.teamstats.ui.model

import com.cydevia.common.callbacks.IDiffCompare

class TeamStatsRow(val statName: String,
                   stat1: String?,
                   stat2: String?) : ITeamStatsItem {
    // null is stored as an empty string, an empty value as a dash
    var team1Stat: String? = null
        set(title) {
            field = when {
                title == null -> ""
                title.isEmpty() -> "-"
                else -> title
            }
        }
    var team2Stat: String? = null
        set(title) {
            field = when {
                title == null -> ""
                title.isEmpty() -> "-"
                else -> title
            }
        }

    /**
     * Assigning in init runs the setters, so constructor values are normalized too: null becomes
     * "", "" becomes "-", and "12" stays "12".
     */
    init {
        team1Stat = stat1
        team2Stat = stat2
    }

    /**
     * Identity depends on statName and the two normalized values.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return when (other) {
            is TeamStatsRow -> {
                statName == other.statName &&
                        team1Stat == other.team1Stat &&
                        team2Stat == other.team2Stat
            }
            else -> false
        }
    }

    /**
     * Always true, because areItemsSame already compares every field, so any change produces a
     * different item.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        return true
    }

}
