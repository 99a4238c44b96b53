/*
 * Turns a football game-stats payload into the flat, ordered list of row models that the stats
 * tabs render, one list per build. Each companion builder creates a fresh FootballStatsDataList
 * and puts a tab control first and an inline ad plus attribution last. Between them, the away and
 * home builders add per-player tables from passing through kickoff returns. The team builder adds
 * season leaders, league rankings, a matchup comparison, recent form and standings instead. Most
 * helpers append straight into the shared dataItems list and leave themselves out when their data
 * is missing, so the order of calls is the order of rows. Offense/defense and recent-form choices
 * are read from, or written back to, LiveData and listener objects that the caller supplies.
 */
package com.cydevia.eventdetails.v2.football.stats.model

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.cydevia.common.ads.InlineAdModel
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.baseball.seasonleaders.SeasonLeadersSegmentControlBuilder
import com.cydevia.eventdetails.v2.football.stats.MatchupUtil
import com.cydevia.eventdetails.v2.football.stats.StatsUtil
import com.cydevia.eventdetails.v2.football.stats.ui.adapters.IFootballStatsItem
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerInterceptionStats
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerInterceptionStatsHeader
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerKickingStats
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerKickingStatsHeader
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerKickoffReturnStats
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerKickoffReturnStatsHeader
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerPassingStats
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerPassingStatsHeader
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerPuntingReturnStats
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerPuntingReturnStatsHeader
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerPuntingStats
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerPuntingStatsHeader
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerReceivingStats
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerReceivingStatsHeader
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerRushingStats
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerRushingStatsHeader
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerTackleStats
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerTackleStatsHeader
import com.cydevia.eventdetails.v2.football.stats.viewmodels.FootballStatsPayload
import com.cydevia.eventdetails.v2.football.stats.viewmodels.FootballStatsViewModel
import com.cydevia.eventdetails.v2.game.SegmentUtils
import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsPlayer
import com.cydevia.eventdetails.v2.game.recentform.viewmodel.RecentFormPayload
import com.cydevia.eventdetails.v2.game.standings.ui.model.StandingsHeaderModel
import com.cydevia.eventdetails.v2.game.standings.viewmodels.StandingsPayload
import com.cydevia.eventdetails.v2.game.stats.ui.model.MatchupStatComparison
import com.cydevia.eventdetails.v2.game.stats.ui.model.MatchupTeamHeader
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
import com.cydevia.utils.PlayerUtils
import com.cydevia.utils.SafeLet
import com.cydevia.utils.TeamHelper
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.R

/**
 * Mutable holder for the rows of one built stats list; each companion builder creates one, fills
 * it and returns it.
 */
class FootballStatsDataList
{
    // Rows in display order, appended top to bottom. The empty-message check in the away and home
    // builders looks at the last element, so anything added before that check changes its outcome.
    val dataItems: ArrayList<IFootballStatsItem> = ArrayList()

    companion

    // Holds no mutable state: every builder and helper works only on the list passed in or created
    // by the builder itself.
    object {

        /**
         * segmentId given to the offense/defense control of the league-rankings section; the main
         * tab control built by getSegmentModel sets none.
         */
        private const val LEAGUE_RANKINGS_SEGMENT_ID = 10
        /**
         * segmentId for the away/home control inside the recent-form section, distinct from the
         * league-rankings one.
         */
        private const val RECENT_FORM_SEGMENT_ID = 11

        /**
         * Builds the away-team tab: the tab control, up to nine per-player tables from
         * statsPayload.awayTeamStats, an empty-state message if no table had rows, then the ad and
         * attribution. segmentToSelect only sets which tab is highlighted; the team shown here is
         * always the away side.
         */
        fun buildAwaySegmentList(
            segmentToSelect: String,
            segmentSelectionListener: OnSegmentSelectedListener,
            statsPayload: FootballStatsPayload,
            gameMetaModel: GameTrackerMetaModel,
            inlineAdModel: InlineAdModel
        ): FootballStatsDataList {

            // Away tables use the even tableIds 0 to 16 and buildHomeSegmentList uses the odd ids
            // 1 to 17, so the same table kind gets a different id on each side; every row of one
            // table, headers included, carries that table's id.
            val statsList = FootballStatsDataList()

            // Segment Model
            statsList.dataItems.add(
                getSegmentModel(
                    segmentToSelect,
                    gameMetaModel,
                    segmentSelectionListener
                )
            )

            // Passing
            addPassingList(0, statsPayload.awayTeamStats, statsList)

            // Rushing
            addRushingList(2, statsPayload.awayTeamStats, statsList)

            // Receiving
            addReceivingList(4, statsPayload.awayTeamStats, statsList, gameMetaModel)

            // Tackles
            addTacklesList(6, statsPayload.awayTeamStats, statsList)

            // Interceptions
            addInterceptionsList(8, statsPayload.awayTeamStats, statsList)

            // Kicking
            addKickingList(10, statsPayload.awayTeamStats, statsList)

            // Punting
            addPuntingList(12, statsPayload.awayTeamStats, statsList)

            // Punting Returns
            addPuntingReturnList(14, statsPayload.awayTeamStats, statsList)

            // Kickoff Returns
            addKickoffsReturnList(16, statsPayload.awayTeamStats, statsList)

            // Empty Message
            if (statsList.dataItems.size == 0 ||
                statsList.dataItems[statsList.dataItems.size - 1] is MaterialSegmentControlModel) {
                    // The tab control is the first item added, so finding it still last means none
                    // of the nine table helpers appended anything, for example when every list is
                    // null or filtered down to nothing.
                    statsList.dataItems.add(MessageModel(R.string.game_details_no_stats_yet))
            }

            // Ad
            statsList.dataItems.add(inlineAdModel)

            // Attribution
            statsList.dataItems.add(GametrackerAttribution())

            // Ad and attribution are appended unconditionally, so an empty-state list still has
            // four items: control, message, ad, attribution.
            return statsList
        }

        /**
         * Mirror of buildAwaySegmentList that reads statsPayload.homeTeamStats, with the same
         * section order, empty-state rule and trailing ad and attribution.
         */
        fun buildHomeSegmentList(
            segmentToSelect: String,
            segmentSelectionListener: OnSegmentSelectedListener,
            statsPayload: FootballStatsPayload,
            gameMetaModel: GameTrackerMetaModel,
            inlineAdModel: InlineAdModel
        ): FootballStatsDataList {

            // Odd tableIds keep home tables apart from the away ones built with even ids; for
            // example, away passing is 0 and home passing is 1.
            val statsList = FootballStatsDataList()

            // Segment Model
            statsList.dataItems.add(
                getSegmentModel(
                    segmentToSelect,
                    gameMetaModel,
                    segmentSelectionListener
                )
            )

            // Passing
            addPassingList(1, statsPayload.homeTeamStats, statsList)

            // Rushing
            addRushingList(3, statsPayload.homeTeamStats, statsList)

            // Receiving
            addReceivingList(5, statsPayload.homeTeamStats, statsList, gameMetaModel)

            // Tackles
            addTacklesList(7, statsPayload.homeTeamStats, statsList)

            // Interceptions
            addInterceptionsList(9, statsPayload.homeTeamStats, statsList)

            // Kicking
            addKickingList(11, statsPayload.homeTeamStats, statsList)

            // Punting
            addPuntingList(13, statsPayload.homeTeamStats, statsList)

            // Punting Returns
            addPuntingReturnList(15, statsPayload.homeTeamStats, statsList)

            // Kickoff Returns
            addKickoffsReturnList(17, statsPayload.homeTeamStats, statsList)

            // Empty Message
            if (statsList.dataItems.size == 0 ||
                statsList.dataItems[statsList.dataItems.size - 1] is MaterialSegmentControlModel) {
               // Same test as in the away builder: if the control is still last, no table was
               // added.
               statsList.dataItems.add(MessageModel(R.string.game_details_no_stats_yet))
            }

            // Ad
            statsList.dataItems.add(inlineAdModel)

            // Attribution
            statsList.dataItems.add(GametrackerAttribution())

            return statsList
        }

