/*
 * Holds a basketball game's stats for a screen and turns each team's season leaders into
 * top-performer pairs. A request through the owned GameDetailsStatsRequestManager fills that
 * manager's response LiveData, and each emission is mapped into a new BasketballStatsPayload;
 * errors pass through unchanged. getSeasonLeaders reads the latest payload at call time and builds
 * one away/home pair each for points, rebounds and assists, in that order. A mapped LiveData only
 * follows its source while it has an active observer, so the payload stream must be observed, for
 * example through statsLiveData, before any leaders can be read. Two more LiveData hold the
 * selected stats segment and the selected recent-form segment.
 */
package com.cydevia.eventdetails.v2.basketball.stats.viewmodels

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.cydevia.common.utils.NumberUtils
import com.cydevia.eventdetails.v2.basketball.stats.ui.viewholders.models.BasketballPlayerPassingStats
import com.cydevia.eventdetails.v2.basketball.stats.ui.viewholders.models.BasketballPlayerReboundingStats
import com.cydevia.eventdetails.v2.basketball.stats.ui.viewholders.models.BasketballPlayerShootingStats
import com.cydevia.eventdetails.v2.basketball.topperformer.BasketballTopPerformerBuilder
import com.cydevia.eventdetails.v2.basketball.topperformer.BasketballTopPerformerStats
import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsPlayer
import com.cydevia.eventdetails.v2.game.server.GameDetailsStatsRequestManager
import com.cydevia.eventdetails.v2.game.stats.AbsSeasonStatsViewModel
import com.cydevia.eventdetails.v2.game.ui.model.GameTopPerformer
import com.cydevia.eventdetails.v2.game.ui.model.GameTopPerformerPairModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.PlayerUtils
import com.cysario.sclib.R

class BasketballStatsViewModel : AbsSeasonStatsViewModel() {

    /**
     * Created with the view model, so each instance sends its own requests and owns its own
     * response and error streams.
     */
    private val gameStatsRequestManager: GameDetailsStatsRequestManager = GameDetailsStatsRequestManager()

    /**
     * Mirrors the manager's error stream and is exposed read-only through requestErrorLiveData.
     */
    private val statsRequestErrorLiveData: LiveData<String?>
    /**
     * Assigned only in init. The private setter keeps outside code from replacing the stream.
     */
    var statsPayloadLiveData: LiveData<BasketballStatsPayload>
        private set

    /**
     * Backing store for selectedSegmentLiveData, so only setSelectedSegment writes it.
     */
    private val statsSelectedSegmentLiveData: MutableLiveData<String> = MutableLiveData()

    /**
     * Unlike the stats segment, this one is public and mutable, so outside code can write it
     * directly as well as through setRecentFormSelectedSegment.
     */
    val recentFormSelectedSegmentLiveData: MutableLiveData<String> = MutableLiveData()

    init {
        // map is lazy: it subscribes to the manager's stream only while this LiveData has an
        // active observer. A null error is forwarded as null.
        this.statsRequestErrorLiveData = gameStatsRequestManager.gameStatsErrorLiveData.map { input ->
            input
        }
        // Every response, including a null one, becomes a fresh BasketballStatsPayload. A null
        // response gives a payload whose team stats are built from null.
        this.statsPayloadLiveData = gameStatsRequestManager.gameStatsResponseLiveData.map { input ->
            BasketballStatsPayload(input)
        }
    }

    override fun supportsPreviewContent(): Boolean = true

    fun setRecentFormSelectedSegment(segment: String) {
        // Uses setValue, so it must run on the main thread, and active observers get the new
        // segment right away.
        recentFormSelectedSegmentLiveData.value = segment
    }

    val selectedSegmentLiveData: LiveData<String>
        get() = statsSelectedSegmentLiveData

    fun setSelectedSegment(segmentName: String) {
        // Main-thread only, like any LiveData setValue.
        statsSelectedSegmentLiveData.value = segmentName
    }

    val requestErrorLiveData: LiveData<String?>
        get() = statsRequestErrorLiveData

    /**
     * Override the default implementation of getSeasonLeaders()
     */
    override fun getSeasonLeaders(leagueInt: Int, selectedSegment: MutableLiveData<String>?, homeTeamColor: Int, awayTeamColor: Int, context: Context): List<GameTopPerformerPairModel>? {
        // Builds the pairs from the latest mapped payload. See getSeasonLeaderPairs for when null
        // comes back.
        return getSeasonLeaderPairs(leagueInt, homeTeamColor, awayTeamColor, context)
    }

