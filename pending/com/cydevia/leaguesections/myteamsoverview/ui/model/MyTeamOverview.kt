/*
 * Turns a stored favorite team row and its optional fetched overview data into one row of the
 * teams dashboard, working out every display value once, in property initializers, at
 * construction. The initializers run top to bottom, so teamLeagueInt is set before teamName and
 * collegeLeagueName read it; the private build helpers use only their arguments and shared
 * lookups, not other properties. teamInfo joins a win-loss record with a place-in-conference
 * phrase and is null when nothing is known. The two compare methods let a diffing list adapter
 * match rows by team id and redraw only when shown values change.
 */
package com.cydevia.leaguesections.myteamsoverview.ui.model

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.Constants
import com.cydevia.database.teams.Team
import com.cydevia.leaguesections.myteamsoverview.model.TeamData
import com.cydevia.leaguesections.myteamsoverview.ui.adapters.MyTeamsAdapter
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.TeamHelper
import com.cydevia.utils.TeamLogoHelper
import com.cydevia.utils.Utils
import com.cysario.sclib.R
import java.util.Locale

class MyTeamOverview(dbTeam: Team, teamData: TeamData?) : MyTeamsAdapter.IMyTeamsItem {

    /**
     * Identity key used by areItemsSame.
     */
    val teamId = dbTeam.cbsId

    val teamLeagueInt = Constants.leagueFromCode(dbTeam.league)
    val teamLogoUrl = buildTeamLogoUrl(dbTeam)
    /**
     * A hex string that fails to parse arrives as 0, and TeamHelper.getColorOrDefault picks the
     * shown color; the second flag is true here for the primary color and false below for the
     * secondary.
     */
    val teamPrimaryColor = TeamHelper.getColorOrDefault(true, true,
                                                        Utils.getColorFromHexString(dbTeam.primaryColor, 0))
    val teamSecondaryColor = TeamHelper.getColorOrDefault(true, false,
                                                          Utils.getColorFromHexString(dbTeam.colorSecondaryHex, 0))
    /**
     * A null name from buildTeamName becomes "", so display and comparison never see null.
     */
    val teamName = buildTeamName(teamLeagueInt, dbTeam) ?: ""
    val teamVerticalName = buildVerticalTeamName(dbTeam)
    val teamInfo = buildTeamInfo(teamData)
    val collegeLeagueName = buildLeagueNameIfCollege(teamLeagueInt)

    /**
     * Locale.US keeps upper-casing independent of the device locale; pro leagues use the nickname,
     * others fall back from medium name to location to "".
     */
    private fun buildVerticalTeamName(dbTeam: Team): String {
        return if (Constants.isProLeague(dbTeam.leagueInt)) {
            dbTeam.nickName?.uppercase(Locale.US) ?: ""
        } else {
            dbTeam.mediumName?.uppercase(Locale.US)
                ?: dbTeam.location?.uppercase(Locale.US)
                ?: ""
        }
    }

    /**
     * Soccer logos are looked up by team id, other leagues by abbreviation; a non-soccer team with
     * an empty abbreviation gets no logo (null).
     */
    private fun buildTeamLogoUrl(dbTeam: Team): String? {
        return when {
            Constants.isSoccerLeague(dbTeam.leagueInt) -> TeamLogoHelper.getSoccerTeamLogoUrlSync(dbTeam.league, dbTeam.cbsId, 250)
            dbTeam.cbsAbbrev.isNotEmpty() -> TeamLogoHelper.getTeamLogoUrlSync(dbTeam.league, dbTeam.cbsAbbrev, 250)
            else -> null
        }
    }

    /**
     * College teams use the medium name unless it is null or empty, then the abbreviation; soccer
     * uses the medium name even if null; other leagues prefer the nickname and fall back to the
     * medium name.
     */
    private fun buildTeamName(leagueInt: Int, dbTeam: Team): String? {
        return when {
            Constants.isCollegeLeague(leagueInt) -> {
                if (dbTeam.mediumName.isNullOrEmpty()) {
                    dbTeam.cbsAbbrev
                } else {
                    dbTeam.mediumName
                }
            }
            Constants.isSoccerLeague(leagueInt) -> dbTeam.mediumName
            dbTeam.nickName.isNullOrEmpty() -> dbTeam.mediumName
            else -> dbTeam.nickName
        }
    }

    /**
     * Only league values 5, 6 and 1 get a short abbreviation, from the men's basketball, women's
     * basketball and football strings; every other value yields null.
     */
    private fun buildLeagueNameIfCollege(leagueInt: Int): String? {
        return when (leagueInt) {
            5 -> SportCaster.getInstance()
                .getString(R.string.team_ncaa_mens_basketball_short_league_abbreviation)
            6 -> SportCaster.getInstance()
                .getString(R.string.team_ncaa_womens_basketball_short_league_abbreviation)
            1 -> SportCaster.getInstance()
                .getString(R.string.team_ncaa_football_short_league_abbreviation)
            else -> null
        }
    }

