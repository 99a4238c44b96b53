/*
 * Holds the state behind a football game stats screen. It forwards stats requests to a
 * GameDetailsStatsRequestManager and exposes that manager's responses, each wrapped in a
 * FootballStatsPayload, and its errors as LiveData. It also keeps the selected segment for the
 * stats, top performers, league rankings and recent form tabs. The season leader methods read the
 * payload's current value synchronously: they report empty or return an empty list until a payload
 * exists. Otherwise, for each stat category, they pair the away and home top performer into one
 * GameTopPerformerPairModel row. getSeasonLeaders chooses between the offense and defense builders
 * from the selected segment.
 */
package com.cydevia.eventdetails.v2.football.stats.viewmodels

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.cydevia.common.utils.NumberUtils
import com.cydevia.eventdetails.v2.baseball.seasonleaders.SeasonLeadersSegmentControlBuilder
import com.cydevia.eventdetails.v2.football.stats.model.FootballStatsDataList
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerInterceptionStats
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerPassingStats
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerReceivingStats
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerRushingStats
import com.cydevia.eventdetails.v2.football.stats.ui.viewholders.models.FootballPlayerTackleStats
import com.cydevia.eventdetails.v2.football.topperformer.TopPerformersUtil
import com.cydevia.eventdetails.v2.football.ui.model.FootballTopPerformerStats
import com.cydevia.eventdetails.v2.game.server.GameDetailsStatsRequestManager
import com.cydevia.eventdetails.v2.game.stats.AbsSeasonStatsViewModel
import com.cydevia.eventdetails.v2.game.ui.model.GameTopPerformerPairModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.PlayerUtils
import com.cysario.sclib.R

/**
 * The overrides give AbsSeasonStatsViewModel the request entry point, the LiveData to observe and
 * the season leader list for the chosen segment.
 */
class FootballStatsViewModel: AbsSeasonStatsViewModel() {

    /**
     * The manager is created per view model and owns both the response and the error LiveData;
     * this class only maps them and never writes to them.
     */
    private val gameStatsRequestManager = GameDetailsStatsRequestManager()
    /**
     * map { it } passes every error value through unchanged, nulls included, so callers get a
     * read-only view of the manager's error LiveData.
     */
    val statsRequestErrorLiveData: LiveData<String?> = gameStatsRequestManager.gameStatsErrorLiveData.map { it }
    /**
     * LiveData.map observes the manager's response only while this LiveData has an active
     * observer. Until then its value stays null, and every leader check and builder in this class
     * treats that as having no data. Each response is wrapped in a new FootballStatsPayload.
     */
    var statsPayloadLiveData: LiveData<FootballStatsPayload>  = gameStatsRequestManager.gameStatsResponseLiveData.map {
        FootballStatsPayload(it)
    }

    /**
     * This has no initial value, so it reads null until the UI sets a segment.
     */
    val statsSelectedSegmentLiveData =  MutableLiveData<String>()

    //Selected season leaders segment on the top performers tab, starts on offense
    val topPerformersSelectedSegmentLiveData = MutableLiveData(SeasonLeadersSegmentControlBuilder.OFFENSE)
    /**
     * The label is resolved from app resources through the SportCaster instance once, when the
     * view model is constructed.
     */
    val leagueRankingsSelectedSegmentLiveData = MutableLiveData(SportCaster.getInstance().getString(R.string.gametracker_stats_offense))

    /**
     * This is the private writable backing for recentFormSelectedSegmentLiveData; only
     * setRecentFormSelectedSegment writes to it.
     */
    private val recentFormSegment = MutableLiveData<String>()
    val recentFormSelectedSegmentLiveData: LiveData<String>
        get() = recentFormSegment

    fun setRecentFormSelectedSegment(segment: String) {
        // Assigning value uses LiveData.setValue, which must run on the main thread.
        this.recentFormSegment.value = segment
    }

    override fun getSeasonLeaders(leagueInt: Int, selectedSegment: MutableLiveData<String>?,
                                  homeTeamColor: Int, awayTeamColor: Int, context: Context): MutableList<GameTopPerformerPairModel> {
        // selectedSegment may be null or hold a null value; getSeasonLeaderPairs then falls back
        // to whichever side has leaders.
        return getSeasonLeaderPairs(leagueInt, selectedSegment, homeTeamColor, awayTeamColor, context)
    }