        /**
         * Builds the team tab from the view model's current stats payload plus the optional
         * recent-form and standings payloads. Sections are appended in a fixed order: season
         * leaders, league rankings, matchup, recent form, standings. Each section drops out on its
         * own when its data is missing. Two inner controls are driven by the extra selection
         * arguments and the view model's LiveData: offense/defense for rankings and away/home for
         * recent form.
         */
        fun buildTeamSegmentList(
            segmentToSelect: String,
            segmentSelectionListener: OnSegmentSelectedListener,
            recentFormSegmentToSelect: String,
            recentFormSegmentSelectionListener: OnSegmentSelectedListener,
            recentFormPayload: RecentFormPayload?,
            statsViewModel: FootballStatsViewModel,
            gameMetaModel: GameTrackerMetaModel,
            standingsPayload: StandingsPayload?,
            inlineAdModel: InlineAdModel,
            context: Context
        ): FootballStatsDataList {

            val statsList = FootballStatsDataList()
            // The LiveData itself, not its value, is passed on, so the rankings control's listener
            // can write the user's choice back into it.
            val offenseDefenseVisibilityOption = statsViewModel.leagueRankingsSelectedSegmentLiveData
            // Without a stats payload the method returns a list with no items at all: no tab
            // control, ad or attribution.
            val statsPayload = statsViewModel.statsPayloadLiveData.value ?: return statsList

            // Segment Section
            statsList.dataItems.add(
                getSegmentModel(
                    segmentToSelect,
                    gameMetaModel,
                    segmentSelectionListener
                )
            )

            // Season Leaders
            statsList.dataItems.addAll(getSeasonLeaders(gameMetaModel, statsViewModel, context))

            // League Rankings
            addLeagueRankings(statsList, gameMetaModel, statsPayload, offenseDefenseVisibilityOption)

            // Matchup
            addMatchup(statsList, gameMetaModel, statsPayload)

            // Recent Form
            addRecentForm(
                statsList,
                recentFormSegmentToSelect,
                recentFormSegmentSelectionListener,
                recentFormPayload,
                gameMetaModel
            )

            // Standings
            addStandings(statsList, gameMetaModel, standingsPayload)

            // Ad
            statsList.dataItems.add(inlineAdModel)

            // Attribution
            statsList.dataItems.add(GametrackerAttribution())

            return statsList
        }

        /**
         * Appends a header with both team logos and the league description, then every standings
         * row in the order the payload gives.
         */
        private fun addStandings(
            statsList: FootballStatsDataList,
            gameMetaModel: GameTrackerMetaModel,
            standingsPayload: StandingsPayload?
        ) {
            // A null payload and an empty standings list both skip the section, header included.
            if (standingsPayload == null ||
                standingsPayload.standings.isEmpty()) return

            // Standings Header
            statsList.dataItems.add(
                StandingsHeaderModel(
                    gameMetaModel.awayTeam.teamLogoUrl,
                    gameMetaModel.homeTeam.teamLogoUrl,
                    gameMetaModel.leagueDesc
                )
            )

            // Standings Data
            statsList.dataItems.addAll(standingsPayload.standings as ArrayList<IFootballStatsItem>)
        }

        /**
         * Adds the recent-form section: a header, the away/home control, then the selected team's
         * game rows, or a no-recent-games message when that team has none. The selection string
         * may be a display name from SegmentUtils or one of its AWAY_SEGMENT/HOME_SEGMENT
         * constants.
         */
        private fun addRecentForm(
            statsList: FootballStatsDataList,
            recentGamesSegmentSelectedOption: String,
            recentGamesSegmentSelectionListener: OnSegmentSelectedListener,
            recentFormPayload: RecentFormPayload?,
            gameMetaModel: GameTrackerMetaModel
        ) {

            // The section is dropped only when both teams lack games. If just one team has games,
            // the header and control still show, and the other team's tab gets the message instead
            // of rows.
            if (recentFormPayload?.homeTeamRecentForm.isNullOrEmpty() &&
                recentFormPayload?.awayTeamRecentForm.isNullOrEmpty()) return

            // Recent Form Header
            statsList.dataItems.add(SectionHeaderModel(SportCaster.instance.getString(R.string.recent_form_last_5_games)))

            // Tabs
            statsList.dataItems.add(
                getRecentGamesSegmentModel(
                    recentGamesSegmentSelectedOption,
                    recentGamesSegmentSelectionListener,
                    gameMetaModel
                )
            )

            // Selected game list model
            val isAwaySegmentSelected = recentGamesSegmentSelectedOption == SegmentUtils.getAwayTeamNameForDisplay(gameMetaModel) ||
                    recentGamesSegmentSelectedOption == SegmentUtils.AWAY_SEGMENT
            // Either the display name or the constant counts as a match. The away test is
            // evaluated first in the when below, so if both teams share a display name the away
            // side is chosen.
            val isHomeSegmentSelected = recentGamesSegmentSelectedOption == SegmentUtils.getHomeTeamNameForDisplay(gameMetaModel) ||
                    recentGamesSegmentSelectedOption == SegmentUtils.HOME_SEGMENT

            // A selection that matches neither team leaves teamId null, and safeLet then falls
            // through to the no-recent-games message.
            val teamId: Int? = when {
                isAwaySegmentSelected -> gameMetaModel.awayTeam.id
                isHomeSegmentSelected -> gameMetaModel.homeTeam.id
                else -> null
            }
            // Maps the chosen id back to that team's recent-form list in the payload.
            val forms = when (teamId) {
                gameMetaModel.awayTeam.id -> recentFormPayload?.awayTeamRecentForm
                gameMetaModel.homeTeam.id -> recentFormPayload?.homeTeamRecentForm
                else -> null
            }
            // The lambda ends with addAll, which returns a Boolean and never null, so the run
            // branch is taken only when safeLet itself gives null: no team, or no or an empty list.
            SafeLet.safeLet(teamId, forms?.takeIf { it.isNotEmpty() }) { validTeamId, validForms ->

                val reformattedGames = validForms.map {
                    // Each game becomes one row model, built with the league id, the selected
                    // team's id and the tournament id.
                    RecentFormGameUiModel.build(
                        gameMetaModel.leagueId,
                        validTeamId,
                        gameMetaModel.tournamentId,
                        it
                    )
                }

                // beefy lists of table rows
                statsList.dataItems.addAll(reformattedGames)
            } ?: run {
                // No recent games
                statsList.dataItems.add(MessageModel(R.string.no_recent_games))
            }
        }

        /**
         * Adds the league-rankings section only when isLeagueRankingDataAvailable passes and the
         * chosen side yields at least one row. The side comes from the LiveData value: OFFENSE and
         * DEFENSE pick a builder. Any other value, null included, gives no rows, so the header and
         * the control are left out as well.
         */
        private fun addLeagueRankings(
            statsList: FootballStatsDataList,
            gameMetaModel: GameTrackerMetaModel,
            statsPayload: FootballStatsPayload,
            leagueRankingsSegmentLiveData: MutableLiveData<String>
        ) {
            // The gate requires all twelve per-game values, offense and allowed for both teams, so
            // a team missing only defensive data hides the offense view too.
            if(!isLeagueRankingDataAvailable(statsPayload, gameMetaModel.leagueId)) return

            // League Rankings Data
            val rankings = when(leagueRankingsSegmentLiveData.value) {
                SeasonLeadersSegmentControlBuilder.OFFENSE -> buildLeagueRankingsForOffense(statsPayload, gameMetaModel)
                SeasonLeadersSegmentControlBuilder.DEFENSE -> buildLeagueRankingsForDefense(statsPayload, gameMetaModel)
                else -> mutableListOf()
            }

            // League Rankings Header
            if (rankings.isNotEmpty()) {
                // Header and control are added only after rows exist, so an empty side never
                // leaves a bare header.
                statsList.dataItems.add(
                    SectionHeaderWithTeamsLogoModel(
                        R.string.league_rankings,
                        gameMetaModel.awayTeam.teamLogoUrl,
                        gameMetaModel.homeTeam.teamLogoUrl,
                        gameMetaModel.leagueDesc
                    )
                )

                // The control's highlighted index comes from the same LiveData value that picked
                // the rows, keeping highlight and content in step.
                statsList.dataItems.add(
                    getLeagueRankingsSegmentModel(
                        leagueRankingsSegmentLiveData.value ?: "",
                        object : OnSegmentSelectedListener {
                            // This only stores the choice and does not rebuild the list; the new
                            // side appears the next time buildTeamSegmentList runs.
                            override fun segmentSelected(title: String) {
                                // Remember the chosen offense/defense option
                                leagueRankingsSegmentLiveData.value = title
                            }
                        }
                    )
                )


                statsList.dataItems.addAll(rankings)
            }
        }