    private fun buildTeamInfo(teamData: TeamData?): String? {
        teamData ?: return null

        val cbsLeagueId = teamData.cbsLeagueId ?: return null

        // A league id that is not an integer, such as "abc", makes the whole info null.
        val leagueInt = Constants.leagueFromCbsId(cbsLeagueId.toIntOrNull() ?: return null)
        val leagueName = Constants.leagueDescFromId(leagueInt)
        // Overall counts are preferred, with the plain counts as fallback.
        val wins = teamData.standings?.overallWins ?: teamData.standings?.wins
        // For the league whose code maps to 2, overtime losses fill the ties slot.
        val ties = if (Constants.leagueFromCode(leagueName) == 2) teamData.standings?.overtimeLosses
        else teamData.standings?.ties

        val loses = teamData.standings?.overallLosses ?: teamData.standings?.losses
        // Takes the first non-empty of place, conference seed and division rank, or null if all
        // are empty.
        val place = teamData.standings?.place.takeIf { !it.isNullOrEmpty() }
            ?: teamData.standings?.conferenceSeed.takeIf { !it.isNullOrEmpty() }
            ?: teamData.standings?.divisionRank.takeIf { !it.isNullOrEmpty() }

        // Here league and conference names are joined with a space and trimmed, so a missing part
        // leaves no stray space; soccer falls back from conference name to league display name to
        // the upper-cased league name.
        val conferenceDivisionText = if (Constants.leagueFromCbsId(cbsLeagueId.toIntOrNull() ?: return null) == 32) {
            ((NavigationManager.getLeagueById(leagueName)?.displayName
                ?: "") + " " + (teamData.conference?.displayName ?: "")).trim()
        } else if (Constants.isSoccerLeague(leagueName)) {
            teamData.conference?.displayName ?: NavigationManager.getLeagueById(leagueName).let { league ->
                if (league != null) league.displayName else leagueName.uppercase(Locale.US)
            }
        } else {
            teamData.conferenceDivisionDisplayName
        }

        // Missing counts print as "0"; outside soccer, null, empty or "0" ties drop the ties part,
        // while soccer always uses the three-value format.
        val recordText = if (ties.isNullOrEmpty() || ties == "0" || Constants.isSoccerLeague(leagueName)) {
            if (Constants.isSoccerLeague(leagueName)) {
                SportCaster.getInstance().getString(
                    R.string.my_teams_record_wins_losses_ties,
                    wins ?: "0", ties ?: "0", loses ?: "0"
                )
            } else {
                SportCaster.getInstance().getString(
                    R.string.my_teams_record_wins_losses,
                    wins ?: "0",
                    loses ?: "0"
                )
            }
        } else {
            SportCaster.getInstance().getString(
                R.string.my_teams_record_wins_losses_ties,
                wins ?: "0",
                loses ?: "0",
                ties ?: "0"
            )
        }

        // No counts gives ""; outside soccer, blank wins and losses also give "" even if ties
        // exist; otherwise the record is followed by ", ".
        var teamInfo = when {
            wins.isNullOrBlank() && loses.isNullOrBlank() && ties.isNullOrBlank() -> ""
            !Constants.isSoccerLeague(leagueName) && wins.isNullOrBlank() && loses.isNullOrBlank() -> ""
            else -> "$recordText, "
        }

        // With records enabled, place "3" and conference text "East" append "3", the postfix from
        // Utils.determinePostfix, then " in East"; with records disabled, the conference text
        // replaces the record.
        if (AppConfigManager.isTeamRecordShownForLeague(leagueName)) {
            if (!place.isNullOrEmpty() && !conferenceDivisionText.isNullOrEmpty()) {
                teamInfo += place + Utils.determinePostfix(place) + " in " + conferenceDivisionText
            } else if (!conferenceDivisionText.isNullOrEmpty()) {
                teamInfo += conferenceDivisionText
            }
        } else {
            teamInfo = conferenceDivisionText ?: ""
        }
        // An empty string becomes null, so callers can test for "no info" with a null check.
        return teamInfo.takeIf { it.isNotEmpty() }
    }

    /**
     * Null or any other item type is never the same row.
     */
    override fun areItemsSame(otherItem: IDiffCompare?): Boolean {
        return otherItem is MyTeamOverview && teamId == otherItem.teamId
    }

    /**
     * Precondition: otherItem must be a MyTeamOverview, since the cast throws otherwise;
     * teamVerticalName and collegeLeagueName are not compared.
     */
    override fun areContentsSame(otherItem: IDiffCompare?): Boolean {
        otherItem as MyTeamOverview
        return teamPrimaryColor == otherItem.teamPrimaryColor
                && teamSecondaryColor == otherItem.teamSecondaryColor
                && teamName == otherItem.teamName
                && teamLogoUrl == otherItem.teamLogoUrl
                && teamLeagueInt == otherItem.teamLeagueInt
                && teamInfo == otherItem.teamInfo
    }
}