    override fun supportsPreviewContent(): Boolean {
        // This returns true unconditionally, whatever data has loaded.
        return true
    }

    override fun requestGameStats(gameId: String, leagueInt: Int) {
        // The outcome reaches this class only through the manager's response and error LiveData
        // mapped above, not through a return value.
        gameStatsRequestManager.requestGameStats(gameId, leagueInt)
    }

    override val statsLiveData: LiveData<out Any> get() {
        // The base class sees the mapped payload LiveData, typed only as LiveData<out Any>.
        return statsPayloadLiveData
    }

    fun isSeasonLeadersEmpty() : Boolean {
        // With no payload this is true; otherwise it is true only when both teams' seasonLeaders
        // report isEmpty.
        return statsPayloadLiveData.value?.let {
           it.awayTeamStats.seasonLeaders.isEmpty && it.homeTeamStats.seasonLeaders.isEmpty
        } ?: true
    }

    fun isOffenseLeadersEmpty() : Boolean {
        // One team with offense leaders is enough to return false; a missing payload returns true.
        return statsPayloadLiveData.value?.let {
            it.awayTeamStats.seasonLeaders.isOffenseEmpty && it.homeTeamStats.seasonLeaders.isOffenseEmpty
        } ?: true
    }

    fun isDefenseLeadersEmpty() : Boolean {
        // This mirrors isOffenseLeadersEmpty using isDefenseEmpty, and getSeasonLeaderPairs uses
        // it to choose the fallback segment.
        return statsPayloadLiveData.value?.let {
            it.awayTeamStats.seasonLeaders.isDefenseEmpty && it.homeTeamStats.seasonLeaders.isDefenseEmpty
        } ?: true
    }

