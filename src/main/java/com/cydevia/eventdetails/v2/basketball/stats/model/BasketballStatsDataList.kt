/*
 * Builds the ordered row lists for a basketball game's stats screen: one for the team-comparison
 * segment and one each for the home and away player tables. Each public builder creates a fresh
 * BasketballStatsDataList, puts a segment-control model first, and then calls private helpers that
 * append a section or return without adding anything when their data is missing. Every builder
 * ends the list with the passed inline ad model followed by a GametrackerAttribution. The helpers
 * only append to the list they receive, so the order of their calls is the order of the sections.
 * No state is kept between builds apart from the constants.
 */
package com.cydevia.eventdetails.v2.basketball.stats.model

import android.content.Context

import com.cydevia.common.ads.InlineAdModel
import com.cydevia.eventdetails.v2.basketball.stats.ui.adapter.IBasketballStatsItem
import com.cydevia.eventdetails.v2.basketball.stats.ui.viewholders.models.BasketballStatsPlayerHeaderUiModel
import com.cydevia.eventdetails.v2.basketball.stats.ui.viewholders.models.BasketballStatsPlayerUiModel
import com.cydevia.eventdetails.v2.basketball.stats.viewmodels.BasketballStatsPayload
import com.cydevia.eventdetails.v2.basketball.stats.viewmodels.BasketballStatsViewModel
import com.cydevia.eventdetails.v2.game.SegmentUtils
import com.cydevia.eventdetails.v2.game.recentform.viewmodel.RecentFormGame
import com.cydevia.eventdetails.v2.game.recentform.viewmodel.RecentFormPayload
import com.cydevia.eventdetails.v2.game.standings.ui.model.StandingsHeaderModel
import com.cydevia.eventdetails.v2.game.standings.viewmodels.StandingsPayload
import com.cydevia.eventdetails.v2.game.stats.ui.model.RecentFormGameUiModel
import com.cydevia.eventdetails.v2.game.stats.ui.model.StatsHeader
import com.cydevia.eventdetails.v2.game.stats.ui.model.StatsPlayer
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.game.ui.model.GametrackerAttribution
import com.cydevia.eventdetails.v2.game.ui.model.LeagueRankingItem
import com.cydevia.eventdetails.v2.game.ui.model.MaterialSegmentControlModel
import com.cydevia.eventdetails.v2.game.ui.model.MessageModel
import com.cydevia.eventdetails.v2.game.ui.model.SectionHeaderModel
import com.cydevia.eventdetails.v2.game.ui.model.SectionHeaderWithTeamsLogoModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.teampage.stats.teamstats.server.model.basketball.BasketballTeamAssets
import com.cydevia.utils.PlayerUtils
import com.cydevia.utils.SafeLet
import com.cydevia.utils.TeamHelper
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.R

/**
 * Wraps one mutable list of rows. Instances are created only by the companion builders, which fill
 * them in a single pass and return them.
 */
class BasketballStatsDataList {
    /**
     * Rows in the order the builders append them. Mixed item types share the IBasketballStatsItem
     * type so that segment controls, headers, player rows, rankings, ads and attribution can sit
     * in one list.
     */
    val dataItems: ArrayList<IBasketballStatsItem> = ArrayList()

