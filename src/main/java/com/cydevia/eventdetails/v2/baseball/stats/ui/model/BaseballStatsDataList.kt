/*
 * Assembles the flat, ordered list of row models for a baseball game's stats screen, as one of
 * three variants: away team, home team, or the team comparison view. Each builder creates an
 * instance and appends rows to its dataItems inside apply: a segment control first, then the
 * content sections, then a no-stats message if nothing followed the control, and always an inline
 * ad and an attribution row last. The hitter and pitcher tables append player rows first and then
 * insert their headers at the index where the table began. Because each table reads the list's
 * size when it starts, sections must be added strictly in order.
 */
package com.cydevia.eventdetails.v2.baseball.stats.ui.model

import android.content.Context

import com.cydevia.common.ads.InlineAdModel
import com.cydevia.eventdetails.v2.baseball.seasonleaders.SeasonLeadersSegmentControlBuilder
import com.cydevia.eventdetails.v2.baseball.stats.ui.adapters.IBaseballStatsItem
import com.cydevia.eventdetails.v2.baseball.stats.ui.viewholders.model.MlbStatsActualHeaderHitters
import com.cydevia.eventdetails.v2.baseball.stats.ui.viewholders.model.MlbStatsActualHeaderPitchers
import com.cydevia.eventdetails.v2.baseball.stats.ui.viewholders.model.MlbStatsActualPlayerHitters
import com.cydevia.eventdetails.v2.baseball.stats.ui.viewholders.model.MlbStatsActualPlayerPitchers
import com.cydevia.eventdetails.v2.baseball.stats.ui.viewholders.model.MlbStatsActualTeamHitters
import com.cydevia.eventdetails.v2.baseball.stats.ui.viewholders.model.MlbStatsActualTeamPitchers
import com.cydevia.eventdetails.v2.baseball.stats.viewmodels.BaseballStatsPayload
import com.cydevia.eventdetails.v2.baseball.stats.viewmodels.BaseballStatsViewModel
import com.cydevia.eventdetails.v2.game.SegmentUtils
import com.cydevia.eventdetails.v2.game.recentform.viewmodel.RecentFormPayload
import com.cydevia.eventdetails.v2.game.standings.ui.model.StandingsHeaderModel
import com.cydevia.eventdetails.v2.game.standings.viewmodels.StandingsPayload
import com.cydevia.eventdetails.v2.game.stats.ui.model.RecentFormGameUiModel
import com.cydevia.eventdetails.v2.game.stats.ui.model.StatsHeader
import com.cydevia.eventdetails.v2.game.stats.ui.model.StatsPlayer
import com.cydevia.eventdetails.v2.game.stats.ui.model.StatsTeam
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.game.ui.model.GametrackerAttribution
import com.cydevia.eventdetails.v2.game.ui.model.MaterialSegmentControlModel
import com.cydevia.eventdetails.v2.game.ui.model.MessageModel
import com.cydevia.eventdetails.v2.game.ui.model.SectionHeaderModel
import com.cydevia.eventdetails.v2.game.ui.model.SectionHeaderWithTeamsLogoModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.teampage.roster.ui.model.sort.SortHelper
import com.cydevia.utils.PlayerUtils
import com.cydevia.utils.SafeLet
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.R

/**
 * Holds one built list. Instances are only populated through the companion builders below.
 */
class BaseballStatsDataList {

    /**
     * Rows in display order. Headers may be inserted into the middle of this list after later rows
     * exist, so indices recorded before a table is built shift by two once its headers go in.
     */
    val dataItems: ArrayList<IBaseballStatsItem> = ArrayList()

