/*
 * Builds the ordered row list for a hockey game's stats screen, one list for each segment: away,
 * home or team. Each public builder creates a fresh HockeyStatsDataList, appends the segment
 * control first, then calls private add helpers that append directly to the shared dataItems, and
 * finishes with the inline ad and attribution rows. Rows end up in the order the helpers are
 * called, so the order of those calls fixes the order of the rows. Each helper reads from
 * HockeyStatsPayload, GameTrackerMetaModel or an optional payload, and leaves its section out when
 * the data it needs is null or empty.
 */
package com.cydevia.eventdetails.v2.hockey.stats.model

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.eventdetails.v2.baseball.seasonleaders.SeasonLeadersSegmentControlBuilder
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
import com.cydevia.eventdetails.v2.hockey.stats.ui.adapter.IHockeyStatsItem
import com.cydevia.eventdetails.v2.hockey.stats.ui.viewholders.model.HockeyGoalieStatsHeaderUiModel
import com.cydevia.eventdetails.v2.hockey.stats.ui.viewholders.model.HockeySkaterStatsHeaderUiModel
import com.cydevia.eventdetails.v2.hockey.stats.ui.viewholders.model.HockeyStatsGoalieUiModel
import com.cydevia.eventdetails.v2.hockey.stats.ui.viewholders.model.HockeyStatsSkaterUiModel
import com.cydevia.eventdetails.v2.hockey.stats.viewmodels.HockeyStatsPayload
import com.cydevia.eventdetails.v2.hockey.stats.viewmodels.HockeyStatsViewModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.PlayerUtils
import com.cydevia.utils.SafeLet
import com.cydevia.utils.TeamHelper
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.R

class HockeyStatsDataList {
    /**
     * Public and mutable; the companion builders append straight into it, so the order of appends
     * is the order of rows in the finished list.
     */
    val dataItems = ArrayList<IHockeyStatsItem>()

