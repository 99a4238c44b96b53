/*
 * Turns one game's stats response into baseball rows for a stats screen: season-leader pairs and
 * league-ranking comparisons, each split into a pitching set and a hitting set. requestGameStats
 * hands the game id and league to GameDetailsStatsRequestManager, whose response LiveData is
 * mapped into a BaseballStatsPayload that the base class observes through statsLiveData. The row
 * builders read the payload's current value, so they return nothing until that mapped LiveData has
 * an active observer and a response has arrived. A segment string equal to the localized pitching
 * tab label selects pitching rows; any other value, including none, selects hitting rows.
 */
package com.cydevia.eventdetails.v2.baseball.stats.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.cydevia.common.utils.StatsUtils
import com.cydevia.eventdetails.v2.baseball.stats.ui.model.TeamTopPerformer
import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsData
import com.cydevia.eventdetails.v2.game.server.GameDetailsStatsRequestManager
import com.cydevia.eventdetails.v2.game.stats.AbsSeasonStatsViewModel
import com.cydevia.eventdetails.v2.game.ui.model.GameTopPerformerPairModel
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.game.ui.model.LeagueRankingItem
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class BaseballStatsViewModel : AbsSeasonStatsViewModel() {
    /**
     * Each view model creates its own manager, whose response and error LiveData feed the two
     * mapped properties below.
     */
    private val gameStatsRequestManager = GameDetailsStatsRequestManager()
    /**
     * Holds the last response seen by the payload mapping and is written only as a side effect of
     * that mapping running.
     */
    private var gameStats: PrimpyGameDetailsStatsData? = null
    /**
     * Segment selections are plain Strings compared with localized tab labels;
     * leagueRankingSegmentLiveData chooses the pitching or hitting ranking rows in
     * getLeagueRankingsItems.
     */
    val statsSelectedSegmentLiveData = MutableLiveData<String>()
    val topPerformerSegmentLiveData = MutableLiveData<String>()
    val leagueRankingSegmentLiveData = MutableLiveData<String>()
    /**
     * The androidx map lambda runs only while the result has an active observer, so without one
     * gameStats stays unset and value stays null, and every has/get method below reports nothing.
     * A null emission throws here because of !!. Declared var, and statsLiveData reads it on each
     * call, so reassigning it changes what the base class sees.
     */
    var statsPayloadLiveData: LiveData<BaseballStatsPayload> = gameStatsRequestManager.gameStatsResponseLiveData.map {
        gameStats = it
        BaseballStatsPayload(it!!)
    }
    /**
     * Identity mapping that republishes the manager's error LiveData as a read-only LiveData; like
     * any map result, it forwards values only while observed.
     */
    val statsRequestErrorLiveData = gameStatsRequestManager.gameStatsErrorLiveData.map {
        it
    }

    /**
     * Kept private and exposed read-only below, so only setRecentFormSelectedSegment changes it.
     */
    private val recentFormSegmentMutableLiveData = MutableLiveData<String>()
    val recentFormSelectedSegmentLiveData: LiveData<String>
        get() = recentFormSegmentMutableLiveData

    /**
     * Assigns value synchronously, so callers must be on the main thread, as LiveData.setValue
     * enforces.
     */
    fun setRecentFormSelectedSegment(segment: String) {
        recentFormSegmentMutableLiveData.value = segment
    }

    /**
     * Starts a fetch whose result arrives later: the response reaches statsPayloadLiveData and a
     * failure reaches statsRequestErrorLiveData.
     */
    override fun requestGameStats(gameId: String, leagueInt: Int) {
        gameStatsRequestManager.requestGameStats(gameId, leagueInt)
    }

    /**
     * Delegates to getSeasonLeaderPairs with the same league, segment and context.
     */
    override fun getSeasonLeaders(leagueInt: Int, selectedSegment: MutableLiveData<String>?, homeTeamColor: Int, awayTeamColor: Int, context: Context): MutableList<GameTopPerformerPairModel> {
        return getSeasonLeaderPairs(leagueInt, selectedSegment, context)
    }

    /**
     * The base class observes this, and it returns whatever statsPayloadLiveData references at the
     * time of the call.
     */
    override val statsLiveData: LiveData<out Any> get() {
        return statsPayloadLiveData
    }

    /**
     * Unconditionally reports true.
     */
    override fun supportsPreviewContent() = true

    /**
     * A null payload (no response yet, or the mapping not observed) gives false. Otherwise one
     * team with season leaders is enough. This uses hasSeasonLeaders(), not the isEmpty() test
     * that getSeasonLeaderPairs applies.
     */
    fun hasSeasonLeaderPairs(): Boolean {
        val statsPayload = statsPayloadLiveData.value
        return if (statsPayload != null) {
            statsPayload.awayTeam.hasSeasonLeaders() || statsPayload.homeTeam.hasSeasonLeaders()
        } else {
            false
        }
    }

    /**
     * Builds three rows, each pairing away with home: ERA, wins and strikeouts when the segment is
     * pitching, otherwise home runs, batting average and RBIs. Returns an empty list when no
     * payload is available or when both teams' leader sets are empty.
     */
    fun getSeasonLeaderPairs(leagueInt: Int, selectedSegment: MutableLiveData<String>?, context: Context): MutableList<GameTopPerformerPairModel> {
        val list = mutableListOf<GameTopPerformerPairModel>()
        // A null selectedSegment or a null value compares unequal to the label, so it falls
        // through to the hitting rows.
        val pitchingSelected = selectedSegment?.value == SportCaster.getInstance().getString(R.string.tab_segment_pitching)

        val statsPayload = statsPayloadLiveData.value ?: return list
        val awayTopPerformers = statsPayload.awayTeam.seasonLeaders
        val homeTopPerformers = statsPayload.homeTeam.seasonLeaders

        // Once either team has leaders, all three rows are added, even if one side's leader for a
        // category is null; that null goes on to TeamTopPerformer.build.
        if (!awayTopPerformers.isEmpty() || !homeTopPerformers.isEmpty()) {
            if (pitchingSelected) {
                // ERA arrives as text, is parsed to a Double and is handed to
                // StatsUtils.formatDecimalPlaces with 2. For example, "3.456" becomes 3.456 before
                // formatting, while missing or unparseable text yields null for formatStat.
                val awayEra = awayTopPerformers.topPitcherEra?.assets?.baseballPitching?.era?.toDoubleOrNull()?.let {
                    StatsUtils.formatDecimalPlaces(it, 2)
                }
                val homeEra = homeTopPerformers.topPitcherEra?.assets?.baseballPitching?.era?.toDoubleOrNull()?.let {
                    StatsUtils.formatDecimalPlaces(it, 2)
                }
                list.add(GameTopPerformerPairModel(R.string.top_performers_earned_run_average, leagueInt, TeamTopPerformer.build(awayTopPerformers.topPitcherEra, TeamTopPerformer.formatStat(R.string.top_performer_era, awayEra, context), leagueInt), TeamTopPerformer.build(homeTopPerformers.topPitcherEra, TeamTopPerformer.formatStat(R.string.top_performer_era, homeEra, context), leagueInt)))

                // Wins and strikeouts are only converted with toString(), with no numeric
                // formatting; a missing leader or field gives null.
                val awayWins = awayTopPerformers.topPitcherWins?.assets?.baseballPitching?.wins?.toString()
                val homeWins = homeTopPerformers.topPitcherWins?.assets?.baseballPitching?.wins?.toString()
                list.add(GameTopPerformerPairModel(R.string.top_performers_wins, leagueInt, TeamTopPerformer.build(awayTopPerformers.topPitcherWins, TeamTopPerformer.formatStat(R.string.top_performers_w, awayWins, context), leagueInt), TeamTopPerformer.build(homeTopPerformers.topPitcherWins, TeamTopPerformer.formatStat(R.string.top_performers_w, homeWins, context), leagueInt)))

                val awayStrikeOuts = awayTopPerformers.topPitcherStrikeouts?.assets?.baseballPitching?.strikeOuts?.toString()
                val homeStrikeOuts = homeTopPerformers.topPitcherStrikeouts?.assets?.baseballPitching?.strikeOuts?.toString()
                list.add(GameTopPerformerPairModel(R.string.top_performers_strikeouts, leagueInt, TeamTopPerformer.build(awayTopPerformers.topPitcherStrikeouts, TeamTopPerformer.formatStat(R.string.top_performers_k, awayStrikeOuts, context), leagueInt), TeamTopPerformer.build(homeTopPerformers.topPitcherStrikeouts, TeamTopPerformer.formatStat(R.string.top_performers_k, homeStrikeOuts, context), leagueInt)))
            } else {
                // Hitting rows mirror the pitching ones: home runs and RBIs go through toString(),
                // and batting average is parsed and formatted with 3 places.
                val awayHr = awayTopPerformers.topHitterHrs?.assets?.baseballHitting?.homeRuns?.toString()
                val homeHr = homeTopPerformers.topHitterHrs?.assets?.baseballHitting?.homeRuns?.toString()
                list.add(GameTopPerformerPairModel(R.string.top_performers_home_runs, leagueInt, TeamTopPerformer.build(awayTopPerformers.topHitterHrs, TeamTopPerformer.formatStat(R.string.top_performer_hr, awayHr, context), leagueInt), TeamTopPerformer.build(homeTopPerformers.topHitterHrs, TeamTopPerformer.formatStat(R.string.top_performer_hr, homeHr, context), leagueInt)))

                val averageAway = awayTopPerformers.topHitterAverage?.assets?.baseballHitting?.average?.toDoubleOrNull()?.let {
                    StatsUtils.formatDecimalPlaces(it, 3)
                }
                val averageHome = homeTopPerformers.topHitterAverage?.assets?.baseballHitting?.average?.toDoubleOrNull()?.let {
                    StatsUtils.formatDecimalPlaces(it, 3)
                }
                // Of the leader rows, only batting average uses formatStatOmitLeadingZero instead
                // of formatStat.
                list.add(GameTopPerformerPairModel(R.string.top_performers_batting_average, leagueInt, TeamTopPerformer.build(awayTopPerformers.topHitterAverage, TeamTopPerformer.formatStatOmitLeadingZero(R.string.top_performer_avg, averageAway, context), leagueInt), TeamTopPerformer.build(homeTopPerformers.topHitterAverage, TeamTopPerformer.formatStatOmitLeadingZero(R.string.top_performer_avg, averageHome, context), leagueInt)))

                val awayRbi = awayTopPerformers.topHitterRbis?.assets?.baseballHitting?.rbis?.toString()
                val homeRbi = homeTopPerformers.topHitterRbis?.assets?.baseballHitting?.rbis?.toString()
                list.add(GameTopPerformerPairModel(R.string.top_performers_runs_batted_in, leagueInt, TeamTopPerformer.build(awayTopPerformers.topHitterRbis, TeamTopPerformer.formatStat(R.string.top_performer_rbi, awayRbi, context), leagueInt), TeamTopPerformer.build(homeTopPerformers.topHitterRbis, TeamTopPerformer.formatStat(R.string.top_performer_rbi, homeRbi, context), leagueInt)))
            }
        }
        return list
    }

    /**
     * Requires rankings for both teams, the same condition getLeagueRankingsItems checks before it
     * adds any row.
     */
    fun hasLeagueRankings(): Boolean {
        val statsPayload = statsPayloadLiveData.value
        return statsPayload != null && statsPayload.awayTeam.leagueRankings != null && statsPayload.homeTeam.leagueRankings != null
    }

    /**
     * Builds comparison rows for the segment held in leagueRankingSegmentLiveData. Each row pairs
     * a team's ranking with its season value and its color from gameMetaModel.
     */
    fun getLeagueRankingsItems(gameMetaModel: GameTrackerMetaModel): MutableList<LeagueRankingItem> {
        val list = mutableListOf<LeagueRankingItem>()
        val statsPayload = statsPayloadLiveData.value ?: return list

        // Rankings decide which rows exist, while teamStats only supply the displayed value. A row
        // can therefore show a ranking with an empty value when teamStats or a nested field is
        // missing.
        val awayStats = statsPayload.awayTeam.leagueRankings
        val homeStats = statsPayload.homeTeam.leagueRankings

        if (awayStats != null && homeStats != null) {
            val awayTeamStats = statsPayload.awayTeam.teamStats
            val homeTeamStats = statsPayload.homeTeam.teamStats
            // Pitching rows come in this order: ERA, WHIP, walks, strikeouts, opponent batting
            // average, runs allowed and home runs allowed, and each needs a ranking from both
            // teams.
            if (leagueRankingSegmentLiveData.value == SportCaster.getInstance().getString(R.string.tab_segment_pitching)) {
                // The first row actually added gets true as its last argument, and each later row
                // gets false. For example, if ERA rankings are missing but WHIP rankings are
                // present, the WHIP row carries true and the walks row onward carry false.
                var isFirstRow = true
                if (awayStats.era != null && homeStats.era != null) {
                    val oneDecimalPlaceAwayStat = awayTeamStats?.mlbTeamAssets?.baseballMlbStatsPitching?.earnedRunAverage?.average?.toDoubleOrNull()?.let {
                        StatsUtils.formatDecimalPlaces(it, 2)
                    }
                    val oneDecimalPlaceHomeStat = homeTeamStats?.mlbTeamAssets?.baseballMlbStatsPitching?.earnedRunAverage?.average?.toDoubleOrNull()?.let {
                        StatsUtils.formatDecimalPlaces(it, 2)
                    }
                    // ERA is always the first candidate, so true is passed directly.
                    list.add(LeagueRankingItem(R.string.league_ranking_era, LeagueRankingItem.TeamRanking(gameMetaModel.awayTeam.color, awayStats.era, oneDecimalPlaceAwayStat ?: ""), LeagueRankingItem.TeamRanking(gameMetaModel.homeTeam.color, homeStats.era, oneDecimalPlaceHomeStat ?: ""), true))
                    isFirstRow = false
                }

                if (awayStats.whip != null && homeStats.whip != null) {
                    // WHIP follows ERA's parse-and-format path with 2 places, and unparseable text
                    // is shown as an empty string.
                    val oneDecimalPlaceAwayStat = awayTeamStats?.mlbTeamAssets?.baseballMlbStatsPitching?.whip?.value?.toDoubleOrNull()?.let {
                        StatsUtils.formatDecimalPlaces(it, 2)
                    }
                    val oneDecimalPlaceHomeStat = homeTeamStats?.mlbTeamAssets?.baseballMlbStatsPitching?.whip?.value?.toDoubleOrNull()?.let {
                        StatsUtils.formatDecimalPlaces(it, 2)
                    }
                    list.add(LeagueRankingItem(R.string.league_ranking_whip, LeagueRankingItem.TeamRanking(gameMetaModel.awayTeam.color, awayStats.whip, oneDecimalPlaceAwayStat ?: ""), LeagueRankingItem.TeamRanking(gameMetaModel.homeTeam.color, homeStats.whip, oneDecimalPlaceHomeStat ?: ""), isFirstRow))
                    isFirstRow = false
                }

                if (awayStats.walks != null && homeStats.walks != null) {
                    // Counting stats are shown as received, with an empty string when any link of
                    // the chain is null.
                    val awayWalks = awayTeamStats?.mlbTeamAssets?.baseballMlbStatsPitching?.totalWalksAllowed?.walks ?: ""
                    val homeWalks = homeTeamStats?.mlbTeamAssets?.baseballMlbStatsPitching?.totalWalksAllowed?.walks ?: ""
                    list.add(LeagueRankingItem(R.string.league_ranking_walks, LeagueRankingItem.TeamRanking(gameMetaModel.awayTeam.color, awayStats.walks, awayWalks), LeagueRankingItem.TeamRanking(gameMetaModel.homeTeam.color, homeStats.walks, homeWalks), isFirstRow))
                    isFirstRow = false
                }

                if (awayStats.strikeOuts != null && homeStats.strikeOuts != null) {
                    val awayStrikeOuts = awayTeamStats?.mlbTeamAssets?.baseballMlbStatsPitching?.strikeOutsThrown?.strikeOuts ?: ""
                    val homeStrikeOuts = homeTeamStats?.mlbTeamAssets?.baseballMlbStatsPitching?.strikeOutsThrown?.strikeOuts ?: ""
                    list.add(LeagueRankingItem(R.string.league_ranking_strikeouts, LeagueRankingItem.TeamRanking(gameMetaModel.awayTeam.color, awayStats.strikeOuts, awayStrikeOuts), LeagueRankingItem.TeamRanking(gameMetaModel.homeTeam.color, homeStats.strikeOuts, homeStrikeOuts), isFirstRow))
                    isFirstRow = false
                }

                if (awayStats.opponentBattingAverage != null && homeStats.opponentBattingAverage != null) {
                    val awayAvgAgainst = awayTeamStats?.mlbTeamAssets?.baseballMlbStatsPitching?.opponentBattingAverage?.average ?: ""
                    val homeAvgAgainst = homeTeamStats?.mlbTeamAssets?.baseballMlbStatsPitching?.opponentBattingAverage?.average ?: ""
                    list.add(LeagueRankingItem(R.string.league_ranking_average_against, LeagueRankingItem.TeamRanking(gameMetaModel.awayTeam.color, awayStats.opponentBattingAverage, awayAvgAgainst), LeagueRankingItem.TeamRanking(gameMetaModel.homeTeam.color, homeStats.opponentBattingAverage, homeAvgAgainst), isFirstRow))
                    isFirstRow = false
                }

                if (awayStats.runsAllowed != null && homeStats.runsAllowed != null) {
                    val awayRunsAllowed = awayTeamStats?.mlbTeamAssets?.baseballMlbStatsPitching?.runsAllowed?.runs ?: ""
                    val homeRunsAllowed = homeTeamStats?.mlbTeamAssets?.baseballMlbStatsPitching?.runsAllowed?.runs ?: ""
                    list.add(LeagueRankingItem(R.string.league_ranking_runs_against, LeagueRankingItem.TeamRanking(gameMetaModel.awayTeam.color, awayStats.runsAllowed, awayRunsAllowed), LeagueRankingItem.TeamRanking(gameMetaModel.homeTeam.color, homeStats.runsAllowed, homeRunsAllowed), isFirstRow))
                    isFirstRow = false
                }

                // This is the last pitching row, so the flag is not reset after it.
                if (awayStats.homeRunsAllowed != null && homeStats.homeRunsAllowed != null) {
                    val awayHomeRunsAllowed = awayTeamStats?.mlbTeamAssets?.baseballMlbStatsPitching?.homeRuns?.homeRuns ?: ""
                    val homeHomeRunsAllowed = homeTeamStats?.mlbTeamAssets?.baseballMlbStatsPitching?.homeRuns?.homeRuns ?: ""
                    list.add(LeagueRankingItem(R.string.league_ranking_homeruns_allowed, LeagueRankingItem.TeamRanking(gameMetaModel.awayTeam.color, awayStats.homeRunsAllowed, awayHomeRunsAllowed), LeagueRankingItem.TeamRanking(gameMetaModel.homeTeam.color, homeStats.homeRunsAllowed, homeHomeRunsAllowed), isFirstRow))
                }

            } else {
                // Hitting rows come in this order: batting average, runs, hits, on-base, slugging
                // and home runs, with the same first-row flag rule.
                var isFirstRow = true
                if (awayStats.battingAverage != null && homeStats.battingAverage != null) {
                    val oneDecimalPlaceAwayStat = awayTeamStats?.mlbTeamAssets?.baseballMlbStatsHitting?.battingAverage?.average?.toDoubleOrNull()?.let {
                        StatsUtils.formatDecimalPlaces(it, 3)
                    }
                    val oneDecimalPlaceHomeStat = homeTeamStats?.mlbTeamAssets?.baseballMlbStatsHitting?.battingAverage?.average?.toDoubleOrNull()?.let {
                        StatsUtils.formatDecimalPlaces(it, 3)
                    }
                    // Average, on-base and slugging are formatted with 3 places and then passed
                    // through StatsUtils.trimLeadingZero with an empty-string argument; the
                    // counting rows skip both steps.
                    list.add(LeagueRankingItem(R.string.league_ranking_avg, LeagueRankingItem.TeamRanking(gameMetaModel.awayTeam.color, awayStats.battingAverage, StatsUtils.trimLeadingZero(oneDecimalPlaceAwayStat, 1, "")), LeagueRankingItem.TeamRanking(gameMetaModel.homeTeam.color, homeStats.battingAverage, StatsUtils.trimLeadingZero(oneDecimalPlaceHomeStat, 1, "")), true))
                    isFirstRow = false
                }

                if (awayStats.runs != null && homeStats.runs != null) {
                    val awayRuns = awayTeamStats?.mlbTeamAssets?.baseballMlbStatsHitting?.runsScored?.runsScored ?: ""
                    val homeRuns = homeTeamStats?.mlbTeamAssets?.baseballMlbStatsHitting?.runsScored?.runsScored ?: ""
                    list.add(LeagueRankingItem(R.string.league_ranking_runs, LeagueRankingItem.TeamRanking(gameMetaModel.awayTeam.color, awayStats.runs, awayRuns), LeagueRankingItem.TeamRanking(gameMetaModel.homeTeam.color, homeStats.runs, homeRuns), isFirstRow))
                    isFirstRow = false
                }

                if (awayStats.hits != null && homeStats.hits != null) {
                    val awayHits = awayTeamStats?.mlbTeamAssets?.baseballMlbStatsHitting?.hits?.hits ?: ""
                    val homeHits = homeTeamStats?.mlbTeamAssets?.baseballMlbStatsHitting?.hits?.hits ?: ""
                    list.add(LeagueRankingItem(R.string.league_ranking_hits, LeagueRankingItem.TeamRanking(gameMetaModel.awayTeam.color, awayStats.hits, awayHits), LeagueRankingItem.TeamRanking(gameMetaModel.homeTeam.color, homeStats.hits, homeHits), isFirstRow))
                    isFirstRow = false
                }

                if (awayStats.onBasePercent != null && homeStats.onBasePercent != null) {
                    val oneDecimalPlaceAwayStat = awayTeamStats?.mlbTeamAssets?.baseballMlbStatsHitting?.onBasePercentage?.percentage?.toDoubleOrNull()?.let {
                        StatsUtils.formatDecimalPlaces(it, 3)
                    }
                    val oneDecimalPlaceHomeStat = homeTeamStats?.mlbTeamAssets?.baseballMlbStatsHitting?.onBasePercentage?.percentage?.toDoubleOrNull()?.let {
                        StatsUtils.formatDecimalPlaces(it, 3)
                    }
                    list.add(LeagueRankingItem(R.string.league_ranking_obp, LeagueRankingItem.TeamRanking(gameMetaModel.awayTeam.color, awayStats.onBasePercent, StatsUtils.trimLeadingZero(oneDecimalPlaceAwayStat, 1, "")), LeagueRankingItem.TeamRanking(gameMetaModel.homeTeam.color, homeStats.onBasePercent, StatsUtils.trimLeadingZero(oneDecimalPlaceHomeStat, 1, "")), isFirstRow))
                    isFirstRow = false
                }

                if (awayStats.sluggingPercent != null && homeStats.sluggingPercent != null) {
                    val oneDecimalPlaceAwayStat = awayTeamStats?.mlbTeamAssets?.baseballMlbStatsHitting?.sluggingPercentage?.percentage?.toDoubleOrNull()?.let {
                        StatsUtils.formatDecimalPlaces(it, 3)
                    }
                    val oneDecimalPlaceHomeStat = homeTeamStats?.mlbTeamAssets?.baseballMlbStatsHitting?.sluggingPercentage?.percentage?.toDoubleOrNull()?.let {
                        StatsUtils.formatDecimalPlaces(it, 3)
                    }

                    list.add(LeagueRankingItem(R.string.league_ranking_slugging, LeagueRankingItem.TeamRanking(gameMetaModel.awayTeam.color, awayStats.sluggingPercent, StatsUtils.trimLeadingZero(oneDecimalPlaceAwayStat, 1, "")), LeagueRankingItem.TeamRanking(gameMetaModel.homeTeam.color, homeStats.sluggingPercent, StatsUtils.trimLeadingZero(oneDecimalPlaceHomeStat, 1, "")), isFirstRow))
                    isFirstRow = false
                }

                // This is the last hitting row, so the flag is left as it is.
                if (awayStats.homeRuns != null && homeStats.homeRuns != null) {
                    val awayHomeRuns = awayTeamStats?.mlbTeamAssets?.baseballMlbStatsHitting?.homeRuns?.homeRuns ?: ""
                    val homeHomeRuns = homeTeamStats?.mlbTeamAssets?.baseballMlbStatsHitting?.homeRuns?.homeRuns ?: ""
                    list.add(LeagueRankingItem(R.string.league_ranking_homeruns, LeagueRankingItem.TeamRanking(gameMetaModel.awayTeam.color, awayStats.homeRuns, awayHomeRuns), LeagueRankingItem.TeamRanking(gameMetaModel.homeTeam.color, homeStats.homeRuns, homeHomeRuns), isFirstRow))
                }
            }
        }
        // Empty when there is no payload, when either team lacks rankings, or when no category has
        // rankings for both teams.
        return list
    }
}
