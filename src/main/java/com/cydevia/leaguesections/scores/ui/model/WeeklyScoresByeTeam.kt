/*
 * A list row for a team on its bye week, identified by the team's cbsId and never reporting
 * changed contents. The nested comparator sorts teams by the same display name that
 * getScoresByeWeekName builds. That name depends on the layout configuration, so the sort order
 * can differ between tablet and phone.
 */
package com.cydevia.leaguesections.scores.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.Configuration
import com.cydevia.database.teams.Team
import com.cydevia.leaguesections.scores.IScoresUIDataItem

import java.util.Comparator

class WeeklyScoresByeTeam(val team: Team): IScoresUIDataItem {
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return (other as? WeeklyScoresByeTeam)?.let { otherByeTeam ->
            team.cbsId == otherByeTeam.team.cbsId
        } ?: false
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // Always true, so for the same cbsId, changes to other team fields do not mark the row as
        // changed.
        return true
    }

    class ByeWeekNameComparator : Comparator<Team> {
        override fun compare(a: Team, b: Team): Int {
            // Names compare as plain strings, so a team whose chosen name resolves to "" sorts
            // before every team with a non-empty name.
            return getScoresByeWeekName(a).compareTo(getScoresByeWeekName(b))
        }
    }

    companion object {
        @JvmStatic
        fun getScoresByeWeekName(team: Team): String {
            // Tablets show the location; phones prefer nick name, then medium name, then location
            return if (Configuration.isTabletLayout()) {
                team.location ?: ""
            } else if (!team.nickName.isNullOrEmpty()) team.nickName
            else if (!team.mediumName.isNullOrEmpty()) team.mediumName
            else (team.location ?: "")
        }
    }
}