    /**
     * Builds up to three rows, in the order tackles, sacks, interceptions. Each side must pass a
     * FootballStatsDataList validity check, or it stays null. A row is added when at least one
     * side is non-null, and the null side is still handed to the TopPerformersUtil builder.
     * Without a payload, the list comes back empty.
     */
    fun getSeasonLeadersForDefense(leagueId: Int, homeTeamColor: Int, awayTeamColor: Int,
                                        context: Context): MutableList<GameTopPerformerPairModel> {
        val topOffenseList = mutableListOf<GameTopPerformerPairModel>()
        statsPayloadLiveData.value?.let {
            //Tackles model
            var awayTopOffensePerformer: FootballTopPerformerStats? = null
            // Inside this let, it is the tackles performer and shadows the payload it of the outer
            // let.
            it.awayTeamStats.seasonLeaders.topTacklesPerformer?.let {
                if (FootballStatsDataList.hasValidTackleInfo(it)) {
                    // Every performer model in this class is constructed with -1 as its first
                    // argument.
                    val even = FootballPlayerTackleStats(-1, it)
                    // Only solo and assist are set by name; the remaining stat fields keep their
                    // defaults.
                    awayTopOffensePerformer = FootballTopPerformerStats (
                            even.playerId.toString(), even.playerInitial, even.playerLastName,
                            PlayerUtils.buildFullName(even.playerFirstName,even.playerLastName),
                            even.jerseyNum, solo = even.soloTackles, assist = even.assists
                    )
                }
            }
            var homeTopDefensePerformer: FootballTopPerformerStats? = null
            it.homeTeamStats.seasonLeaders.topTacklesPerformer?.let {
                if (FootballStatsDataList.hasValidTackleInfo(it)) {
                    val even = FootballPlayerTackleStats(-1, it)
                    homeTopDefensePerformer = FootballTopPerformerStats(
                            even.playerId.toString(), even.playerInitial, even.playerLastName,
                            PlayerUtils.buildFullName(even.playerFirstName,even.playerLastName),
                            even.jerseyNum, solo = even.soloTackles, assist = even.assists
                    )
                }
            }
            // For example, a valid away tackles leader and a null home leader still add a row,
            // with the home builder receiving null.
            if (awayTopOffensePerformer != null || homeTopDefensePerformer != null) {
                topOffenseList.add(GameTopPerformerPairModel(
                        R.string.football_stats_tackles, leagueId, TopPerformersUtil.buildTacklesTopPerformer(awayTopOffensePerformer, awayTeamColor, leagueId, context),
                        TopPerformersUtil.buildTacklesTopPerformer(homeTopDefensePerformer, homeTeamColor, leagueId, context)))
            }

            //Sacks model
            var awaySacksPerformer: FootballTopPerformerStats? = null
            it.awayTeamStats.seasonLeaders.topSacksPerformer?.let {
                // The sacks leader is validated with hasValidTackleInfo and parsed as
                // FootballPlayerTackleStats, the same as tackles, but only sacks is copied.
                if (FootballStatsDataList.hasValidTackleInfo(it)) {
                    val even = FootballPlayerTackleStats(-1, it)
                    awaySacksPerformer = FootballTopPerformerStats(
                            even.playerId.toString(), even.playerInitial, even.playerLastName,
                            PlayerUtils.buildFullName(even.playerFirstName,even.playerLastName),
                            even.jerseyNum, sacks = even.sacks
                    )
                }
            }
            var homeTopSacksPerformerStats: FootballTopPerformerStats? = null
            it.homeTeamStats.seasonLeaders.topSacksPerformer?.let {
                if (FootballStatsDataList.hasValidTackleInfo(it)) {
                    val even = FootballPlayerTackleStats(-1, it)
                    homeTopSacksPerformerStats = FootballTopPerformerStats(
                            even.playerId.toString(), even.playerInitial, even.playerLastName,
                            PlayerUtils.buildFullName(even.playerFirstName,even.playerLastName),
                            even.jerseyNum, sacks = even.sacks
                    )
                }
            }
            if (awaySacksPerformer != null || homeTopSacksPerformerStats != null) {
                topOffenseList.add(GameTopPerformerPairModel(
                        R.string.football_top_performers_header_field_sacks, leagueId,
                        TopPerformersUtil.buildSacksTopPerformer(awaySacksPerformer, awayTeamColor, leagueId, context),
                        TopPerformersUtil.buildSacksTopPerformer(homeTopSacksPerformerStats, homeTeamColor, leagueId, context)))
            }

            //Interceptions model
            var awayInterceptionsPerformer: FootballTopPerformerStats? = null
            it.awayTeamStats.seasonLeaders.topInterceptionsPerformer?.let {
                // Interceptions have their own validity check and model; touchdowns,
                // comma-formatted yards and totalInterceptions are copied.
                if (FootballStatsDataList.hasValidInterceptionsInfo(it)) {
                    val even = FootballPlayerInterceptionStats(-1, it)
                    awayInterceptionsPerformer = FootballTopPerformerStats(
                            even.playerId.toString(), even.playerInitial, even.playerLastName,
                            PlayerUtils.buildFullName(even.playerFirstName,even.playerLastName),
                            even.jerseyNum, touchDowns = even.touchDowns, yards =
                    NumberUtils.addCommasToNumber(even.yards), interceptions = even.totalInterceptions)
                }
            }
            var homeInterceptions: FootballTopPerformerStats? = null
            it.homeTeamStats.seasonLeaders.topInterceptionsPerformer?.let {
                if (FootballStatsDataList.hasValidInterceptionsInfo(it)) {
                    val even = FootballPlayerInterceptionStats(-1, it)
                    homeInterceptions = FootballTopPerformerStats(
                            even.playerId.toString(), even.playerInitial, even.playerLastName,
                            PlayerUtils.buildFullName(even.playerFirstName,even.playerLastName),
                            even.jerseyNum, touchDowns = even.touchDowns, yards =
                    NumberUtils.addCommasToNumber(even.yards), interceptions = even.totalInterceptions)
                }
            }
            // If neither team has a valid interceptions leader, no interceptions row is added.
            if (awayInterceptionsPerformer != null || homeInterceptions != null) {
                topOffenseList.add(GameTopPerformerPairModel(
                        R.string.interceptions, leagueId,
                        TopPerformersUtil.buildInterceptionsTopPerformer(awayInterceptionsPerformer, awayTeamColor, leagueId, context),
                        TopPerformersUtil.buildInterceptionsTopPerformer(homeInterceptions, homeTeamColor, leagueId, context)))
            }
        }
        // The list holds between zero and three rows, in a fixed category order.
        return topOffenseList
    }