        /**
         * Builds up to three offense rows (passing yards, rushing yards, points), each comparing
         * league rank and per-game value for both teams. A row is added only when both teams have
         * the rank and a non-empty per-game string. If either team lacks leagueRankings, the
         * result is an empty list.
         */
        private fun buildLeagueRankingsForOffense(
            statsPayload: FootballStatsPayload,
            gameMetaModel: GameTrackerMetaModel
        ): List<IFootballStatsItem> {

            val rankingItems = mutableListOf<IFootballStatsItem>()
            val awayTeamStats = statsPayload.awayTeamStats
            val homeTeamStats = statsPayload.homeTeamStats
            val awayRankings = awayTeamStats.leagueRankings ?: return rankingItems
            val homeRankings = homeTeamStats.leagueRankings ?: return rankingItems

            // College leagues read collegeFootballTeamAssets and all others read nflTeamAssets;
            // the same nested passing, rushing and overall paths are then read from whichever was
            // chosen.
            val isCollege = Constants.isCollegeLeague(gameMetaModel.leagueId)
            val awayStats = if(isCollege) { awayTeamStats.teamStats?.collegeFootballTeamAssets } else { awayTeamStats.teamStats?.nflTeamAssets }
            val homeStats = if(isCollege) { homeTeamStats.teamStats?.collegeFootballTeamAssets } else { homeTeamStats.teamStats?.nflTeamAssets }
            val awayColor = TeamHelper.getColorOrDefault(false, true, gameMetaModel.awayTeam.color)
            val homeColor = TeamHelper.getColorOrDefault(true, true, gameMetaModel.homeTeam.color)

            // Starts true and flips to false after the first row is added, so only the first row
            // in the list carries true. For example, with no passing row, the rushing row is the
            // one flagged.
            var isLastItem = true

            if (awayRankings.passingYards != null && homeRankings.passingYards != null) {
                // orEmpty turns a missing value into an empty string, so the isNullOrEmpty check
                // below works as an emptiness test.
                val awayPassingYardsPerGame = awayStats?.teamStatsPassing?.yards?.yardsPerGame.orEmpty()
                val homePassingYardsPerGame = homeStats?.teamStatsPassing?.yards?.yardsPerGame.orEmpty()
                if (!awayPassingYardsPerGame.isNullOrEmpty() && !homePassingYardsPerGame.isNullOrEmpty()) {
                    // The rank ?: 0 fallback is never taken here, because the enclosing if has
                    // already checked both ranks for null.
                    rankingItems.add(
                        LeagueRankingItem(
                            R.string.football_league_rankings_passing_yards,
                            LeagueRankingItem.TeamRanking(awayColor, awayRankings.passingYards ?: 0, awayPassingYardsPerGame),
                            LeagueRankingItem.TeamRanking(homeColor, homeRankings.passingYards ?: 0, homePassingYardsPerGame),
                            isLastItem
                        )
                    )
                    isLastItem = false
                }
            }
            
            // The rushing row gets the first-row flag only when no passing row was added.
            if (awayRankings.rushingYards != null && homeRankings.rushingYards != null) {
                val awayRushingYardsPerGame = awayStats?.teamStatsRushing?.yards?.yardsPerGame.orEmpty()
                val homeRushingYardsPerGame = homeStats?.teamStatsRushing?.yards?.yardsPerGame.orEmpty()
                if (!awayRushingYardsPerGame.isNullOrEmpty() && !homeRushingYardsPerGame.isNullOrEmpty()) {
                    rankingItems.add(
                        LeagueRankingItem(
                            R.string.football_league_rankings_rushing_yards,
                            LeagueRankingItem.TeamRanking(awayColor, awayRankings.rushingYards ?: 0, awayRushingYardsPerGame),
                            LeagueRankingItem.TeamRanking(homeColor, homeRankings.rushingYards ?: 0, homeRushingYardsPerGame),
                            isLastItem
                        )
                    )
                    isLastItem = false
                }
            }
            
            // Points is the last candidate, so it does not reset isLastItem; it gets true only if
            // neither earlier row was added.
            if (awayRankings.points != null && homeRankings.points != null) {
                val awayPointsPerGame = awayStats?.teamStatsOverall?.points?.pointsPerGame.orEmpty()
                val homePointsPerGame = homeStats?.teamStatsOverall?.points?.pointsPerGame.orEmpty()
                if (!awayPointsPerGame.isNullOrEmpty() && !homePointsPerGame.isNullOrEmpty()) {
                    rankingItems.add(
                        LeagueRankingItem(
                            R.string.football_league_rankings_points,
                            LeagueRankingItem.TeamRanking(awayColor, awayRankings.points ?: 0, awayPointsPerGame),
                            LeagueRankingItem.TeamRanking(homeColor, homeRankings.points ?: 0, homePointsPerGame),
                            isLastItem
                        )
                    )
                }
            }

            return rankingItems
        }

        /**
         * Defensive counterpart of buildLeagueRankingsForOffense. Ranks come from the Allowed
         * fields and per-game values from the opponentStats paths, with the same row-skipping and
         * first-row flag rules.
         */
        private fun buildLeagueRankingsForDefense(
            statsPayload: FootballStatsPayload,
            gameMetaModel: GameTrackerMetaModel
        ): List<IFootballStatsItem> {

            val rankingItems = mutableListOf<IFootballStatsItem>()
            val awayTeamStats = statsPayload.awayTeamStats
            val homeTeamStats = statsPayload.homeTeamStats
            val awayRankings = awayTeamStats.leagueRankings ?: return rankingItems
            val homeRankings = homeTeamStats.leagueRankings ?: return rankingItems

            val isCollege = Constants.isCollegeLeague(gameMetaModel.leagueId)
            val awayStats = if(isCollege) { awayTeamStats.teamStats?.collegeFootballTeamAssets } else { awayTeamStats.teamStats?.nflTeamAssets }
            val homeStats = if(isCollege) { homeTeamStats.teamStats?.collegeFootballTeamAssets } else { homeTeamStats.teamStats?.nflTeamAssets }
            val awayColor = TeamHelper.getColorOrDefault(false, true, gameMetaModel.awayTeam.color)
            val homeColor = TeamHelper.getColorOrDefault(true, true, gameMetaModel.homeTeam.color)

            // Same flag rule as in the offense builder: true only on the first row added.
            var isLastItem = true

            if (awayRankings.passingYardsAllowed != null && homeRankings.passingYardsAllowed != null) {
                // The opponentStats paths supply the per-game figure paired with each team's
                // allowed rank.
                val awayPassingYardsPerGame = awayStats?.opponentStatsPassing?.yards?.yardsPerGame.orEmpty()
                val homePassingYardsPerGame = homeStats?.opponentStatsPassing?.yards?.yardsPerGame.orEmpty()
                if (!awayPassingYardsPerGame.isNullOrEmpty() && !homePassingYardsPerGame.isNullOrEmpty()) {
                    rankingItems.add(
                        LeagueRankingItem(
                            R.string.football_league_rankings_passing_yards_allowed,
                            LeagueRankingItem.TeamRanking(awayColor, awayRankings.passingYardsAllowed ?: 0, awayPassingYardsPerGame),
                            LeagueRankingItem.TeamRanking(homeColor, homeRankings.passingYardsAllowed ?: 0, homePassingYardsPerGame),
                            isLastItem
                        )
                    )
                    isLastItem = false
                }
            }

            // Same conditions as the passing-allowed row; the flag is true here only if that row
            // was skipped.
            if (awayRankings.rushingYardsAllowed != null && homeRankings.rushingYardsAllowed != null) {
                val awayRushingYardsPerGame = awayStats?.opponentStatsRushing?.yards?.yardsPerGame.orEmpty()
                val homeRushingYardsPerGame = homeStats?.opponentStatsRushing?.yards?.yardsPerGame.orEmpty()
                if (!awayRushingYardsPerGame.isNullOrEmpty() && !homeRushingYardsPerGame.isNullOrEmpty()) {
                    rankingItems.add(
                        LeagueRankingItem(
                            R.string.football_league_rankings_rushing_yards_allowed,
                            LeagueRankingItem.TeamRanking(awayColor, awayRankings.rushingYardsAllowed ?: 0, awayRushingYardsPerGame),
                            LeagueRankingItem.TeamRanking(homeColor, homeRankings.rushingYardsAllowed ?: 0, homeRushingYardsPerGame),
                            isLastItem
                        )
                    )
                    isLastItem = false
                }
            }

            // Last candidate, so isLastItem is left unchanged.
            if (awayRankings.pointsAllowed != null && homeRankings.pointsAllowed != null) {
                val awayPointsPerGame = awayStats?.opponentStatsOverall?.points?.pointsPerGame.orEmpty()
                val homePointsPerGame = homeStats?.opponentStatsOverall?.points?.pointsPerGame.orEmpty()
                if (!awayPointsPerGame.isNullOrEmpty() && !homePointsPerGame.isNullOrEmpty()) {
                    rankingItems.add(
                        LeagueRankingItem(
                            R.string.football_league_rankings_points_allowed,
                            LeagueRankingItem.TeamRanking(awayColor, awayRankings.pointsAllowed ?: 0, awayPointsPerGame),
                            LeagueRankingItem.TeamRanking(homeColor, homeRankings.pointsAllowed ?: 0, homePointsPerGame),
                            isLastItem
                        )
                    )
                }
            }

            return rankingItems
        }

