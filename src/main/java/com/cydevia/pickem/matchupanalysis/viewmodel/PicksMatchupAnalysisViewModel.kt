/*
 * Runs a football matchup analysis screen. One request loads the main matchup data and posts the
 * sections that can be built at once as a single payload. It then starts four concurrent follow-up
 * loads (injuries, expert picks, previous games, sportsline), and each result is merged into that
 * payload when it arrives. The payload is a MediatorLiveData fed by four private LiveData sources.
 * The stored matchup response is also read by the sportsline path. Header clicks toggle expand
 * state inside the injuries and previous-games models and report the new state to analytics.
 */
package com.cydevia.pickem.matchupanalysis.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.bottomsheet.BottomSheetAnimationViewModel
import com.cydevia.common.matchupanalysis.model.MatchupAnalysisLastTenGamesTeam
import com.cydevia.data.Constants
import com.cydevia.database.conferences.Conference
import com.cydevia.database.conferences.ConferenceRepository
import com.cydevia.debug.Diagnostics
import com.cydevia.pickem.matchupanalysis.server.PicksMatchupAnalysisRequestManager
import com.cydevia.pickem.matchupanalysis.server.getAwayTeam
import com.cydevia.pickem.matchupanalysis.server.getAwayTeamRank
import com.cydevia.pickem.matchupanalysis.server.getHomeTeam
import com.cydevia.pickem.matchupanalysis.server.getHomeTeamRank
import com.cydevia.pickem.matchupanalysis.server.getHomeTeamSpread
import com.cydevia.pickem.matchupanalysis.server.getMatchupAwayTeam
import com.cydevia.pickem.matchupanalysis.server.getMatchupHomeTeam
import com.cydevia.pickem.matchupanalysis.server.getUserPickPercent
import com.cydevia.pickem.matchupanalysis.server.isSubscriberWithPickAvailable
import com.cydevia.pickem.matchupanalysis.ui.adapter.IPicksMatchupAnalysisItem
import com.cydevia.pickem.matchupanalysis.ui.model.MatchupAnalysisSportslineNoPickModel
import com.cydevia.pickem.matchupanalysis.ui.model.MatchupAnalysisSportslinePick
import com.cydevia.pickem.matchupanalysis.ui.model.PicksMatchupAnalysisExpertPicksModel
import com.cydevia.pickem.matchupanalysis.ui.model.PicksMatchupAnalysisGameDetailsModel
import com.cydevia.pickem.matchupanalysis.ui.model.PicksMatchupAnalysisHudModel
import com.cydevia.pickem.matchupanalysis.ui.model.PicksMatchupAnalysisInjuriesByTeamModel
import com.cydevia.pickem.matchupanalysis.ui.model.PicksMatchupAnalysisInjuriesModel
import com.cydevia.pickem.matchupanalysis.ui.model.PicksMatchupAnalysisLatestOddsModel
import com.cydevia.pickem.matchupanalysis.ui.model.PicksMatchupAnalysisMatchupModel
import com.cydevia.pickem.matchupanalysis.ui.model.PicksMatchupAnalysisPostseasonFooterModel
import com.cydevia.pickem.matchupanalysis.ui.model.PicksMatchupAnalysisPreviousGamesComponentModel
import com.cydevia.pickem.matchupanalysis.ui.model.PicksMatchupAnalysisTeamComparisonModel
import com.cydevia.pickem.matchupanalysis.ui.model.PicksMatchupAnalysisUserPickModel
import com.cydevia.pickem.matchupanalysis.ui.model.SportslineDisplayType
import com.cydevia.pickem.poolsettings.common.PickemPoolSpreadType
import com.cydevia.picks.FootballPickemMatchupAnalysisQuery
import com.cydevia.picks.FootballPickemSportslineAnalysisQuery
import com.cydevia.picks.fragment.CommonTeam
import com.cydevia.retrofit.GenericCall
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.PrimpyConst
import com.cydevia.utils.SafeLet
import java.util.Locale
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * leagueInt sets the analytics channel, the college conference lookup and every model builder. The
 * constructor's eventId and isSpreadPool are read only by refreshSportsline; the first load takes
 * its own event and spread values as arguments.
 */
