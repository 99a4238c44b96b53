/*
 * Backs the hockey game stats screen. It forwards stats requests to a
 * GameDetailsStatsRequestManager, wraps each response in a HockeyStatsPayload through a LiveData
 * map, and exposes request errors as read-only LiveData. Callers set the segment selections for
 * the stats, top performers and recent form sections, and this class holds them as LiveData.
 * Season leader rows are built on demand from whatever payload statsPayloadLiveData holds at that
 * moment: getSeasonLeaders picks offense or defense, and the matching add method turns each team's
 * leader into a HockeyTopPerformerStats, runs it through HockeyTopPerformerBuilder and pairs away
 * with home for each stat. A request must have completed and the mapped payload must hold a value
 * before any rows can be built; until then null is returned.
 */
package com.cydevia.eventdetails.v2.hockey.stats.viewmodels

import android.content.Context
import androidx.annotation.ColorInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.cydevia.common.primpy.model.player.playerstats.assets.hockey.HockeyGoalie
import com.cydevia.common.utils.NumberUtils
import com.cydevia.eventdetails.v2.baseball.seasonleaders.SeasonLeadersSegmentControlBuilder
import com.cydevia.eventdetails.v2.game.server.GameDetailsStatsRequestManager
import com.cydevia.eventdetails.v2.game.stats.AbsSeasonStatsViewModel
import com.cydevia.eventdetails.v2.game.ui.model.GameTopPerformerPairModel
import com.cydevia.eventdetails.v2.hockey.stats.model.HockeyStatsDataList
import com.cydevia.eventdetails.v2.hockey.stats.ui.viewholders.model.HockeyPlayerAssistsStats
import com.cydevia.eventdetails.v2.hockey.stats.ui.viewholders.model.HockeyPlayerGoalsAgainstStats
import com.cydevia.eventdetails.v2.hockey.stats.ui.viewholders.model.HockeyPlayerGoalsStats
import com.cydevia.eventdetails.v2.hockey.stats.ui.viewholders.model.HockeyPlayerPlusMinusStats
import com.cydevia.eventdetails.v2.hockey.stats.ui.viewholders.model.HockeyPlayerPointsStats
import com.cydevia.eventdetails.v2.hockey.stats.ui.viewholders.model.HockeyPlayerSavesStats
import com.cydevia.eventdetails.v2.hockey.stats.ui.viewholders.model.HockeyPlayerShutoutsStats
import com.cydevia.eventdetails.v2.hockey.stats.ui.viewholders.model.HockeyPlayerWinsStats
import com.cydevia.eventdetails.v2.hockey.topperformer.HockeyTopPerformerBuilder
import com.cydevia.eventdetails.v2.hockey.topperformer.HockeyTopPerformerStats
import com.cydevia.utils.PlayerUtils
import com.cysario.sclib.R

/**
 * Hockey season stats view model that owns one request manager for its whole lifetime, so every
 * stats and error LiveData it exposes comes from that manager's streams.
 */
class HockeyStatsViewModel: AbsSeasonStatsViewModel() {
    /**
     * Declared before statsPayloadLiveData and requestErrorLiveData, which read its LiveData while
     * the object is being built. Kotlin initializes properties in declaration order, so moving
     * this below them would break construction.
     */
    private val gameStatsRequestManager = GameDetailsStatsRequestManager()

    /**
     * Starts on HockeyStatsDataList.OFFENSE, so the top performers section has a selection before
     * the user picks one. No code in this class reads it.
     */
    val topPerformersSelectedSegmentLiveData: MutableLiveData<String> = MutableLiveData(HockeyStatsDataList.OFFENSE)

    /**
     * The Stats tab LiveData that backs the currently selected segment (aka selected stat category)
     */
    val statsSelectedSegmentLiveData = MutableLiveData<String>()

    /**
     * Uses setValue, so it must run on the main thread. Observers of selectedSegmentLiveData see
     * the change too, because both properties expose the same object.
     */
    fun setSelectedSegment(segmentName: String) {
        statsSelectedSegmentLiveData.value = segmentName
    }


