/*
 * Builds a recent team search row from a Team, keeping its id, full name, league and a display
 * name decorated according to its league. Diffing treats rows with the same cbsId as the same item
 * and compares only the full name for content, so a change to displayName alone is not seen as a
 * content change.
 */
package com.cydevia.leaguesections.more.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.database.teams.Team
import com.cydevia.leaguesections.more.ui.adapters.MoreSearchAdapter
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class MoreRecentSearchTeamModel(val cbsId: String, val name: String, val league: String, val displayName: String) : MoreSearchAdapter.IMoreSearchItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is MoreRecentSearchTeamModel && cbsId == other.cbsId
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Unchecked cast: this relies on being called only after areItemsSame matched, or it
        // throws ClassCastException.
        return this.name == (other as MoreRecentSearchTeamModel).name
    }

    companion object {
        fun build(team: Team): MoreRecentSearchTeamModel {
            // name receives the raw full name and displayName the decorated one, while the league
            // string and leagueInt both come from the Team.
            return MoreRecentSearchTeamModel(team.cbsId, team.fullName, team.league, buildDisplayName(team.fullName, team.leagueInt))
        }

        // Some leagues get a gender suffix or a short league abbreviation appended to the team name
        private fun buildDisplayName(teamName: String, leagueInt: Int): String {
            // Values 32, 35, 3117131 and 3117141 format the name into the team_name_suffix_men
            // string, and 39 and 3117132 into the team_name_suffix_women string.
            return when (leagueInt) {
                32, 35,
                3117131,
                3117141 -> SportCaster.getInstance().getString(R.string.team_name_suffix_men, teamName)
                39,
                3117132 -> SportCaster.getInstance().getString(R.string.team_name_suffix_women, teamName)
                // For 1, 5 and 6 a comma, a space and an abbreviation string follow the name, so a
                // name X becomes "X, " plus the abbreviation. Any other value returns the name
                // unchanged.
                1 -> "$teamName, " + SportCaster.getInstance().getString(R.string.team_ncaa_football_short_league_abbreviation)
                5 -> "$teamName, " + SportCaster.getInstance().getString(R.string.team_ncaa_mens_basketball_short_league_abbreviation)
                6 -> "$teamName, " + SportCaster.getInstance().getString(R.string.team_ncaa_womens_basketball_short_league_abbreviation)
                else -> teamName
            }
        }
    }
}