    /**
     * Builds passing, rushing and receiving rows in that order. Unlike the defense builder, it
     * applies no validity check, so any non-null performer fills its side. The list comes back
     * empty when there is no payload or both teams' leaders are empty.
     */
    fun getSeasonLeadersForOffense(leagueId: Int, homeTeamColor: Int, awayTeamColor: Int,
                                        context: Context): MutableList<GameTopPerformerPairModel> {
        val topOffenseList = mutableListOf<GameTopPerformerPairModel>()
        statsPayloadLiveData.value?.let{
            val awaySeasonLeaders = it.awayTeamStats.seasonLeaders
            val homeSeasonLeaders = it.homeTeamStats.seasonLeaders
            // Because let is inline, this return leaves getSeasonLeadersForOffense itself, not
            // just the lambda.
            if (awaySeasonLeaders.isEmpty && homeSeasonLeaders.isEmpty) {
                return topOffenseList
            }
            var awayTopOffensePerformer: FootballTopPerformerStats? = null
            awaySeasonLeaders.topPassingPerformer?.let {
                val even = FootballPlayerPassingStats(-1, it)
                // The arguments are positional, so their order must match the
                // FootballTopPerformerStats constructor. Passing supplies touchdowns,
                // comma-formatted yards, attempts and completions as strings, an empty string, and
                // interceptions.
                awayTopOffensePerformer = FootballTopPerformerStats (
                        even.playerId.toString(), even.playerInitial, even.playerLastName,
                        PlayerUtils.buildFullName(even.playerFirstName,even.playerLastName),
                        even.jerseyNum, even.touchDowns, NumberUtils.addCommasToNumber(even.yards),
                        even.attempts.toString(), "", even.completions.toString(), even.interceptions
                )
            }
            var homeTopOffensePerformer: FootballTopPerformerStats? = null
            homeSeasonLeaders.topPassingPerformer?.let {
                val even = FootballPlayerPassingStats(-1, it)
                homeTopOffensePerformer = FootballTopPerformerStats(
                        even.playerId.toString(), even.playerInitial, even.playerLastName,
                        PlayerUtils.buildFullName(even.playerFirstName,even.playerLastName),
                        even.jerseyNum, even.touchDowns, NumberUtils.addCommasToNumber(even.yards),
                        even.attempts.toString(), "", even.completions.toString(), even.interceptions
                )
            }

            // The passing builder takes an extra false argument that the other builders do not.
            if (awayTopOffensePerformer != null || homeTopOffensePerformer != null) {
                topOffenseList.add(GameTopPerformerPairModel(
                        R.string.player_stats_football_header_passing, leagueId,
                        TopPerformersUtil.buildPassingTopPerformer(awayTopOffensePerformer, awayTeamColor, leagueId, false, context),
                        TopPerformersUtil.buildPassingTopPerformer(homeTopOffensePerformer, homeTeamColor, leagueId, false, context)))
            }

            var awayTopRushingPerformer: FootballTopPerformerStats? = null
            awaySeasonLeaders.topRushingPerformer?.let {
                val even = FootballPlayerRushingStats(-1, it)
                // Rushing passes attempts as it is, without toString, and leaves the last three
                // slots as empty strings.
                awayTopRushingPerformer = FootballTopPerformerStats (
                        even.playerId.toString(), even.playerInitial, even.playerLastName,
                        PlayerUtils.buildFullName(even.playerFirstName,even.playerLastName),
                        even.jerseyNum, even.touchDowns, NumberUtils.addCommasToNumber(even.yards),
                        even.attempts, "", "", ""
                )
            }

            var homeTopRushingPerformer: FootballTopPerformerStats? = null
            homeSeasonLeaders.topRushingPerformer?.let {
                val even = FootballPlayerRushingStats(-1, it)
                homeTopRushingPerformer = FootballTopPerformerStats(
                        even.playerId.toString(), even.playerInitial, even.playerLastName,
                        PlayerUtils.buildFullName(even.playerFirstName,even.playerLastName),
                        even.jerseyNum, even.touchDowns, NumberUtils.addCommasToNumber(even.yards),
                        even.attempts, "", "", ""
                )
            }

            if (awayTopRushingPerformer != null || homeTopRushingPerformer != null) {
                topOffenseList.add(GameTopPerformerPairModel(
                        R.string.rushing, leagueId,
                        TopPerformersUtil.buildRushingTopPerformer(awayTopRushingPerformer, awayTeamColor, leagueId, context),
                        TopPerformersUtil.buildRushingTopPerformer(homeTopRushingPerformer, homeTeamColor, leagueId, context)))
            }

            var awayTopReceivingPerformer: FootballTopPerformerStats? = null
            awaySeasonLeaders.topReceivingPerformer?.let {
                // Only the receiving model also takes leagueId when it is built from the
                // performer.
                val even = FootballPlayerReceivingStats(-1, leagueId, it)
                // Receptions go in the fifth positional slot, which passing fills with an empty
                // string.
                awayTopReceivingPerformer = FootballTopPerformerStats (
                        even.playerId.toString(), even.playerInitial, even.playerLastName,
                        PlayerUtils.buildFullName(even.playerFirstName,even.playerLastName),
                        even.jerseyNum, even.touchDowns, NumberUtils.addCommasToNumber(even.yards),
                        "", even.reception, "", ""
                )
            }

            var homeTopReceivingPerformer: FootballTopPerformerStats? = null
            homeSeasonLeaders.topReceivingPerformer?.let {
                val even = FootballPlayerReceivingStats(-1, leagueId, it)
                homeTopReceivingPerformer = FootballTopPerformerStats(
                        even.playerId.toString(), even.playerInitial, even.playerLastName,
                        PlayerUtils.buildFullName(even.playerFirstName,even.playerLastName),
                        even.jerseyNum, even.touchDowns, NumberUtils.addCommasToNumber(even.yards),
                        "", even.reception, "", ""
                )
            }

            // The receiving row closes the list, so a full result has three rows.
            if (awayTopReceivingPerformer != null || homeTopReceivingPerformer != null) {
                topOffenseList.add(GameTopPerformerPairModel(
                        R.string.receiving, leagueId,
                        TopPerformersUtil.buildReceivingTopPerformer(awayTopReceivingPerformer, awayTeamColor, leagueId, context),
                        TopPerformersUtil.buildReceivingTopPerformer(homeTopReceivingPerformer, homeTeamColor, leagueId, context)
                ))
            }
        }
        return topOffenseList
    }

