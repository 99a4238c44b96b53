/*
 * Builds display data for one followed team from its database row plus optional fetched team data,
 * computing every value once at construction. Each property comes from a private builder that
 * reads only its arguments and static helpers. The info line combines wins, losses, ties, rank and
 * conference according to league rules and an app config switch. areItemsSame and areContentsSame
 * let list diffing match cards by team id and redraw only when shown values change.
 */
package com.cydevia.leaguesections.news.ui.model

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.Constants
import com.cydevia.database.teams.Team
import com.cydevia.news.teamoverview.model.TeamData
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.TeamHelper
import com.cydevia.utils.TeamLogoHelper
import com.cydevia.utils.Utils
import com.cysario.sclib.R

import java.util.Locale

/**
 * Property initializers run top to bottom, so teamLeagueInt is ready before teamName and the
 * league label use it.
 */
class MyTeamOverview(dbTeam: Team, teamData: TeamData?) : IDiffCompare {
    val teamId: String = dbTeam.cbsId
    val teamLeagueInt: Int = Constants.leagueFromCode(dbTeam.league)
    val teamLogoUrl: String? = buildTeamLogoUrl(dbTeam)
    val teamPrimaryColor = TeamHelper.getColorOrDefault(isHome = true, isPrimary = true, color = Utils.getColorFromHexString(dbTeam.primaryColor, 0))
    val teamSecondaryColor = TeamHelper.getColorOrDefault(isHome = true, isPrimary = false, color = Utils.getColorFromHexString(dbTeam.colorSecondaryHex, 0))
    val teamName: String = buildTeamName(teamLeagueInt, dbTeam) ?: ""
    val teamVerticalName: String = buildVerticalTeamName(dbTeam)
    val teamInfo: String? = buildTeamInfo(teamData)
    val collegeLeagueNameOrSoccerTeamGender: String? = buildCollegeLeagueNameOrSoccerTeamGender(teamLeagueInt)

    /**
     * Pro leagues show the nickname; others prefer the medium name, then the location, ending with
     * an empty string. Locale.US keeps uppercasing independent of the device language.
     */
    private fun buildVerticalTeamName(dbTeam: Team): String = if(Constants.isProLeague(dbTeam.leagueInt)) {
        dbTeam.nickName?.uppercase(Locale.US) ?: ""
    } else {
        dbTeam.mediumName?.uppercase(Locale.US) ?: dbTeam.location?.uppercase(Locale.US) ?: ""
    }

    /**
     * Soccer logos are looked up by team id and other leagues by abbreviation; with no
     * abbreviation, no URL is built.
     */
    private fun buildTeamLogoUrl(team: Team): String? =
            if (Constants.isSoccerLeague(team.leagueInt))
                TeamLogoHelper.getSoccerTeamLogoUrlSync(team.league, team.cbsId, 250)
            else if (team.cbsAbbrev.isNotEmpty()) TeamLogoHelper.getTeamLogoUrlSync(team.league, team.cbsAbbrev, 250)
            else null

    /**
     * College teams fall back to the abbreviation when the medium name is null or empty; soccer
     * uses the medium name even if null; other leagues prefer the nickname, then the medium name.
     */
    private fun buildTeamName(teamLeagueInt: Int, team: Team): String? = when {
        Constants.isCollegeLeague(teamLeagueInt) -> if (team.mediumName.isNullOrEmpty()) team.cbsAbbrev else team.mediumName
        Constants.isSoccerLeague(teamLeagueInt) -> team.mediumName
        else -> if (team.nickName.isNullOrEmpty()) team.mediumName else team.nickName
    }

    /**
     * Codes 1, 5 and 6 get league abbreviations, 32 and 35 the men's suffix and 39 the women's
     * suffix; any other code yields null.
     */
    private fun buildCollegeLeagueNameOrSoccerTeamGender(leagueInt: Int) = when {
        1 == leagueInt ->
            SportCaster.getInstance().getString(R.string.team_ncaa_football_short_league_abbreviation)
        leagueInt == 32 || leagueInt == 35 ->
            SportCaster.getInstance().getString(R.string.suffix_men)
        leagueInt == 39 ->
            SportCaster.getInstance().getString(R.string.suffix_women)
        5 == leagueInt ->
            SportCaster.getInstance().getString(R.string.team_ncaa_mens_basketball_short_league_abbreviation)
        6 == leagueInt ->
            SportCaster.getInstance().getString(R.string.team_ncaa_womens_basketball_short_league_abbreviation)
        else -> null
    }

