/*
 * Builds the ordered list of items that the box score adapter renders, for three tabs: away
 * players, home players and team comparison. Each builder starts a fresh instance and fills
 * dataItems in display order. First comes an optional live video item from addLiveVideoIfNeeded,
 * then the line score model. The segment control and that tab's table (a starters/bench player
 * table or the team comparison rows) are added only when both team box scores exist. The inline ad
 * and the attribution item always close the list. Callers read the result from dataItems.
 */
package com.cydevia.eventdetails.v2.basketball.boxscore.ui.model

import androidx.lifecycle.LiveData

import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.events.EventStatus
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.basketball.boxscore.ui.adapters.BasketballBoxScoreAdapter.IBasketballBoxScoreItem
import com.cydevia.eventdetails.v2.basketball.boxscore.viewmodels.BoxScorePayload
import com.cydevia.eventdetails.v2.basketball.boxscore.viewmodels.LineScorePayload
import com.cydevia.eventdetails.v2.game.LiveVideoHelper
import com.cydevia.eventdetails.v2.game.SegmentUtils
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.model.TableHeaderModel
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.model.TeamSegmentComparisonModel
import com.cydevia.eventdetails.v2.game.boxscore.viewholder.model.TeamSegmentHeaderModel
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ArticleVideosItem
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.game.ui.model.GametrackerAttribution
import com.cydevia.eventdetails.v2.game.ui.model.MaterialSegmentControlModel
import com.cydevia.eventdetails.v2.game.ui.model.SingleLiveVideoItem
import com.cydevia.sportcaster.SportCaster
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.R

import kotlin.math.max