class PicksMatchupAnalysisViewModel
(
    val leagueInt: Int,
    val eventId: String?,
    val isSpreadPool: Boolean
) : BottomSheetAnimationViewModel() {
    companion object {
        private const val ACTION_EXPAND = "expand"
        private const val ACTION_COLLAPSE = "collapse"
        private const val INJURIES_REPORTS_SECTION = "injury reports"
        private const val PREVIOUS_GAMES_SECTION = "previous games"

        /**
         * A null league becomes Constants.SPORT_UNKNOWN. modelClass is not checked, so the cast to
         * T is unchecked.
         */
        class PicksMatchupAnalysisViewModelFactory(
            private val leagueInt: Int?,
            private val eventId: String?,
            private val isSpreadPool: Boolean
        ) : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return PicksMatchupAnalysisViewModel(
                    leagueInt ?: Constants.SPORT_UNKNOWN,
                    eventId,
                    isSpreadPool
                ) as T
            }
        }
    }

    var isConfigChange: Boolean = false
    // Starts false and is cleared by trackSportslinePromoImpression; no code in this class sets it
    // to true.
    var isSportslinePromoImpressionTrackingNeeded: Boolean = false

    // Holds the most recent main response. A failed load overwrites it with null, and
    // requestSportsline then builds the error model until a later load succeeds.
    private var matchupResponse: FootballPickemMatchupAnalysisQuery.Data? = null

    private val tag = PicksMatchupAnalysisViewModel::class.simpleName

    private val matchupAnalysisRequestManager = PicksMatchupAnalysisRequestManager()

    // The combined screen state. The first load sets it with a full value, and the four sources
    // below only replace one field each in that value.
    private val _payloadLiveData = MediatorLiveData<PicksMatchupAnalysisPayload?>()
    val payloadLiveData: LiveData<PicksMatchupAnalysisPayload?> get() = _payloadLiveData
    // Posted false when each load starts and true when the main response lacks either team.
    val errorLiveData = MutableLiveData<Boolean?>()
    private val injuriesLiveData = MutableLiveData<PicksMatchupAnalysisInjuriesModel>()
    private val expertPicksLiveData = MutableLiveData<PicksMatchupAnalysisExpertPicksModel>()
    // The component model can be null, so this source may merge a null previous-games section into
    // the payload.
    private val previousGamesLiveData = MutableLiveData<PicksMatchupAnalysisPreviousGamesComponentModel?>()
    private val sportslineLiveData = MutableLiveData<IPicksMatchupAnalysisItem>()
    // Read once when the view model is created, so a config change made after that is not picked
    // up here.
    private val latestOddsPixelTrackingUrl = AppConfigManager.getBettingPartnerPixelTrackingUrl()
    // Conferences are loaded only when leagueInt is 1. Every other league passes null subdivisions
    // to both matchup model builders.
    private val collegeSubdivisions: List<Conference>? = if (leagueInt == 1) ConferenceRepository.getConferencesForLeague(1) else null
    // True while the main request runs, and false once its payload (or its error) is posted. It
    // goes false without waiting for the four follow-up loads.
    val isInitialLoadInProgressLiveData = MutableLiveData<Boolean?>()

    // One analytics instance, with a channel derived from the league, is shared by every track
    // method below.
    private val matchupAnalysisOmnitureData: OmnitureData = OmnitureData.newInstance("opm matchup analysis", Constants.omnitureChannelFromLeague(leagueInt))

    // Tracking
    var isBettingPartnerAttributionTrackingNeeded = true

    // Each callback copies the current payload with one field replaced. If no payload exists yet,
    // copy on null gives null, so a section that arrives before the first payload is not kept.
    init {
        _payloadLiveData.addSource(injuriesLiveData) { it -> _payloadLiveData.setValue(_payloadLiveData.value?.copy(injuriesModel = it)) }
        _payloadLiveData.addSource(expertPicksLiveData) { it -> _payloadLiveData.setValue(_payloadLiveData.value?.copy(expertPicksModel = it)) }
        _payloadLiveData.addSource(previousGamesLiveData) { it -> _payloadLiveData.setValue(_payloadLiveData.value?.copy(previousGamesComponentModel = it)) }
        _payloadLiveData.addSource(sportslineLiveData) { it -> _payloadLiveData.setValue(_payloadLiveData.value?.copy(sportslinePickModel = it)) }
    }

    // The main load. It fetches the matchup, builds the HUD, details, user pick, odds, both
    // matchup views, team comparison and footer, and posts them together. It then launches the
    // four follow-up loads as children of the same coroutine. Every follow-up takes the team
    // objects and the HUD built here.
    fun requestMatchupAnalysis(
        eventCbsId: Int,
        eventId: String,
        poolId: String,
        poolSpreadType: PickemPoolSpreadType,
        seasonYear: String,
        shouldShowUserPick: Boolean,
        isPlayoffGame: Boolean
    ) {
        // Posted before the coroutine starts, so an error shown from an earlier attempt is cleared
        // as soon as a retry is requested.
        errorLiveData.postValue(false)
        viewModelScope.launch {
            isInitialLoadInProgressLiveData.postValue(true)

            // Only AGAINST_SPREAD counts as against the spread; every other pool type requests
            // straight-up data.
            val isAgainstTheSpread: Boolean = poolSpreadType == PickemPoolSpreadType.AGAINST_SPREAD
            val matchupAnalysis = matchupAnalysisRequestManager.requestMatchupAnalysis(eventId, isAgainstTheSpread, poolId)
            // The Result is reduced to its data here. A failure stores null, and its exception is
            // read again below only to build the log message.
            matchupResponse = matchupAnalysis.getOrNull()

            val awayTeam = matchupResponse?.getAwayTeam()
            val homeTeam = matchupResponse?.getHomeTeam()
            val awayTeamRank = matchupResponse?.getAwayTeamRank()
            val homeTeamRank = matchupResponse?.getHomeTeamRank()
            // Both teams are required. If either is missing, nothing is posted to the payload. The
            // log message is the request's exception message, or "Unknown error" when the request
            // succeeded but returned no teams.
            if (awayTeam == null || homeTeam == null) {
                val errorMessage = matchupAnalysis.exceptionOrNull()?.message ?: "Unknown error"
                Diagnostics.w(tag, errorMessage)
                errorLiveData.postValue(true)

            } else {
                // The spread is the home team's value, and the HUD builder receives it along with
                // the pool spread type.
                val homeTeamSpread = matchupResponse?.getHomeTeamSpread()
                val hudModel = PicksMatchupAnalysisHudModel.build(
                    homeTeam,
                    awayTeam,
                    leagueInt,
                    poolSpreadType,
                    homeTeamSpread,
                    awayTeamRank,
                    homeTeamRank
                )
                // Left null when the response has no event, which leaves the game details section
                // empty.
                val gameDetailsModel = matchupResponse?.footballMatchupAnalysis?.event?.let {
                    PicksMatchupAnalysisGameDetailsModel.build(it, homeTeam, awayTeam)
                }

                // User pick
                var userPickModel: PicksMatchupAnalysisUserPickModel? = null
                // Both percentages use the same spread flag. The boolean argument picks the side:
                // false for away, true for home.
                if (shouldShowUserPick) {
                    val userPickPercentAway = matchupResponse?.getUserPickPercent(isAgainstTheSpread, false)
                    val userPickPercentHome = matchupResponse?.getUserPickPercent(isAgainstTheSpread, true)

                    userPickModel = SafeLet.safeLet(userPickPercentAway, userPickPercentHome)
                    { awayPercent: Double, homePercent: Double ->
                        PicksMatchupAnalysisUserPickModel.build(
                            awayTeam,
                            homeTeam,
                            awayPercent,
                            homePercent
                        )
                    }
                }

                val oddsModel = PicksMatchupAnalysisLatestOddsModel.build(
                    leagueInt,
                    matchupResponse?.footballMatchupAnalysis?.event?.oddsMarket,
                    Constants.leagueDescFromId(leagueInt),
                    homeTeam,
                    awayTeam,
                    awayTeamRank,
                    homeTeamRank
                )
                // The primary view pairs the away offense with the home defense and is built with
                // the final flag false.
                val awayTeamOffenseStats = matchupResponse?.getMatchupAwayTeam()?.offense?.map { it.commonStat }
                val homeTeamDefenseStats = matchupResponse?.getMatchupHomeTeam()?.defense?.map { it.commonStat }
                // Both matchup models take the team colours from the HUD just built, so the
                // colours agree across sections.
                val matchupModel = PicksMatchupAnalysisMatchupModel.build(
                    awayTeamOffenseStats,
                    homeTeamDefenseStats,
                    hudModel.awayTeam.primaryColor,
                    hudModel.homeTeam.primaryColor,
                    matchupResponse?.getAwayTeam(),
                    matchupResponse?.getHomeTeam(),
                    matchupResponse?.footballMatchupAnalysis?.matchup?.order,
                    collegeSubdivisions,
                    leagueInt,
                    false
                )
                // Away defense against home offense
                val alternateAwayTeamOffenseStats = matchupResponse?.getMatchupAwayTeam()?.defense?.map { it.commonStat }
                // Despite the names, the alternate pair holds the away defense and the home
                // offense, and that model is built with the final flag true.
                val alternateHomeTeamDefenseStats = matchupResponse?.getMatchupHomeTeam()?.offense?.map { it.commonStat }
                val alternateMatchupModel = PicksMatchupAnalysisMatchupModel.build(
                    alternateAwayTeamOffenseStats,
                    alternateHomeTeamDefenseStats,
                    hudModel.awayTeam.primaryColor,
                    hudModel.homeTeam.primaryColor,
                    matchupResponse?.getAwayTeam(),
                    matchupResponse?.getHomeTeam(),
                    matchupResponse?.footballMatchupAnalysis?.matchup?.order,
                    collegeSubdivisions,
                    leagueInt,
                    true
                )
                // The footer exists only for playoff games; otherwise the payload carries null.
                val postseasonFooterModel = if (isPlayoffGame) PicksMatchupAnalysisPostseasonFooterModel() else null

                // Team comparison
                val teamComparisonModel = PicksMatchupAnalysisTeamComparisonModel.build(
                    matchupResponse?.footballMatchupAnalysis?.teamComparison,
                    awayTeam,
                    homeTeam
                )

                // ** Data populated as it finishes **
                val payload = PicksMatchupAnalysisPayload(
                    hudModel = hudModel,
                    teamComparisonModel = teamComparisonModel,
                    userPickModel = userPickModel,
                    picksAwayOffenseVsHomeDefenseModel = matchupModel,
                    picksAwayDefenseVsHomeOffenseModel = alternateMatchupModel,
                    oddsModel = oddsModel,
                    gameDetailsModel = gameDetailsModel,
                    postseasonFooterModel = postseasonFooterModel
                )
                // This must be set before the follow-ups post. Their merge callbacks copy the
                // current payload and lose their data if it is still null.
                _payloadLiveData.postValue(payload)


                // Load round 2 data
                launch {
                    // Each follow-up runs in its own child coroutine, so the four loads proceed
                    // concurrently, and a slow one does not delay the others.
                    requestInjuries(leagueInt, awayTeam, homeTeam)
                }
                launch {
                    requestExpertPicks(leagueInt, eventCbsId, awayTeam, homeTeam, poolSpreadType)
                }
                launch {
                    requestPreviousGames(awayTeam, homeTeam, seasonYear, leagueInt, hudModel)
                }
                launch {
                    // The sportsline load uses the spread flag computed from poolSpreadType here,
                    // not the constructor's isSpreadPool.
                    requestSportsline(eventId, isAgainstTheSpread, hudModel.awayTeam.teamLogoUrl, hudModel.homeTeam.teamLogoUrl, leagueInt)
                }
            }
            // Reached right after the children are launched, on both the success branch and the
            // error branch, so loading ends before any follow-up completes.
            isInitialLoadInProgressLiveData.postValue(false)
        }
    }

    // Reloads only the sportsline section. The logo URLs come from the HUD in the current payload,
    // and both are null if no payload has been posted.
    fun refreshSportsline(forceUpdateCaching: Boolean = false) {
        SafeLet.safeLet(eventId, isSpreadPool) { eventId, isSpreadPool ->
            viewModelScope.launch {
                val hudModel = _payloadLiveData.value?.hudModel
                requestSportsline(eventId, isSpreadPool, hudModel?.awayTeam?.teamLogoUrl, hudModel?.homeTeam?.teamLogoUrl, leagueInt, forceUpdateCaching)
            }
        }
    }

    // Builds the error model when either the sportsline request failed or no matchup response is
    // stored. Otherwise buildSportslineModel decides between the pick view and the no-pick view.
    suspend fun requestSportsline(
        eventId: String,
        isSpreadPool: Boolean,
        awayTeamLogoUrl: String?,
        homeTeamLogoUrl: String?,
        leagueInt: Int,
        forceUpdateCaching: Boolean = false
    ) {
        val sportsline = matchupAnalysisRequestManager.requestSportsline(eventId, isSpreadPool, forceUpdateCaching)
        val sportslineResponse = sportsline.getOrNull()
        // Copied to a local so that the null check and the builder call see the same response,
        // even if a new load replaces the field meanwhile.
        val matchupAnalysisResponse = matchupResponse
        val sportslineModel: IPicksMatchupAnalysisItem
        if (sportslineResponse == null || matchupAnalysisResponse == null) {
            sportslineModel = MatchupAnalysisSportslineNoPickModel.buildError()
        } else {
            sportslineModel = buildSportslineModel(matchupAnalysisResponse, sportslineResponse, awayTeamLogoUrl, homeTeamLogoUrl, leagueInt, isSpreadPool)
        }

        sportslineLiveData.postValue(sportslineModel)
    }

    // The internal league is mapped to the expert-picks service's league before the request. A
    // failed request posts the error model instead of nothing, so the section always gets a value.
    suspend fun requestExpertPicks(leagueInt: Int, eventCbsId: Int, awayTeam: CommonTeam, homeTeam: CommonTeam, poolSpreadType: PickemPoolSpreadType?) {
        val primpyLeague = PrimpyConst.getPrimpyLeagueFromInternalLeague(leagueInt)
        val expertPicks = matchupAnalysisRequestManager.requestExpertPicks(primpyLeague, eventCbsId)
        val expertPicksModel = expertPicks.getOrNull()?.let { expertPicksResponse ->
            PicksMatchupAnalysisExpertPicksModel.build(expertPicksResponse, leagueInt, awayTeam, homeTeam, poolSpreadType)
        } ?: PicksMatchupAnalysisExpertPicksModel.buildError()
        expertPicksLiveData.postValue(expertPicksModel)
    }

    suspend fun requestInjuries(leagueInt: Int, awayTeam: CommonTeam, homeTeam: CommonTeam) {
        // Both team requests start at once on viewModelScope, not as children of the caller, and
        // are awaited away first, then home. Both Results go to the builder as they are, so one
        // team failing does not stop the other from showing.
        val awayTeamInjuriesDeferred = viewModelScope.async {
            matchupAnalysisRequestManager.requestTeamInjuries(awayTeam.cbsTeamId.toString(), Constants.leagueDescFromId(leagueInt))
        }
        val homeTeamInjuriesDeferred = viewModelScope.async {
            matchupAnalysisRequestManager.requestTeamInjuries(homeTeam.cbsTeamId.toString(), Constants.leagueDescFromId(leagueInt))
        }

        val awayTeamInjuries = awayTeamInjuriesDeferred.await()
        val homeTeamInjuries = homeTeamInjuriesDeferred.await()
        val injuriesModel = PicksMatchupAnalysisInjuriesModel.build(leagueInt, awayTeam, homeTeam, awayTeamInjuries, homeTeamInjuries)
        injuriesLiveData.postValue(injuriesModel)
    }

    // The debug setting is checked before the server's answer. SUBSCRIBER forces the subscriber
    // pick view, and any other non-null value forces the no-pick view. Only when the setting is
    // null does isSubscriberWithPickAvailable decide.
    private fun buildSportslineModel(
        matchupResponse: FootballPickemMatchupAnalysisQuery.Data,
        sportslineResponse: FootballPickemSportslineAnalysisQuery.Data,
        awayTeamLogoUrl: String?,
        homeTeamLogoUrl: String?,
        leagueInt: Int,
        isSpreadPool: Boolean
    ): IPicksMatchupAnalysisItem {
        return when {
            // Bypass server's determination of sportsline pick status
            DebugSettingsRepository.forceSportslineUi == SportslineDisplayType.SUBSCRIBER -> {
                MatchupAnalysisSportslinePick.buildFootballSubscriber(
                    sportslineResponse,
                    matchupResponse,
                    awayTeamLogoUrl,
                    homeTeamLogoUrl,
                    leagueInt,
                    isSpreadPool
                )
            }
            // Bypass server's determination of sportsline pick status
            DebugSettingsRepository.forceSportslineUi != null -> {
                MatchupAnalysisSportslineNoPickModel.build(sportslineResponse)
            }
            sportslineResponse.isSubscriberWithPickAvailable() -> {
                MatchupAnalysisSportslinePick.buildFootballSubscriber(
                    sportslineResponse,
                    matchupResponse,
                    awayTeamLogoUrl,
                    homeTeamLogoUrl,
                    leagueInt,
                    isSpreadPool
                )
            }
            else -> {
                MatchupAnalysisSportslineNoPickModel.build(sportslineResponse)
            }
        }
    }

    // Looks up the clicked team by id, away first. For example, an id matching the away team posts
    // a copy with only the away block toggled. An id that matches neither team changes nothing and
    // is not tracked.
    fun injuriesHeaderClicked(teamId: Int) {
        var injuriesModel = injuriesLiveData.value
        injuriesModel?.let { model ->
            var teamModel: PicksMatchupAnalysisInjuriesByTeamModel? = null
            when (teamId) {
                model.awayInjuries.teamId -> {
                    teamModel = model.awayInjuries.toggleExpanded()
                    // postValue delivers on the main thread later, so a second click handled
                    // before delivery reads the old model and toggles from the old state.
                    injuriesLiveData.postValue(model.copy(awayInjuries = teamModel))
                }
                model.homeInjuries.teamId -> {
                    teamModel = model.homeInjuries.toggleExpanded()
                    injuriesLiveData.postValue(model.copy(homeInjuries = teamModel))
                }
            }
            // Tracks the state after the toggle, so a block that has just opened reports "expand".
            teamModel?.let { trackExpandCollapseClick(it.teamName, INJURIES_REPORTS_SECTION, it.isExpanded) }
        }
    }

    // Both teams' games load concurrently. A team is marked failed when its request failed or when
    // it returned no data, and the builder gets a separate flag for each team so one side can show
    // an error while the other shows games.
    suspend fun requestPreviousGames(awayTeam: CommonTeam, homeTeam: CommonTeam, seasonYear: String, leagueInt: Int, hudModel: PicksMatchupAnalysisHudModel) {
        val awayTeamGamesDeferred = viewModelScope.async {
            matchupAnalysisRequestManager.requestPreviousGames(awayTeam.cbsTeamId, seasonYear)
        }
        val homeTeamGamesDeferred = viewModelScope.async {
            matchupAnalysisRequestManager.requestPreviousGames(homeTeam.cbsTeamId, seasonYear)
        }

        val awayTeamGamesResult = awayTeamGamesDeferred.await()
        val homeTeamGamesResult = homeTeamGamesDeferred.await()
        val awayTeamGames = awayTeamGamesResult.getOrNull()
        val homeTeamGames = homeTeamGamesResult.getOrNull()

        val previousGamesModel = PicksMatchupAnalysisPreviousGamesComponentModel.build(
            leagueInt,
            awayTeamGames,
            homeTeamGames,
            awayTeam,
            homeTeam,
            hudModel,
            awayTeamGamesResult.isFailure || awayTeamGames == null,
            homeTeamGamesResult.isFailure || homeTeamGames == null
        )

        previousGamesLiveData.postValue(previousGamesModel)
    }

    // Matches by team abbreviation, checking the away team first. Unknown abbreviations post
    // nothing and are not tracked.
    fun previousGamesTeamHeaderClicked(teamAbbrev: String) {
        val previousGamesModel = previousGamesLiveData.value

        previousGamesModel?.let { model ->
            var previousGamesTeamModel: MatchupAnalysisLastTenGamesTeam? = null
            if (teamAbbrev == model.awayTeamHeader.abbrev) {
                previousGamesTeamModel = model.awayTeamHeader.toggleExpanded()
                previousGamesLiveData.postValue(model.copy(awayTeamHeader = previousGamesTeamModel))
            } else if (teamAbbrev == model.homeTeamHeader.abbrev) {
                previousGamesTeamModel = model.homeTeamHeader.toggleExpanded()
                previousGamesLiveData.postValue(model.copy(homeTeamHeader = previousGamesTeamModel))
            }

            // The tracking reports the team's name from the toggled model, with its new expanded
            // state.
            previousGamesTeamModel?.let { teamModel -> trackExpandCollapseClick(teamModel.name, PREVIOUS_GAMES_SECTION, teamModel.isExpanded) }
        }
    }



    /*****************************************************************************************************************************************************************
     *
     * Tracking
     *****************************************************************************************************************************************************************
    */

    fun trackPageView() {
        // Records the page view under a fixed state name.
        matchupAnalysisOmnitureData.trackState("PicksMatchupAnalysisFragment")
    }

    // The location joins the section and the lowercased team name. For example, section "injury
    // reports" and team "Team A" give "injury reports-team a", with the action "expand" when
    // isExpanded is true and "collapse" otherwise.
    private fun trackExpandCollapseClick(teamName: String, section: String, isExpanded: Boolean) {
        matchupAnalysisOmnitureData.apply {
            trackAction("opm interaction") {
                setModuleName("matchup analysis")
                setModuleLocation("$section-${teamName.lowercase(Locale.ROOT)}")
                setModuleAction(if (isExpanded) ACTION_EXPAND else ACTION_COLLAPSE)
                setModuleCampaign("opm")
            }
        }
    }

    // Sends the impression and clears the flag, so a caller that checks the flag first reports the
    // impression once.
    fun trackSportslinePromoImpression() {
        matchupAnalysisOmnitureData.apply {
            trackAction("impression") {
                setModuleName("matchup analysis")
                setModuleLocation("sportsline")
                setModuleAction("impression")
                setModuleCampaign("opm")
            }
        }
        isSportslinePromoImpressionTrackingNeeded = false
    }

    // Records a click on the sportsline button.
    fun trackSportslineButtonClick() {
        matchupAnalysisOmnitureData.apply {
            trackAction("trackClick") {
                setModuleName("matchup analysis")
                setModuleLocation("sportsline")
                setModuleCampaign("opm")
                setModuleAction("click")
            }
        }
    }

    // The pixel is requested only when a tracking URL was configured, but the flag is cleared
    // either way. A caller that checks the flag first therefore tries the attribution only once.
    fun trackBettingPartnerAttribution() {
        // Track attribution pixel when one is provided
        latestOddsPixelTrackingUrl?.let { pixelUrl: String? -> GenericCall.call(pixelUrl) }
        isBettingPartnerAttributionTrackingNeeded = false
    }

    // The game title is built as "away at home". A null team name appears as the text "null", for
    // example "null at Team B".
    fun trackActionOddsClicked(awayTeam: String?, homeTeam: String?) {
        matchupAnalysisOmnitureData.apply {
            trackAction("opm interaction") {
                setModuleName("picks matchup")
                setModuleLocation("matchup odds link")
                setModuleAction("click")
                setModuleCampaign("opm")
                setGameTitle("$awayTeam at $homeTeam")
            }
        }
    }
}