    /**
     * Returns null when there is no team data, no league id, or a non-numeric id. The id becomes a
     * league code and then a description, which drives every later league check.
     */
    private fun buildTeamInfo(teamData: TeamData?): String? {
        teamData ?: return null
        val cbsLeagueId = teamData.cbsLeagueId ?: return null
        val sportCode: Int = cbsLeagueId.toIntOrNull() ?: return null
        val cbsLeagueDesc: String = Constants.leagueDescFromId(Constants.leagueFromCbsId(sportCode))
        val wins: String? = if (teamData.standings?.overallWins != null)
                                teamData.standings?.overallWins
                            else
                                teamData.standings?.wins

        // For league code 2, overtime losses fill the third record column in place of ties.
        val ties: String? = if (Constants.leagueFromCode(cbsLeagueDesc) == 2) teamData.standings?.overtimeLosses else teamData.standings?.ties

        val losses: String? = if (teamData.standings?.overallLosses != null)
                                teamData.standings?.overallLosses
                              else
                                teamData.standings?.losses

        // Takes the first non-empty of place, conference seed and division rank, so place "" with
        // seed "4" gives "4".
        val rank: String? = if (teamData.standings?.place?.isNotEmpty() == true)
                                teamData.standings?.place
                            else if (teamData.standings?.conferenceSeed?.isNotEmpty() == true)
                                teamData.standings?.conferenceSeed
                            else if (teamData.standings?.divisionRank?.isNotEmpty() == true)
                                teamData.standings?.divisionRank
                            else null
        val conference: String?

        val leagueFromCbsId = Constants.leagueFromCbsId(sportCode)
        // Code 32 joins league and division names, trimmed so a missing part leaves no stray
        // space; soccer prefers the conference name, then the league name, then the uppercased
        // description.
        conference = when {
            leagueFromCbsId == 32 -> {
                val leagueName = NavigationManager.getLeagueById(cbsLeagueDesc)?.displayName ?: ""
                val divisionName = teamData.conference?.displayName ?: ""
                "$leagueName $divisionName".trim()
            }
            Constants.isSoccerLeague(cbsLeagueDesc) -> {
                teamData.conference?.displayName ?: run {
                    val league = NavigationManager.getLeagueById(cbsLeagueDesc)
                    if (league != null) league.displayName else cbsLeagueDesc.uppercase(Locale.US)
                }
            }
            else -> teamData.conferenceDivisionDisplayName
        }

        // && binds tighter than ||, so the three-value format is used for soccer, or when ties is
        // non-empty and not "0". Soccer orders wins, ties, losses; others wins, losses, ties. Wins
        // "10", losses "5", ties "0" outside soccer picks the two-value format; missing values
        // print as "0".
        var result = if (!ties.isNullOrEmpty() && ties != "0" || Constants.isSoccerLeague(cbsLeagueDesc))
                         if (Constants.isSoccerLeague(cbsLeagueDesc))
                            SportCaster.getInstance().getString(R.string.my_teams_record_wins_losses_ties, wins ?: "0", ties ?: "0", losses ?: "0")
                          else
                            SportCaster.getInstance().getString(R.string.my_teams_record_wins_losses_ties, wins ?: "0", losses ?: "0", ties ?: "0")
                      else
                        SportCaster.getInstance().getString(R.string.my_teams_record_wins_losses, wins ?: "0", losses ?: "0")

        // Keep the record followed by a separator only when there is a record to show
        result = if (wins.isNullOrBlank() && losses.isNullOrBlank() && ties.isNullOrBlank()) "" else if(!Constants.isSoccerLeague(cbsLeagueDesc) &&  wins.isNullOrBlank() && losses.isNullOrBlank()) "" else "$result, "

        // When records are shown, the record prefix is followed by rank, its ordinal postfix, " in
        // " and the conference; with no rank only the conference is appended, and with no
        // conference the prefix stays alone.
        val config = AppConfigManager.isTeamRecordShownForLeague(cbsLeagueDesc)
        if(config) {
            result = if (!rank.isNullOrEmpty() && !conference.isNullOrEmpty())
                "$result${
                    rank
                }${
                    Utils.determinePostfix(
                        rank
                    )
                } in $conference"
            else if (!conference.isNullOrEmpty()) "$result$conference" else result
        }else{
            // With records hidden for this league, only the conference remains.
            result = conference ?: ""
        }

        // An empty line is reported as null.
        return result.ifEmpty { null }
    }

    /**
     * The unchecked cast throws unless other is a MyTeamOverview, so call this only after
     * areItemsSame has matched the pair.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        other as MyTeamOverview

        return (teamPrimaryColor == other.teamPrimaryColor) &&
                (teamSecondaryColor == other.teamSecondaryColor) &&
                (teamName == other.teamName) &&
                (teamLogoUrl == other.teamLogoUrl) &&
                (teamLeagueInt == other.teamLeagueInt) &&
                (teamInfo == other.teamInfo)
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return (other is MyTeamOverview) && (teamId == other.teamId)
    }
}