    /**
     * Implements the base-class hook by delegating to getSeasonLeaderPairs. It returns null when
     * no payload has been mapped yet or when neither team has season leaders.
     */
    override fun getSeasonLeaders(leagueInt: Int,
                                 selectedSegment: MutableLiveData<String>?,
                                 homeTeamColor: Int,
                                 awayTeamColor: Int,
                                 context: Context): List<GameTopPerformerPairModel>?
            = getSeasonLeaderPairs(leagueInt, selectedSegment, homeTeamColor, awayTeamColor, context)


    /**
     * Only starts the request. The result arrives later through the manager's response and error
     * LiveData, which feed statsPayloadLiveData and requestErrorLiveData.
     */
    override fun requestGameStats(gameId: String, leagueInt: Int) {
        gameStatsRequestManager.requestGameStats(gameId, leagueInt)
    }


    /**
     * Exposes the transformed stats payload LiveData.
     */
    override val statsLiveData: LiveData<out Any> get() {
        // Reads the property on every access. If statsPayloadLiveData is reassigned, later callers
        // get the new LiveData while existing observers stay attached to the old one.
        return statsPayloadLiveData
    }

    /**
     * The formatted data (through the PrimpyGameDetailStatsData -> HockeyStatsPayload transforms)
     * that contains all the data needed to fill out the stats tab UI to show to the user
     */
    var statsPayloadLiveData: LiveData<HockeyStatsPayload> = gameStatsRequestManager.gameStatsResponseLiveData.map {
        // Runs once for each response the manager emits. An androidx map result only tracks its
        // source while it has an active observer, so the value that getSeasonLeaderPairs and the
        // add methods read can be null or stale if nothing observes this LiveData.
        HockeyStatsPayload(it)
    }

    /**
     * The potential error message for any request failure that will surface when requesting the data.
     */
    val requestErrorLiveData: LiveData<String?> = gameStatsRequestManager.gameStatsErrorLiveData.map {
        // Identity mapping that passes each error message through unchanged, null included. It
        // exposes the manager's error stream as read-only LiveData.
        it
    }

    /**
     * Read-only view of statsSelectedSegmentLiveData. That LiveData starts with no value, so
     * observers receive nothing until setSelectedSegment is first called.
     */
    val selectedSegmentLiveData: LiveData<String>
        get() = statsSelectedSegmentLiveData

    /**
     * Backing field for recentFormSelectedSegmentLiveData. Only setRecentFormSelectedSegment
     * writes it, and it starts with no value.
     */
    private val recentFormSelectedSegmentMutableLiveData = MutableLiveData<String>()
    val recentFormSelectedSegmentLiveData: LiveData<String>
        get() = recentFormSelectedSegmentMutableLiveData

    /**
     * Like setSelectedSegment, this goes through setValue and must be called on the main thread.
     */
    fun setRecentFormSelectedSegment(segment: String) {
        recentFormSelectedSegmentMutableLiveData.value = segment
    }

    /**
     * Hockey stats always report that preview content is supported.
     */
    override fun supportsPreviewContent(): Boolean {
        return true
    }



    /**
     * Constructs the appropriate list of GameTopPerformerPairModels dependent upon the offense
     * or defense segment control currently selected
     *
     * The responsibility for showing the right data for each team resides here.
     */
    private fun getSeasonLeaderPairs(leagueInt: Int,
                                     selectedSegment: MutableLiveData<String>?,
                                     homeTeamColor: Int,
                                     awayTeamColor: Int,
                                     context: Context): List<GameTopPerformerPairModel>? {
        // Reads the payload's current value instead of observing it. If no response has been
        // mapped yet, the let block is skipped and the final return gives null.
        statsPayloadLiveData.value?.let {
            // Returns null, not an empty list, when neither team has any season leaders.
            if (it.awayTeamStats.seasonLeaders.isEmpty() && it.homeTeamStats.seasonLeaders.isEmpty()) {
                return null
            }

            // Without a selected segment, fall back to whichever side has any leaders
            val selectedSegmentText = selectedSegment?.value ?: if (!it.awayTeamStats.seasonLeaders.isOffenseEmpty || !it.homeTeamStats.seasonLeaders.isOffenseEmpty) {
                // A non-null selected segment value is used as is. Without one, offense wins
                // whenever either team has an offensive leader. Example: both teams' offense is
                // empty and the home defense is not, so DEFENSE is chosen.
                SeasonLeadersSegmentControlBuilder.OFFENSE
            } else if (!it.awayTeamStats.seasonLeaders.isDefenseEmpty || !it.homeTeamStats.seasonLeaders.isDefenseEmpty) {
                SeasonLeadersSegmentControlBuilder.DEFENSE
            } else {
                // Reached when some team's seasonLeaders is not empty, yet both teams report empty
                // offense and empty defense. In that case an empty list is returned and the when
                // below is skipped.
                return mutableListOf()
            }


            // Any segment text other than the two known constants falls back to the offensive
            // leaders.
            return when (selectedSegmentText) {
                SeasonLeadersSegmentControlBuilder.OFFENSE -> addOffensiveSeasonLeaders(leagueInt, homeTeamColor, awayTeamColor, context)
                SeasonLeadersSegmentControlBuilder.DEFENSE -> addDefensiveSeasonLeaders(leagueInt, homeTeamColor, awayTeamColor, context)
                else -> addOffensiveSeasonLeaders(leagueInt, homeTeamColor, awayTeamColor, context)
            }
        }
        // Reached only when statsPayloadLiveData holds no value.
        return null
    }