    /**
     * Requests the game stats through the [GameDetailsStatsRequestManager].
     */
    override fun requestGameStats(gameId: String, leagueInt: Int) {
        // Results reach this view model only through the manager's response and error LiveData
        // mapped in init.
        gameStatsRequestManager?.requestGameStats(gameId, leagueInt)
    }

    /**
     * Exposes the payload stream as a wildcard type. Observing it is what keeps the mapping from
     * init active.
     */
    override val statsLiveData: LiveData<out Any> get() = statsPayloadLiveData

    /**
     * Returns null if no payload has been mapped yet, or if neither team has a points, assists or
     * rebounds season leader. Otherwise it returns one pair for each category where at least one
     * team has a leader. Example: if only the home team has a rebounds leader, the list holds a
     * single rebounds pair whose away side is built from null.
     */
    private fun getSeasonLeaderPairs(leagueInt: Int, homeTeamPrimaryColor: Int, awayTeamPrimaryColor: Int, context: Context): List<GameTopPerformerPairModel>? {
        // Reads the current value instead of observing it, so the result reflects only what the
        // mapped LiveData holds at call time. That value stays null if nothing has observed the
        // stream.
        val statsPayload: BasketballStatsPayload? = statsPayloadLiveData.value
        if (statsPayload == null) {
            return null
        } else if (statsPayload.homeTeamStats.seasonLeaders.pointsSeasonLeader == null &&
                statsPayload.homeTeamStats.seasonLeaders.assistsSeasonLeader == null &&
                statsPayload.homeTeamStats.seasonLeaders.reboundsSeasonLeader == null &&
                statsPayload.awayTeamStats.seasonLeaders.pointsSeasonLeader == null &&
                statsPayload.awayTeamStats.seasonLeaders.assistsSeasonLeader == null &&
                statsPayload.awayTeamStats.seasonLeaders.reboundsSeasonLeader == null) {
            // This all-null check means at least one of the add calls below will append, so a
            // non-null result is never empty.
            return null
        }
        val statsList: ArrayList<GameTopPerformerPairModel> = ArrayList()
        // The call order sets the list order: points, then rebounds, then assists.
        addShootingSeasonLeaders(statsList, statsPayload, leagueInt, homeTeamPrimaryColor, awayTeamPrimaryColor, context)
        addReboundingSeasonLeaders(statsList, statsPayload, leagueInt, homeTeamPrimaryColor, awayTeamPrimaryColor, context)
        addPassingSeasonLeaders(statsList, statsPayload, leagueInt, homeTeamPrimaryColor, awayTeamPrimaryColor, context)
        return statsList
    }

    /**
     * Appends a points pair built from each team's pointsSeasonLeader, or nothing when neither
     * team has one.
     */
    private fun addShootingSeasonLeaders(statsList: ArrayList<GameTopPerformerPairModel>, statsPayload: BasketballStatsPayload, leagueInt: Int, homeTeamPrimaryColor: Int, awayTeamPrimaryColor: Int, context: Context) {
        val awayTeamPlayer: PrimpyGameDetailsStatsPlayer? = statsPayload.awayTeamStats.seasonLeaders.pointsSeasonLeader
        val awayTeamPlayerStats: BasketballTopPerformerStats? = if (awayTeamPlayer != null) {
            // Only identity fields (id, initial, names, jersey) come from this wrapper. The points
            // value is read straight from the player's assets.
            val playerStats: BasketballPlayerShootingStats = BasketballPlayerShootingStats(-1, awayTeamPlayer)
            // Positional arguments are the id as a string, the initial, last name, full name,
            // jersey, then points per game. A missing pointsPerGame falls back to the empty_data
            // string, which also goes through addCommasToNumber.
            BasketballTopPerformerStats(playerStats.playerId.toString(),
                    playerStats.playerInitial,
                    playerStats.playerLastName,
                    PlayerUtils.buildFullName(playerStats.playerFirstName, playerStats.playerLastName),
                    playerStats.jerseyNum,
                    NumberUtils.addCommasToNumber(awayTeamPlayer.assets?.basketballOverall?.pointsPerGame ?: SportCaster.getInstance().getString(R.string.empty_data)))
        } else {
            // A team with no leader keeps null stats, and that null is passed to the builder
            // below.
            null
        }

        // Built the same way as the away side but independently, so either side can be null on its
        // own.
        val homeTeamPlayer: PrimpyGameDetailsStatsPlayer? = statsPayload.homeTeamStats.seasonLeaders.pointsSeasonLeader
        val homeTeamPlayerStats: BasketballTopPerformerStats? = if (homeTeamPlayer != null) {
            val playerStats: BasketballPlayerShootingStats = BasketballPlayerShootingStats(-1, homeTeamPlayer)
            BasketballTopPerformerStats(playerStats.playerId.toString(),
                    playerStats.playerInitial,
                    playerStats.playerLastName,
                    PlayerUtils.buildFullName(playerStats.playerFirstName, playerStats.playerLastName),
                    playerStats.jerseyNum,
                    NumberUtils.addCommasToNumber(homeTeamPlayer.assets?.basketballOverall?.pointsPerGame ?: SportCaster.getInstance().getString(R.string.empty_data)))
        } else {
            null
        }

        // If both sides are missing, no pair is added. If only one is missing, the pair is still
        // added with that side built from null.
        if (awayTeamPlayerStats == null && homeTeamPlayerStats == null)
            return

        // Each side uses its own team's primary colour. In the pair, the away performer comes
        // first and the home performer second.
        val awayTeamTopPerformer: GameTopPerformer? = BasketballTopPerformerBuilder.buildPointsTopPerformer(awayTeamPlayerStats, awayTeamPrimaryColor, leagueInt, context)
        val homeTeamTopPerformer: GameTopPerformer? = BasketballTopPerformerBuilder.buildPointsTopPerformer(homeTeamPlayerStats, homeTeamPrimaryColor, leagueInt, context)
        // This pair's header is player_stats_basketball_header_points, unlike the plain assists
        // and rebounds keys used by the other two methods.
        statsList?.add(GameTopPerformerPairModel(R.string.player_stats_basketball_header_points, leagueInt, awayTeamTopPerformer, homeTeamTopPerformer))
    }