    private fun getSeasonLeaderPairs(leagueInt: Int, selectedSegment: MutableLiveData<String>?, homeTeamColor: Int,
                                     awayTeamColor: Int, context: Context): MutableList<GameTopPerformerPairModel> {
        // A null segment LiveData and a segment with no value both start the fallback with a null
        // title.
        var selectedTitle: String? = selectedSegment?.value

        //Without a selection, fall back to the first segment that has leaders
        if(selectedTitle == null && !isOffenseLeadersEmpty()) {
            selectedTitle = SeasonLeadersSegmentControlBuilder.OFFENSE
        }

        if(selectedTitle == null && !isDefenseLeadersEmpty()) {
            selectedTitle = SeasonLeadersSegmentControlBuilder.DEFENSE
        }

        //No selection and no offense or defense leaders available
        selectedTitle ?:
        run {
            return mutableListOf()
        }

        // Only an exact DEFENSE match selects defense; any other title, including an unrecognised
        // one, builds the offense rows.
        return if (selectedTitle.equals(SeasonLeadersSegmentControlBuilder.DEFENSE)) {
            getSeasonLeadersForDefense(leagueInt, homeTeamColor, awayTeamColor, context)
        } else {
            getSeasonLeadersForOffense(leagueInt, homeTeamColor, awayTeamColor, context)
        }
    }
}