    /**
     * Builds up to four rows, in the order points, goals, assists and plus/minus, and each row
     * pairs the away leader with the home leader for one stat. For each team, the leader player is
     * wrapped in the matching stats model to get the identity fields, and the stat value is read
     * separately from that leader's hockeySkater asset. Returns null without a payload, and an
     * empty list when no team has an offensive leader.
     */
    fun addOffensiveSeasonLeaders(leagueId: Int,
                                  @ColorInt homeTeamColor: Int,
                                  @ColorInt awayTeamColor: Int,
                                  context: Context): List<GameTopPerformerPairModel>? {
        // Rows are appended in block order, so the order of the blocks below is the order of the
        // returned list.
        val viewDataList = mutableListOf<GameTopPerformerPairModel>()
        (statsPayloadLiveData.value ?: return null).let {

            // Inside the nested lets, it still refers to the payload, because the inner lambdas
            // name their parameters primpyPlayer and playerPoints. A missing leader makes the
            // chain return null for that team.
            val awayPointsStats = it.awayTeamStats.seasonLeaders.pointsSeasonLeader?.let {primpyPlayer ->
                HockeyPlayerPointsStats(-1, primpyPlayer)
            }?.let {playerPoints ->

                HockeyTopPerformerStats(
                        id = playerPoints.playerId.toString(),
                        initial = playerPoints.playerInitial,
                        lastName = playerPoints.playerLastName,
                        playerFullName = PlayerUtils.buildFullName(playerPoints.playerFirstName, playerPoints.playerLastName),
                        jerseyNumber = playerPoints.jerseyNum,
                        points = NumberUtils.addCommasToNumber(it.awayTeamStats.seasonLeaders.pointsSeasonLeader?.assets?.hockeySkater?.points.toString()))
            }

            // Same conversion for the home team. Only the points value goes through
            // NumberUtils.addCommasToNumber; the other stats use their plain toString text.
            val homePointsStats = it.homeTeamStats.seasonLeaders.pointsSeasonLeader?.let {primpyPlayer ->
                HockeyPlayerPointsStats(-1, primpyPlayer)
            }?.let {playerPoints ->

                HockeyTopPerformerStats(
                        id = playerPoints.playerId.toString(),
                        initial = playerPoints.playerInitial,
                        lastName = playerPoints.playerLastName,
                        playerFullName = PlayerUtils.buildFullName(playerPoints.playerFirstName, playerPoints.playerLastName),
                        jerseyNumber = playerPoints.jerseyNum,
                        points = NumberUtils.addCommasToNumber(it.homeTeamStats.seasonLeaders.pointsSeasonLeader?.assets?.hockeySkater?.points.toString()))
            }
            // A row is added when at least one team has a leader. The builder is then called for
            // both sides, so it receives null for a team without one. Example: the away team has a
            // points leader and the home team has none, so one row is added and its home side is
            // built from null.
            if (awayPointsStats != null || homePointsStats != null) {
                // Despite its name, pointsLeader holds the away side. The pair model takes away
                // first and home second.
                val pointsLeader = HockeyTopPerformerBuilder.buildPointsTopPerformer(awayPointsStats, awayTeamColor, leagueId, context)
                val homePointsLeader = HockeyTopPerformerBuilder.buildPointsTopPerformer(homePointsStats, homeTeamColor, leagueId, context)
                viewDataList.add(GameTopPerformerPairModel(R.string.player_stats_hockey_header_points, leagueId, pointsLeader, homePointsLeader))
            }

            // Goals follow the same pattern and read goals from the leader's hockeySkater asset.
            val awayGoalsStats = it.awayTeamStats.seasonLeaders.goalsSeasonLeader?.let {primpyPlayer ->
                HockeyPlayerGoalsStats(-1, primpyPlayer)
            }?.let {playerGoals ->

                HockeyTopPerformerStats(
                        id = playerGoals.playerId.toString(),
                        initial = playerGoals.playerInitial,
                        lastName = playerGoals.playerLastName,
                        playerFullName = PlayerUtils.buildFullName(playerGoals.playerFirstName, playerGoals.playerLastName),
                        jerseyNumber = playerGoals.jerseyNum,
                        goals = it.awayTeamStats.seasonLeaders.goalsSeasonLeader?.assets?.hockeySkater?.goals.toString())
            }

            val homeGoalsStats = it.homeTeamStats.seasonLeaders.goalsSeasonLeader?.let {primpyPlayer ->
                HockeyPlayerGoalsStats(-1, primpyPlayer)
            }?.let {playerGoals ->

                HockeyTopPerformerStats(
                        id = playerGoals.playerId.toString(),
                        initial = playerGoals.playerInitial,
                        lastName = playerGoals.playerLastName,
                        playerFullName = PlayerUtils.buildFullName(playerGoals.playerFirstName, playerGoals.playerLastName),
                        jerseyNumber = playerGoals.jerseyNum,
                        goals = it.homeTeamStats.seasonLeaders.goalsSeasonLeader?.assets?.hockeySkater?.goals.toString())
            }
            // Same rule as points: the row is skipped only when both teams lack a goals leader.
            if (awayGoalsStats != null || homeGoalsStats != null) {
                val goalsLeader = HockeyTopPerformerBuilder.buildGoalsTopPerformer(awayGoalsStats, awayTeamColor, leagueId, context)
                val homeGoalsLeader = HockeyTopPerformerBuilder.buildGoalsTopPerformer(homeGoalsStats, homeTeamColor, leagueId, context)
                viewDataList.add(GameTopPerformerPairModel(R.string.player_stats_hockey_header_goals, leagueId, goalsLeader, homeGoalsLeader))
            }

            // Assists read the assists field of the skater asset.
            val awayAssistsStats = it.awayTeamStats.seasonLeaders.assistsSeasonLeader?.let {primpyPlayer ->
                HockeyPlayerAssistsStats(-1, primpyPlayer)
            }?.let {playerAssist ->
                HockeyTopPerformerStats(
                        id = playerAssist.playerId.toString(),
                        initial = playerAssist.playerInitial,
                        lastName = playerAssist.playerLastName,
                        playerFullName = PlayerUtils.buildFullName(playerAssist.playerFirstName, playerAssist.playerLastName),
                        jerseyNumber = playerAssist.jerseyNum,
                        assists = it.awayTeamStats.seasonLeaders.assistsSeasonLeader?.assets?.hockeySkater?.assists.toString())
            }

            val homeAssistsStats = it.homeTeamStats.seasonLeaders.assistsSeasonLeader?.let {primpyPlayer ->
                HockeyPlayerAssistsStats(-1, primpyPlayer)
            }?.let {playerAssist ->
                HockeyTopPerformerStats(
                        id = playerAssist.playerId.toString(),
                        initial = playerAssist.playerInitial,
                        lastName = playerAssist.playerLastName,
                        playerFullName = PlayerUtils.buildFullName(playerAssist.playerFirstName, playerAssist.playerLastName),
                        jerseyNumber = playerAssist.jerseyNum,
                        assists = it.homeTeamStats.seasonLeaders.assistsSeasonLeader?.assets?.hockeySkater?.assists.toString())
            }
            // Added under the assists header string resource whenever either team has an assists
            // leader.
            if (awayAssistsStats != null || homeAssistsStats != null) {
                val assistsLeader = HockeyTopPerformerBuilder.buildAssistsTopPerformer(awayAssistsStats, awayTeamColor, leagueId, context)
                val homeAssistsLeader = HockeyTopPerformerBuilder.buildAssistsTopPerformer(homeAssistsStats, homeTeamColor, leagueId, context)
                viewDataList.add(GameTopPerformerPairModel(R.string.player_stats_hockey_header_assists, leagueId, assistsLeader, homeAssistsLeader))
            }

            // The plus/minus text comes from plusMinusRatio on the skater asset.
            val awayPlusMinusStats = it.awayTeamStats.seasonLeaders.plusMinusSeasonLeader?.let {primpyPlayer ->
                HockeyPlayerPlusMinusStats(-1, primpyPlayer)
            }?.let {playerPlusMinus ->
                HockeyTopPerformerStats(
                        id = playerPlusMinus.playerId.toString(),
                        initial = playerPlusMinus.playerInitial,
                        lastName = playerPlusMinus.playerLastName,
                        playerFullName = PlayerUtils.buildFullName(playerPlusMinus.playerFirstName, playerPlusMinus.playerLastName),
                        jerseyNumber = playerPlusMinus.jerseyNum,
                        plusMinus = it.awayTeamStats.seasonLeaders.plusMinusSeasonLeader?.assets?.hockeySkater?.plusMinusRatio.toString())
            }

            val homePlusMinusStats = it.homeTeamStats.seasonLeaders.plusMinusSeasonLeader?.let {primpyPlayer ->
                HockeyPlayerPlusMinusStats(-1, primpyPlayer)
            }?.let {playerPlusMinus ->
                HockeyTopPerformerStats(
                        id = playerPlusMinus.playerId.toString(),
                        initial = playerPlusMinus.playerInitial,
                        lastName = playerPlusMinus.playerLastName,
                        playerFullName = PlayerUtils.buildFullName(playerPlusMinus.playerFirstName, playerPlusMinus.playerLastName),
                        jerseyNumber = playerPlusMinus.jerseyNum,
                        plusMinus = it.homeTeamStats.seasonLeaders.plusMinusSeasonLeader?.assets?.hockeySkater?.plusMinusRatio.toString())
            }
            // Plus/minus is the last offensive block, so when present it is the final row of the
            // list.
            if (awayPlusMinusStats != null || homePlusMinusStats != null) {
                val plusMinusLeader = HockeyTopPerformerBuilder.buildPlusMinusTopPerformer(awayPlusMinusStats, awayTeamColor, leagueId, context)
                val homePlusMinusLeader = HockeyTopPerformerBuilder.buildPlusMinusTopPerformer(homePlusMinusStats, homeTeamColor, leagueId, context)
                viewDataList.add(GameTopPerformerPairModel(R.string.player_stats_hockey_header_plus_minus, leagueId, plusMinusLeader, homePlusMinusLeader))
            }
        }
        // Can be empty when the payload exists but neither team has an offensive leader.
        return viewDataList
    }