    /**
     * Appends an assists pair from each team's assistsSeasonLeader, with the same null handling as
     * the points method.
     */
    private fun addPassingSeasonLeaders(statsList: ArrayList<GameTopPerformerPairModel>, statsPayload: BasketballStatsPayload, leagueInt: Int, homeTeamPrimaryColor: Int, awayTeamPrimaryColor: Int, context: Context) {
        val awayTeamPlayer: PrimpyGameDetailsStatsPlayer? = statsPayload.awayTeamStats.seasonLeaders.assistsSeasonLeader
        val awayTeamPlayerStats: BasketballTopPerformerStats? = if (awayTeamPlayer != null) {
            val playerStats: BasketballPlayerPassingStats = BasketballPlayerPassingStats(-1, awayTeamPlayer)
            // Four empty strings fill the positional slots before assists and turnovers per game.
            // Unlike points, these values are not passed through addCommasToNumber, and each falls
            // back to empty_data on its own.
            BasketballTopPerformerStats(playerStats.playerId.toString(),
                    playerStats.playerInitial,
                    playerStats.playerLastName,
                    PlayerUtils.buildFullName(playerStats.playerFirstName, playerStats.playerLastName),
                    playerStats.jerseyNum,
                    "",
                    "",
                    "",
                    "",
                    awayTeamPlayer.assets?.basketballOverall?.assistsPerGame ?: SportCaster.getInstance().getString(R.string.empty_data),
                    awayTeamPlayer.assets?.basketballOverall?.turnoversPerGame ?: SportCaster.getInstance().getString(R.string.empty_data))
        } else {
            null
        }

        val homeTeamPlayer: PrimpyGameDetailsStatsPlayer? = statsPayload.homeTeamStats.seasonLeaders.assistsSeasonLeader
        val homeTeamPlayerStats: BasketballTopPerformerStats? = if (homeTeamPlayer != null) {
            val playerStats: BasketballPlayerPassingStats = BasketballPlayerPassingStats(-1, homeTeamPlayer)
            BasketballTopPerformerStats(playerStats.playerId.toString(),
                    playerStats.playerInitial,
                    playerStats.playerLastName,
                    PlayerUtils.buildFullName(playerStats.playerFirstName, playerStats.playerLastName),
                    playerStats.jerseyNum,
                    "",
                    "",
                    "",
                    "",
                    homeTeamPlayer.assets?.basketballOverall?.assistsPerGame ?: SportCaster.getInstance().getString(R.string.empty_data),
                    homeTeamPlayer.assets?.basketballOverall?.turnoversPerGame ?: SportCaster.getInstance().getString(R.string.empty_data))
        } else {
            null
        }

        if (awayTeamPlayerStats == null && homeTeamPlayerStats == null)
            return

        // The assists builder gets each team's own colour and possibly null stats.
        val awayTeamTopPerformer: GameTopPerformer? = BasketballTopPerformerBuilder.buildAssistsTopPerformer(awayTeamPlayerStats, awayTeamPrimaryColor, leagueInt, context)
        val homeTeamTopPerformer: GameTopPerformer? = BasketballTopPerformerBuilder.buildAssistsTopPerformer(homeTeamPlayerStats, homeTeamPrimaryColor, leagueInt, context)
        // The pair's header is R.string.assists. The away performer comes first and the home
        // performer second.
        statsList?.add(GameTopPerformerPairModel(R.string.assists, leagueInt, awayTeamTopPerformer, homeTeamTopPerformer))
    }