    /**
     * Stateless builders. Each public function returns a new list, and the private helpers take
     * the target list as a parameter instead of touching shared state.
     */
    companion object {
        // Tags every header and row of the home player table so that they can be told apart from
        // away rows. It is passed unchanged to StatsHeader, BasketballStatsPlayerHeaderUiModel,
        // StatsPlayer and BasketballStatsPlayerUiModel.
        private const val HOME_STATS_TABLE_ID = 0
        // Same role as the home id, for the away player table. It must differ from
        // HOME_STATS_TABLE_ID so that the two tables' rows stay distinguishable.
        private const val AWAY_STATS_TABLE_ID = 1

        // Passed as the id argument of the recent-form segment control only. The main segment
        // control built by getSegmentModel uses the constructor without an id.
        private const val RECENT_FORM_SEGMENT_ID = 14
        // Builds the top segment control shared by all three builders, so the same tabs appear
        // whichever segment is showing.
        private fun getSegmentModel(
            segmentToSelect: String,
            gameMetaModel: GameTrackerMetaModel,
            segmentSelectionListener: OnSegmentSelectedListener
        ): MaterialSegmentControlModel {
            // Tab names come from SegmentUtils for this game, so the selected index below is a
            // position in this list.
            val segmentList = SegmentUtils.getTabNamesForTeamSegment(gameMetaModel)
            // Highlight the requested segment, falling back to the first one.  Extra precondition
            // since 'segmentToSelect' might not be part of the 'segmentList' and 'indexOf' can hand back -1
            val segmentToSelectIndex = Math.max(0, segmentList.indexOf(segmentToSelect))
            // For example, if segmentToSelect is not among the tab names, indexOf returns -1 and
            // max(0, -1) selects tab 0.
            return MaterialSegmentControlModel(
                segmentSelectionListener,
                segmentToSelectIndex,
                segmentList
            )
        }

        // Team-comparison list. The rows come in this order: segment control, season leaders,
        // league rankings, recent form, standings, inline ad, attribution. Any middle section can
        // be absent when its data is missing, so the smallest result is segment control, ad and
        // attribution.
        fun buildTeamSegmentList(
            segmentToSelect: String,
            segmentSelectionListener: OnSegmentSelectedListener,
            recentFormSegmentToSelect: String,
            recentFormSegmentSelectionListener: OnSegmentSelectedListener,
            recentFormPayload: RecentFormPayload?,
            statsPayload: BasketballStatsPayload,
            gameMetaModel: GameTrackerMetaModel,
            inlineAdModel: InlineAdModel,
            basketballStatsViewModel: BasketballStatsViewModel?,
            standingsPayload: StandingsPayload?,
            context: Context
        ): BasketballStatsDataList {
            // A new instance per call, so rebuilding never appends onto an earlier list.
            val statsList = BasketballStatsDataList()
            statsList.dataItems.add(getSegmentModel(segmentToSelect, gameMetaModel, segmentSelectionListener))
            // Season leaders go directly under the segment control. The section is skipped when
            // basketballStatsViewModel is null or returns no leaders.
            addSeasonLeaders(
                statsList,
                gameMetaModel,
                basketballStatsViewModel,
                context
            )
            // League rankings are never built when leagueId is 34. For every other league they
            // still depend on both teams having ranking data.
            if (gameMetaModel.leagueId != 34) {
                addLeagueRankings(statsList, gameMetaModel, statsPayload)
            }
            // Recent form reads the separate recentFormSegmentToSelect and listener, not the main
            // segment values, so its away/home toggle works on its own.
            addRecentForm(
                statsList,
                recentFormSegmentToSelect,
                recentFormSegmentSelectionListener,
                recentFormPayload,
                gameMetaModel
            )
            // Standings come after recent form and before the ad. The section is skipped when the
            // payload is null or empty.
            addStandings(statsList, gameMetaModel, standingsPayload)
            // The ad and the attribution always close the list, even when every data section was
            // skipped.
            statsList.dataItems.add(inlineAdModel)
            statsList.dataItems.add(GametrackerAttribution())
            return statsList
        }

        // Appends a header, an away/home toggle, and then either the selected team's recent games
        // or a no-recent-games message. It returns without adding anything when neither team has
        // recent-form games.
        private fun addRecentForm(
            statsList: BasketballStatsDataList,
            recentFormSegmentToSelect: String,
            recentFormSegmentSelectionListener: OnSegmentSelectedListener,
            recentFormPayload: RecentFormPayload?,
            gameMetaModel: GameTrackerMetaModel
        ) {
            // No need to add the recent form stats section if there isn't any data for either the home nor away team.
            val shouldAddSection = recentFormPayload?.homeTeamRecentForm?.isNotEmpty() == true || recentFormPayload?.awayTeamRecentForm?.isNotEmpty() == true
            // With a null payload, both sides of the check are null rather than true, so
            // shouldAddSection is false and nothing is added.
            if (shouldAddSection.not()) {
                return
            }

            // The header text is resolved through SportCaster.getInstance().getString here, not
            // passed as a resource id.
            statsList.dataItems.add(SectionHeaderModel(SportCaster.getInstance().getString(R.string.recent_form_last_5_games)))
            // The toggle is added before the games, so it stays visible even when the selected
            // team has no games and the message is shown instead.
            statsList.dataItems.add(
                getRecentGamesSegmentModel(
                    recentFormSegmentToSelect,
                    recentFormSegmentSelectionListener,
                    gameMetaModel
                )
            )

            // Identify the correct team id
            val teamId = when {
                // The selection can be either the display name from SegmentUtils or the plain
                // AWAY_SEGMENT / HOME_SEGMENT value. Away is tested first, and a value that
                // matches neither gives a null team id.
                recentFormSegmentToSelect == SegmentUtils.getAwayTeamNameForDisplay(gameMetaModel) ||
                        recentFormSegmentToSelect == SegmentUtils.AWAY_SEGMENT -> gameMetaModel.awayTeam.id
                recentFormSegmentToSelect == SegmentUtils.getHomeTeamNameForDisplay(gameMetaModel) ||
                        recentFormSegmentToSelect == SegmentUtils.HOME_SEGMENT -> gameMetaModel.homeTeam.id
                else -> null
            }
            // The team id is mapped back to that team's list from the payload. A null id matches
            // neither branch, so no games are chosen.
            val recentFormGames = when (teamId) {
                gameMetaModel.awayTeam.id -> recentFormPayload?.awayTeamRecentForm
                gameMetaModel.homeTeam.id -> recentFormPayload?.homeTeamRecentForm
                else -> null
            }
            // The block runs only with a non-null id and a non-empty game list. Its addAll returns
            // a non-null Boolean, so the elvis branch adds the message only when the block does
            // not run. For example, if home is selected and only the away team has games, the home
            // list is empty, and the no-recent-games message appears under the toggle.
            SafeLet.safeLet(
                teamId,
                recentFormGames?.takeIf { it.isNotEmpty() }
            )
            { id: Int, games: List<RecentFormGame> ->
                statsList.dataItems.addAll(games.map { pastGame ->
                    RecentFormGameUiModel.build(
                        gtLeagueInt = gameMetaModel.leagueId,
                        teamCbsId = id,
                        tournamentId = gameMetaModel.tournamentId,
                        game = pastGame
                    )
                })
            } ?: statsList.dataItems.add(MessageModel(R.string.no_recent_games))
        }

        // Builds the two-tab recent-form toggle with away at index 0 and home at index 1, matching
        // the away-first order used elsewhere in this file.
        private fun getRecentGamesSegmentModel(
            segmentToSelect: String,
            segmentSelectionListener: OnSegmentSelectedListener,
            gameMetaModel: GameTrackerMetaModel
        ): MaterialSegmentControlModel {
            val awayTeamNameForDisplay = SegmentUtils.getAwayTeamNameForDisplay(gameMetaModel)
            val homeTeamNameForDisplay = SegmentUtils.getHomeTeamNameForDisplay(gameMetaModel)
            // The away name comes before the home name, so index 1 always means home and index 0
            // always means away.
            val segmentList = arrayListOf(awayTeamNameForDisplay, homeTeamNameForDisplay)
            // Highlight the requested segment.  Default the tracker to the away
            // segment.  Extra precondition since 'segmentToSelect' might not be part of the
            // 'segmentList' and 'indexOf' can hand back -1
            val segmentToSelectIndex =
                if (segmentToSelect == SegmentUtils.HOME_SEGMENT) 1 else Math.max(0, segmentList.indexOf(segmentToSelect))
            // Unlike the main segment control, this one passes the recent-form id, R.color.white,
            // and a trailing 0 to the constructor.
            return MaterialSegmentControlModel(
                segmentSelectionListener,
                segmentToSelectIndex,
                segmentList,
                RECENT_FORM_SEGMENT_ID,
                R.color.white,
                0
            )
        }

        // Home player list: segment control, the home table or a no-stats message, then ad and
        // attribution.
        fun buildHomeSegmentList(
            segmentToSelect: String,
            segmentSelectionListener: OnSegmentSelectedListener,
            statsPayload: BasketballStatsPayload,
            gameMetaModel: GameTrackerMetaModel,
            inlineAdModel: InlineAdModel
        ): BasketballStatsDataList {
            val statsList = BasketballStatsDataList()
            // The segment control is always the first item, which the emptiness check below
            // depends on.
            statsList.dataItems.add(getSegmentModel(segmentToSelect, gameMetaModel, segmentSelectionListener))
            // Appends header, column header and one pair of rows per home player. It adds nothing
            // when the team has no players.
            addPlayersList(HOME_STATS_TABLE_ID, statsPayload.homeTeamStats, statsList)
            // Because the segment control is added first, a last item that is still a
            // MaterialSegmentControlModel means addPlayersList appended nothing, so the no-stats
            // message is shown in place of the table.
            if (statsList.dataItems.size == 0 ||
                statsList.dataItems[statsList.dataItems.size - 1] is MaterialSegmentControlModel
            ) {
                statsList.dataItems.add(MessageModel(R.string.game_details_no_stats_yet))
            }
            statsList.dataItems.add(inlineAdModel)
            statsList.dataItems.add(GametrackerAttribution())
            return statsList
        }

        // Mirror of buildHomeSegmentList for the away team: it uses awayTeamStats and the away
        // table id, and runs the same emptiness check.
        fun buildAwaySegmentList(
            segmentToSelect: String,
            segmentSelectionListener: OnSegmentSelectedListener,
            statsPayload: BasketballStatsPayload,
            gameMetaModel: GameTrackerMetaModel,
            inlineAdModel: InlineAdModel
        ): BasketballStatsDataList {
            val statsList = BasketballStatsDataList()
            statsList.dataItems.add(getSegmentModel(segmentToSelect, gameMetaModel, segmentSelectionListener))
            // Rows built here are tagged with AWAY_STATS_TABLE_ID, so they do not collide with
            // home-table rows.
            addPlayersList(AWAY_STATS_TABLE_ID, statsPayload.awayTeamStats, statsList)
            // As in the home builder, a segment control in the last position means there are no
            // away players, so the no-stats message is added.
            if (statsList.dataItems.size == 0 ||
                statsList.dataItems[statsList.dataItems.size - 1] is MaterialSegmentControlModel
            ) {
                statsList.dataItems.add(MessageModel(R.string.game_details_no_stats_yet))
            }
            statsList.dataItems.add(inlineAdModel)
            statsList.dataItems.add(GametrackerAttribution())
            return statsList
        }

        // Guard: rankings are built only when both teams carry a leagueRankings object. If either
        // is missing, the whole section, header included, is skipped.
        private fun addLeagueRankings(
            statsList: BasketballStatsDataList,
            gameMetaModel: GameTrackerMetaModel,
            statsPayload: BasketballStatsPayload
        ) {
            if (statsPayload.awayTeamStats.leagueRankings == null ||
                statsPayload.homeTeamStats.leagueRankings == null) {
                return
            }

            // The ranking rows and their section header are appended inside buildLeagueRankings.
            buildLeagueRankings(statsList, statsPayload, gameMetaModel)
        }

        // Collects one comparison row per statistic, in a fixed order: points, points against,
        // field goals, free throws, rebounds, assists, steals, blocks, turnovers. A row is added
        // only when both teams have the rank and the matching season value. The header and rows
        // are appended only if at least one row qualified.
        private fun buildLeagueRankings(
            statsList: BasketballStatsDataList,
            statsPayload: BasketballStatsPayload,
            gameMetaModel: GameTrackerMetaModel
        ) {
            // Rows are collected here first, so the header can be added only when the list ends up
            // non-empty.
            val rankings = mutableListOf<LeagueRankingItem>()
            val awayTeamStats = statsPayload.awayTeamStats
            val homeTeamStats = statsPayload.homeTeamStats
            // The rankings are read into locals so that the null check below lets the rest of the
            // function use them as non-null.
            val awayTeamLeagueRankings = awayTeamStats.leagueRankings
            val homeTeamLeagueRankings = homeTeamStats.leagueRankings
            if (awayTeamLeagueRankings == null || homeTeamLeagueRankings == null) {
                return
            }

            // Picks the away team's overall season figures. For leagueId 5 or 6, the lookup goes
            // into the keyed maps by the localized overall header string, and a missing key yields
            // null. Every other league reads nbaTeamAssets. A null result makes every row below
            // fail its value check.
            val awayOverallTeamAssets: BasketballTeamAssets? = when (gameMetaModel.leagueId) {
                5 -> awayTeamStats.teamStats?.collegeBasketballTeamAssets?.get(SportCaster.getInstance().resources.getString(R.string.team_stats_overall_header))
                6 -> awayTeamStats.teamStats?.womensCollegeBasketballTeamAssets?.get(SportCaster.getInstance().resources.getString(R.string.team_stats_overall_header))
                else -> awayTeamStats.teamStats?.nbaTeamAssets
            }
            // Same choice for the home team. It must use the same leagueId branch, so that both
            // sides of each row come from the same kind of asset.
            val homeOverallTeamAssets = when (gameMetaModel.leagueId) {
                5 -> homeTeamStats.teamStats?.collegeBasketballTeamAssets?.get(SportCaster.getInstance().resources.getString(R.string.team_stats_overall_header))
                6 -> homeTeamStats.teamStats?.womensCollegeBasketballTeamAssets?.get(SportCaster.getInstance().resources.getString(R.string.team_stats_overall_header))
                else -> homeTeamStats.teamStats?.nbaTeamAssets
            }

            // Only the first ranking row added gets flagged
            var isFirstRanking = true
            // Colors are computed once and reused by every row. Away and home differ only in the
            // first argument to getColorOrDefault.
            val awayTeamColor =
                TeamHelper.getColorOrDefault(false, true, gameMetaModel.awayTeam.color)
            val homeTeamColor =
                TeamHelper.getColorOrDefault(true, true, gameMetaModel.homeTeam.color)
            // Each statistic follows the same pattern: both ranks non-null, then both display
            // values present, then one row with the away side first and the home side second.
            if (awayTeamLeagueRankings.pointsForRank != null && homeTeamLeagueRankings.pointsForRank != null) {
                val awayAvgPointsFor =
                    awayOverallTeamAssets?.ownAssets?.points?.pointsAverage
                val homeAvgPointsFor =
                    homeOverallTeamAssets?.ownAssets?.points?.pointsAverage
                // Averages are shown as the strings they arrive as. A null or empty value on
                // either side drops the row, so a row never shows just one team.
                if (!awayAvgPointsFor.isNullOrEmpty() && !homeAvgPointsFor.isNullOrEmpty()) {
                    val awayTeamRanking =
                        LeagueRankingItem.TeamRanking(
                            awayTeamColor,
                            awayTeamLeagueRankings.pointsForRank,
                            awayAvgPointsFor
                        )
                    val homeTeamRanking =
                        LeagueRankingItem.TeamRanking(
                            homeTeamColor,
                            homeTeamLeagueRankings.pointsForRank,
                            homeAvgPointsFor
                        )
                    // isFirstRanking is true only for the first row that actually gets added. For
                    // example, if the points averages are empty, the points-against row becomes
                    // the flagged one.
                    rankings.add(LeagueRankingItem(R.string.basketball_league_rankings_points, awayTeamRanking, homeTeamRanking, isFirstRanking))
                    isFirstRanking = false
                }
            }
            // Points against come from opponentAssets, meaning what opponents scored, while the
            // other rows read ownAssets.
            if (awayTeamLeagueRankings.pointsAgainstRank != null && homeTeamLeagueRankings.pointsAgainstRank != null) {
                val awayAvgPointsAgainst =
                    awayOverallTeamAssets?.opponentAssets?.points?.pointsAverage
                val homeAvgPointsAgainst =
                    homeOverallTeamAssets?.opponentAssets?.points?.pointsAverage
                if (!awayAvgPointsAgainst.isNullOrEmpty() && !homeAvgPointsAgainst.isNullOrEmpty()) {
                    val awayTeamRanking =
                        LeagueRankingItem.TeamRanking(
                            awayTeamColor,
                            awayTeamLeagueRankings.pointsAgainstRank,
                            awayAvgPointsAgainst
                        )
                    val homeTeamRanking =
                        LeagueRankingItem.TeamRanking(
                            homeTeamColor,
                            homeTeamLeagueRankings.pointsAgainstRank,
                            homeAvgPointsAgainst
                        )
                    rankings.add(LeagueRankingItem(R.string.basketball_league_rankings_points_against, awayTeamRanking, homeTeamRanking, isFirstRanking))
                    isFirstRanking = false
                }
            }

            // The field-goal percentage is read as a decimal string and converted below.
            val awayTeamOwnFgPercent =
                awayOverallTeamAssets?.ownAssets?.fieldGoals?.percentage
            val homeTeamOwnFgPercent =
                homeOverallTeamAssets?.ownAssets?.fieldGoals?.percentage
            // All four values are checked in one condition. Empty percentage strings are rejected
            // here, before conversion.
            if (awayTeamLeagueRankings.fieldGoalsRank != null && !awayTeamOwnFgPercent.isNullOrEmpty() && homeTeamLeagueRankings.fieldGoalsRank != null && !homeTeamOwnFgPercent.isNullOrEmpty()) {
                val awayTeamFgPercentage = PlayerUtils.convertDecimalToPercent(awayTeamOwnFgPercent)
                val homeTeamFgPercentage = PlayerUtils.convertDecimalToPercent(homeTeamOwnFgPercent)
                // A converted value of "-" on either side drops the row, even when both ranks
                // exist.
                if (awayTeamFgPercentage != "-" && homeTeamFgPercentage != "-") {
                    val awayTeamRanking =
                        LeagueRankingItem.TeamRanking(
                            awayTeamColor,
                            awayTeamLeagueRankings.fieldGoalsRank,
                            awayTeamFgPercentage
                        )
                    val homeTeamRanking =
                        LeagueRankingItem.TeamRanking(
                            homeTeamColor,
                            homeTeamLeagueRankings.fieldGoalsRank,
                            homeTeamFgPercentage
                        )
                    rankings.add(LeagueRankingItem(R.string.basketball_league_rankings_field_goals, awayTeamRanking, homeTeamRanking, isFirstRanking))
                    isFirstRanking = false
                }
            }

            // The free-throw percentage is read the same way as the field-goal one.
            val awayTeamOwnFtPercent =
                awayOverallTeamAssets?.ownAssets?.freeThrows?.percentage
            val homeTeamOwnFtPercent =
                homeOverallTeamAssets?.ownAssets?.freeThrows?.percentage
            // This condition checks the percentages only for null, not for empty. The "-" check
            // after conversion then decides whether the row is kept.
            if (awayTeamLeagueRankings.freeThrowsRank != null && awayTeamOwnFtPercent != null && homeTeamLeagueRankings.freeThrowsRank != null && homeTeamOwnFtPercent != null) {
                val awayTeamFtPercentage = PlayerUtils.convertDecimalToPercent(awayTeamOwnFtPercent)
                val homeTeamFtPercentage = PlayerUtils.convertDecimalToPercent(homeTeamOwnFtPercent)
                if (awayTeamFtPercentage != "-" && homeTeamFtPercentage != "-") {
                    val awayTeamRanking =
                        LeagueRankingItem.TeamRanking(
                            awayTeamColor,
                            awayTeamLeagueRankings.freeThrowsRank,
                            awayTeamFtPercentage
                        )
                    val homeTeamRanking =
                        LeagueRankingItem.TeamRanking(
                            homeTeamColor,
                            homeTeamLeagueRankings.freeThrowsRank,
                            homeTeamFtPercentage
                        )
                    rankings.add(LeagueRankingItem(R.string.basketball_league_rankings_ft, awayTeamRanking, homeTeamRanking, isFirstRanking))
                    isFirstRanking = false
                }
            }

            // Rebounds use totalAverage, while assists, steals and blocks below use average and
            // turnovers use turnoverAverage, following the asset field names.
            if (awayTeamLeagueRankings.reboundsRank != null && homeTeamLeagueRankings.reboundsRank != null) {
                val awayReboundAvg =
                    awayOverallTeamAssets?.ownAssets?.rebounds?.totalAverage
                val homeReboundAvg =
                    homeOverallTeamAssets?.ownAssets?.rebounds?.totalAverage
                if (!awayReboundAvg.isNullOrEmpty() && !homeReboundAvg.isNullOrEmpty()) {
                    val awayTeamRanking =
                        LeagueRankingItem.TeamRanking(
                            awayTeamColor,
                            awayTeamLeagueRankings.reboundsRank,
                            awayReboundAvg
                        )
                    val homeTeamRanking =
                        LeagueRankingItem.TeamRanking(
                            homeTeamColor,
                            homeTeamLeagueRankings.reboundsRank,
                            homeReboundAvg
                        )
                    rankings.add(LeagueRankingItem(R.string.basketball_league_rankings_rebounds, awayTeamRanking, homeTeamRanking, isFirstRanking))
                    isFirstRanking = false
                }
            }

            // The assists row follows the same rule: both ranks and both non-empty averages are
            // needed.
            if (awayTeamLeagueRankings.assistsRank != null && homeTeamLeagueRankings.assistsRank != null) {
                val awayAstAvg =
                    awayOverallTeamAssets?.ownAssets?.assists?.average
                val homeAstAvg =
                    homeOverallTeamAssets?.ownAssets?.assists?.average
                if (!awayAstAvg.isNullOrEmpty() && !homeAstAvg.isNullOrEmpty()) {
                    val awayTeamRanking =
                        LeagueRankingItem.TeamRanking(
                            awayTeamColor,
                            awayTeamLeagueRankings.assistsRank,
                            awayAstAvg
                        )
                    val homeTeamRanking =
                        LeagueRankingItem.TeamRanking(
                            homeTeamColor,
                            homeTeamLeagueRankings.assistsRank,
                            homeAstAvg
                        )
                    rankings.add(LeagueRankingItem(R.string.basketball_league_rankings_assists, awayTeamRanking, homeTeamRanking, isFirstRanking))
                    isFirstRanking = false
                }
            }

            // The steals row follows the same rule.
            if (awayTeamLeagueRankings.stealsRank != null && homeTeamLeagueRankings.stealsRank != null) {
                val awayStlAvg = awayOverallTeamAssets?.ownAssets?.steals?.average
                val homeStlAvg = homeOverallTeamAssets?.ownAssets?.steals?.average
                if (!awayStlAvg.isNullOrEmpty() && !homeStlAvg.isNullOrEmpty()) {
                    val awayTeamRanking =
                        LeagueRankingItem.TeamRanking(
                            awayTeamColor,
                            awayTeamLeagueRankings.stealsRank,
                            awayStlAvg
                        )
                    val homeTeamRanking =
                        LeagueRankingItem.TeamRanking(
                            homeTeamColor,
                            homeTeamLeagueRankings.stealsRank,
                            homeStlAvg
                        )
                    rankings.add(LeagueRankingItem(R.string.basketball_league_rankings_steals, awayTeamRanking, homeTeamRanking, isFirstRanking))
                    isFirstRanking = false
                }
            }

            // Blocks are read from blockedShots in each team's ownAssets.
            if (awayTeamLeagueRankings.blocksRank != null && homeTeamLeagueRankings.blocksRank != null) {
                val awayBlkAvg =
                    awayOverallTeamAssets?.ownAssets?.blockedShots?.average
                val homeBlkAvg =
                    homeOverallTeamAssets?.ownAssets?.blockedShots?.average
                if (!awayBlkAvg.isNullOrEmpty() && !homeBlkAvg.isNullOrEmpty()) {
                    val awayTeamRanking =
                        LeagueRankingItem.TeamRanking(
                            awayTeamColor,
                            awayTeamLeagueRankings.blocksRank,
                            awayBlkAvg
                        )
                    val homeTeamRanking =
                        LeagueRankingItem.TeamRanking(
                            homeTeamColor,
                            homeTeamLeagueRankings.blocksRank,
                            homeBlkAvg
                        )
                    rankings.add(LeagueRankingItem(R.string.basketball_league_rankings_blocks, awayTeamRanking, homeTeamRanking, isFirstRanking))
                    isFirstRanking = false
                }
            }

            // Turnovers are always the last row, so isFirstRanking is not cleared after it. It is
            // still passed, so turnovers is flagged when it is the only row.
            if (awayTeamLeagueRankings.turnoversRank != null && homeTeamLeagueRankings.turnoversRank != null) {
                val awayTotoAvg =
                    awayOverallTeamAssets?.ownAssets?.turnovers?.turnoverAverage
                val homeTotoAvg =
                    homeOverallTeamAssets?.ownAssets?.turnovers?.turnoverAverage
                if (!awayTotoAvg.isNullOrEmpty() && !homeTotoAvg.isNullOrEmpty()) {
                    val awayTeamRanking =
                        LeagueRankingItem.TeamRanking(
                            awayTeamColor,
                            awayTeamLeagueRankings.turnoversRank,
                            awayTotoAvg
                        )
                    val homeTeamRanking =
                        LeagueRankingItem.TeamRanking(
                            homeTeamColor,
                            homeTeamLeagueRankings.turnoversRank,
                            homeTotoAvg
                        )
                    rankings.add(LeagueRankingItem(R.string.basketball_league_rankings_turnovers, awayTeamRanking, homeTeamRanking, isFirstRanking))
                }
            }

            // The header is added only when there is at least one row. It puts the away logo on
            // the left and the home logo on the right, matching the away-first order of each
            // TeamRanking pair.
            if (rankings.isNotEmpty()) {
                statsList.dataItems.add(SectionHeaderWithTeamsLogoModel(
                    labelId = R.string.league_rankings,
                    leftLogo = gameMetaModel.awayTeam.teamLogoUrl,
                    rightLogo = gameMetaModel.homeTeam.teamLogoUrl,
                    leagueDesc = gameMetaModel.leagueDesc
                ))
                statsList.dataItems.addAll(rankings)
            }
        }

        // Season leaders come from the view model. A null view model gives null, and like an empty
        // result, that skips the section entirely.
        private fun addSeasonLeaders(
            statsList: BasketballStatsDataList,
            gameMetaModel: GameTrackerMetaModel,
            basketballStatsViewModel: BasketballStatsViewModel?,
            context: Context
        ) {
            // The league id, a null second argument, the home color, the away color and the
            // context are passed in that order. The home color comes before the away color here,
            // unlike the away-first order used elsewhere.
            val seasonLeaders = basketballStatsViewModel?.getSeasonLeaders(
                gameMetaModel.leagueId,
                null,
                gameMetaModel.homeTeam.color,
                gameMetaModel.awayTeam.color,
                context
            )

            // The header is added only together with the leaders, so it never appears without rows
            // under it.
            if (!seasonLeaders.isNullOrEmpty()) {
                statsList.dataItems.add(SectionHeaderModel(R.string.season_leaders))
                statsList.dataItems.addAll(seasonLeaders)
            }
        }

        // For a non-empty roster, appends a table header, a column header, and then two rows per
        // player: a StatsPlayer row, then the player's BasketballStatsPlayerUiModel. For example,
        // 3 players add 2 + 3 × 2 = 8 items. An empty roster adds nothing, which the calling
        // builders detect.
        private fun addPlayersList(
            statsTableId: Int,
            statsTeam: BasketballStatsTeam,
            statsDataList: BasketballStatsDataList
        ) {
            if (statsTeam.players.isNotEmpty()) {
                // The UI models are built first, because the StatsPlayer row takes its id and
                // names from them.
                val players =
                    statsTeam.players.map { BasketballStatsPlayerUiModel(it, statsTableId) }
                // The table header gets the table id and an empty string.
                statsDataList.dataItems.add(StatsHeader(statsTableId, ""))
                statsDataList.dataItems.add(BasketballStatsPlayerHeaderUiModel(statsTableId))
                // Each StatsPlayer row directly precedes its stats model, and both carry the same
                // table id.
                players.forEach { player ->
                    val statsPlayer = StatsPlayer(
                        statsTableId,
                        player.playerId,
                        player.playerDisplayName,
                        player.playerFullName
                    )
                    statsDataList.dataItems.add(statsPlayer)
                    statsDataList.dataItems.add(player)
                }
            }
        }

        // Appends a standings header with the away logo on the left and the home logo on the
        // right, then the standings rows as given. A null or empty payload adds nothing, not even
        // the header.
        private fun addStandings(
            statsList: BasketballStatsDataList,
            gameMetaModel: GameTrackerMetaModel,
            standingsPayload: StandingsPayload?
        ) {
            if (standingsPayload == null || standingsPayload.standings.isEmpty()) {
                return
            }

            statsList.dataItems.add(
                StandingsHeaderModel(
                    leftLogo = gameMetaModel.awayTeam.teamLogoUrl,
                    rightLogo = gameMetaModel.homeTeam.teamLogoUrl,
                    leagueDesc = gameMetaModel.leagueDesc
                )
            )

            // Because of generic erasure, this cast checks at runtime only that standings is an
            // ArrayList. Element types are not checked here, so each element must implement
            // IBasketballStatsItem for the list to hold it meaningfully.
            @Suppress("UNCHECKED_CAST")
            statsList.dataItems.addAll(standingsPayload.standings as ArrayList<IBasketballStatsItem>)
        }
    }

}