    companion object {
        // Both labels are resolved once, when the companion object is first initialized, through
        // the SportCaster instance, so they keep the text that was current at that moment.
        val OFFENSE = SportCaster.getInstance().getString(R.string.gametracker_stats_offense)
        private val DEFENSE = SportCaster.getInstance().getString(R.string.gametracker_stats_defense)

        // Table ids tag the header, column-header, player and stat rows of one table so those rows
        // share an id; skaters and goalies of each side get their own id so the four tables stay
        // apart.
        private const val TABLE_ID_SKATERS_AWAY = 0
        private const val TABLE_ID_SKATERS_HOME = 1
        private const val TABLE_ID_GOALIES_AWAY = 2
        private const val TABLE_ID_GOALIES_HOME = 3

        // Passed only to the recent-form control, so that control carries an id that the main team
        // control built by getSegmentModel does not set.
        private const val RECENT_FORM_SEGMENT_ID = 10

        /**
         * Segment model shared by the away, home and team segment lists
         */
        private fun getSegmentModel(
            segmentToSelect: String, gameMetaModel: GameTrackerMetaModel,
            segmentSelectionListener: OnSegmentSelectedListener,
        ): MaterialSegmentControlModel {
            // indexOf returns -1 when segmentToSelect is not among the names, and Math.max clamps
            // that to 0, so an unknown selection falls back to the first segment. With names [A,
            // B, C], selecting C gives index 2, and selecting X gives -1, which becomes 0.
            val segmentList = SegmentUtils.getTabNamesForTeamSegment(gameMetaModel)
            val statsListHomeSelection = Math.max(0, segmentList.indexOf(segmentToSelect))
            return MaterialSegmentControlModel(
                segmentSelectionListener,
                statsListHomeSelection,
                segmentList
            )
        }

        // Builds a two-segment control with the away team first and the home team second, for the
        // recent-form section only.
        private fun getRecentGamesSegmentModel(
            segmentToSelect: String,
            segmentSelectionListener: OnSegmentSelectedListener,
            gameMetaModel: GameTrackerMetaModel,
        ): MaterialSegmentControlModel {
            val homeTeamName = SegmentUtils.getHomeTeamNameForDisplay(gameMetaModel)
            val awayTeamName = SegmentUtils.getAwayTeamNameForDisplay(gameMetaModel)
            val segmentList = ArrayList<String>(listOf(awayTeamName, homeTeamName))
            // The selection may arrive as a generic HOME or AWAY constant or as a display name;
            // the constants are mapped to display names so that a single indexOf covers both
            // forms. HOME_SEGMENT gives index 1, and an unmatched name gives -1, clamped to 0
            // (away).
            val selectedName = when (segmentToSelect) {
                SegmentUtils.HOME_SEGMENT -> homeTeamName
                SegmentUtils.AWAY_SEGMENT -> awayTeamName
                else -> segmentToSelect
            }
            val selectedSegment = Math.max(0, segmentList.indexOf(selectedName))
            // Unlike getSegmentModel, this passes the recent-form id and a color resource along
            // with a trailing 0.
            return MaterialSegmentControlModel(
                segmentSelectionListener,
                selectedSegment,
                segmentList,
                RECENT_FORM_SEGMENT_ID,
                R.color.white,
                0
            )
        }

        /**
         * Builds the away team segment list with full segment control
         */
        fun buildAwaySegmentList(
            segmentToSelect: String,
            segmentSelectionListener: OnSegmentSelectedListener,
            statsPayload: HockeyStatsPayload,
            gameMetaModel: GameTrackerMetaModel,
            inlineAdModel: InlineAdModel,
        ): HockeyStatsDataList {
            // Row order is: segment control, then away skaters, then away goalies, then an
            // optional no-stats message, then the ad, then attribution.
            val statsList = HockeyStatsDataList()

            // Add segment control
            statsList.dataItems.add(getSegmentModel(segmentToSelect, gameMetaModel, segmentSelectionListener))

            // Add skaters and goalies for away team only
            addSkatersList(TABLE_ID_SKATERS_AWAY, statsPayload.awayTeamStats, statsList)
            addGoaliesList(TABLE_ID_GOALIES_AWAY, statsPayload.awayTeamStats, statsList)

            // The last row is still the segment control only when both helpers returned early
            // because the skater and goalie lists were empty; in that case the message stands in
            // for the missing tables.
            if (statsList.dataItems.size == 0 || statsList.dataItems[statsList.dataItems.size - 1] is MaterialSegmentControlModel) {
                statsList.dataItems.add(MessageModel(R.string.game_details_no_stats_yet))
            }

            // Add ad and attribution
            statsList.dataItems.add(inlineAdModel)
            statsList.dataItems.add(GametrackerAttribution())

            return statsList
        }

        /**
         * Builds the home team segment list with full segment control
         */
        fun buildHomeSegmentList(
            segmentToSelect: String,
            segmentSelectionListener: OnSegmentSelectedListener,
            statsPayload: HockeyStatsPayload,
            gameMetaModel: GameTrackerMetaModel,
            inlineAdModel: InlineAdModel,
        ): HockeyStatsDataList {
            // Mirrors buildAwaySegmentList but uses the home table ids, so home rows carry ids
            // distinct from the away ones.
            val statsList = HockeyStatsDataList()

            // Add segment control
            statsList.dataItems.add(getSegmentModel(segmentToSelect, gameMetaModel, segmentSelectionListener))

            // Add skaters and goalies for home team only
            addSkatersList(TABLE_ID_SKATERS_HOME, statsPayload.homeTeamStats, statsList)
            addGoaliesList(TABLE_ID_GOALIES_HOME, statsPayload.homeTeamStats, statsList)

            // Reached with the control as the last row only when the home team has neither skaters
            // nor goalies.
            if (statsList.dataItems.size == 0 || statsList.dataItems[statsList.dataItems.size - 1] is MaterialSegmentControlModel) {
                statsList.dataItems.add(MessageModel(R.string.game_details_no_stats_yet))
            }

            // Add ad and attribution
            statsList.dataItems.add(inlineAdModel)
            statsList.dataItems.add(GametrackerAttribution())

            return statsList
        }

        /**
         * Builds the team segment list with full segment control
         */
        fun buildTeamSegmentList(
            segmentToSelect: String,
            segmentSelectionListener: OnSegmentSelectedListener,
            recentFormSegmentToSelect: String,
            recentFormSegmentSelectionListener: OnSegmentSelectedListener,
            recentFormPayload: RecentFormPayload?,
            statsPayload: HockeyStatsPayload,
            gameMetaModel: GameTrackerMetaModel,
            seasonLeadersSegmentLiveData: MutableLiveData<String>,
            inlineAdModel: InlineAdModel,
            hockeyStatsViewModel: HockeyStatsViewModel?,
            standingsPayload: StandingsPayload?,
            context: Context,
        ): HockeyStatsDataList {
            // Row order is: control, season leaders, league rankings, recent form, standings, ad,
            // attribution. Any of the middle sections may add nothing, and unlike the away and
            // home builders this one adds no fallback message when all of them are empty.
            val statsList = HockeyStatsDataList()

            // Add segment control
            statsList.dataItems.add(getSegmentModel(segmentToSelect, gameMetaModel, segmentSelectionListener))

            // addSeasonLeaders fetches its rows from the view model, so without one the whole
            // season-leaders section, header included, is left out.
            if (hockeyStatsViewModel != null) {
                addSeasonLeaders(statsList, gameMetaModel, statsPayload, seasonLeadersSegmentLiveData, hockeyStatsViewModel, context)
            }
            addLeagueRankings(statsList, gameMetaModel, statsPayload)

            addRecentForm(statsList, recentFormSegmentToSelect, recentFormSegmentSelectionListener, recentFormPayload, gameMetaModel)
            addStandings(statsList, gameMetaModel, standingsPayload)

            // Add ad and attribution
            statsList.dataItems.add(inlineAdModel)
            statsList.dataItems.add(GametrackerAttribution())

            return statsList
        }

        private fun addStandings(
            statsList: HockeyStatsDataList,
            gameMetaModel: GameTrackerMetaModel,
            standingsPayload: StandingsPayload?,
        ) {
            // The header, with both logos and the league description, is added only when there is
            // at least one standings row to follow it.
            if (standingsPayload != null && !standingsPayload.standings.isEmpty()) {
                statsList.dataItems.add(
                    StandingsHeaderModel(
                        gameMetaModel.awayTeam.teamLogoUrl,
                        gameMetaModel.homeTeam.teamLogoUrl,
                        gameMetaModel.leagueDesc
                    )
                )
                // Generic element types are erased, so this cast checks only that standings is an
                // ArrayList; its elements are appended after the header as they are.
                @Suppress("UNCHECKED_CAST")
                statsList.dataItems.addAll(standingsPayload.standings as ArrayList<IHockeyStatsItem>)
            }
        }

        private fun addRecentForm(
            statsList: HockeyStatsDataList,
            recentFormSegmentToSelect: String,
            recentFormSegmentSelectionListener: OnSegmentSelectedListener,
            recentFormPayload: RecentFormPayload?,
            gameMetaModel: GameTrackerMetaModel,
        ) {
            // Operator precedence makes this payload == null || (home empty && away empty). The
            // section is therefore shown when either team has games, even if the selected team has
            // none, and in that case the no-recent-games message appears under the control.
            val homeTeamGames = recentFormPayload?.homeTeamRecentForm
            if (recentFormPayload == null || homeTeamGames.isNullOrEmpty() &&
                recentFormPayload.awayTeamRecentForm.isNullOrEmpty()
            ) {
                return
            }

            // The header goes first and the two-team control second, so the game rows or the
            // message added below sit under the control.
            statsList.dataItems.add(SectionHeaderModel(SportCaster.getInstance().getString(R.string.recent_form_last_5_games)))
            statsList.dataItems.add(
                getRecentGamesSegmentModel(recentFormSegmentToSelect, recentFormSegmentSelectionListener, gameMetaModel)
            )

            // Determine the selected team and its recent form payload
            val selectedTeamId: Int? = when {
                // The away branch is tested first, so a selection equal to both display names
                // resolves to the away team.
                recentFormSegmentToSelect == SegmentUtils.getAwayTeamNameForDisplay(gameMetaModel) || recentFormSegmentToSelect == SegmentUtils.AWAY_SEGMENT -> {
                    gameMetaModel.awayTeam.id
                }
                recentFormSegmentToSelect == SegmentUtils.getHomeTeamNameForDisplay(gameMetaModel) || recentFormSegmentToSelect == SegmentUtils.HOME_SEGMENT -> {
                    gameMetaModel.homeTeam.id
                }
                else -> null
            }
            // The resolved id is mapped back to a list; away is again checked first, so if both
            // team ids matched, the away list would be used.
            val selectedGames: List<RecentFormGame>? = when {
                selectedTeamId != null && selectedTeamId == gameMetaModel.awayTeam.id -> {
                    recentFormPayload.awayTeamRecentForm
                }
                selectedTeamId != null && selectedTeamId == gameMetaModel.homeTeam.id -> {
                    recentFormPayload.homeTeamRecentForm
                }
                else -> null
            }

            // The block runs only when both the team ID and a non-empty game list are present.
            val result = SafeLet.safeLet(selectedTeamId, selectedGames?.takeIf { it.isNotEmpty() },) { teamId, games ->
                val recentGames = games.map {
                    // Each game becomes a UI row built with the league, the selected team id and
                    // the tournament, so every row knows which side it belongs to.
                    RecentFormGameUiModel.build(
                        gameMetaModel.leagueId, teamId, gameMetaModel.tournamentId, it
                    )
                }
                // addAll returns a Boolean, which becomes the lambda's non-null value; this is
                // what tells the check below that the block ran.
                statsList.dataItems.addAll(recentGames)
            }
            // A null result means no team was resolved from the selection or its list was null or
            // empty. In either case a "no recent games" message follows the control.
            if (null == result) {
                statsList.dataItems.add(MessageModel(R.string.no_recent_games))
            }
        }

        /**
         * Does this game have league rankings? If not, don't show league rankings card.
         */
        private fun addLeagueRankings(
            statsList: HockeyStatsDataList,
            gameMetaModel: GameTrackerMetaModel,
            statsPayload: HockeyStatsPayload,
        ) {
            // Both teams must carry rankings; when either side has none, the whole card is skipped
            // rather than shown half empty.
            val awayTeamStats = statsPayload.awayTeamStats
            val homeTeamStats = statsPayload.homeTeamStats
            if (awayTeamStats.leagueRankings == null || homeTeamStats.leagueRankings == null) {
                return // no rankings
            }
            buildLeagueRankings(statsList, statsPayload, gameMetaModel)
        }

        /**
         * Shows the teams' league rankings in various stats categories.
         * Note: this is NHL-specific.
         */
        private fun buildLeagueRankings(
            statsList: HockeyStatsDataList,
            statsPayload: HockeyStatsPayload,
            gameMetaModel: GameTrackerMetaModel,
        ) {
            // Note: this is NHL-specific.
            val leagueRankingList = ArrayList<IHockeyStatsItem>()
            // Marks the first row actually added, since any category may be skipped. Each category
            // that adds a row clears it; shutouts is the last category, so it never needs to clear
            // it.
            var isFirstItem = true

            val awayTeamStats = statsPayload.awayTeamStats
            val homeTeamStats = statsPayload.homeTeamStats

            val awayLeagueRankings = awayTeamStats.leagueRankings
            val homeLeagueRankings = homeTeamStats.leagueRankings
            // The rankings are re-read into local vals so the compiler can smart-cast them to
            // non-null for the safeLet calls below.
            if (awayLeagueRankings == null || homeLeagueRankings == null) {
                return // no league rankings available
            }

            // The assets may be null on either side; any category whose value then resolves to
            // null is skipped by its safeLet.
            val awayNhlTeamAssets = awayTeamStats.teamStats?.nhlTeamAssets
            val homeNhlTeamAssets = homeTeamStats.teamStats?.nhlTeamAssets

            // The two colors are resolved once and shared by every row; getTeamRanking picks the
            // color by side.
            val awayColor = TeamHelper.getColorOrDefault(false, true, gameMetaModel.awayTeam.color)
            val homeColor = TeamHelper.getColorOrDefault(true, true, gameMetaModel.homeTeam.color)

            fun getTeamRanking(isHome: Boolean, rank: Int, value: String): LeagueRankingItem.TeamRanking {
                val color = if (isHome) homeColor else awayColor
                return LeagueRankingItem.TeamRanking(color, rank, value)
            }

            // Goals Per Game
            SafeLet.safeLet(
                awayLeagueRankings.goalsRank,
                homeLeagueRankings.goalsRank,
                awayNhlTeamAssets?.goals?.goals,
                homeNhlTeamAssets?.goals?.goals,
                awayNhlTeamAssets?.gamesPlayed?.games,
                homeNhlTeamAssets?.gamesPlayed?.games
            ) { awayRank, homeRank, awayGoals, homeGoals, awayGames, homeGames ->
                val awayGoalsPerGame = computeHockeyGoalsPerGame(awayGoals.toFloat(), awayGames.toFloat())
                // For example, 150 goals over 60 games gives 2.5f, which is stringified and passed
                // to the formatter; zero games yields an empty string instead.
                val homeGoalsPerGame = computeHockeyGoalsPerGame(homeGoals.toFloat(), homeGames.toFloat())
                // The row is added only when both sides have a value, so a ranking row never shows
                // just one team.
                if (awayGoalsPerGame.isNotEmpty() && homeGoalsPerGame.isNotEmpty()) {
                    val awayTeamRanking = getTeamRanking(false, awayRank, awayGoalsPerGame)
                    val homeTeamRanking = getTeamRanking(true, homeRank, homeGoalsPerGame)
                    leagueRankingList.add(LeagueRankingItem(R.string.hockey_league_rankings_goals, awayTeamRanking, homeTeamRanking, isFirstItem))
                    isFirstItem = false
                }
            }

            // Goals Against Average (GAA)
            SafeLet.safeLet(
                awayLeagueRankings.goalsAllowedRank,
                homeLeagueRankings.goalsAllowedRank,
                awayNhlTeamAssets?.computed?.goalsAgainstAverage,
                homeNhlTeamAssets?.computed?.goalsAgainstAverage
            ) { awayRank, homeRank, awayGoalsAgainst, homeGoalsAgainst ->
                val awayGoalsAgainstStr = PlayerUtils.convertDecimalToPercentSimple(awayGoalsAgainst, false)
                // GAA uses the same formatter flag as goals per game, while power play below
                // passes true.
                val homeGoalsAgainstStr = PlayerUtils.convertDecimalToPercentSimple(homeGoalsAgainst, false)
                // The string "-" is treated as no value; if either side equals it, the whole row
                // is dropped.
                if (awayGoalsAgainstStr != "-" && homeGoalsAgainstStr != "-") {
                    val awayTeamRanking = getTeamRanking(false, awayRank, awayGoalsAgainstStr)
                    val homeTeamRanking = getTeamRanking(true, homeRank, homeGoalsAgainstStr)
                    leagueRankingList.add(LeagueRankingItem(R.string.hockey_league_rankings_gaa, awayTeamRanking, homeTeamRanking, isFirstItem))
                    isFirstItem = false
                }
            }

            // Power Play Percent (PPP)
            SafeLet.safeLet(
                awayLeagueRankings.powerPlayPercentageRank,
                homeLeagueRankings.powerPlayPercentageRank,
                awayNhlTeamAssets?.computed?.powerPlayPercentage,
                homeNhlTeamAssets?.computed?.powerPlayPercentage
            ) { awayRank, homeRank, awayPowerPlay, homePowerPlay ->
                val awayPowerPlayStr = PlayerUtils.convertDecimalToPercentSimple(awayPowerPlay, true)
                // Power-play values pass true as the second argument, unlike GAA and goals per
                // game.
                val homePowerPlayStr = PlayerUtils.convertDecimalToPercentSimple(homePowerPlay, true)
                if (awayPowerPlayStr != "-" && homePowerPlayStr != "-") {
                    val awayTeamRanking = getTeamRanking(false, awayRank, awayPowerPlayStr)
                    val homeTeamRanking = getTeamRanking(true, homeRank, homePowerPlayStr)
                    leagueRankingList.add(LeagueRankingItem(R.string.hockey_league_rankings_ppp, awayTeamRanking, homeTeamRanking, isFirstItem))
                    isFirstItem = false
                }
            }

            // Shutouts
            SafeLet.safeLet(
                awayLeagueRankings.shutoutsRank,
                homeLeagueRankings.shutoutsRank,
                awayNhlTeamAssets?.shutouts?.shutouts,
                homeNhlTeamAssets?.shutouts?.shutouts
            ) { awayRank, homeRank, awayShutouts, homeShutouts ->
                val awayTeamRanking = getTeamRanking(false, awayRank, "$awayShutouts")
                val homeTeamRanking = getTeamRanking(true, homeRank, "$homeShutouts")
                leagueRankingList.add(LeagueRankingItem(R.string.hockey_league_rankings_so, awayTeamRanking, homeTeamRanking, isFirstItem))
            }

            // The section header with both logos is added only when at least one category produced
            // a row.
            if (leagueRankingList.isNotEmpty()) {
                statsList.dataItems.add(
                    SectionHeaderWithTeamsLogoModel(
                        R.string.league_rankings,
                        gameMetaModel.awayTeam.teamLogoUrl,
                        gameMetaModel.homeTeam.teamLogoUrl,
                        gameMetaModel.leagueDesc
                    )
                )
                statsList.dataItems.addAll(leagueRankingList)
            }
        }

        /**
         * Computes goals per game for a hockey team and returns a pretty-printed string.
         */
        private fun computeHockeyGoalsPerGame(goals: Float?, gamesPlayed: Float?): String {
            // Returns "" when either input is null or when games played is 0 or less; otherwise it
            // formats goals divided by games. Both inputs must be non-null for the block to run,
            // and a null from safeLet also becomes "" through the elvis.
            return SafeLet.safeLet(goals, gamesPlayed) { nonNullGoals, nonNullGamesPlayed ->
                if (nonNullGamesPlayed > 0) {
                    val goalsPerGame = nonNullGoals / nonNullGamesPlayed
                    PlayerUtils.convertDecimalToPercentSimple("$goalsPerGame", false)
                } else "" // avoid divide by zero
            } ?: ""
        }

        private fun addSkatersList(tableId: Int, statsTeam: HockeyStatsTeam, statsDataList: HockeyStatsDataList) {
            // An empty roster adds no rows at all, which is what lets the segment builders detect
            // that they have no stats.
            if (statsTeam.sortedSkaters.isEmpty()) return

            // Rows come as a section title, then a column header, then one StatsPlayer and
            // stat-row pair for each skater, all with the same table id.
            statsDataList.dataItems.add(StatsHeader(tableId, SportCaster.getInstance().getString(R.string.skaters)))
            statsDataList.dataItems.add(HockeySkaterStatsHeaderUiModel(tableId))

            val skaters = ArrayList<HockeyStatsSkaterUiModel>()
            for (skater in statsTeam.sortedSkaters) {
                skaters.add(HockeyStatsSkaterUiModel(skater, tableId))
            }
            // The name row and the stat row are interleaved for each skater, in the order given by
            // sortedSkaters.
            for (skater in skaters) {
                statsDataList.dataItems.add(StatsPlayer(tableId, skater.playerId, skater.playerDisplayName, skater.playerFullName))
                statsDataList.dataItems.add(skater)
            }
        }

        private fun addGoaliesList(tableId: Int, statsTeam: HockeyStatsTeam, statsDataList: HockeyStatsDataList) {
            // The goalie table follows the same pattern as the skater table: title, column header,
            // then a name and stat pair for each goalie in sortedGoalies order.
            if (statsTeam.sortedGoalies.isEmpty()) return

            statsDataList.dataItems.add(StatsHeader(tableId, SportCaster.getInstance().getString(R.string.goalies)))
            statsDataList.dataItems.add(HockeyGoalieStatsHeaderUiModel(tableId))

            val goalies = ArrayList<HockeyStatsGoalieUiModel>()
            for (goalie in statsTeam.sortedGoalies) {
                goalies.add(HockeyStatsGoalieUiModel(goalie, tableId))
            }
            for (goalie in goalies) {
                statsDataList.dataItems.add(StatsPlayer(tableId, goalie.playerId, goalie.playerDisplayName, goalie.playerFullName))
                statsDataList.dataItems.add(goalie)
            }
        }

        private fun addSeasonLeaders(
            statsList: HockeyStatsDataList,
            gameMetaModel: GameTrackerMetaModel,
            statsPayload: HockeyStatsPayload,
            seasonLeadersSegmentLiveData: MutableLiveData<String>,
            hockeyStatsViewModel: HockeyStatsViewModel,
            context: Context,
        ) {
            // The section appears when either team has at least one leader of any kind.
            if (areSeasonLeadersAvailable(statsPayload.awayTeamStats) || areSeasonLeadersAvailable(statsPayload.homeTeamStats)) {
                statsList.dataItems.add(SectionHeaderModel(R.string.season_leaders))
                // This starts as the LiveData's current value, which may be null, and may be
                // overridden below.
                var segmentSelection = seasonLeadersSegmentLiveData.value

                // When both teams lack offense leaders, DEFENSE is forced; when both lack defense
                // leaders, OFFENSE is forced. In both forced cases no toggle is added. Only when
                // each side has data somewhere is the control added and the stored selection used.
                // A forced value is not written back to the LiveData.
                if (statsPayload.awayTeamStats.seasonLeaders.isOffenseEmpty &&
                    statsPayload.homeTeamStats.seasonLeaders.isOffenseEmpty
                ) {
                    segmentSelection = SeasonLeadersSegmentControlBuilder.DEFENSE
                } else if (statsPayload.awayTeamStats.seasonLeaders.isDefenseEmpty &&
                    statsPayload.homeTeamStats.seasonLeaders.isDefenseEmpty
                ) {
                    segmentSelection = SeasonLeadersSegmentControlBuilder.OFFENSE
                } else {
                    statsList.dataItems.add(SeasonLeadersSegmentControlBuilder.buildOffenseDefenseControl(seasonLeadersSegmentLiveData))
                }

                // If the selection is null or neither constant, no leader rows are added, leaving
                // just the header and possibly the control. A null list from the view model is
                // replaced by an empty one.
                if (segmentSelection == SeasonLeadersSegmentControlBuilder.OFFENSE) {
                    statsList.dataItems.addAll(
                        hockeyStatsViewModel.addOffensiveSeasonLeaders(gameMetaModel.leagueId,
                            gameMetaModel.homeTeam.color, gameMetaModel.awayTeam.color, context) ?: ArrayList()
                    )
                } else if (segmentSelection == SeasonLeadersSegmentControlBuilder.DEFENSE) {
                    statsList.dataItems.addAll(
                        hockeyStatsViewModel.addDefensiveSeasonLeaders(gameMetaModel.leagueId,
                            gameMetaModel.homeTeam.color, gameMetaModel.awayTeam.color, context) ?: ArrayList()
                    )
                }
            }
        }

        private fun areSeasonLeadersAvailable(hockeyStatsTeam: HockeyStatsTeam): Boolean {
            // Any one of the eight leader fields being non-null is enough to count the team as
            // having season leaders.
            return hockeyStatsTeam.seasonLeaders.pointsSeasonLeader != null ||
                   hockeyStatsTeam.seasonLeaders.assistsSeasonLeader != null ||
                   hockeyStatsTeam.seasonLeaders.winsSeasonLeader != null ||
                   hockeyStatsTeam.seasonLeaders.goalsAgainstSeasonLeader != null ||
                   hockeyStatsTeam.seasonLeaders.goalsSeasonLeader != null ||
                   hockeyStatsTeam.seasonLeaders.plusMinusSeasonLeader != null ||
                   hockeyStatsTeam.seasonLeaders.savePercentageSeasonLeader != null ||
                   hockeyStatsTeam.seasonLeaders.shutoutsSeasonLeader != null
        }
    }
}