    /**
     * Appends a rebounds pair from each team's reboundsSeasonLeader. getSeasonLeaderPairs runs it
     * before the assists method.
     */
    private fun addReboundingSeasonLeaders(statsList: ArrayList<GameTopPerformerPairModel>, statsPayload: BasketballStatsPayload, leagueInt: Int, homeTeamPrimaryColor: Int, awayTeamPrimaryColor: Int, context: Context) {
        val awayTeamPlayer: PrimpyGameDetailsStatsPlayer? = statsPayload.awayTeamStats.seasonLeaders.reboundsSeasonLeader
        val awayTeamPlayerStats: BasketballTopPerformerStats? = if (awayTeamPlayer != null) {
            val playerStats: BasketballPlayerReboundingStats = BasketballPlayerReboundingStats(-1, awayTeamPlayer)
            // One empty string fills the slot after the jersey number, followed by total,
            // offensive and defensive rebounds per game. Each falls back to empty_data on its own
            // and none is comma-formatted.
            BasketballTopPerformerStats(playerStats.playerId.toString(),
                    playerStats.playerInitial,
                    playerStats.playerLastName,
                    PlayerUtils.buildFullName(playerStats.playerFirstName, playerStats.playerLastName),
                    playerStats.jerseyNum,
                    "",
                    awayTeamPlayer.assets?.basketballOverall?.reboundsPerGame ?: SportCaster.getInstance().getString(R.string.empty_data),
                    awayTeamPlayer.assets?.basketballOverall?.offensiveReboundsPerGame ?: SportCaster.getInstance().getString(R.string.empty_data),
                    awayTeamPlayer.assets?.basketballOverall?.defensiveReboundsPerGame ?: SportCaster.getInstance().getString(R.string.empty_data))
        } else {
            null
        }

        val homeTeamPlayer: PrimpyGameDetailsStatsPlayer? = statsPayload.homeTeamStats.seasonLeaders.reboundsSeasonLeader
        val homeTeamPlayerStats: BasketballTopPerformerStats? = if (homeTeamPlayer != null) {
            val playerStats: BasketballPlayerReboundingStats = BasketballPlayerReboundingStats(-1, homeTeamPlayer)
            BasketballTopPerformerStats(playerStats.playerId.toString(),
                    playerStats.playerInitial,
                    playerStats.playerLastName,
                    PlayerUtils.buildFullName(playerStats.playerFirstName, playerStats.playerLastName),
                    playerStats.jerseyNum,
                    "",
                    homeTeamPlayer.assets?.basketballOverall?.reboundsPerGame ?: SportCaster.getInstance().getString(R.string.empty_data),
                    homeTeamPlayer.assets?.basketballOverall?.offensiveReboundsPerGame ?: SportCaster.getInstance().getString(R.string.empty_data),
                    homeTeamPlayer.assets?.basketballOverall?.defensiveReboundsPerGame ?: SportCaster.getInstance().getString(R.string.empty_data))
        } else {
            null
        }

        // As with the other categories, a pair is skipped only when both teams lack a rebounds
        // leader.
        if (awayTeamPlayerStats == null && homeTeamPlayerStats == null)
            return

        val awayTeamTopPerformer: GameTopPerformer? = BasketballTopPerformerBuilder.buildReboundsTopPerformer(awayTeamPlayerStats, awayTeamPrimaryColor, leagueInt, context)
        val homeTeamTopPerformer: GameTopPerformer? = BasketballTopPerformerBuilder.buildReboundsTopPerformer(homeTeamPlayerStats, homeTeamPrimaryColor, leagueInt, context)
        // The pair's header is R.string.rebounds, with the away performer first and the home
        // performer second.
        statsList?.add(GameTopPerformerPairModel(R.string.rebounds, leagueInt, awayTeamTopPerformer, homeTeamTopPerformer))
    }
}
