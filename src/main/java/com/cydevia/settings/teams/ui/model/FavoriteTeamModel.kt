/*
 * Display model for one favorite team, built from a database Team and compared through
 * IDiffCompare for list diffs. build chooses a display name by league, adding men's, women's or
 * sport suffixes from string resources. It also looks up a logo URL and a league description.
 */
package com.cydevia.settings.teams.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.Constants
import com.cydevia.database.teams.Team
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.TeamLogoHelper
import com.cysario.sclib.R

data class FavoriteTeamModel(
    val cbsId: String,
    val name: String,
    val leagueInt: Int,
    val leagueDesc: String,
    val iconUrl: String
) : IDiffCompare {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        // Identity depends only on cbsId, so a renamed team is treated as the same row with
        // changed contents.
        return other is FavoriteTeamModel && other.cbsId == cbsId
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return (other as FavoriteTeamModel).let {
            // Only name and iconUrl are compared, so a change in leagueInt or leagueDesc alone
            // does not count as a content change.
            return it.name == name && it.iconUrl == iconUrl
        }
    }

    companion object {
        fun build(team: Team): FavoriteTeamModel {
            // college leagues get a sport suffix, the other listed leagues a men's or women's suffix
            val teamName = when (team.leagueInt) {
                // College names use mediumName and fall back to fullName, then add the suffix
                // after a space.
                Constants.SPORT_AMERICAN_FOOTBALL_COLLEGE -> {
                    "${team.mediumName ?: team.fullName} ${SportCaster.getInstance().getString(R.string.ncaa_football_suffix)}"
                }
                Constants.SPORT_BASKETBALL_COLLEGE_M -> {
                    "${team.mediumName ?: team.fullName} ${SportCaster.getInstance().getString(R.string.ncaa_basketball_suffix_men)}"
                }
                Constants.SPORT_BASKETBALL_COLLEGE_W -> {
                    "${team.mediumName ?: team.fullName} ${SportCaster.getInstance().getString(R.string.ncaa_basketball_suffix_women)}"
                }
                Constants.SPORT_CONCACAF_NATIONS_LEAGUE, Constants.SPORT_UEFA_NATIONS_LEAGUE -> {
                    // The format resource gets fullName as its argument; mediumName is not used
                    // for these leagues.
                    SportCaster.getInstance().getString(R.string.team_name_suffix_men, team.fullName)
                }
                Constants.SPORT_CHLG_W -> {
                    SportCaster.getInstance().getString(R.string.team_name_suffix_women, team.fullName)
                }
                Constants.SPORT_WORLDCUP, Constants.SPORT_CONCACAFWCQ -> {
                    SportCaster.getInstance().getString(R.string.team_name_suffix_men, team.fullName)
                }
                Constants.SPORT_W_WORLDCUP -> {
                    SportCaster.getInstance().getString(R.string.team_name_suffix_women, team.fullName)
                }
                else -> {
                    team.fullName
                }
            }
            // soccer logos are looked up by team id, other leagues by abbreviation
            val logoUrl = if (Constants.isSoccerLeague(team.league)) {
                TeamLogoHelper.getSoccerTeamLogoUrlSync(team.league, team.cbsId)
            } else {
                TeamLogoHelper.getTeamLogoUrlSync(team.league, team.cbsAbbrev)
            }

            // The description comes from leagueInt, while the logo lookups use the league field.
            val leagueDesc = Constants.leagueDescFromId(team.leagueInt)

            // logoUrl is force-unwrapped, so a null from either logo lookup throws a
            // NullPointerException here.
            return FavoriteTeamModel(team.cbsId, teamName, team.leagueInt, leagueDesc, logoUrl!!)
        }
    }
}