        /**
         * Adds the matchup block: a section header, then two groups of three comparison rows
         * (total, passing, rushing). The first group sets the away offense against the home
         * defense, and the second sets the away defense against the home offense. Away values
         * always go in the left ranking and home values in the right.
         */
        private fun addMatchup(
            statsList: FootballStatsDataList,
            gameMetaModel: GameTrackerMetaModel,
            statsPayload: FootballStatsPayload
        ) {
            // The gate has already checked every rank used below for null and every per-game value
            // with StatsUtil.hasValue, so the ?: 0 rank fallbacks past this point only satisfy the
            // types.
            if(!isMatchupDataAvailable(statsPayload, gameMetaModel.leagueId)) return

            val awayTeamStats = statsPayload.awayTeamStats
            val homeTeamStats = statsPayload.homeTeamStats
            // Gives the non-null rankings objects as locals; the gate has already required both.
            val awayRankings = awayTeamStats.leagueRankings ?: return
            val homeRankings = homeTeamStats.leagueRankings ?: return

            // The asset set is chosen by league type, as in the rankings builders.
            val isCollege = Constants.isCollegeLeague(gameMetaModel.leagueId)
            val awayStats = if(isCollege) { awayTeamStats.teamStats?.collegeFootballTeamAssets } else { awayTeamStats.teamStats?.nflTeamAssets }
            val homeStats = if(isCollege) { homeTeamStats.teamStats?.collegeFootballTeamAssets } else { homeTeamStats.teamStats?.nflTeamAssets }

            // Away team values
            val awayTotalYardsValue = awayRankings.totalYards ?: 0
            val awayPassingYardsValue = awayRankings.passingYards ?: 0
            val awayRushingYardsValue = awayRankings.rushingYards ?: 0
            // Per-game values are shown as the given strings; orEmpty supplies an empty string for
            // a missing one.
            val awayTotalYardsPerGameValue = awayStats?.teamStatsOverall?.yards?.yardsPerGame.orEmpty()
            val awayPassingYardsPerGameValue = awayStats?.teamStatsPassing?.yards?.yardsPerGame.orEmpty()
            val awayRushingYardsPerGameValue = awayStats?.teamStatsRushing?.yards?.yardsPerGame.orEmpty()
            // These allowed ranks feed the away team's rows in the second, defensive group.
            val awayTotalYardsAllowedValue = awayRankings.totalYardsAllowed ?: 0
            val awayPassingYardsAllowedValue = awayRankings.passingYardsAllowed ?: 0
            val awayRushingYardsAllowedValue = awayRankings.rushingYardsAllowed ?: 0
            val awayTotalYardsPerGameAllowedValue = awayStats?.opponentStatsOverall?.yards?.yardsPerGame.orEmpty()
            val awayPassingYardsPerGameAllowedValue = awayStats?.opponentStatsPassing?.yards?.yardsPerGame.orEmpty()
            val awayRushingYardsPerGameAllowedValue = awayStats?.opponentStatsRushing?.yards?.yardsPerGame.orEmpty()

            // Home team values
            val homeTotalYardsAllowedValue = homeRankings.totalYardsAllowed ?: 0
            val homePassingYardsAllowedValue = homeRankings.passingYardsAllowed ?: 0
            val homeRushingYardsAllowedValue = homeRankings.rushingYardsAllowed ?: 0
            val homeTotalYardsPerGameAllowedValue = homeStats?.opponentStatsOverall?.yards?.yardsPerGame.orEmpty()
            val homePassingYardsPerGameAllowedValue = homeStats?.opponentStatsPassing?.yards?.yardsPerGame.orEmpty()
            val homeRushingYardsPerGameAllowedValue = homeStats?.opponentStatsRushing?.yards?.yardsPerGame.orEmpty()
            val homeTotalYardsValue = homeRankings.totalYards ?: 0
            val homePassingYardsValue = homeRankings.passingYards ?: 0
            val homeRushingYardsValue = homeRankings.rushingYards ?: 0
            val homeTotalYardsPerGameValue = homeStats?.teamStatsOverall?.yards?.yardsPerGame.orEmpty()
            val homePassingYardsPerGameValue = homeStats?.teamStatsPassing?.yards?.yardsPerGame.orEmpty()
            val homeRushingYardsPerGameValue = homeStats?.teamStatsRushing?.yards?.yardsPerGame.orEmpty()

            // The color choice repeats the rankings builders, so a team shows the same color in
            // both sections.
            val awayColor = TeamHelper.getColorOrDefault(false, true, gameMetaModel.awayTeam.color)
            // Within each group only the rushing row asks for extra bottom padding, and the second
            // team header asks for extra top padding, which spaces the two groups apart. Each
            // bar's percentFilled comes from MatchupUtil using the same rank that is shown as
            // text.
            val homeColor = TeamHelper.getColorOrDefault(true, true, gameMetaModel.homeTeam.color)

            // Matchup Header
            statsList.dataItems.add(SectionHeaderModel(R.string.gamedetails_stats_matchup))

            // Offense Headers
            statsList.dataItems.add(
                MatchupTeamHeader(
                    leagueDesc = Constants.leagueDescFromId(gameMetaModel.leagueId),
                    awayLogoUrl = gameMetaModel.awayTeam.teamLogoUrl,
                    homeLogoUrl = gameMetaModel.homeTeam.teamLogoUrl,
                    awayTeamSideOfBall = R.string.offense,
                    homeTeamSideOfBall = R.string.defense
                )
            )

            // Offense Total Yards
            statsList.dataItems.add(
                MatchupStatComparison(
                    matchupStatLabelIdRes = R.string.gamedetails_stats_matchup_overall,
                    isHomeTeamOffense = false,
                    leftRanking = MatchupStatComparison.TeamRanking(
                        teamColor = awayColor,
                        rankDisplay = awayTotalYardsValue,
                        statDisplay = awayTotalYardsPerGameValue,
                        percentFilled = MatchupUtil.getLeagueRankingAsPercentage(awayTotalYardsValue, gameMetaModel.leagueId)
                    ),
                    rightRanking = MatchupStatComparison.TeamRanking(
                        teamColor = homeColor,
                        rankDisplay = homeTotalYardsAllowedValue,
                        statDisplay = homeTotalYardsPerGameAllowedValue,
                        percentFilled = MatchupUtil.getLeagueRankingAsPercentage(homeTotalYardsAllowedValue, gameMetaModel.leagueId)
                    ),
                    requiresExtraBottomPadding = false
                )
            )

            // Offense Passing Yards
            statsList.dataItems.add(
                MatchupStatComparison(
                    matchupStatLabelIdRes = R.string.gamedetails_stats_matchup_passing,
                    isHomeTeamOffense = false,
                    leftRanking = MatchupStatComparison.TeamRanking(
                        teamColor = awayColor,
                        rankDisplay = awayPassingYardsValue,
                        statDisplay = awayPassingYardsPerGameValue,
                        percentFilled = MatchupUtil.getLeagueRankingAsPercentage(awayPassingYardsValue, gameMetaModel.leagueId)
                    ),
                    rightRanking = MatchupStatComparison.TeamRanking(
                        teamColor = homeColor,
                        rankDisplay = homePassingYardsAllowedValue,
                        statDisplay = homePassingYardsPerGameAllowedValue,
                        percentFilled = MatchupUtil.getLeagueRankingAsPercentage(homePassingYardsAllowedValue, gameMetaModel.leagueId)
                    ),
                    requiresExtraBottomPadding = false
                )
            )

            // Offense Rushing Yards
            statsList.dataItems.add(
                MatchupStatComparison(
                    matchupStatLabelIdRes = R.string.gamedetails_stats_matchup_rushing,
                    isHomeTeamOffense = false,
                    leftRanking = MatchupStatComparison.TeamRanking(
                        teamColor = awayColor,
                        rankDisplay = awayRushingYardsValue,
                        statDisplay = awayRushingYardsPerGameValue,
                        percentFilled = MatchupUtil.getLeagueRankingAsPercentage(awayRushingYardsValue, gameMetaModel.leagueId)
                    ),
                    rightRanking = MatchupStatComparison.TeamRanking(
                        teamColor = homeColor,
                        rankDisplay = homeRushingYardsAllowedValue,
                        statDisplay = homeRushingYardsPerGameAllowedValue,
                        percentFilled = MatchupUtil.getLeagueRankingAsPercentage(homeRushingYardsAllowedValue, gameMetaModel.leagueId)
                    ),
                    requiresExtraBottomPadding = true
                )
            )

            // Defense Headers
            statsList.dataItems.add(
                MatchupTeamHeader(
                    leagueDesc = Constants.leagueDescFromId(gameMetaModel.leagueId),
                    awayLogoUrl = gameMetaModel.awayTeam.teamLogoUrl,
                    homeLogoUrl = gameMetaModel.homeTeam.teamLogoUrl,
                    awayTeamSideOfBall = R.string.defense,
                    homeTeamSideOfBall = R.string.offense,
                    requiresExtraTopPadding = true
                )
            )

            // Defense Total Yards Allowed
            statsList.dataItems.add(
                MatchupStatComparison(
                    matchupStatLabelIdRes = R.string.gamedetails_stats_matchup_overall,
                    isHomeTeamOffense = true,
                    leftRanking = MatchupStatComparison.TeamRanking(
                        teamColor = awayColor,
                        rankDisplay = awayTotalYardsAllowedValue,
                        statDisplay = awayTotalYardsPerGameAllowedValue,
                        percentFilled = MatchupUtil.getLeagueRankingAsPercentage(awayTotalYardsAllowedValue, gameMetaModel.leagueId)
                    ),
                    rightRanking = MatchupStatComparison.TeamRanking(
                        teamColor = homeColor,
                        rankDisplay = homeTotalYardsValue,
                        statDisplay = homeTotalYardsPerGameValue,
                        percentFilled = MatchupUtil.getLeagueRankingAsPercentage(homeTotalYardsValue, gameMetaModel.leagueId)
                    ),
                    requiresExtraBottomPadding = false
                )
            )

            // Defense Passing Yards Allowed
            statsList.dataItems.add(
                MatchupStatComparison(
                    matchupStatLabelIdRes = R.string.gamedetails_stats_matchup_passing,
                    isHomeTeamOffense = true,
                    leftRanking = MatchupStatComparison.TeamRanking(
                        teamColor = awayColor,
                        rankDisplay = awayPassingYardsAllowedValue,
                        statDisplay = awayPassingYardsPerGameAllowedValue,
                        percentFilled = MatchupUtil.getLeagueRankingAsPercentage(awayPassingYardsAllowedValue, gameMetaModel.leagueId)
                    ),
                    rightRanking = MatchupStatComparison.TeamRanking(
                        teamColor = homeColor,
                        rankDisplay = homePassingYardsValue,
                        statDisplay = homePassingYardsPerGameValue,
                        percentFilled = MatchupUtil.getLeagueRankingAsPercentage(homePassingYardsValue, gameMetaModel.leagueId)
                    ),
                    requiresExtraBottomPadding = false
                )
            )

            // Defense Rushing Yards Allowed
            statsList.dataItems.add(
                MatchupStatComparison(
                    matchupStatLabelIdRes = R.string.gamedetails_stats_matchup_rushing,
                    isHomeTeamOffense = true,
                    leftRanking = MatchupStatComparison.TeamRanking(
                        teamColor = awayColor,
                        rankDisplay = awayRushingYardsAllowedValue,
                        statDisplay = awayRushingYardsPerGameAllowedValue,
                        percentFilled = MatchupUtil.getLeagueRankingAsPercentage(awayRushingYardsAllowedValue, gameMetaModel.leagueId)
                    ),
                    rightRanking = MatchupStatComparison.TeamRanking(
                        teamColor = homeColor,
                        rankDisplay = homeRushingYardsValue,
                        statDisplay = homeRushingYardsPerGameValue,
                        percentFilled = MatchupUtil.getLeagueRankingAsPercentage(homeRushingYardsValue, gameMetaModel.leagueId)
                    ),
                    requiresExtraBottomPadding = true
                )
            )

        }