class BasketballBoxScoreDataList {
    companion object {
        /**
         * Passed into every TableHeaderModel of a player table, so the away and home tables carry
         * different ids.
         */
        const val TABLE_ID_STARTERS_AND_BENCH_AWAY = 1
        const val TABLE_ID_STARTERS_AND_BENCH_HOME = 2

        // Default id of the empty starters item.
        private const val PLAYER_STATS_STARTERS_EMPTY_ID = "STARTERS_EMPTY"

        // Default id of the empty bench item.
        private const val PLAYER_STATS_BENCH_EMPTY_ID = "BENCH_EMPTY"

        /**
         * Picks the tab to highlight from the tab names. With tabs [A, B, C], "B" selects 1, and
         * an unknown name gives indexOf -1, which max clamps to 0, the first tab.
         */
        private fun getSegmentModel(segmentToSelect: String,
                                    gameMetaModel: GameTrackerMetaModel,
                                    segmentSelectionListener: OnSegmentSelectedListener): MaterialSegmentControlModel {
            val segments: List<String> = SegmentUtils.getTabNamesForTeamSegment(gameMetaModel)
            val teamSegmentSelectedIndex = max(0, segments.indexOf(segmentToSelect))
            return MaterialSegmentControlModel(segmentSelectionListener, teamSegmentSelectedIndex, segments)
        }

        /**
         * Builds the away player tab, using the away box score with the away table id.
         */
        fun buildAwaySegmentList(segmentToSelect: String,
                                 segmentSelectionListener: OnSegmentSelectedListener,
                                 lineScoreLiveData: LiveData<LineScorePayload>,
                                 boxScorePayload: BoxScorePayload,
                                 gameMetaModel: GameTrackerMetaModel,
                                 inlineAdModel: InlineAdModel,
                                 suppressLiveVideo: Boolean): BasketballBoxScoreDataList {
            return BasketballBoxScoreDataList().apply {
                addLiveVideoIfNeeded(gameMetaModel, suppressLiveVideo)
                dataItems.add(getLineScoreModel(gameMetaModel, lineScoreLiveData))

                // The check requires both teams, even though only the away data is used here.
                // Without them the list is just video, line score, ad and attribution.
                if (boxScorePayload.awayTeamBoxScore != null && boxScorePayload.homeTeamBoxScore != null) {

                    dataItems.add(getSegmentModel(segmentToSelect, gameMetaModel, segmentSelectionListener))
                    dataItems.addAll(buildTable(TABLE_ID_STARTERS_AND_BENCH_AWAY, boxScorePayload.awayTeamBoxScore))
                }
                dataItems.add(inlineAdModel)
                dataItems.add(GametrackerAttribution())
            }
        }

        /**
         * Builds the home player tab, mirroring the away builder with the home box score and home
         * table id.
         */
        fun buildHomeSegmentList(segmentToSelect: String,
                                 segmentSelectionListener: OnSegmentSelectedListener,
                                 lineScoreLiveData: LiveData<LineScorePayload>,
                                 boxScorePayload: BoxScorePayload,
                                 gameMetaModel: GameTrackerMetaModel,
                                 inlineAdModel: InlineAdModel,
                                 suppressLiveVideo: Boolean): BasketballBoxScoreDataList {
            return BasketballBoxScoreDataList().apply {
                addLiveVideoIfNeeded(gameMetaModel, suppressLiveVideo)
                dataItems.add(getLineScoreModel(gameMetaModel, lineScoreLiveData))

                if (boxScorePayload.awayTeamBoxScore != null && boxScorePayload.homeTeamBoxScore != null) {
                    dataItems.add(getSegmentModel(segmentToSelect, gameMetaModel, segmentSelectionListener))
                    dataItems.addAll(buildTable(TABLE_ID_STARTERS_AND_BENCH_HOME, boxScorePayload.homeTeamBoxScore))
                }
                dataItems.add(inlineAdModel)
                dataItems.add(GametrackerAttribution())
            }
        }

        /**
         * Builds the team comparison tab, pairing away and home team stats row by row.
         */
        fun buildTeamSegmentList(segmentToSelect: String,
                                 segmentSelectionListener: OnSegmentSelectedListener,
                                 lineScoreLiveData: LiveData<LineScorePayload>,
                                 boxScorePayload: BoxScorePayload,
                                 gameMetaModel: GameTrackerMetaModel,
                                 inlineAdModel: InlineAdModel,
                                 suppressLiveVideo: Boolean): BasketballBoxScoreDataList {
            return BasketballBoxScoreDataList().apply {
                addLiveVideoIfNeeded(gameMetaModel, suppressLiveVideo)
                dataItems.add(getLineScoreModel(gameMetaModel, lineScoreLiveData))

                if (boxScorePayload.awayTeamBoxScore != null && boxScorePayload.homeTeamBoxScore != null) {
                    dataItems.add(getSegmentModel(segmentToSelect, gameMetaModel, segmentSelectionListener))
                    dataItems.addAll(buildTeamStats(
                            boxScorePayload.awayTeamBoxScore.teamSegmentStats,
                            boxScorePayload.homeTeamBoxScore.teamSegmentStats,
                            gameMetaModel))
                }
                dataItems.add(inlineAdModel)
                dataItems.add(GametrackerAttribution())
            }
        }

        /**
         * Team names depend on league id. Leagues 4 and 34 use the nickname; 5 and 6 use
         * mediumName and fall back to location; all others use preferredShortName. A missing name
         * becomes an empty string rather than null.
         */
        private fun getLineScoreModel(gameMetaModel: GameTrackerMetaModel,
                                      lineScoreLiveData: LiveData<LineScorePayload>): LineScoreModel {
            val teamHomeId = gameMetaModel.homeTeam.id
            val teamAwayId = gameMetaModel.awayTeam.id

            val awayTeamName = when (gameMetaModel.leagueId) {
                4, 34 -> gameMetaModel.awayTeam.nickname ?: ""
                5, 6 -> gameMetaModel.awayTeam.mediumName
                        ?: gameMetaModel.awayTeam.location ?: ""
                else -> gameMetaModel.awayTeam.preferredShortName ?: ""
            }

            val homeTeamName = when (gameMetaModel.leagueId) {
                4, 34 -> gameMetaModel.homeTeam.nickname ?: ""
                5, 6 -> gameMetaModel.homeTeam.mediumName
                        ?: gameMetaModel.homeTeam.location ?: ""
                else -> gameMetaModel.homeTeam.preferredShortName ?: ""
            }

            return LineScoreModel(
                    leagueId = gameMetaModel.leagueId,
                    tournamentId = gameMetaModel.tournamentId,
                    awayTeamName = awayTeamName,
                    awayTeamLogoUrl = gameMetaModel.awayTeam.teamLogoUrl,
                    homeTeamName = homeTeamName,
                    homeTeamLogoUrl = gameMetaModel.homeTeam.teamLogoUrl,
                    homeTeamId = teamHomeId,
                    awayTeamId = teamAwayId,
                    lineScoreLiveData = lineScoreLiveData)
        }


        /**
         * Produces one header followed by 20 comparison rows in fixed order, 21 items in total.
         * The last argument is true for the percentage rows and the breakdown rows under rebounds,
         * turnovers and fouls, and false for the headline rows.
         */
        private fun buildTeamStats(away: BoxScoreTeamStats,
                                   home: BoxScoreTeamStats,
                                   gameMetaModel: GameTrackerMetaModel): List<IBasketballBoxScoreItem> {
            val tableItems = arrayListOf<IBasketballBoxScoreItem>()
            val awayTeamImageUrl = gameMetaModel.awayTeam.teamLogoUrl
            val homeTeamImageUrl = gameMetaModel.homeTeam.teamLogoUrl
            tableItems.add(TeamSegmentHeaderModel(Constants.leagueDescFromId(gameMetaModel.leagueId), awayTeamImageUrl, homeTeamImageUrl))
            tableItems.add(TeamSegmentComparisonModel(R.string.basketball_boxscore_team_stats_field_goals, away.fieldGoals, home.fieldGoals, false))
            tableItems.add(TeamSegmentComparisonModel(R.string.basketball_boxscore_team_stats_field_goals_percentage, away.fieldGoalPercentage, home.fieldGoalPercentage, true))
            tableItems.add(TeamSegmentComparisonModel(R.string.basketball_boxscore_team_stats_3_pointers, away.threePointers, home.threePointers, false))
            tableItems.add(TeamSegmentComparisonModel(R.string.basketball_boxscore_team_stats_3_pointers_percentage, away.threePointerPercentage, home.threePointerPercentage, true))
            tableItems.add(TeamSegmentComparisonModel(R.string.basketball_boxscore_team_stats_free_throws, away.freeThrows, home.freeThrows, false))
            tableItems.add(TeamSegmentComparisonModel(R.string.basketball_boxscore_team_stats_free_throws_percentage, away.freeThrowPercentage, home.freeThrowPercentage, true))

            tableItems.add(TeamSegmentComparisonModel(R.string.basketball_boxscore_team_stats_rebounds, away.reboundsTotal, home.reboundsTotal, false))
            tableItems.add(TeamSegmentComparisonModel(R.string.basketball_boxscore_team_stats_rebounds_offensive, away.reboundsOffensive, home.reboundsOffensive, true))
            tableItems.add(TeamSegmentComparisonModel(R.string.basketball_boxscore_team_stats_rebounds_defensive, away.reboundsDefensive, home.reboundsDefensive, true))
            tableItems.add(TeamSegmentComparisonModel(R.string.basketball_boxscore_team_stats_rebounds_team, away.reboundsTeam, home.reboundsTeam, true))

            tableItems.add(TeamSegmentComparisonModel(R.string.basketball_boxscore_team_stats_assists, away.assists, home.assists, false))
            tableItems.add(TeamSegmentComparisonModel(R.string.basketball_boxscore_team_stats_steals, away.steals, home.steals, false))
            tableItems.add(TeamSegmentComparisonModel(R.string.basketball_boxscore_team_stats_blocks, away.blocks, home.blocks, false))

            tableItems.add(TeamSegmentComparisonModel(R.string.basketball_boxscore_team_stats_turnovers, away.turnovers, home.turnovers, false))
            tableItems.add(TeamSegmentComparisonModel(R.string.basketball_boxscore_team_stats_points_off_turnovers, away.pointsOffTurnovers, home.pointsOffTurnovers, true))

            tableItems.add(TeamSegmentComparisonModel(R.string.basketball_boxscore_team_stats_fouls, away.foulsTotal, home.foulsTotal, false))
            tableItems.add(TeamSegmentComparisonModel(R.string.basketball_boxscore_team_stats_fouls_technicals, away.foulsTechnical, home.foulsTechnical, true))
            tableItems.add(TeamSegmentComparisonModel(R.string.basketball_boxscore_team_stats_fouls_flagrant, away.foulsFlagrant, home.foulsFlagrant, true))
            tableItems.add(TeamSegmentComparisonModel(R.string.basketball_boxscore_team_stats_ejections, away.ejections, home.ejections, true))

            tableItems.add(TeamSegmentComparisonModel(R.string.basketball_boxscore_team_stats_fast_break_points, away.fastBreakPoints, home.fastBreakPoints, false))

            return tableItems
        }

        /**
         * Lays out a starters section and then a bench section. Each section has a header and a
         * column row, followed by two rows per player: the player model and then its stats. An
         * empty section gets one empty player header and one placeholder stats row with a fixed
         * id. A totals header and the team totals row are added last, but only when
         * validTotalStats exceeds 1.
         */
        private fun buildTable(tableId: Int, boxScoreTeam: BoxScoreTeam): List<IBasketballBoxScoreItem> {

            val tableItems = arrayListOf<IBasketballBoxScoreItem>()
            val showMinutes = boxScoreTeam.showMinutes
            // Counts players with real stats across both sections, which decides whether totals
            // are shown. For example, 5 starters with stats gives 5 and shows totals, while a
            // single player with stats gives 1 and hides them.
            var validTotalStats = 0

            tableItems.add(TableHeaderModel(SportCaster.getInstance().getString(R.string.basketball_boxscore_staters_section), tableId))
            tableItems.add(BasketballPlayerStatsColumnsModel(showMinutesData = showMinutes))

            if (boxScoreTeam.starters.isNotEmpty()) {
                boxScoreTeam.starters.forEach { boxScoreModel ->
                    tableItems.add(boxScoreModel)
                    // The let block ends in the increment, which yields a non-null Int, so the
                    // elvis branch runs only when stats is null.
                    boxScoreModel.stats?.let {
                        tableItems.add(it)
                        validTotalStats++
                    } ?: run {
                        // A blank stats row keyed by the player's id keeps the two-rows-per-player
                        // pattern intact.
                        tableItems.add(BasketballPlayerStatsValuesModel(id = boxScoreModel.id, showMinutesData = showMinutes))
                    }
                }
            } else {
                // Placeholder row for an empty starters list.
                tableItems.add(BasketballPlayerHeaderEmptyModel())
                // The fixed id distinguishes the empty starters placeholder from the empty bench
                // placeholder.
                tableItems.add(BasketballPlayerStatsValuesModel(id = PLAYER_STATS_STARTERS_EMPTY_ID, showMinutesData = showMinutes))
            }

            tableItems.add(TableHeaderModel(SportCaster.getInstance().getString(R.string.basketball_boxscore_bench_section), tableId))
            tableItems.add(BasketballPlayerStatsColumnsModel(showMinutesData = showMinutes))

            if (boxScoreTeam.bench.isNotEmpty()) {
                boxScoreTeam.bench.forEach { boxScoreModel ->
                    tableItems.add(boxScoreModel)
                    boxScoreModel.stats?.let {
                        tableItems.add(it)
                        validTotalStats++
                    } ?: run {
                        tableItems.add(BasketballPlayerStatsValuesModel(id = boxScoreModel.id, showMinutesData = showMinutes))
                    }
                }
            } else {
                // Placeholder row for an empty bench list.
                tableItems.add(BasketballPlayerHeaderEmptyModel())
                tableItems.add(BasketballPlayerStatsValuesModel(id = PLAYER_STATS_BENCH_EMPTY_ID, showMinutesData = showMinutes))
            }

            if (validTotalStats > 1) {
                tableItems.add(BasketballTotalHeaderModel())
                tableItems.add(boxScoreTeam.totalStats)
            }

            return tableItems
        }
    }

    /**
     * Called inside apply on the new instance, so any video becomes the first item. Nothing is
     * added when suppressed or when the game has finished. One live video becomes a single-video
     * item, more than one becomes an ArticleVideosItem built with a null first argument, and none
     * adds nothing.
     */
    private fun addLiveVideoIfNeeded(gameMetaModel: GameTrackerMetaModel, suppressLiveVideo: Boolean) {
        if (!suppressLiveVideo && !EventStatus.hasFinished(gameMetaModel.gameStatus)) {
            val liveVideos = LiveVideoHelper.getLiveVideos(gameMetaModel)

            when {
                liveVideos.size == 1 -> {
                    dataItems.add(SingleLiveVideoItem(liveVideos.first()))
                }
                liveVideos.size > 1 -> {
                    dataItems.add(ArticleVideosItem.build(null, liveVideos))
                }
            }
        }
    }

    /**
     * Mutable list that the builders fill; its order is the order in which rows are displayed.
     */
    val dataItems = arrayListOf<IBasketballBoxScoreItem>()


}
