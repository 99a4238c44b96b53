/*
 * Converts the standings of a game's two teams into an ordered list of labelled comparison rows,
 * one builder per league, all inside the companion object. buildLeagueStandings is the only public
 * builder: it picks a league-specific builder from the leagueId. Each builder reads the home and
 * away Standings out of GameTeamsStandings and returns an empty payload when both are missing.
 * Otherwise it appends rows in a fixed sequence, partly inline and partly through shared add*
 * helpers that all write to the same list. Values are formatted by buildTwoValueRecord or
 * buildThreeValueRecord, which give the localized empty_data placeholder whenever a required count
 * is null.
 */
package com.cydevia.eventdetails.v2.game.standings.viewmodels

import com.cydevia.common.standings.Standings
import com.cydevia.common.standings.WinLossRecord
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.game.standings.server.GameTeamsStandings
import com.cydevia.eventdetails.v2.game.standings.ui.model.StandingsComparisonModel
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import java.util.Date
import java.util.Locale

/**
 * Holds the finished rows in the order the builder appended them. Each StandingsComparisonModel is
 * given its title, then the away team's value, then the home team's value.
 */
class StandingsPayload(val standings: ArrayList<StandingsComparisonModel>) {

    /**
     * Every builder and formatter is a private companion function that starts from a fresh local
     * list, so no state survives between calls.
     */
    companion object {
        /**
         * Dispatches on leagueId and returns whatever the selected builder produced. The branches
         * of the when are tested top to bottom, so the explicit ids 3, 0 and 1 are claimed before
         * Constants.isProBasketball is asked anything. gameStartTime is handed only to the
         * baseball builder.
         */
        fun buildLeagueStandings(gameTeamsStandings: GameTeamsStandings, leagueId: Int, gameStartTime: Date?): StandingsPayload {
            return when {
                // Order matters here: an id that matches one of the explicit comparisons never
                // reaches a later branch, even if a later predicate would also accept it.
                3 == leagueId -> {
                    buildBaseballStandings(gameTeamsStandings, gameStartTime)
                }
                (0 == leagueId) -> {
                    buildProFootballStandings(gameTeamsStandings)
                }
                1 == leagueId -> {
                    buildCollegeFootballStandings(gameTeamsStandings)
                }
                // This check runs after ids 3, 0 and 1 and before ids 5 and 6. If isProBasketball
                // returned true for 5 or 6, those ids would get the pro basketball rows instead of
                // the college ones.
                Constants.isProBasketball(leagueId) -> {
                    buildProBasketballStandings(gameTeamsStandings)
                }
                (
                    5 == leagueId ||
                        6 == leagueId
                    ) -> {
                    buildCollegeBasketballStandings(gameTeamsStandings)
                }
                2 == leagueId -> {
                    buildHockeyStandings(gameTeamsStandings)
                }
                else -> {
                    // Kotlin's error() throws an IllegalStateException, so an unmatched id crashes
                    // only while Diagnostics reports enabled. With diagnostics off, execution
                    // falls through to the empty payload below.
                    if (Diagnostics.getInstance().isEnabled) {
                        error("league type not yet supported")
                    }
                    // An empty list lets callers treat an unsupported league the same as a game
                    // with no standings data.
                    StandingsPayload(arrayListOf())
                }
            }
        }

        /**
         * Builds the hockey rows in this order: overall record, away/home split, conference,
         * division, last ten, streak and goal differential. Hockey records use the three-value
         * format, so an overtime-loss count greater than zero becomes a third figure.
         */
        private fun buildHockeyStandings(gameTeamsStandings: GameTeamsStandings): StandingsPayload {
            val emptyString = SportCaster.getInstance().getString(R.string.empty_data)
            val standingsList = arrayListOf<StandingsComparisonModel>()
            val homeTeamStandings = gameTeamsStandings.homeTeamOverview?.standingsData?.standings
            val awayTeamStandings = gameTeamsStandings.awayTeamOverview?.standingsData?.standings
            // The elvis chain reaches the early return only when both teams' standings are null.
            // If just one side is present, the rows are still built and the missing side's cells
            // show the placeholder.
            homeTeamStandings ?: awayTeamStandings ?: run {
                return StandingsPayload(standingsList)
            }
            // Record
            val standingsString = SportCaster.getInstance().getString(R.string.standings_record)
            // Example: overall wins 30, losses 20 and overtime losses 5 give "30 - 20 - 5". With
            // overtime losses 0 or null the result is "30 - 20".
            val awayString = buildThreeValueRecord(awayTeamStandings?.overallWins, awayTeamStandings?.overallLosses, awayTeamStandings?.overtimeLosses, emptyString)
            val homeString = buildThreeValueRecord(homeTeamStandings?.overallWins, homeTeamStandings?.overallLosses, homeTeamStandings?.overtimeLosses, emptyString)
            standingsList.add(StandingsComparisonModel(standingsString, awayString, homeString))
            // Away/Home
            val awayHomeString = SportCaster.getInstance().getString(R.string.standings_away_home)
            // Compares the away team's road record with the home team's home record, so each cell
            // reflects the venue that team is playing at in this game.
            val awaySubString = buildThreeValueRecord(awayTeamStandings?.awayWins, awayTeamStandings?.awayLosses, awayTeamStandings?.awayOvertimeLosses, emptyString)
            val homeSubString = buildThreeValueRecord(homeTeamStandings?.homeWins, homeTeamStandings?.homeLosses, homeTeamStandings?.homeOvertimeLosses, emptyString)
            standingsList.add(StandingsComparisonModel(awayHomeString, awaySubString, homeSubString))
            // Conference
            addHockeyConferenceRecord(gameTeamsStandings, standingsList, emptyString)
            // Division
            addHockeyDivisionRecord(gameTeamsStandings, standingsList, emptyString)
            // Last Ten Games
            val lastTenString = SportCaster.getInstance().getString(R.string.standings_last_ten)
            // Last-ten records also carry overtime losses, unlike the two-value last-ten row built
            // by addLastTenGamesRecord for pro basketball and baseball.
            val lastTenRecordAwayString = buildThreeValueRecord(awayTeamStandings?.lastTenWins, awayTeamStandings?.lastTenLosses, awayTeamStandings?.lastTenOvertimeLosses, emptyString)
            val lastTenRecordHomeString = buildThreeValueRecord(homeTeamStandings?.lastTenWins, homeTeamStandings?.lastTenLosses, homeTeamStandings?.lastTenOvertimeLosses, emptyString)
            standingsList.add(StandingsComparisonModel(lastTenString, lastTenRecordAwayString, lastTenRecordHomeString))
            // Streaks
            addStreak(awayTeamStandings, homeTeamStandings, standingsList, emptyString)
            // Goal Differential
            val goalDifferentialString = SportCaster.getInstance().getString(R.string.standings_goal_differential)
            // The goal differential is shown exactly as stored, with no formatting. Only a null
            // value is replaced by the placeholder.
            val goalDifferentialAway = awayTeamStandings?.goalDifferential ?: emptyString
            val goalDifferentialHome = homeTeamStandings?.goalDifferential ?: emptyString
            standingsList.add(StandingsComparisonModel(goalDifferentialString, goalDifferentialAway, goalDifferentialHome))
            return StandingsPayload(standingsList)
        }

        /**
         * Finds each team's division record by looking in winLossRecord for the entry whose name
         * equals the team's division name. When the division, the record list or a matching entry
         * is missing, that side's cell falls back to the placeholder.
         */
        private fun addHockeyDivisionRecord(gameTeamsStandings: GameTeamsStandings, standingsList: ArrayList<StandingsComparisonModel>, emptyString: String) {
            val homeTeamDivision = gameTeamsStandings.homeTeamOverview?.standingsData?.division
            // firstOrNull takes the first entry whose name matches, so any later duplicate with
            // the same name is ignored. If homeTeamDivision is null, entries are compared against
            // null, which matches only an entry that has a null name.
            val homeTeamDivisionStats = gameTeamsStandings.homeTeamOverview?.standingsData?.standings?.winLossRecord?.firstOrNull { it.name == homeTeamDivision?.name }
            val awayTeamDivision = gameTeamsStandings.awayTeamOverview?.standingsData?.division
            val awayTeamDivisionStats = gameTeamsStandings.awayTeamOverview?.standingsData?.standings?.winLossRecord?.firstOrNull { it.name == awayTeamDivision?.name }
            val divisionString = SportCaster.getInstance().getString(R.string.standings_division)
            val divisionAwayString = buildThreeValueRecord(awayTeamDivisionStats?.wins, awayTeamDivisionStats?.losses, awayTeamDivisionStats?.overtimeLosses, emptyString)
            val divisionHomeString = buildThreeValueRecord(homeTeamDivisionStats?.wins, homeTeamDivisionStats?.losses, homeTeamDivisionStats?.overtimeLosses, emptyString)
            standingsList.add(StandingsComparisonModel(divisionString, divisionAwayString, divisionHomeString))
        }

        /**
         * Same lookup as the division row, except that it compares entry names with the
         * conference's displayName rather than its name. The row is appended before the division
         * row because buildHockeyStandings calls this helper first.
         */
        private fun addHockeyConferenceRecord(gameTeamsStandings: GameTeamsStandings, standingsList: ArrayList<StandingsComparisonModel>, emptyString: String) {
            val homeTeamConference = gameTeamsStandings.homeTeamOverview?.standingsData?.conference
            val homeTeamConferenceStats = gameTeamsStandings.homeTeamOverview?.standingsData?.standings?.winLossRecord?.firstOrNull { it.name == homeTeamConference?.displayName }
            val awayTeamConference = gameTeamsStandings.awayTeamOverview?.standingsData?.conference
            val awayTeamConferenceStats = gameTeamsStandings.awayTeamOverview?.standingsData?.standings?.winLossRecord?.firstOrNull { it.name == awayTeamConference?.displayName }
            val conferenceString = SportCaster.getInstance().getString(R.string.standings_conference)
            val conferenceAwayString = buildThreeValueRecord(awayTeamConferenceStats?.wins, awayTeamConferenceStats?.losses, awayTeamConferenceStats?.overtimeLosses, emptyString)
            val conferenceHomeString = buildThreeValueRecord(homeTeamConferenceStats?.wins, homeTeamConferenceStats?.losses, homeTeamConferenceStats?.overtimeLosses, emptyString)
            standingsList.add(StandingsComparisonModel(conferenceString, conferenceAwayString, conferenceHomeString))
        }

        /**
         * Builds the college basketball rows in this order: record, away/home, conference,
         * non-conference, vs. top 25, net rank, RPI rank and strength of schedule. All win-loss
         * rows use the compact two-value format with no spaces. There is no streak row.
         */
        private fun buildCollegeBasketballStandings(gameTeamsStandings: GameTeamsStandings): StandingsPayload {
            val emptyString = SportCaster.getInstance().getString(R.string.empty_data)
            val standingsList = arrayListOf<StandingsComparisonModel>()
            val homeTeamStandings = gameTeamsStandings.homeTeamOverview?.standingsData?.standings
            val awayTeamStandings = gameTeamsStandings.awayTeamOverview?.standingsData?.standings
            homeTeamStandings ?: awayTeamStandings ?: run {
                return StandingsPayload(standingsList)
            }
            // Win Loss
            addWinLossRecord(awayTeamStandings, homeTeamStandings, standingsList, emptyString)
            // Home Away
            addAwayHomeWinLossRecord(awayTeamStandings, homeTeamStandings, standingsList, emptyString)
            // Conference
            addConferenceRecord(awayTeamStandings, homeTeamStandings, standingsList, emptyString)
            // Non Conference
            val nonConferenceString = SportCaster.getInstance().getString(R.string.standings_non_conference)
            // Two-value format: non-conference wins 8 and losses 2 give "8-2". If either count is
            // null, the placeholder is used.
            val nonConferenceAwayString = buildTwoValueRecord(awayTeamStandings?.nonConferenceWins, awayTeamStandings?.nonConferenceLosses, emptyString)
            val nonConferenceHomeString = buildTwoValueRecord(homeTeamStandings?.nonConferenceWins, homeTeamStandings?.nonConferenceLosses, emptyString)
            standingsList.add(StandingsComparisonModel(nonConferenceString, nonConferenceAwayString, nonConferenceHomeString))
            // Vs. Top 25
            addVsTopTwentyFive(awayTeamStandings, homeTeamStandings, standingsList, emptyString)
            // NCAA Net Rank
            val netRankString = SportCaster.getInstance().getString(R.string.standings_net_rank)
            // Both rank values are passed through unchanged. Unlike the college football poll
            // rows, no isRanked check is applied, so any non-null value is displayed.
            val netRankAwayString = awayTeamStandings?.netRank ?: emptyString
            val netRankHomeString = homeTeamStandings?.netRank ?: emptyString
            standingsList.add(StandingsComparisonModel(netRankString, netRankAwayString, netRankHomeString))
            // NCAA RPI Rank
            val rpiRankString = SportCaster.getInstance().getString(R.string.standings_rpi_rank)
            val rpiRankAwayString = awayTeamStandings?.rpiRank ?: emptyString
            val rpiRankHomeString = homeTeamStandings?.rpiRank ?: emptyString
            standingsList.add(StandingsComparisonModel(rpiRankString, rpiRankAwayString, rpiRankHomeString))
            // Strength of Schedule
            val strengthOfScheduleString = SportCaster.getInstance().getString(R.string.standings_strength_of_schedule)
            val strengthOfScheduleAwayString = awayTeamStandings?.strengthOfSchedule ?: emptyString
            val strengthOfScheduleHomeString = homeTeamStandings?.strengthOfSchedule ?: emptyString
            standingsList.add(StandingsComparisonModel(strengthOfScheduleString, strengthOfScheduleAwayString, strengthOfScheduleHomeString))
            return StandingsPayload(standingsList)
        }

        /**
         * Builds the pro basketball rows: record, away/home, conference, division, last ten,
         * streak and point differential, then four rows drawn from the team's winLossRecord
         * entries. Only the point differential is shown raw; every other value goes through a
         * formatter.
         */
        private fun buildProBasketballStandings(gameTeamsStandings: GameTeamsStandings): StandingsPayload {
            val emptyString = SportCaster.getInstance().getString(R.string.empty_data)
            val standingsList = arrayListOf<StandingsComparisonModel>()
            val homeTeamStandings = gameTeamsStandings.homeTeamOverview?.standingsData?.standings
            val awayTeamStandings = gameTeamsStandings.awayTeamOverview?.standingsData?.standings
            homeTeamStandings ?: awayTeamStandings ?: run {
                return StandingsPayload(standingsList)
            }
            // Win Loss
            addWinLossRecord(awayTeamStandings, homeTeamStandings, standingsList, emptyString)
            // Home Away
            addAwayHomeWinLossRecord(awayTeamStandings, homeTeamStandings, standingsList, emptyString)
            // Conference
            addConferenceRecord(awayTeamStandings, homeTeamStandings, standingsList, emptyString)
            // Division
            val divisionString = SportCaster.getInstance().getString(R.string.standings_division)
            // The division row here uses the two-value format with no ties or overtime figure,
            // unlike the hockey and pro football division rows.
            val divisionAwayString = buildTwoValueRecord(awayTeamStandings?.divisionWins, awayTeamStandings?.divisionLosses, emptyString)
            val divisionHomeString = buildTwoValueRecord(homeTeamStandings?.divisionWins, homeTeamStandings?.divisionLosses, emptyString)
            standingsList.add(StandingsComparisonModel(divisionString, divisionAwayString, divisionHomeString))
            // Last Ten Games
            addLastTenGamesRecord(awayTeamStandings, homeTeamStandings, standingsList, emptyString)
            // Streaks
            addStreak(awayTeamStandings, homeTeamStandings, standingsList, emptyString)
            // Point Differential
            val pointDifferentialString = SportCaster.getInstance().getString(R.string.standings_point_differential)
            // The differential string is copied as-is from the standings, like goal differential
            // in hockey.
            val pointDifferentialAwayString = awayTeamStandings?.pointsDifferential ?: emptyString
            val pointDifferentialHomeString = homeTeamStandings?.pointsDifferential ?: emptyString
            standingsList.add(StandingsComparisonModel(pointDifferentialString, pointDifferentialAwayString, pointDifferentialHomeString))
            // Games Decided by >10
            addGamesDecidedByMoreThanTen(awayTeamStandings, homeTeamStandings, standingsList, emptyString)
            // Games Decided by <3
            addGamesDecidedByLessThanThree(awayTeamStandings, homeTeamStandings, standingsList, emptyString)
            // Games Scoring 100 or More
            addGamesScoringMoreThanOneHundred(awayTeamStandings, homeTeamStandings, standingsList, emptyString)
            // Games Scoring <100
            addGamesScoringLessThanOneHundred(awayTeamStandings, homeTeamStandings, standingsList, emptyString)
            // The four helper calls above append their rows in call order, so rearranging those
            // calls changes the row order in the payload.
            return StandingsPayload(standingsList)
        }

        /**
         * Builds the college football rows: record, away/home, conference, vs. top 25 and streak,
         * then two ranking rows. A ranking is shown only when Standings.isRanked accepts it;
         * otherwise the cell shows the placeholder.
         */
        private fun buildCollegeFootballStandings(gameTeamsStandings: GameTeamsStandings): StandingsPayload {
            val emptyString = SportCaster.getInstance().getString(R.string.empty_data)
            val standingsList = arrayListOf<StandingsComparisonModel>()
            val homeTeamStandings = gameTeamsStandings.homeTeamOverview?.standingsData?.standings
            val awayTeamStandings = gameTeamsStandings.awayTeamOverview?.standingsData?.standings
            homeTeamStandings ?: awayTeamStandings ?: run {
                return StandingsPayload(standingsList)
            }
            // Win Loss
            addWinLossRecord(awayTeamStandings, homeTeamStandings, standingsList, emptyString)
            // Home Away
            addAwayHomeWinLossRecord(awayTeamStandings, homeTeamStandings, standingsList, emptyString)
            // Conference
            addConferenceRecord(awayTeamStandings, homeTeamStandings, standingsList, emptyString)
            // Vs. Top 25
            addVsTopTwentyFive(awayTeamStandings, homeTeamStandings, standingsList, emptyString)
            // Streaks
            addStreak(awayTeamStandings, homeTeamStandings, standingsList, emptyString)
            // AP Poll
            val awayRankString = if (Standings.isRanked(awayTeamStandings?.ranking)) awayTeamStandings?.ranking ?: emptyString else emptyString
            // The ranking is used only when Standings.isRanked accepts it. The inner elvis handles
            // a ranking that is null after the check, and the else branch gives the placeholder
            // for any value the check rejects. The away line above follows the same rule.
            val homeRankString = if (Standings.isRanked(homeTeamStandings?.ranking)) homeTeamStandings?.ranking ?: emptyString else emptyString
            val apPollString = SportCaster.getInstance().getString(R.string.standings_ap_rank)
            standingsList.add(
                StandingsComparisonModel(
                    apPollString,
                    awayRankString,
                    homeRankString
                )
            )
            // College Football Playoff Ranking
            val awayCfpRankString = if (Standings.isRanked(awayTeamStandings?.playoffRanking)) awayTeamStandings?.playoffRanking ?: emptyString else emptyString
            // The playoff ranking goes through the same isRanked gate as the poll ranking,
            // independently for each team.
            val homeCfpRankString = if (Standings.isRanked(homeTeamStandings?.playoffRanking)) homeTeamStandings?.playoffRanking ?: emptyString else emptyString
            val cfpRankString = SportCaster.getInstance().getString(R.string.standings_cfp_playoff_rank)
            // The playoff-ranking row is always appended last. It is added even when neither team
            // has a ranking, in which case both cells show the placeholder.
            standingsList.add(StandingsComparisonModel(cfpRankString, awayCfpRankString, homeCfpRankString))
            return StandingsPayload(standingsList)
        }

        /**
         * Builds the pro football rows. Every record row uses the three-value format with ties,
         * and the rows after non-conference are looked up by type in winLossRecord. Conference and
         * division rows are built inline here rather than through addConferenceRecord, because
         * they need the tie counts.
         */
        private fun buildProFootballStandings(gameTeamsStandings: GameTeamsStandings): StandingsPayload {
            val emptyString = SportCaster.getInstance().getString(R.string.empty_data)
            val standingsList = arrayListOf<StandingsComparisonModel>()
            val homeTeamStandings = gameTeamsStandings.homeTeamOverview?.standingsData?.standings
            val awayTeamStandings = gameTeamsStandings.awayTeamOverview?.standingsData?.standings
            homeTeamStandings ?: awayTeamStandings ?: run {
                return StandingsPayload(standingsList)
            }
            // Record
            val standingsString = SportCaster.getInstance().getString(R.string.standings_record)
            // Ties appear only when their count is greater than zero. Example: wins 10, losses 6
            // and ties 1 give "10 - 6 - 1", while ties 0 give "10 - 6".
            val awayString = buildThreeValueRecord(awayTeamStandings?.wins, awayTeamStandings?.losses, awayTeamStandings?.ties, emptyString)
            val homeString = buildThreeValueRecord(homeTeamStandings?.wins, homeTeamStandings?.losses, homeTeamStandings?.ties, emptyString)
            standingsList.add(StandingsComparisonModel(standingsString, awayString, homeString))
            // Away/Home
            val awayHomeString = SportCaster.getInstance().getString(R.string.standings_away_home)
            val awaySubString = buildThreeValueRecord(awayTeamStandings?.awayWins, awayTeamStandings?.awayLosses, awayTeamStandings?.awayTies, emptyString)
            val homeSubString = buildThreeValueRecord(homeTeamStandings?.homeWins, homeTeamStandings?.homeLosses, homeTeamStandings?.homeTies, emptyString)
            standingsList.add(StandingsComparisonModel(awayHomeString, awaySubString, homeSubString))
            // Conference
            val conferenceString = SportCaster.getInstance().getString(R.string.standings_conference)
            val conferenceAwayString = buildThreeValueRecord(awayTeamStandings?.conferenceWins, awayTeamStandings?.conferenceLosses, awayTeamStandings?.conferenceTies, emptyString)
            val conferenceHomeString = buildThreeValueRecord(homeTeamStandings?.conferenceWins, homeTeamStandings?.conferenceLosses, homeTeamStandings?.conferenceTies, emptyString)
            standingsList.add(StandingsComparisonModel(conferenceString, conferenceAwayString, conferenceHomeString))
            // Division
            val divisionString = SportCaster.getInstance().getString(R.string.standings_division)
            val divisionAwayString = buildThreeValueRecord(awayTeamStandings?.divisionWins, awayTeamStandings?.divisionLosses, awayTeamStandings?.divisionTies, emptyString)
            val divisionHomeString = buildThreeValueRecord(homeTeamStandings?.divisionWins, homeTeamStandings?.divisionLosses, homeTeamStandings?.divisionTies, emptyString)
            standingsList.add(StandingsComparisonModel(divisionString, divisionAwayString, divisionHomeString))
            // Non Conference
            val nonConferenceString = SportCaster.getInstance().getString(R.string.standings_non_conference)
            // The non-conference row for this league is filled from the opposingConference fields
            // rather than the nonConference ones used for college basketball.
            val nonConferenceAwayString = buildThreeValueRecord(awayTeamStandings?.opposingConferenceWins, awayTeamStandings?.opposingConferenceLosses, awayTeamStandings?.opposingConferenceTies, emptyString)
            val nonConferenceHomeString = buildThreeValueRecord(homeTeamStandings?.opposingConferenceWins, homeTeamStandings?.opposingConferenceLosses, homeTeamStandings?.opposingConferenceTies, emptyString)
            standingsList.add(StandingsComparisonModel(nonConferenceString, nonConferenceAwayString, nonConferenceHomeString))
            // Last Five Games
            addLastFiveGames(awayTeamStandings, homeTeamStandings, standingsList, emptyString)
            // Streaks
            addStreak(awayTeamStandings, homeTeamStandings, standingsList, emptyString)
            // Decided by 7 or Less
            addDecidedBySevenOrLess(awayTeamStandings, homeTeamStandings, standingsList, emptyString)
            // When Scoring First
            addWhenScoringFirst(awayTeamStandings, homeTeamStandings, standingsList, emptyString)
            // When Leading at Half
            addWhenLeadingAtHalf(awayTeamStandings, homeTeamStandings, standingsList, emptyString)
            // With both teams present, this payload has eleven rows, which is one row for each
            // step above.
            return StandingsPayload(standingsList)
        }

        /**
         * Appends the two-value overall record. It is shared by the college basketball, pro
         * basketball, college football and baseball builders. Hockey and pro football build their
         * own three-value version instead.
         */
        private fun addWinLossRecord(awayTeamStandings: Standings?, homeTeamStandings: Standings?, standingsList: ArrayList<StandingsComparisonModel>, emptyString: String) {
            val winLossItemTitle = SportCaster.getInstance().getString(R.string.standings_record)
            val awayWinLossSubItemStat = buildTwoValueRecord(awayTeamStandings?.wins, awayTeamStandings?.losses, emptyString)
            val homeWinLossSubItemStat = buildTwoValueRecord(homeTeamStandings?.wins, homeTeamStandings?.losses, emptyString)
            standingsList.add(StandingsComparisonModel(winLossItemTitle, awayWinLossSubItemStat, homeWinLossSubItemStat))
        }

        /**
         * The away cell uses the away team's road wins and losses, and the home cell uses the home
         * team's home wins and losses. It never shows a team's record from the other venue.
         */
        private fun addAwayHomeWinLossRecord(awayTeamStandings: Standings?, homeTeamStandings: Standings?, standingsList: ArrayList<StandingsComparisonModel>, emptyString: String) {
            val awayHomeItemTitle = SportCaster.getInstance().getString(R.string.standings_away_home)
            val awayHomeAwaySubItemStat = buildTwoValueRecord(awayTeamStandings?.awayWins, awayTeamStandings?.awayLosses, emptyString)
            val awayHomeHomeSubItemStat = buildTwoValueRecord(homeTeamStandings?.homeWins, homeTeamStandings?.homeLosses, emptyString)
            standingsList.add(StandingsComparisonModel(awayHomeItemTitle, awayHomeAwaySubItemStat, awayHomeHomeSubItemStat))
        }

        /**
         * Two-value conference record, shared by the college basketball, pro basketball and
         * college football builders.
         */
        private fun addConferenceRecord(awayTeamStandings: Standings?, homeTeamStandings: Standings?, standingsList: ArrayList<StandingsComparisonModel>, emptyString: String) {
            val conferenceItemTitle = SportCaster.getInstance().getString(R.string.standings_conference)
            val conferenceAwaySubItemStat = buildTwoValueRecord(awayTeamStandings?.conferenceWins, awayTeamStandings?.conferenceLosses, emptyString)
            val conferenceHomeSubItemStat = buildTwoValueRecord(homeTeamStandings?.conferenceWins, homeTeamStandings?.conferenceLosses, emptyString)
            standingsList.add(StandingsComparisonModel(conferenceItemTitle, conferenceAwaySubItemStat, conferenceHomeSubItemStat))
        }

        /**
         * Looks up the winLossRecord entry whose type is exactly "leading at half" for each team,
         * using a case-sensitive comparison. The counts are shown with ties. A team without that
         * entry gets the placeholder in its cell.
         */
        private fun addWhenLeadingAtHalf(awayTeamStandings: Standings?, homeTeamStandings: Standings?, standingsList: ArrayList<StandingsComparisonModel>, emptyString: String) {
            val whenLeadingAnyWinLossRecord = awayTeamStandings?.winLossRecord
            val whenLeadingAtHalf = whenLeadingAnyWinLossRecord?.firstOrNull { it.type == "leading at half" }
            val whenLeadingHomeWinLossRecord = homeTeamStandings?.winLossRecord
            val whenLeadingAtHalfHome = whenLeadingHomeWinLossRecord?.firstOrNull { it.type == "leading at half" }
            val whenLeadingAtHalfTitle = SportCaster.getInstance().getString(R.string.standings_when_leading_at_half)
            val whenLeadingAtHalfAwaySubItemStat = buildThreeValueRecord(whenLeadingAtHalf?.wins, whenLeadingAtHalf?.losses, whenLeadingAtHalf?.ties, emptyString)
            val whenLeadingAtHalfHomeSubItemStat = buildThreeValueRecord(whenLeadingAtHalfHome?.wins, whenLeadingAtHalfHome?.losses, whenLeadingAtHalfHome?.ties, emptyString)
            standingsList.add(StandingsComparisonModel(whenLeadingAtHalfTitle, whenLeadingAtHalfAwaySubItemStat, whenLeadingAtHalfHomeSubItemStat))
        }

        /**
         * Same pattern with the type "scoring-first". The type strings here are not all in the
         * same style, so each lookup has to match its own literal character for character.
         */
        private fun addWhenScoringFirst(awayTeamStandings: Standings?, homeTeamStandings: Standings?, standingsList: ArrayList<StandingsComparisonModel>, emptyString: String) {
            val whenScoringFirstAnyWinLossRecord = awayTeamStandings?.winLossRecord
            val whenScoringFirst = whenScoringFirstAnyWinLossRecord?.firstOrNull { it.type == "scoring-first" }
            val whenScoringFirstHomeWinLossRecord = homeTeamStandings?.winLossRecord
            val whenScoringFirstHome = whenScoringFirstHomeWinLossRecord?.firstOrNull { it.type == "scoring-first" }
            val whenScoringFirstTitle = SportCaster.getInstance().getString(R.string.standings_when_scoring_first)
            val whenScoringFirstAwaySubItemStat = buildThreeValueRecord(whenScoringFirst?.wins, whenScoringFirst?.losses, whenScoringFirst?.ties, emptyString)
            val whenScoringFirstHomeSubItemStat = buildThreeValueRecord(whenScoringFirstHome?.wins, whenScoringFirstHome?.losses, whenScoringFirstHome?.ties, emptyString)
            standingsList.add(StandingsComparisonModel(whenScoringFirstTitle, whenScoringFirstAwaySubItemStat, whenScoringFirstHomeSubItemStat))
        }

        /**
         * Looks up the "decided by 7 or less" entry and formats it with ties. Example: wins 4,
         * losses 3 and ties 0 give "4 - 3".
         */
        private fun addDecidedBySevenOrLess(awayTeamStandings: Standings?, homeTeamStandings: Standings?, standingsList: ArrayList<StandingsComparisonModel>, emptyString: String) {
            val sevenOrLessAnyWinLossRecord = awayTeamStandings?.winLossRecord
            val sevenOrLess = sevenOrLessAnyWinLossRecord?.firstOrNull() { it.type == "decided by 7 or less" }
            val sevenOrLessHomeWinLossRecord = homeTeamStandings?.winLossRecord
            val sevenOrLessHome = sevenOrLessHomeWinLossRecord?.firstOrNull { it.type == "decided by 7 or less" }
            val sevenOrLessTitle = SportCaster.getInstance().getString(R.string.standings_decided_by_seven_or_less)
            val sevenOrLessAwaySubItemStat = buildThreeValueRecord(sevenOrLess?.wins, sevenOrLess?.losses, sevenOrLess?.ties, emptyString)
            val sevenOrLessHomeSubItemStat = buildThreeValueRecord(sevenOrLessHome?.wins, sevenOrLessHome?.losses, sevenOrLessHome?.ties, emptyString)
            standingsList.add(StandingsComparisonModel(sevenOrLessTitle, sevenOrLessAwaySubItemStat, sevenOrLessHomeSubItemStat))
        }

        /**
         * Looks up the entry typed "Games Decided by >10", including its capitals and symbol. Only
         * wins and losses are shown, in the compact "W-L" format.
         */
        private fun addGamesDecidedByMoreThanTen(awayTeamStandings: Standings?, homeTeamStandings: Standings?, standingsList: ArrayList<StandingsComparisonModel>, emptyString: String) {
            val greaterTenWinLossRecord = awayTeamStandings?.winLossRecord
            val greaterTen = greaterTenWinLossRecord?.firstOrNull() { it.type == "Games Decided by >10" }
            val greaterTenHomeWinLossRecord = homeTeamStandings?.winLossRecord
            val greaterTenHome = greaterTenHomeWinLossRecord?.firstOrNull { it.type == "Games Decided by >10" }
            val greaterTenTitle = SportCaster.getInstance().getString(R.string.standings_games_decided_by_more_than_ten)
            val greaterTenAwaySubItemStat = buildTwoValueRecord(greaterTen?.wins, greaterTen?.losses, emptyString)
            val greaterTenKeHomeSubItemStat = buildTwoValueRecord(greaterTenHome?.wins, greaterTenHome?.losses, emptyString)
            standingsList.add(StandingsComparisonModel(greaterTenTitle, greaterTenAwaySubItemStat, greaterTenKeHomeSubItemStat))
        }

        /**
         * Looks up "Games Decided by <3" and formats it as a two-value record. If there are
         * duplicate entries, only the first one found is used.
         */
        private fun addGamesDecidedByLessThanThree(awayTeamStandings: Standings?, homeTeamStandings: Standings?, standingsList: ArrayList<StandingsComparisonModel>, emptyString: String) {
            val lessThreeWinLossRecord = awayTeamStandings?.winLossRecord
            val lessThree = lessThreeWinLossRecord?.firstOrNull { it.type == "Games Decided by <3" }
            val lessThreeHomeWinLossRecord = homeTeamStandings?.winLossRecord
            val lessThreeHome = lessThreeHomeWinLossRecord?.firstOrNull { it.type == "Games Decided by <3" }
            val lessThreeTitle = SportCaster.getInstance().getString(R.string.standings_games_decided_by_less_than_three)
            val lessThreeAwaySubItemStat = buildTwoValueRecord(lessThree?.wins, lessThree?.losses, emptyString)
            val lessThreeKeHomeSubItemStat = buildTwoValueRecord(lessThreeHome?.wins, lessThreeHome?.losses, emptyString)
            standingsList.add(StandingsComparisonModel(lessThreeTitle, lessThreeAwaySubItemStat, lessThreeKeHomeSubItemStat))
        }

        /**
         * Looks up "Games Scoring 100 or More". A team without that entry shows the placeholder,
         * while the other team's cell is still filled.
         */
        private fun addGamesScoringMoreThanOneHundred(awayTeamStandings: Standings?, homeTeamStandings: Standings?, standingsList: ArrayList<StandingsComparisonModel>, emptyString: String) {
            val scoringMoreThanOneHundredWinLossRecord = awayTeamStandings?.winLossRecord
            val scoringMoreThanOneHundred = scoringMoreThanOneHundredWinLossRecord?.firstOrNull { it.type == "Games Scoring 100 or More" }
            val scoringMoreThanOneHundredHomeWinLossRecord = homeTeamStandings?.winLossRecord
            val scoringMoreThanOneHundredHome = scoringMoreThanOneHundredHomeWinLossRecord?.firstOrNull { it.type == "Games Scoring 100 or More" }
            val scoringMoreThanOneHundredTitle = SportCaster.getInstance().getString(R.string.standings_games_scoring_more_than_one_hundred)
            val scoringMoreThanOneHundredAwaySubItemStat = buildTwoValueRecord(scoringMoreThanOneHundred?.wins, scoringMoreThanOneHundred?.losses, emptyString)
            val scoringMoreThanOneHundredKeHomeSubItemStat = buildTwoValueRecord(scoringMoreThanOneHundredHome?.wins, scoringMoreThanOneHundredHome?.losses, emptyString)
            standingsList.add(StandingsComparisonModel(scoringMoreThanOneHundredTitle, scoringMoreThanOneHundredAwaySubItemStat, scoringMoreThanOneHundredKeHomeSubItemStat))
        }

        /**
         * Looks up "Games Scoring <100". As in the three rows above, the away and home entries are
         * found independently in each team's own winLossRecord.
         */
        private fun addGamesScoringLessThanOneHundred(awayTeamStandings: Standings?, homeTeamStandings: Standings?, standingsList: ArrayList<StandingsComparisonModel>, emptyString: String) {
            val scoringLessThanOneHundredWinLossRecord = awayTeamStandings?.winLossRecord
            val scoringLessThanOneHundred = scoringLessThanOneHundredWinLossRecord?.firstOrNull { it.type == "Games Scoring <100" }
            val scoringLessThanOneHundredHomeWinLossRecord = homeTeamStandings?.winLossRecord
            val scoringLessThanOneHundredHome = scoringLessThanOneHundredHomeWinLossRecord?.firstOrNull { it.type == "Games Scoring <100" }
            val scoringLessThanOneHundredTitle = SportCaster.getInstance().getString(R.string.standings_games_scoring_less_than_one_hundred)
            val scoringLessThanOneHundredAwaySubItemStat = buildTwoValueRecord(scoringLessThanOneHundred?.wins, scoringLessThanOneHundred?.losses, emptyString)
            val scoringLessThanOneHundredKeHomeSubItemStat = buildTwoValueRecord(scoringLessThanOneHundredHome?.wins, scoringLessThanOneHundredHome?.losses, emptyString)
            standingsList.add(StandingsComparisonModel(scoringLessThanOneHundredTitle, scoringLessThanOneHundredAwaySubItemStat, scoringLessThanOneHundredKeHomeSubItemStat))
        }

        /**
         * Builds a single streak row shared by the hockey, pro basketball, college football, pro
         * football and baseball builders. Both cells start out as the placeholder and are replaced
         * only as a pair.
         */
        private fun addStreak(
            awayTeamStandings: Standings?,
            homeTeamStandings: Standings?,
            standingsList: ArrayList<StandingsComparisonModel>,
            emptyString: String
        ) {
            val homeTeamStreakKind = homeTeamStandings?.streakKind
            val homeTeamStreakGames = homeTeamStandings?.streakGames
            val awayTeamStreakKind = awayTeamStandings?.streakKind
            val awayTeamStreakGames = awayTeamStandings?.streakGames
            var streakAway: String = emptyString
            var streakHome: String = emptyString
            // All four values must be non-null before either cell is filled. If one team lacks its
            // streak kind or length, both teams show the placeholder.
            if (homeTeamStreakKind != null && homeTeamStreakGames != null && awayTeamStreakKind != null && awayTeamStreakGames != null) {
                // Takes the first character of the streak kind, uppercases it with Locale.ROOT so
                // the result does not depend on the device locale, and appends the game count.
                // Example: kind "win" and games 3 give "W3".
                streakHome = "${homeTeamStreakKind.substring(0,1).uppercase(Locale.ROOT)}$homeTeamStreakGames"
                streakAway = "${awayTeamStreakKind.substring(0,1).uppercase(Locale.ROOT)}$awayTeamStreakGames"
            }
            val streakTitle = SportCaster.getInstance().getString(R.string.standings_streak)
            standingsList.add(StandingsComparisonModel(streakTitle, streakAway, streakHome))
        }

        /**
         * Finds the "last5" entry for each team and formats it with ties. It is used only by the
         * pro football builder.
         */
        private fun addLastFiveGames(awayTeamStandings: Standings?, homeTeamStandings: Standings?, standingsList: ArrayList<StandingsComparisonModel>, emptyString: String) {
            val lastFiveAnyWinLossRecord = awayTeamStandings?.winLossRecord
            val lastFiveANY = lastFiveAnyWinLossRecord?.firstOrNull() { it.type == "last5" }
            val lastFiveHomeWinLossRecord = homeTeamStandings?.winLossRecord
            val lastFiveAtHome = lastFiveHomeWinLossRecord?.firstOrNull { it.type == "last5" }
            val lastFiveTitle = SportCaster.getInstance().getString(R.string.standings_last_five_games)
            val lastFiveAWAYSubItemStat = buildThreeValueRecord(lastFiveANY?.wins, lastFiveANY?.losses, lastFiveANY?.ties, emptyString)
            val lastFiveAtHomeSubItemStat = buildThreeValueRecord(lastFiveAtHome?.wins, lastFiveAtHome?.losses, lastFiveAtHome?.ties, emptyString)
            standingsList.add(StandingsComparisonModel(lastFiveTitle, lastFiveAWAYSubItemStat, lastFiveAtHomeSubItemStat))
        }

        /**
         * Formats the "vs. top 25" entry as a two-value record. It is used by the college
         * basketball and college football builders, and both cells show the placeholder when
         * neither team has that entry.
         */
        private fun addVsTopTwentyFive(
            awayTeamStandings: Standings?,
            homeTeamStandings: Standings?,
            standingsList: ArrayList<StandingsComparisonModel>,
            emptyString: String
        ) {
            val vsTopTwentyFiveWinLossRecord = awayTeamStandings?.winLossRecord
            val vsTopTwentyFive = vsTopTwentyFiveWinLossRecord?.firstOrNull() { it.type == "vs. top 25" }
            val vsTopTwentyFiveHomeWinLossRecord = homeTeamStandings?.winLossRecord
            val vsTopTwentyFiveHome = vsTopTwentyFiveHomeWinLossRecord?.firstOrNull { it.type == "vs. top 25" }
            val vsTopTwentyFiveTitle = SportCaster.getInstance().getString(R.string.standings_vs_top_twenty_five)
            val vsTopTwentyFiveSubItemStat = buildTwoValueRecord(vsTopTwentyFive?.wins, vsTopTwentyFive?.losses, emptyString)
            val vsTopTwentyFiveHomeSubItemStat = buildTwoValueRecord(vsTopTwentyFiveHome?.wins, vsTopTwentyFiveHome?.losses, emptyString)
            standingsList.add(StandingsComparisonModel(vsTopTwentyFiveTitle, vsTopTwentyFiveSubItemStat, vsTopTwentyFiveHomeSubItemStat))
        }

        /**
         * Two-value last-ten record built from the dedicated lastTen fields, not from
         * winLossRecord. It is shared by the pro basketball and baseball builders.
         */
        private fun addLastTenGamesRecord(
            awayTeamStandings: Standings?,
            homeTeamStandings: Standings?,
            standingsList: ArrayList<StandingsComparisonModel>,
            emptyString: String
        ) {
            val lastTenItemTitle = SportCaster.getInstance().getString(R.string.standings_last_ten)
            val lastTenAwaySubItemStat = buildTwoValueRecord(awayTeamStandings?.lastTenWins, awayTeamStandings?.lastTenLosses, emptyString)
            val lastTenHomeSubItemStat = buildTwoValueRecord(homeTeamStandings?.lastTenWins, homeTeamStandings?.lastTenLosses, emptyString)
            standingsList.add(StandingsComparisonModel(lastTenItemTitle, lastTenAwaySubItemStat, lastTenHomeSubItemStat))
        }

        /**
         * String overload: both the first and second values must be non-null, or the placeholder
         * is returned. The third value is appended only when it parses as an integer greater than
         * zero, and the original string is what gets printed.
         */
        private fun buildThreeValueRecord(leftValue: String?, middleValue: String?, rightValue: String?, emptyString: String): String {
            return leftValue?.let { left ->
                middleValue?.let { middle ->
                    val rightOptionalValue = rightValue?.toIntOrNull()
                    // A third value that cannot be parsed counts as 0 and is dropped. Example: "5"
                    // gives "W - L - 5", while "0", "x" and null all leave just "W - L".
                    val optionalValuePresented = if ((rightOptionalValue ?: 0) > 0) " - $rightValue" else ""
                    "$left - $middle$optionalValuePresented"
                } ?: emptyString
            }
            ?: emptyString
        }

        /**
         * Int overload with the same rules as the String version. Kotlin chooses between them from
         * the declared types of the fields passed in. Example: 12, 7 and 2 give "12 - 7 - 2".
         */
        private fun buildThreeValueRecord(leftValue: Int?, middleValue: Int?, rightValue: Int?, emptyString: String): String {
            return leftValue?.let { left ->
                middleValue?.let { middle ->
                    val optionalValuePresented = if ((rightValue ?: 0) > 0) " - $rightValue" else ""
                    "$left - $middle$optionalValuePresented"
                } ?: emptyString
            }
            ?: emptyString
        }

        /**
         * Builds the baseball rows: record, away/home, division, last ten and streak. The division
         * row is found by matching a code derived from each team's divisionId, rather than by
         * matching names as the hockey builder does.
         */
        private fun buildBaseballStandings(gameTeamsStandings: GameTeamsStandings, gameStartTime: Date?): StandingsPayload {
            val standingsList = arrayListOf<StandingsComparisonModel>()
            val homeTeamStandings = gameTeamsStandings.homeTeamOverview?.standingsData?.standings
            val awayTeamStandings = gameTeamsStandings.awayTeamOverview?.standingsData?.standings
            homeTeamStandings ?: awayTeamStandings ?: run {
                return StandingsPayload(standingsList)
            }
            val emptyString = SportCaster.getInstance().getString(R.string.empty_data)
            // Win Loss
            addWinLossRecord(awayTeamStandings, homeTeamStandings, standingsList, emptyString)
            // Home Away
            addAwayHomeWinLossRecord(awayTeamStandings, homeTeamStandings, standingsList, emptyString)
            // Division
            val homeTeamDivision = gameTeamsStandings.homeTeamOverview?.standingsData?.division
            val awayTeamDivision = gameTeamsStandings.awayTeamOverview?.standingsData?.division
            // Keeps the winLossRecord entries whose divisionOpponentId equals
            // WinLossRecord.getMlbDivisionCode for that team's own divisionId, then takes the
            // first match. If nothing matches, the cell shows the placeholder.
            val awayDivisionStats = awayTeamStandings?.winLossRecord?.filter {
                it.divisionOpponentId == WinLossRecord.getMlbDivisionCode(awayTeamDivision?.divisionId)
            }?.firstOrNull()
            val homeDivisionStats = homeTeamStandings?.winLossRecord?.filter {
                it.divisionOpponentId == WinLossRecord.getMlbDivisionCode(homeTeamDivision?.divisionId)
            }?.firstOrNull()
            val divisionItemTitle = SportCaster.getInstance().getString(R.string.standings_division)
            val divisionAwaySubItemStat = buildTwoValueRecord(awayDivisionStats?.wins, awayDivisionStats?.losses, emptyString)
            val divisionHomeSubItemStat = buildTwoValueRecord(homeDivisionStats?.wins, homeDivisionStats?.losses, emptyString)
            standingsList.add(StandingsComparisonModel(divisionItemTitle, divisionAwaySubItemStat, divisionHomeSubItemStat))
            // Last Ten Games
            addLastTenGamesRecord(awayTeamStandings, homeTeamStandings, standingsList, emptyString)
            // Streaks
            addStreak(awayTeamStandings, homeTeamStandings, standingsList, emptyString)
            return StandingsPayload(standingsList)
        }

        /**
         * String overload of the two-value format: it joins the values with a bare hyphen, so "90"
         * and "72" give "90-72". A null in either value gives the placeholder.
         */
        private fun buildTwoValueRecord(leftValue:String?, rightValue: String?, emptyString: String): String {
            return leftValue?.let { left ->
                rightValue?.let { right ->
                    "$left-$right"
                } ?: emptyString
            } ?: emptyString
        }

        /**
         * Int overload with the same behavior. Example: 45 and 37 give "45-37", and 0 and 0 give
         * "0-0" because zero is not treated as missing.
         */
        private fun buildTwoValueRecord(leftValue:Int?, rightValue: Int?, emptyString: String): String {
            return leftValue?.let { left ->
                rightValue?.let { right ->
                    "$left-$right"
                } ?: emptyString
            } ?: emptyString
        }
    }
}