        /**
         * Returns the season-leaders rows instead of appending them: a header, an offense/defense
         * control when both sides have leaders, and the leader rows for the side in effect. When
         * only one side has leaders, that side is forced and no control is shown, whatever the
         * LiveData holds.
         */
        private fun getSeasonLeaders(
            gameMetaModel: GameTrackerMetaModel,
            statsViewModel: FootballStatsViewModel,
            context: Context
        ): List<IFootballStatsItem> {

            // Collected locally and returned, so the caller adds the whole block with one addAll.
            val seasonLeaders = mutableListOf<IFootballStatsItem>()
            // With no leaders the list stays empty, so the caller adds nothing, not even the
            // header.
            if (statsViewModel.isSeasonLeadersEmpty()) return seasonLeaders

            // Season Leaders Header
            seasonLeaders.add(SectionHeaderModel(R.string.season_leaders))

            // Season Leaders Offense/Defense Segment
            var selectedSegment = statsViewModel.topPerformersSelectedSegmentLiveData.value
            // The branches are checked in order, so when isOffenseLeadersEmpty is true DEFENSE is
            // forced without consulting isDefenseLeadersEmpty.
            when {
                statsViewModel.isOffenseLeadersEmpty() -> {
                    // there is defense player leaders, so show defense
                    selectedSegment = SeasonLeadersSegmentControlBuilder.DEFENSE
                }
                statsViewModel.isDefenseLeadersEmpty() -> {
                    // there is offense player leaders, so show offense
                    selectedSegment = SeasonLeadersSegmentControlBuilder.OFFENSE
                }
                else -> {
                    // there is offense and defense player leaders, so show segment
                    seasonLeaders.add(
                        SeasonLeadersSegmentControlBuilder.buildOffenseDefenseControl(
                            statsViewModel.topPerformersSelectedSegmentLiveData
                        )
                    )
                }
            }

            // When both sides are available the LiveData value decides; a null or unknown value
            // adds neither list, leaving just the header and control.
            when(selectedSegment) {
                // Argument order here is home color, then away color.
                SeasonLeadersSegmentControlBuilder.OFFENSE ->
                    seasonLeaders.addAll(
                        statsViewModel.getSeasonLeadersForOffense(
                            gameMetaModel.leagueId,
                            gameMetaModel.homeTeam.color,
                            gameMetaModel.awayTeam.color,
                            context
                        )
                    )
                SeasonLeadersSegmentControlBuilder.DEFENSE ->
                    seasonLeaders.addAll(
                        statsViewModel.getSeasonLeadersForDefense(
                            gameMetaModel.leagueId,
                            gameMetaModel.homeTeam.color,
                            gameMetaModel.awayTeam.color,
                            context
                        )
                    )
            }

            return seasonLeaders
        }

        /**
         * Offense/defense control for the league-rankings section, with the rankings segment id, a
         * white background and no vertical padding.
         */
        private fun getLeagueRankingsSegmentModel(
            selectedOption: String,
            segmentSelectionListener: OnSegmentSelectedListener
        ): MaterialSegmentControlModel {
            // Choices are the same two constants that addLeagueRankings switches on, so a stored
            // choice maps to its own tab.
            val choices = arrayListOf(SeasonLeadersSegmentControlBuilder.OFFENSE, SeasonLeadersSegmentControlBuilder.DEFENSE)
            // indexOf gives -1 for an unknown option, which max clamps to 0, so such a value
            // highlights OFFENSE.
            val selectedIndex = Math.max(0, choices.indexOf(selectedOption))

            return MaterialSegmentControlModel(
                listener = segmentSelectionListener,
                selectedIndex = selectedIndex,
                titles = choices,
                segmentId = LEAGUE_RANKINGS_SEGMENT_ID,
                backgroundColor = R.color.white,
                topBottomPadding = 0
            )
        }