    /**
     * Defensive counterpart of addOffensiveSeasonLeaders. It builds up to four goalie rows in the
     * order goals against, save percentage, wins and shutouts, with the same null and empty rules.
     * Each value is read from the leader's goalie asset cast to HockeyGoalie, not from
     * hockeySkater.
     */
    fun addDefensiveSeasonLeaders(leagueId: Int,
                                  @ColorInt homeTeamColor: Int,
                                  @ColorInt awayTeamColor: Int,
                                  context: Context): List<GameTopPerformerPairModel>? {
        val viewDataList = mutableListOf<GameTopPerformerPairModel>()
        (statsPayloadLiveData.value ?: return null).let {

            // The goals against row shows goalsAgainstAverage, not a raw goals count, as its
            // toString text.
            val awayGoalsAgainstStats = it.awayTeamStats.seasonLeaders.goalsAgainstSeasonLeader?.let {primpyPlayer ->
                HockeyPlayerGoalsAgainstStats(-1, primpyPlayer)
            }?.let {playerGoalsAgainst ->
                HockeyTopPerformerStats(
                        id = playerGoalsAgainst.playerId.toString(),
                        initial = playerGoalsAgainst.playerInitial,
                        lastName = playerGoalsAgainst.playerLastName,
                        playerFullName = PlayerUtils.buildFullName(playerGoalsAgainst.playerFirstName, playerGoalsAgainst.playerLastName),
                        jerseyNumber = playerGoalsAgainst.jerseyNum,
                        goalsAgainst = (it.awayTeamStats.seasonLeaders.goalsAgainstSeasonLeader?.assets?.goalie as HockeyGoalie).goalsAgainstAverage.toString()
                )
            }

            val homeGoalsAgainstStats = it.homeTeamStats.seasonLeaders.goalsAgainstSeasonLeader?.let {primpyPlayer ->
                HockeyPlayerGoalsAgainstStats(-1, primpyPlayer)
            }?.let {playerGoalsAgainst ->
                HockeyTopPerformerStats(
                        id = playerGoalsAgainst.playerId.toString(),
                        initial = playerGoalsAgainst.playerInitial,
                        lastName = playerGoalsAgainst.playerLastName,
                        playerFullName = PlayerUtils.buildFullName(playerGoalsAgainst.playerFirstName, playerGoalsAgainst.playerLastName),
                        jerseyNumber = playerGoalsAgainst.jerseyNum,
                        goalsAgainst = (it.homeTeamStats.seasonLeaders.goalsAgainstSeasonLeader?.assets?.goalie as HockeyGoalie).goalsAgainstAverage.toString())
            }
            // Added when either team has a goals-against leader; the builder receives null for the
            // team without one.
            if (awayGoalsAgainstStats != null || homeGoalsAgainstStats != null) {
                val goalsAgainstLeader = HockeyTopPerformerBuilder.buildGoalsAgainstPerformer(awayGoalsAgainstStats, awayTeamColor, leagueId, context)
                val homeGoalsAgainstLeader = HockeyTopPerformerBuilder.buildGoalsAgainstPerformer(homeGoalsAgainstStats, homeTeamColor, leagueId, context)
                viewDataList.add(GameTopPerformerPairModel(R.string.player_stats_hockey_header_goals_against, leagueId, goalsAgainstLeader, homeGoalsAgainstLeader))
            }

            // Save percentage is taken from savePercentage and rendered with toString, with no
            // further formatting here.
            val awaySavePercentageStats = it.awayTeamStats.seasonLeaders.savePercentageSeasonLeader?.let {primpyPlayer ->
                HockeyPlayerSavesStats(-1, primpyPlayer)
            }?.let {playerSaves ->

                HockeyTopPerformerStats(
                        id = playerSaves.playerId.toString(),
                        initial = playerSaves.playerInitial,
                        lastName = playerSaves.playerLastName,
                        playerFullName = PlayerUtils.buildFullName(playerSaves.playerFirstName, playerSaves.playerLastName),
                        jerseyNumber = playerSaves.jerseyNum,
                        savePercentage = (it.awayTeamStats.seasonLeaders.savePercentageSeasonLeader?.assets?.goalie as HockeyGoalie).savePercentage.toString())
            }

            val homeSavePercentageStats = it.homeTeamStats.seasonLeaders.savePercentageSeasonLeader?.let {primpyPlayer ->
                HockeyPlayerSavesStats(-1, primpyPlayer)
            }?.let {playerSaves ->
                HockeyTopPerformerStats(
                        id = playerSaves.playerId.toString(),
                        initial = playerSaves.playerInitial,
                        lastName = playerSaves.playerLastName,
                        playerFullName = PlayerUtils.buildFullName(playerSaves.playerFirstName, playerSaves.playerLastName),
                        jerseyNumber = playerSaves.jerseyNum,
                        savePercentage = (it.homeTeamStats.seasonLeaders.savePercentageSeasonLeader?.assets?.goalie as HockeyGoalie).savePercentage.toString())
            }
            // Save percentage row, titled with the player_stats_hockey_header_save_per string
            // resource.
            if (awaySavePercentageStats != null || homeSavePercentageStats != null) {
                val savePercentageLeader = HockeyTopPerformerBuilder.buildSavePercentageTopPerformer(awaySavePercentageStats, awayTeamColor, leagueId, context)
                val homeSavePercentageLeader = HockeyTopPerformerBuilder.buildSavePercentageTopPerformer(homeSavePercentageStats, homeTeamColor, leagueId, context)
                viewDataList.add(GameTopPerformerPairModel(R.string.player_stats_hockey_header_save_per, leagueId, savePercentageLeader, homeSavePercentageLeader))
            }

            // Wins come from the wins field of the goalie asset.
            val awayWinsStats = it.awayTeamStats.seasonLeaders.winsSeasonLeader?.let {primpyPlayer ->
                HockeyPlayerWinsStats(-1, primpyPlayer)
            }?.let {playerWins ->
                HockeyTopPerformerStats(
                        id = playerWins.playerId.toString(),
                        initial = playerWins.playerInitial,
                        lastName = playerWins.playerLastName,
                        playerFullName = PlayerUtils.buildFullName(playerWins.playerFirstName, playerWins.playerLastName),
                        jerseyNumber = playerWins.jerseyNum,
                        wins = (it.awayTeamStats.seasonLeaders.winsSeasonLeader?.assets?.goalie as HockeyGoalie).wins.toString())
            }

            val homeWinsStats = it.homeTeamStats.seasonLeaders.winsSeasonLeader?.let {primpyPlayer ->
                HockeyPlayerWinsStats(-1, primpyPlayer)
            }?.let {playerWins ->
                HockeyTopPerformerStats(
                        id = playerWins.playerId.toString(),
                        initial = playerWins.playerInitial,
                        lastName = playerWins.playerLastName,
                        playerFullName = PlayerUtils.buildFullName(playerWins.playerFirstName, playerWins.playerLastName),
                        jerseyNumber = playerWins.jerseyNum,
                        wins = (it.homeTeamStats.seasonLeaders.winsSeasonLeader?.assets?.goalie as HockeyGoalie).wins.toString())
            }
            // Added when either team has a wins leader, with away first and home second in the
            // pair.
            if (awayWinsStats != null || homeWinsStats != null) {
                val winsLeader = HockeyTopPerformerBuilder.buildWinsTopPerformer(awayWinsStats, awayTeamColor, leagueId, context)
                val homeWinsLeader = HockeyTopPerformerBuilder.buildWinsTopPerformer(homeWinsStats, homeTeamColor, leagueId, context)
                viewDataList.add(GameTopPerformerPairModel(R.string.player_stats_hockey_header_wins, leagueId, winsLeader, homeWinsLeader))
            }

            // Shutouts use HockeyPlayerShutoutsStats for the identity fields and the goalie
            // asset's shutouts for the value.
            val awayShutOutsStats = it.awayTeamStats.seasonLeaders.shutoutsSeasonLeader?.let {primpyPlayer ->
                HockeyPlayerShutoutsStats(-1, primpyPlayer)
            }?.let {playerShutouts ->
                HockeyTopPerformerStats(
                        id = playerShutouts.playerId.toString(),
                        initial = playerShutouts.playerInitial,
                        lastName = playerShutouts.playerLastName,
                        playerFullName = PlayerUtils.buildFullName(playerShutouts.playerFirstName, playerShutouts.playerLastName),
                        jerseyNumber = playerShutouts.jerseyNum,
                        shutouts = (it.awayTeamStats.seasonLeaders.shutoutsSeasonLeader?.assets?.goalie as HockeyGoalie).shutouts.toString())
            }

            val homeShutOutsStats = it.homeTeamStats.seasonLeaders.shutoutsSeasonLeader?.let {primpyPlayer ->
                HockeyPlayerShutoutsStats(-1, primpyPlayer)
            }?.let {playerShutouts ->
                HockeyTopPerformerStats(
                        id = playerShutouts.playerId.toString(),
                        initial = playerShutouts.playerInitial,
                        lastName = playerShutouts.playerLastName,
                        playerFullName = PlayerUtils.buildFullName(playerShutouts.playerFirstName, playerShutouts.playerLastName),
                        jerseyNumber = playerShutouts.jerseyNum,
                        shutouts = (it.homeTeamStats.seasonLeaders.shutoutsSeasonLeader?.assets?.goalie as HockeyGoalie).shutouts.toString())
            }
            // Shutouts is the last defensive block, so when present it is the final row.
            if (awayShutOutsStats != null || homeShutOutsStats != null) {
                val shutOutsLeader = HockeyTopPerformerBuilder.buildShutOutTopPerformer(awayShutOutsStats, awayTeamColor, leagueId, context)
                val homeShutOutsLeader = HockeyTopPerformerBuilder.buildShutOutTopPerformer(homeShutOutsStats, homeTeamColor, leagueId, context)
                viewDataList.add(GameTopPerformerPairModel(R.string.player_stats_hockey_header_shut_outs, leagueId, shutOutsLeader, homeShutOutsLeader))
            }

        }
        // Can be empty when the payload exists but neither team has a defensive leader.
        return viewDataList
    }

}