    companion object {

        // indexOf returns -1 when the requested title is not among the team tabs, and max clamps
        // that to 0. For example, tabs [A, B, C] with "X" requested selects index 0.
        private fun getSegmentModel(segmentToSelect: String, gameMetaModel: GameTrackerMetaModel,
                                    segmentSelectionListener: OnSegmentSelectedListener): MaterialSegmentControlModel {
            val segments = SegmentUtils.getTabNamesForTeamSegment(gameMetaModel)
            val startingSelectedSegment = Math.max(0, segments.indexOf(segmentToSelect))
            return MaterialSegmentControlModel(segmentSelectionListener, startingSelectedSegment, segments)
        }

        // Uses table ids 0 (hitters) and 2 (pitchers); the home builder uses 1 and 3, so all four
        // tables carry distinct ids.
        fun buildAwaySegmentList(segmentToSelect: String, segmentSelectionListener: OnSegmentSelectedListener,
                                 statsPayload: BaseballStatsPayload, gameMetaModel: GameTrackerMetaModel,
                                 inlineAdModel: InlineAdModel): BaseballStatsDataList {
            return BaseballStatsDataList().apply {
                dataItems.add(getSegmentModel(segmentToSelect, gameMetaModel, segmentSelectionListener))

                // Hitters must come before pitchers because each table measures the list size at
                // its start and inserts its headers at that position.
                addHittersTable(0, statsPayload.awayTeam, this)
                addPitchersTable(2, statsPayload.awayTeam, this)

                // Nothing was added after the segment control
                if (dataItems.size == 0 || dataItems[dataItems.size - 1] is MaterialSegmentControlModel) {
                    dataItems.add(MessageModel(R.string.game_details_no_stats_yet))
                }

                // The ad and attribution rows are added after any fallback message, so they always
                // close the list.
                dataItems.add(inlineAdModel)
                dataItems.add(GametrackerAttribution())
            }
        }

        // Mirrors the away builder, but reads statsPayload.homeTeam and uses table ids 1 and 3.
        fun buildHomeSegmentList(segmentToSelect: String, segmentSelectionListener: OnSegmentSelectedListener,
                                 statsPayload: BaseballStatsPayload, gameMetaModel: GameTrackerMetaModel,
                                 inlineAdModel: InlineAdModel): BaseballStatsDataList {
            return BaseballStatsDataList().apply {
                dataItems.add(getSegmentModel(segmentToSelect, gameMetaModel, segmentSelectionListener))

                addHittersTable(1, statsPayload.homeTeam, this)
                addPitchersTable(3, statsPayload.homeTeam, this)

                // Nothing was added after the segment control
                if (dataItems.size == 0 || dataItems[dataItems.size - 1] is MaterialSegmentControlModel) {
                    dataItems.add(MessageModel(R.string.game_details_no_stats_yet))
                }

                dataItems.add(inlineAdModel)
                dataItems.add(GametrackerAttribution())
            }
        }

        // Sections are added in a fixed order: season leaders, league rankings, recent form, then
        // standings. Each one appears only when its data check passes.
        fun buildTeamSegmentList(segmentToSelect: String,
                                 statsViewModel: BaseballStatsViewModel,
                                 segmentSelectionListener: OnSegmentSelectedListener,
                                 gameMetaModel: GameTrackerMetaModel,
                                 recentFormSegmentToSelect: String,
                                 recentFormSegmentSelectionListener: OnSegmentSelectedListener,
                                 recentFormPayload: RecentFormPayload?,
                                 standingsPayload: StandingsPayload?,
                                 inlineAdModel: InlineAdModel,
                                 context: Context): BaseballStatsDataList {
            return BaseballStatsDataList().apply {
                // Captured once so that the league rankings listener below can write the chosen
                // tab title back into this LiveData.
                val leagueRankingsSegmentLiveData = statsViewModel.leagueRankingSegmentLiveData

                dataItems.add(getSegmentModel(segmentToSelect, gameMetaModel, segmentSelectionListener))

                // The season leaders header, its hitter/pitcher control and its pairs are added
                // only together, all gated by hasSeasonLeaderPairs.
                if (statsViewModel.hasSeasonLeaderPairs()) {
                    dataItems.add(SectionHeaderModel(R.string.season_leaders))
                    dataItems.add(SeasonLeadersSegmentControlBuilder.buildHitterPitcherControl(statsViewModel.topPerformerSegmentLiveData))

                    statsViewModel.apply {
                        dataItems.addAll(getSeasonLeaderPairs(gameMetaModel.leagueId,
                                topPerformerSegmentLiveData, context))
                    }
                }

                if (statsViewModel.hasLeagueRankings()) {
                    val awayTeamLogoUrl = gameMetaModel.awayTeam.teamLogoUrl
                    val homeTeamLogoUrl = gameMetaModel.homeTeam.teamLogoUrl

                    dataItems.add(SectionHeaderWithTeamsLogoModel(R.string.league_rankings, awayTeamLogoUrl,
                            homeTeamLogoUrl, gameMetaModel.leagueDesc))

                    // The titles are the localized hitting and pitching strings, in that order;
                    // the stored LiveData value is matched against them.
                    val segmentList = arrayListOf<String>(SportCaster.getInstance().getString(R.string.tab_segment_hitting),
                            SportCaster.getInstance().getString(R.string.tab_segment_pitching))
                    // A null LiveData value becomes "", and indexOf then gives -1, which is
                    // clamped to the Hitting tab at index 0.
                    val startingSelectedSegment = Math.max(0, segmentList.indexOf(leagueRankingsSegmentLiveData.value ?: ""))

                    // Selecting a tab only updates the LiveData; it does not rebuild this list.
                    dataItems.add(MaterialSegmentControlModel(listener = object : OnSegmentSelectedListener {
                        override fun segmentSelected(title: String) {
                            leagueRankingsSegmentLiveData.value = title
                        }
                    }, selectedIndex = startingSelectedSegment, titles = segmentList,
                            segmentId = LEAGUE_RANKINGS_SEGMENT_CONTROL,
                             backgroundColor =  R.color.white, 0))

                    dataItems.addAll(statsViewModel.getLeagueRankingsItems(gameMetaModel))
                }

                addRecentForm(this, recentFormSegmentToSelect, recentFormSegmentSelectionListener, recentFormPayload,
                        gameMetaModel)

                // Standings are appended last among the sections, right before the fallback check.
                addStandings(this, gameMetaModel, standingsPayload)

                // Nothing was added after the segment control
                if (dataItems.size == 0 || dataItems[dataItems.size - 1] is MaterialSegmentControlModel) {
                    dataItems.add(MessageModel(R.string.game_details_no_stats_yet))
                }

                dataItems.add(inlineAdModel)
                dataItems.add(GametrackerAttribution())
            }
        }

        // Adds nothing when the payload is null or has no standings. Otherwise it adds the header
        // with both team logos, then the standings rows in their existing order.
        private fun addStandings(statsList: BaseballStatsDataList, gameMetaModel: GameTrackerMetaModel,
                                 standingsPayload: StandingsPayload?) {
            if (standingsPayload != null && standingsPayload.standings.isNotEmpty()) {
                statsList.dataItems.add(StandingsHeaderModel(gameMetaModel.awayTeam.teamLogoUrl,
                        gameMetaModel.homeTeam.teamLogoUrl, gameMetaModel.leagueDesc))
                @Suppress("UNCHECKED_CAST")
                statsList.dataItems.addAll(standingsPayload.standings as ArrayList<IBaseballStatsItem>)
            }
        }

        // Ids passed to the section segment controls so each control can be told apart.
        private const val LEAGUE_RANKINGS_SEGMENT_CONTROL = 2
        private const val RECENT_FORM_SEGMENT_ID = 3

        // Returns early only when both the home and away recent-form lists are null or empty. For
        // example, if home has no games and away has three, the section is still built.
        private fun addRecentForm(statsList: BaseballStatsDataList,
                                  recentFormSegmentToSelect: String,
                                  recentFormSegmentSelectionListener: OnSegmentSelectedListener,
                                  recentFormPayload: RecentFormPayload?,
                                  gameMetaModel: GameTrackerMetaModel) {
            if (recentFormPayload == null || recentFormPayload.homeTeamRecentForm == null ||
                    recentFormPayload.homeTeamRecentForm!!.isEmpty()) {
                if (recentFormPayload == null || recentFormPayload.awayTeamRecentForm == null ||
                        recentFormPayload.awayTeamRecentForm!!.isEmpty()) {
                    return
                }
            }

            // The header and the team control are added before the selected team is resolved, so
            // they appear even when that team ends up with no games.
            statsList.dataItems.add(SectionHeaderModel(SportCaster.getInstance().getString(R.string.recent_form_last_5_games)))

            statsList.dataItems.add(getRecentGamesSegmentModel(recentFormSegmentToSelect,
                    recentFormSegmentSelectionListener, gameMetaModel))

            // The selection resolves to a team when it matches either the team's display name or
            // the generic away or home segment constant; any other value gives null.
            val teamId = when {
                recentFormSegmentToSelect == SegmentUtils.getAwayTeamNameForDisplay(gameMetaModel) || recentFormSegmentToSelect == SegmentUtils.AWAY_SEGMENT -> gameMetaModel.awayTeam.id
                recentFormSegmentToSelect == SegmentUtils.getHomeTeamNameForDisplay(gameMetaModel) || recentFormSegmentToSelect == SegmentUtils.HOME_SEGMENT -> gameMetaModel.homeTeam.id
                else -> null
            }

            // Picks the list belonging to the resolved team. A null teamId yields no games, which
            // leads to the message below.
            val games = when {
                teamId != null && teamId == gameMetaModel.awayTeam.id -> recentFormPayload?.awayTeamRecentForm
                teamId != null && teamId == gameMetaModel.homeTeam.id -> recentFormPayload?.homeTeamRecentForm
                else -> null
            }

            // A null result from safeLet means no team was resolved or the selected team's list is
            // null or empty. In that case a no-recent-games message replaces the rows.
            if (SafeLet.safeLet(teamId, games?.takeIf { it.isNotEmpty() }) { safeTeamId, safeGames ->
                        statsList.dataItems.addAll(safeGames.map { game ->
                            RecentFormGameUiModel.build(gameMetaModel.leagueId, safeTeamId,
                                    gameMetaModel.tournamentId, game)
                        }) } == null) {
                // This is reached when the selected team's list is empty even though the other
                // team has games. The section then shows the message instead of rows.
                statsList.dataItems.add(MessageModel(R.string.no_recent_games))
            }
        }

        // The tabs are ordered away first, then home. A selection that matches neither display
        // name falls back to index 0, the away tab.
        private fun getRecentGamesSegmentModel(segmentToSelect: String, segmentSelectionListener: OnSegmentSelectedListener,
                                               gameMetaModel: GameTrackerMetaModel): MaterialSegmentControlModel {
            val homeShortName = SegmentUtils.getHomeTeamNameForDisplay(gameMetaModel)
            val awayShortName = SegmentUtils.getAwayTeamNameForDisplay(gameMetaModel)
            val teams = arrayListOf(awayShortName, homeShortName)
            val startingSelectedSegment = Math.max(0, teams.indexOf(segmentToSelect))

            return MaterialSegmentControlModel(segmentSelectionListener, startingSelectedSegment,
                    teams, RECENT_FORM_SEGMENT_ID, R.color.white, 0)
        }

        // Maps each hitter to a stats row and sorts the rows descending by battingAverageValue,
        // then battingAverage, then playerNameSort. Each row is matched back to its source player
        // by playerId to build the name cell, and every player yields two rows: StatsPlayer, then
        // the stats row. Players with a null playerId are skipped.
        private fun addHittersTable(tableId: Int, statsTeam: BaseballStatsTeam, statsDataList: BaseballStatsDataList) {
            // The table's start index. For example, if it is 1 and two players are added, the rows
            // occupy 1–4. The headers then go in at 1 and 2, pushing the player rows to 3–6, and
            // the team rows land at 7 and 8.
            val numItems = statsDataList.dataItems.size

            statsTeam.hitters.map {
                MlbStatsActualPlayerHitters(tableId, it)
            }.sortedWith(SortHelper.compareByDescending(
                    { it.battingAverageValue },
                    { it.battingAverage },
                    { it.playerNameSort }
            )).forEach { hitter ->
                statsTeam.hitters.firstOrNull { player ->
                    player.playerId == hitter.playerId
                }?.let {
                    val playerId = it.playerId
                    val playerDetails = PlayerUtils.getPlayerNameInitialLastPositionSpan(it.firstName?.firstOrNull()?.toString(), it.lastName, it.playerTeamAssociations?.firstOrNull()?.position)
                    val playerFullName = PlayerUtils.buildFullName(it.firstName, it.lastName)

                    if (playerId != null) {
                        statsDataList.dataItems.add(StatsPlayer(tableId, playerId, playerDetails, playerFullName))
                        statsDataList.dataItems.add(hitter)
                    }
                }
            }

            // If no player row was added, the table gets neither headers nor team totals, even
            // when teamStats is present.
            if (statsDataList.dataItems.size != numItems) {
                statsDataList.dataItems.add(numItems, StatsHeader(tableId, SportCaster.getInstance().getString(R.string.gametracker_stats_hitter_header)))
                statsDataList.dataItems.add(numItems + 1, MlbStatsActualHeaderHitters(tableId))
                // The team totals, a label row followed by the numbers, are appended after the
                // last player and only when teamStats is non-null.
                statsTeam.teamStats?.let {
                    statsDataList.dataItems.add(StatsTeam(tableId))
                    statsDataList.dataItems.add(MlbStatsActualTeamHitters(tableId, it))
                }
            }
        }


        // Follows the same steps as the hitters table, but sorts ascending by eraValue, then era,
        // then playerNameSort, so lower ERAs come first. Kotlin's compareBy orders null keys
        // before non-null ones.
        private fun addPitchersTable(tableId: Int, statsTeam: BaseballStatsTeam, statsDataList: BaseballStatsDataList) {
            val numItems = statsDataList.dataItems.size

            statsTeam.pitchers.map {
                MlbStatsActualPlayerPitchers(tableId, it)
            }.sortedWith(compareBy(
                    { it.eraValue },
                    { it.era },
                    { it.playerNameSort }
            )).forEach { pitcher ->
                statsTeam.pitchers.firstOrNull { player ->
                    player.playerId == pitcher.playerId
                }?.let {
                    val playerId = it.playerId
                    val playerDetails = PlayerUtils.getPlayerNameInitialLastPositionSpan(it.firstName?.firstOrNull()?.toString(), it.lastName, it.playerTeamAssociations?.firstOrNull()?.position)
                    val playerFullName = PlayerUtils.buildFullName(it.firstName, it.lastName)

                    if (playerId != null) {
                        statsDataList.dataItems.add(StatsPlayer(tableId, playerId, playerDetails, playerFullName))
                        statsDataList.dataItems.add(pitcher)
                    }
                }
            }

            // Headers are inserted at the recorded start index only when at least one pitcher row
            // was added. The team totals follow the last pitcher when teamStats is present.
            if (numItems != statsDataList.dataItems.size) {
                statsDataList.dataItems.add(numItems, StatsHeader(tableId, SportCaster.getInstance().getString(R.string.gametracker_stats_pitcher_header)))
                statsDataList.dataItems.add(numItems + 1, MlbStatsActualHeaderPitchers(tableId))
                statsTeam.teamStats?.let {
                    statsDataList.dataItems.add(StatsTeam(tableId))
                    statsDataList.dataItems.add(MlbStatsActualTeamPitchers(tableId, it))
                }
            }
        }

    }

}