        /**
         * Away/home control for recent form, with the away team first, titled with display names
         * from SegmentUtils.
         */
        private fun getRecentGamesSegmentModel(
            selectedOption: String,
            segmentSelectionListener: OnSegmentSelectedListener,
            gameMetaModel: GameTrackerMetaModel
        ): MaterialSegmentControlModel {
            // These are the same display names addRecentForm compares the selection against.
            val awayTeamName = SegmentUtils.getAwayTeamNameForDisplay(gameMetaModel)
            val homeTeamName = SegmentUtils.getHomeTeamNameForDisplay(gameMetaModel)

            // away team appears first
            val choices = arrayListOf(awayTeamName, homeTeamName)
            // Only display names match here. Any other option, including the AWAY_SEGMENT and
            // HOME_SEGMENT constants that addRecentForm accepts, gives -1 and so highlights the
            // away tab at index 0.
            val selectedIndex = Math.max(0, choices.indexOf(selectedOption))

            return MaterialSegmentControlModel(
                listener = segmentSelectionListener,
                selectedIndex = selectedIndex,
                titles = choices,
                segmentId = RECENT_FORM_SEGMENT_ID,
                backgroundColor = R.color.white,
                topBottomPadding = 0
            )
        }

        /**
         * Main tab control used by all three builders. Titles come from
         * SegmentUtils.getTabNamesForTeamSegment; segmentId, background and padding are left to
         * the model's defaults.
         */
        private fun getSegmentModel(
            selectedOption: String,
            gameMetaModel: GameTrackerMetaModel,
            segmentSelectionListener: OnSegmentSelectedListener
        ): MaterialSegmentControlModel {
            // Segment Section
            val choices = SegmentUtils.getTabNamesForTeamSegment(gameMetaModel)
            // An option that is not among the tab names falls back to the first tab.
            val selectedIndex = Math.max(0, choices.indexOf(selectedOption))

            return MaterialSegmentControlModel(
                listener = segmentSelectionListener,
                selectedIndex = selectedIndex,
                titles = choices
            )
        }

        /**
         * Adds the passing table: a title header, a column header, then a name row followed by a
         * stats row for each passer. Nothing is added when the team has no passing entries.
         */
        private fun addPassingList(
            tableId: Int,
            statsTeam: FootballStatsTeam,
            statsList: FootballStatsDataList
        ) {
            // The null check also lets the map below use passing as non-null.
            if (statsTeam.passing.isNullOrEmpty()) return
            // Sort order: descending by the performances comparator, ties broken by the TD
            // comparator descending, then by the yards comparator ascending. compareByDescending
            // and thenByDescending reverse the comparators they are given.
            val passingItems = statsTeam.passing.map { passer ->
                FootballPlayerPassingStats(tableId, passer)
            }
            .sortedWith(
                compareByDescending(FootballPlayerPassingStats.PASSING_PERFORMANCES_COMPARATOR)
                .thenByDescending(FootballPlayerPassingStats.PASSING_TD_COMPARATOR)
                .thenBy(FootballPlayerPassingStats.PASSING_YARDS_COMPARATOR)
            )

            // The title text is read through SportCaster.instance rather than passed as a resource
            // id.
            statsList.dataItems.add(
                StatsHeader(
                    tableId,
                    SportCaster.instance.getString(R.string.passing)
                )
            )

            // The column header sits between the title and the first player and carries the same
            // tableId.
            statsList.dataItems.add(FootballPlayerPassingStatsHeader(tableId))
            // Each player contributes two consecutive items, a StatsPlayer name row and then its
            // stats row; for example, three passers give two header rows plus six player rows.
            for (item in passingItems) {
                // The full name here is built from first and last names through PlayerUtils; the
                // kicking, punting and return tables use the stats model's playerFullName instead.
                statsList.dataItems.add(
                    StatsPlayer(
                        tableId,
                        item.playerId,
                        item.playerDisplayName,
                        PlayerUtils.buildFullName(item.playerFirstName, item.playerLastName)
                    )
                )
                // The stats row directly follows its name row, so each player's pair stays
                // adjacent in the list.
                statsList.dataItems.add(item)
            }
        }

        /**
         * Rushing table with the same layout and three-level sort as passing, using the rushing
         * comparators.
         */
        private fun addRushingList(
            tableId: Int,
            statsTeam: FootballStatsTeam,
            statsList: FootballStatsDataList
        ) {
            if (statsTeam.rushing.isNullOrEmpty()) return
            val playerItems = statsTeam.rushing.map { passer ->
                FootballPlayerRushingStats(tableId, passer)
            }
            .sortedWith(
                compareByDescending(FootballPlayerRushingStats.RUSHING_PERFORMANCES_COMPARATOR)
                .thenByDescending(FootballPlayerRushingStats.RUSHING_TD_COMPARATOR)
                .thenBy(FootballPlayerRushingStats.RUSHING_YARDS_COMPARATOR)
            )

            statsList.dataItems.add(
                StatsHeader(
                    tableId,
                    SportCaster.instance.getString(R.string.rushing)
                )
            )

            statsList.dataItems.add(FootballPlayerRushingStatsHeader(tableId))
            for (item in playerItems) {
                statsList.dataItems.add(
                    StatsPlayer(
                        tableId,
                        item.playerId,
                        item.playerDisplayName,
                        PlayerUtils.buildFullName(item.playerFirstName, item.playerLastName)
                    )
                )
                statsList.dataItems.add(item)
            }
        }

        /**
         * Receiving table; unlike the others, both its stats rows and its column header also
         * receive the league id.
         */
        private fun addReceivingList(
            tableId: Int,
            statsTeam: FootballStatsTeam,
            statsList: FootballStatsDataList,
            gameMetaModel: GameTrackerMetaModel
        ) {
            // A missing or empty receiving list skips the table.
            if (statsTeam.receiving.isNullOrEmpty()) return
            // Sort order mirrors passing: performances and TD descending, then yards ascending.
            val playerItems = statsTeam.receiving.map { passer ->
                FootballPlayerReceivingStats(tableId, gameMetaModel.leagueId, passer)
            }
            .sortedWith(
                compareByDescending(
                    FootballPlayerReceivingStats.RECEIVING_PERFORMANCES_COMPARATOR
                )
                .thenByDescending(FootballPlayerReceivingStats.RECEIVING_TD_COMPARATOR)
                .thenBy(FootballPlayerReceivingStats.RECEIVING_YARDS_COMPARATOR)
            )

            statsList.dataItems.add(
                StatsHeader(
                    tableId,
                    SportCaster.instance.getString(R.string.receiving)
                )
            )

            // The column header gets the same league id as the rows.
            statsList.dataItems.add(FootballPlayerReceivingStatsHeader(tableId, gameMetaModel.leagueId))
            for (item in playerItems) {
                statsList.dataItems.add(
                    StatsPlayer(
                        tableId,
                        item.playerId,
                        item.playerDisplayName,
                        PlayerUtils.buildFullName(item.playerFirstName, item.playerLastName)
                    )
                )
                statsList.dataItems.add(item)
            }
        }

        /**
         * Tackles table built from the defense list, keeping only players whose first stats entry
         * has at least one tackle-related field present.
         */
        private fun addTacklesList(
            tableId: Int,
            statsTeam: FootballStatsTeam,
            statsList: FootballStatsDataList
        ) {
            if (statsTeam.defense.isNullOrEmpty()) return
            // Filtering runs before mapping, so players without such stats never become rows.
            val playerItems = statsTeam.defense.filter { player ->
                hasValidTackleInfo(player)
            }.map { passer ->
                FootballPlayerTackleStats(tableId, passer)
            }

            // If filtering removed everyone, no title or column header is added either.
            if (playerItems.isNotEmpty()) {
                // Descending by the performances comparator, then ascending (thenBy, not
                // thenByDescending) by the TD comparator; there is no yards tie-breaker in this
                // table.
                val sortedItems = playerItems.sortedWith(
                    compareByDescending(FootballPlayerTackleStats.TACKLE_PERFORMANCES_COMPARATOR).thenBy(
                        FootballPlayerTackleStats.TACKLE_TD_COMPARATOR
                    )
                )

                statsList.dataItems.add(
                    StatsHeader(
                        tableId,
                        SportCaster.instance.getString(R.string.football_stats_tackles)
                    )
                )

                statsList.dataItems.add(FootballPlayerTackleStatsHeader(tableId))
                for (item in sortedItems) {
                    statsList.dataItems.add(
                        StatsPlayer(
                            tableId,
                            item.playerId,
                            item.playerDisplayName,
                            PlayerUtils.buildFullName(item.playerFirstName, item.playerLastName)
                        )
                    )
                    statsList.dataItems.add(item)
                }
            }
        }

