package com.cydevia.teampage.stats.teamstats.ui.model

import com.cydevia.common.callbacks.IDiffCompare

class TeamTitleRow(val statTitle: String,
                   team1Title: String?,
                   team2Title: String?) : ITeamStatsItem {

    // null is stored as an empty string, an empty value as a dash
    var team1StatTitle: String? = null
        set(title) {
            field = when {
                title == null -> ""
                title.isEmpty() -> "-"
                else -> title
            }
        }
    var team2StatTitle: String? = team2Title
        set(title) {
            field = when {
                title == null -> ""
                title.isEmpty() -> "-"
                else -> title
            }
        }


    /**
     * The initializer on team2StatTitle skips its setter. Assigning both here runs the setters, so
     * null becomes "" and "" becomes "-" for either title.
     */
    init {
        team1StatTitle = team1Title
        team2StatTitle = team2Title
    }

    /**
     * Only the two normalized titles decide identity. Contents compare statTitle, so a matching
     * item is rebound when its section title changes.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return when (other) {
            is TeamTitleRow -> {
                team1StatTitle == other.team1StatTitle &&
                        team2StatTitle == other.team2StatTitle
            }
            else -> false
        }
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        return other is TeamTitleRow && statTitle == other.statTitle
    }
}