        /**
         * Interceptions table built from the same defense list as tackles, so one player can
         * appear in both tables; only players with at least one interception are kept.
         */
        private fun addInterceptionsList(
            tableId: Int,
            statsTeam: FootballStatsTeam,
            statsList: FootballStatsDataList
        ) {
            // Checked here as well, because this helper reads defense on its own, apart from
            // addTacklesList.
            if (statsTeam.defense.isNullOrEmpty()) return
            val playerItems = statsTeam.defense.filter { player ->
                hasValidInterceptionsInfo(player)
            }.map { passer ->
                FootballPlayerInterceptionStats(tableId, passer)
            }

            if (playerItems.isNotEmpty()) {
                // Three-level sort like passing: performances and TD descending, then yards
                // ascending.
                val interceptions = playerItems.sortedWith(
                    compareByDescending(FootballPlayerInterceptionStats.INTERCEPTION_PERFORMANCES_COMPARATOR).thenByDescending(
                        FootballPlayerInterceptionStats.INTERCEPTION_TD_COMPARATOR
                    ).thenBy(
                        FootballPlayerInterceptionStats.INTERCEPTION_YARDS_COMPARATOR
                    )
                )

                statsList.dataItems.add(
                    StatsHeader(
                        tableId,
                        SportCaster.instance.getString(R.string.interceptions)
                    )
                )
                // Column header for the interceptions table, tagged with the same tableId as its
                // rows.
                statsList.dataItems.add(FootballPlayerInterceptionStatsHeader(tableId))
                for (item in interceptions) {
                    statsList.dataItems.add(
                        StatsPlayer(
                            tableId,
                            item.playerId,
                            item.playerDisplayName,
                            PlayerUtils.buildFullName(item.playerFirstName, item.playerLastName)
                        )
                    )
                    statsList.dataItems.add(item)
                }
            }
        }

        /**
         * Kicking table, limited to players with a field-goal or extra-point attempt.
         */
        private fun addKickingList(
            tableId: Int,
            statsTeam: FootballStatsTeam,
            statsList: FootballStatsDataList
        ) {
            if (statsTeam.kicking.isNullOrEmpty()) return
            // Filtering before mapping means players with no kicking block or no attempts never
            // become rows.
            val playerItems = statsTeam.kicking.filter { player ->
                hasValidKickingInfo(player)
            }.map { passer ->
                FootballPlayerKickingStats(tableId, passer)
            }

            if (playerItems.isNotEmpty()) {
                // Descending by the attempts comparator, then ascending by playerFullName; for
                // example, two kickers tied on attempts are ordered by name.
                val kickers = playerItems.sortedWith(
                    compareByDescending(FootballPlayerKickingStats.KICKING_ATTEMPTS_COMPARATOR)
                    .thenBy { it.playerFullName }
                )

                statsList.dataItems.add(
                    StatsHeader(
                        tableId,
                        SportCaster.instance.getString(R.string.kicking)
                    )
                )
                statsList.dataItems.add(FootballPlayerKickingStatsHeader(tableId))
                // Name rows take playerFullName directly from the stats model instead of building
                // it with PlayerUtils.
                for (item in kickers) {
                    statsList.dataItems.add(
                        StatsPlayer(
                            tableId,
                            item.playerId,
                            item.playerDisplayName,
                            item.playerFullName
                        )
                    )
                    statsList.dataItems.add(item)
                }
            }
        }

        /**
         * Punting table; unlike kicking, no per-player filter is applied, so every punting entry
         * becomes a row.
         */
        private fun addPuntingList(
            tableId: Int,
            statsTeam: FootballStatsTeam,
            statsList: FootballStatsDataList
        ) {
            // An absent or empty punting list skips the table entirely.
            if (statsTeam.punting.isNullOrEmpty()) return
            val playerItems = statsTeam.punting.map { punter ->
                FootballPlayerPuntingStats(tableId, punter)
            }

            if (playerItems.isNotEmpty()) {
                // Descending by the yards-per-game comparator, then ascending by full name.
                val punters = playerItems.sortedWith(
                    compareByDescending(FootballPlayerPuntingStats.PUNTING_YARDS_PER_GAME_COMPARATOR)
                    .thenBy { it.playerFullName }
                )

                statsList.dataItems.add(
                    StatsHeader(
                        tableId,
                        SportCaster.instance.getString(R.string.punting)
                    )
                )
                statsList.dataItems.add(FootballPlayerPuntingStatsHeader(tableId))
                for (item in punters) {
                    statsList.dataItems.add(
                        StatsPlayer(
                            tableId,
                            item.playerId,
                            item.playerDisplayName,
                            item.playerFullName
                        )
                    )
                    statsList.dataItems.add(item)
                }
            }
        }

        /**
         * Punt-return table, unfiltered, with the same three-level sort as passing, using the
         * punt-return comparators.
         */
        private fun addPuntingReturnList(
            tableId: Int,
            statsTeam: FootballStatsTeam,
            statsList: FootballStatsDataList
        ) {
            // An absent or empty punt-return list skips the table entirely.
            if (statsTeam.puntingReturn.isNullOrEmpty()) return
            val playerItems = statsTeam.puntingReturn.map { returner ->
                FootballPlayerPuntingReturnStats(tableId, returner)
            }

            if (playerItems.isNotEmpty()) {
                val returners = playerItems.sortedWith(
                    compareByDescending(FootballPlayerPuntingReturnStats.PUNTING_RETURN_PERFORMANCES_COMPARATOR)
                    .thenByDescending(FootballPlayerPuntingReturnStats.PUNTING_RETURN_TD_COMPARATOR)
                    .thenBy(FootballPlayerPuntingReturnStats.PUNTING_RETURN_YARDS_COMPARATOR)
                )

                statsList.dataItems.add(
                    StatsHeader(
                        tableId,
                        SportCaster.instance.getString(R.string.punting_returns)
                    )
                )
                statsList.dataItems.add(FootballPlayerPuntingReturnStatsHeader(tableId))
                for (item in returners) {
                    statsList.dataItems.add(
                        StatsPlayer(
                            tableId,
                            item.playerId,
                            item.playerDisplayName,
                            item.playerFullName
                        )
                    )
                    statsList.dataItems.add(item)
                }
            }
        }

        /**
         * Kickoff-return table, the last table in both team tabs; it is unfiltered and sorted the
         * same way as punt returns.
         */
        private fun addKickoffsReturnList(
            tableId: Int,
            statsTeam: FootballStatsTeam,
            statsList: FootballStatsDataList
        ) {
            // An absent or empty kickoff-return list skips the table entirely.
            if (statsTeam.kickoffsReturn.isNullOrEmpty()) return
            val playerItems = statsTeam.kickoffsReturn.map { returner ->
                FootballPlayerKickoffReturnStats(tableId, returner)
            }

            if (playerItems.isNotEmpty()) {
                val returners = playerItems.sortedWith(
                    compareByDescending(FootballPlayerKickoffReturnStats.KICKOFF_RETURN_PERFORMANCES_COMPARATOR)
                    .thenByDescending(FootballPlayerKickoffReturnStats.KICKOFF_RETURN_TD_COMPARATOR)
                    .thenBy(FootballPlayerKickoffReturnStats.KICKOFF_RETURN_YARDS_COMPARATOR)
                )

                statsList.dataItems.add(
                    StatsHeader(
                        tableId,
                        SportCaster.instance.getString(R.string.kickoff_returns)
                    )
                )
                statsList.dataItems.add(FootballPlayerKickoffReturnStatsHeader(tableId))
                for (item in returners) {
                    statsList.dataItems.add(
                        StatsPlayer(
                            tableId,
                            item.playerId,
                            item.playerDisplayName,
                            item.playerFullName
                        )
                    )
                    statsList.dataItems.add(item)
                }
            }
        }

        /**
         * True when the first stats entry has a footballDefense block with at least one of
         * assists, forced fumbles, sacks, tackles or total tackles present. Presence counts, not
         * size: a player with tackles = 0 is kept, because 0 is non-null.
         */
        fun hasValidTackleInfo(player: PrimpyGameDetailsStatsPlayer): Boolean {
            // Only the first stats entry is examined; any later entries are ignored.
            val stats = player.playerStats?.firstOrNull()
            val assets = stats?.assets
            // A missing stats list, entry, assets or defense block each give false.
            val defense = assets?.footballDefense ?: return false

            return defense.assists != null || defense.fumblesForced != null ||
                defense.sacks != null || defense.tackles != null ||
                defense.totalTackles != null
        }

        /**
         * True only when the first entry's interceptions exceed zero. Null counts as 0, so a
         * missing value and an explicit 0 both exclude the player.
         */
        fun hasValidInterceptionsInfo(player: PrimpyGameDetailsStatsPlayer): Boolean {
            val stats = player.playerStats?.firstOrNull()
            val assets = stats?.assets
            val defense = assets?.footballDefense ?: return false

            return (defense.interceptions ?: 0) > 0
        }

        /**
         * True when the first entry shows any field-goal or extra-point attempts. For example, 0
         * field goals and 2 extra points passes, while both null or both 0 fails.
         */
        private fun hasValidKickingInfo(player: PrimpyGameDetailsStatsPlayer): Boolean {
            val stats = player.playerStats?.firstOrNull()
            val assets = stats?.assets
            val kicking = assets?.footballKicking ?: return false

            return (kicking.fieldGoalsAttempted ?: 0) > 0 ||
                (kicking.extraPointsAttempted ?: 0) > 0
        }

        /**
         * Gate for the league-rankings section: all twelve per-game values (passing, rushing and
         * points, gained and allowed, for both teams) must pass StatsUtil.hasValue. Ranks are not
         * checked here; the builders skip rows whose ranks are null.
         */
        private fun isLeagueRankingDataAvailable(statsPayload: FootballStatsPayload, leagueId: Int): Boolean {
            val awayTeamStats = statsPayload.awayTeamStats
            val homeTeamStats = statsPayload.homeTeamStats

            val isCollege = Constants.isCollegeLeague(leagueId)
            val awayStats = if(isCollege) { awayTeamStats.teamStats?.collegeFootballTeamAssets } else { awayTeamStats.teamStats?.nflTeamAssets }
            val homeStats = if(isCollege) { homeTeamStats.teamStats?.collegeFootballTeamAssets } else { homeTeamStats.teamStats?.nflTeamAssets }
            val awayPassingYardsPerGameValue = awayStats?.teamStatsPassing?.yards?.yardsPerGame
            val homePassingYardsPerGameValue = homeStats?.teamStatsPassing?.yards?.yardsPerGame
            val awayRushingYardsPerGameValue = awayStats?.teamStatsRushing?.yards?.yardsPerGame
            val homeRushingYardsPerGameValue = homeStats?.teamStatsRushing?.yards?.yardsPerGame
            val awayPointsPerGameValue = awayStats?.teamStatsOverall?.points?.pointsPerGame
            val homePointsPerGameValue = homeStats?.teamStatsOverall?.points?.pointsPerGame
            val awayPassingYardsAllowedPerGameValue = awayStats?.opponentStatsPassing?.yards?.yardsPerGame
            val homePassingYardsAllowedPerGameValue = homeStats?.opponentStatsPassing?.yards?.yardsPerGame
            val awayRushingYardsAllowedPerGameValue = awayStats?.opponentStatsRushing?.yards?.yardsPerGame
            val homeRushingYardsAllowedPerGameValue = homeStats?.opponentStatsRushing?.yards?.yardsPerGame
            val awayPointsAllowedPerGameValue = awayStats?.opponentStatsOverall?.points?.pointsPerGame
            val homePointsAllowedPerGameValue = homeStats?.opponentStatsOverall?.points?.pointsPerGame

            // A single failing value hides the whole section, whichever side, offense or defense,
            // is selected.
            return StatsUtil.hasValue(awayPassingYardsPerGameValue) && StatsUtil.hasValue(homePassingYardsPerGameValue) &&
                    StatsUtil.hasValue(awayRushingYardsPerGameValue) && StatsUtil.hasValue(homeRushingYardsPerGameValue) &&
                    StatsUtil.hasValue(awayPointsPerGameValue) && StatsUtil.hasValue(homePointsPerGameValue) &&
                    StatsUtil.hasValue(awayPassingYardsAllowedPerGameValue) && StatsUtil.hasValue(homePassingYardsAllowedPerGameValue) &&
                    StatsUtil.hasValue(awayRushingYardsAllowedPerGameValue) && StatsUtil.hasValue(homeRushingYardsAllowedPerGameValue) &&
                    StatsUtil.hasValue(awayPointsAllowedPerGameValue) && StatsUtil.hasValue(homePointsAllowedPerGameValue)
        }

        /**
         * Gate for the matchup block. Both teams need leagueRankings with all six rank fields
         * (total, passing and rushing, gained and allowed) non-null, plus the six matching
         * per-game values passing StatsUtil.hasValue: twenty-four checks in all.
         */
        private fun isMatchupDataAvailable(statsPayload: FootballStatsPayload, leagueId: Int): Boolean {
            val awayTeamStats = statsPayload.awayTeamStats
            val homeTeamStats = statsPayload.homeTeamStats
            val awayRankings = awayTeamStats.leagueRankings
            val homeRankings = homeTeamStats.leagueRankings

            val isCollege = Constants.isCollegeLeague(leagueId)
            val awayStats = if(isCollege) { awayTeamStats.teamStats?.collegeFootballTeamAssets } else { awayTeamStats.teamStats?.nflTeamAssets }
            val homeStats = if(isCollege) { homeTeamStats.teamStats?.collegeFootballTeamAssets } else { homeTeamStats.teamStats?.nflTeamAssets }
            val awayTotalYardsPerGameValue = awayStats?.teamStatsOverall?.yards?.yardsPerGame
            val awayPassingYardsPerGameValue = awayStats?.teamStatsPassing?.yards?.yardsPerGame
            val awayRushingYardsPerGameValue = awayStats?.teamStatsRushing?.yards?.yardsPerGame
            val awayTotalYardsPerGameAllowedValue = awayStats?.opponentStatsOverall?.yards?.yardsPerGame
            val awayPassingYardsPerGameAllowedValue = awayStats?.opponentStatsPassing?.yards?.yardsPerGame
            val awayRushingYardsPerGameAllowedValue = awayStats?.opponentStatsRushing?.yards?.yardsPerGame
            val homeTotalYardsPerGameAllowedValue = homeStats?.opponentStatsOverall?.yards?.yardsPerGame
            val homePassingYardsPerGameAllowedValue = homeStats?.opponentStatsPassing?.yards?.yardsPerGame
            val homeRushingYardsPerGameAllowedValue = homeStats?.opponentStatsRushing?.yards?.yardsPerGame
            val homeTotalYardsPerGameValue = homeStats?.teamStatsOverall?.yards?.yardsPerGame
            val homePassingYardsPerGameValue = homeStats?.teamStatsPassing?.yards?.yardsPerGame
            val homeRushingYardsPerGameValue = homeStats?.teamStatsRushing?.yards?.yardsPerGame

            // The ?. on the first use of each rankings object turns a missing object into false;
            // the later plain accesses in the same && chain rely on the smart cast that follows.
            return awayRankings?.totalYards != null && awayRankings.passingYards != null && awayRankings.rushingYards != null && StatsUtil.hasValue(awayTotalYardsPerGameValue) && StatsUtil.hasValue(awayPassingYardsPerGameValue) && StatsUtil.hasValue(awayRushingYardsPerGameValue) &&
                    awayRankings.totalYardsAllowed != null && awayRankings.passingYardsAllowed != null && awayRankings.rushingYardsAllowed != null && StatsUtil.hasValue(awayTotalYardsPerGameAllowedValue) && StatsUtil.hasValue(awayPassingYardsPerGameAllowedValue) && StatsUtil.hasValue(awayRushingYardsPerGameAllowedValue) &&
                    homeRankings?.totalYardsAllowed != null && homeRankings.passingYardsAllowed != null && homeRankings.rushingYardsAllowed != null && StatsUtil.hasValue(homeTotalYardsPerGameAllowedValue) && StatsUtil.hasValue(homePassingYardsPerGameAllowedValue) && StatsUtil.hasValue(homeRushingYardsPerGameAllowedValue) &&
                    homeRankings?.totalYards != null && homeRankings.passingYards != null && homeRankings.rushingYards != null && StatsUtil.hasValue(homeTotalYardsPerGameValue) && StatsUtil.hasValue(homePassingYardsPerGameValue) && StatsUtil.hasValue(homeRushingYardsPerGameValue)


        }
    }
}
