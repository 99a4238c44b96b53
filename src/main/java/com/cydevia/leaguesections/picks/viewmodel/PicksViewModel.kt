/*
 * Backs the picks tab: on construction it seeds first-level league filters, builds a
 * PicksTabRequest and starts a forced fetch, then merges many LiveData sources into one
 * PicksTabPayload through a MediatorLiveData. requestData cancels the previous job and launches
 * parallel async loads chosen by authorization and filter levels. After they all finish it
 * publishes second-level filters and a FINISHED status, while gambling news is fetched on its own
 * coroutine and cached. The data, status and played-games sources, plus expand and collapse,
 * rebuild the whole payload through buildAndPostPayload, which also decides whether the list
 * should scroll to top. Filter and favorite-expert changes arrive through collected flows, and a
 * change in subscription status clears filters and refetches; the remaining methods send analytics
 * through omnitureData.
 */
package com.cydevia.leaguesections.picks.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.expertpicks.ui.model.BaseExpertPicksCardModel
import com.cydevia.common.expertpicks.ui.model.ExpertModel
import com.cydevia.common.filters.data.FiltersManager
import com.cydevia.data.persistence.experts.repository.FavoriteExpertsManager
import com.cydevia.debug.Diagnostics
import com.cydevia.helios.PicksTabExpertPicksQuery
import com.cydevia.leaguesections.news.server.NewsRequestManager
import com.cydevia.leaguesections.news.ui.model.NewsHeadline
import com.cydevia.leaguesections.picks.PicksOmnitureTrackingHelper
import com.cydevia.leaguesections.picks.server.ExpertPicksRequestManager
import com.cydevia.leaguesections.picks.server.TopPicksRequestManager
import com.cydevia.leaguesections.picks.ui.model.IPickEdgeCard
import com.cydevia.leaguesections.picks.ui.model.PicksHeaderType
import com.cydevia.leaguesections.picks.ui.model.PicksTabCTAModel
import com.cydevia.leaguesections.picks.viewmodel.model.PicksTabExpertPicksByLeague
import com.cydevia.leaguesections.picks.viewmodel.model.PicksTabFavoritePicksPayload
import com.cydevia.leaguesections.picks.viewmodel.model.PicksTabFilterSelectionModel
import com.cydevia.leaguesections.picks.viewmodel.model.PicksTabPayload
import com.cydevia.leaguesections.picks.viewmodel.model.PicksTabRequest
import com.cydevia.leaguesections.picks.viewmodel.model.PicksTabUnauthorizedExpertPicks
import com.cydevia.leaguesections.picks.viewmodel.model.TopPicksPayload
import com.cydevia.leaguesections.picks.viewmodel.model.getAvailableLeagues
import com.cydevia.leaguesections.picks.viewmodel.model.buildFirstLevelFilterFromAvailableLeagues
import com.cydevia.leaguesections.picks.viewmodel.model.buildNewsItems
import com.cydevia.leaguesections.picks.viewmodel.model.buildSecondLevelFilters
import com.cydevia.login.repository.UserManager
import com.cydevia.news.article.model.ArticleContainer
import com.cydevia.retrofit.QueryMapUtil
import com.cydevia.utils.OmnitureData

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Tag for the Diagnostics log lines written by the initialFilterId setter.
 */
private const val TAG = "PicksViewModel"

private const val SPORTSLINE_EARLY_EDGE_PLAYLIST = "early-edge-best-bets-daily-video"

private const val SPORTSLINE_EARLY_EDGE_REQUEST_QUERY_PARTS = "limit=1&unique=1&sortby=pubDate|desc"

const val PICKS_TAB_CAROUSEL_LIMIT = 5

/**
 * Coroutines are launched in viewModelScope, so the request job, news fetches and flow collectors
 * all end when the ViewModel is cleared.
 */
class PicksViewModel : ViewModel() {

    companion object {
        /**
         * Primpy league ids of the picks leagues the user sees (the picks tab's first-level
         * leagues); read again on each access.
         */
        val picksLeaguesListToRequest: List<String>
            get() = getAvailableLeagues().map { it.id }
    }

    var isChangingConfiguration = false
    var bracketsPromoImpressionTracked: Boolean = false
    var opmPromoImpressionTracked: Boolean = false

    var ignoreFirstAppForegroundConsume = true

    /**
     * Ids of expert pick cards the user expanded; being a set, expanding the same id twice keeps
     * one entry, and a snapshot of it goes into every payload.
     */
    private val expandedExpertPickIds = mutableSetOf<String>()

    /**
     * Holds the result of the latest payload comparison until the UI reads it.
     */
    private val _shouldScrollToTop: AtomicBoolean = AtomicBoolean(false)
    /**
     * Reading consumes the flag: getAndSet(false) returns true at most once per build that set it,
     * and any later read returns false.
     */
    val shouldScrollToTop : Boolean
        get() = _shouldScrollToTop.getAndSet(false)

    /**
     * Assigned in init before the first requestData call, so the equality check in requestData
     * always finds it initialized; requestData replaces it with each accepted request.
     */
    internal lateinit var currentRequest: PicksTabRequest

    @VisibleForTesting
    internal val topPicksRequestManager = TopPicksRequestManager()
    private val newsRequestManager = NewsRequestManager()

    @VisibleForTesting
    internal val expertPicksRequestManager = ExpertPicksRequestManager()

    val filtersManager = FiltersManager()

    internal val favoriteExpertPicksLiveData = MutableLiveData<PicksTabFavoritePicksPayload?>()
    internal val expertPicksByLeagueLiveData = MutableLiveData<List<PicksTabExpertPicksByLeague>>()

    @VisibleForTesting
    internal val topPicksByLeagueLiveData = MutableLiveData<List<TopPicksPayload>>()
    private val gamblingNewsResponseLiveData = MutableLiveData<List<NewsHeadline>>()
    /**
     * Mediator whose sources are registered in init; most of them just trigger a full rebuild.
     */
    private val picksPayloadLiveData = MediatorLiveData<PicksTabPayload>()
    /**
     * Moves NOT_STARTED, then IN_PROGRESS when a request job starts, then FINISHED after all of
     * that job's loads complete.
     */
    private val dataRequestStatusLiveData = MutableLiveData<DataRequestStatus>(DataRequestStatus.NOT_STARTED)

    /**
     * Set to null when an unauthorized user picks a second-level filter other than expert picks.
     */
    internal val unauthorizedExpertPicksLiveData = MutableLiveData<PicksTabUnauthorizedExpertPicks?>()

    @VisibleForTesting
    internal var cachedExpertPicksResponse: PicksTabExpertPicksQuery.Data? = null
    @VisibleForTesting
    internal var cachedTopPicksByLeague: List<TopPicksPayload>? = null

    /**
     * Cached gambling news; while null, the next request without a second-level filter fetches
     * news, and a failed fetch leaves it null so a later request retries.
     */
    private var newsResponse: ArticleContainer? = null

    /**
     * Starts from an empty selection; the public SharedFlow below exposes the same instance
     * read-only.
     */
    internal val filtersSelectionFlow: MutableStateFlow<PicksTabFilterSelectionModel> = MutableStateFlow(PicksTabFilterSelectionModel.buildEmpty())
    val filtersSelectionSharedFlow: SharedFlow<PicksTabFilterSelectionModel> = filtersSelectionFlow

    /**
     * Only one data job runs at a time; requestData cancels the previous one before launching a
     * new one, although values it already posted remain.
     */
    private var requestJob: Job? = null

    /**
     * A non-null id is passed to filtersManager.selectFilter; the field stores the value even when
     * it is null, and a null only logs.
     */
    var initialFilterId: String? = null
        set(value) {
            if (value != null) {
                Diagnostics.i(TAG) { "Set $value as current selected filter" }
                filtersManager.selectFilter(value)
            } else {
                Diagnostics.i(TAG) { "Initial filter value is null" }
            }
            field = value
        }

    /**
     * Replaced only by setupOmnitureData; every track method reads the current instance.
     */
    var omnitureData: OmnitureData = OmnitureData.newInstance("picks tab")
        private set

    internal val picksOmnitureTrackingHelper: PicksOmnitureTrackingHelper = PicksOmnitureTrackingHelper()

    fun getPayloadLiveData(): LiveData<PicksTabPayload>
            = picksPayloadLiveData

    /**
     * Last known subscription state, compared against each subscriber LiveData emission so data is
     * refetched only on a real change.
     */
    private var cachedIsSubscribed: Boolean? = null

    init {
        // Read before the subscriber source is added, so a first emission equal to this value does
        // not clear filters.
        cachedIsSubscribed = UserManager.isAuthenticatedUserSportslineSubscriber()
        //setup filters
        filtersManager.setFirstLevelFilters(buildFirstLevelFilterFromAvailableLeagues())

        // At this point only first-level filters are set, so the request carries whatever
        // selection filtersManager reports for them.
        currentRequest = PicksTabRequest.build(filtersManager.getCurrentFilters())
        // Forced because currentRequest was just assigned this same request, and without force the
        // equality check in requestData would skip the fetch.
        requestData(request = currentRequest, forceRequest = true)

        // Each source below reruns buildAndPostPayload, which reads every value again, so a
        // source's own emitted value is ignored; MediatorLiveData observes its sources only while
        // it has active observers.
        picksPayloadLiveData.addSource(UserManager.userPlaysPromotedGamesMapLiveData) {
            buildAndPostPayload()
        }
        picksPayloadLiveData.addSource(favoriteExpertPicksLiveData) {
            buildAndPostPayload()
        }
        picksPayloadLiveData.addSource(expertPicksByLeagueLiveData) {
            buildAndPostPayload()
        }
        picksPayloadLiveData.addSource(topPicksByLeagueLiveData) {
            buildAndPostPayload()
        }
        picksPayloadLiveData.addSource(gamblingNewsResponseLiveData) {
            buildAndPostPayload()
        }
        picksPayloadLiveData.addSource(unauthorizedExpertPicksLiveData) {
            buildAndPostPayload()
        }
        picksPayloadLiveData.addSource(dataRequestStatusLiveData) {
            buildAndPostPayload()
        }
        // On a subscription change, filters are cleared and a non-forced request is built; if it
        // equals currentRequest, no fetch runs.
        picksPayloadLiveData.addSource(UserManager.isSportslineSubscriberLiveData) { isSubscribed ->
            if (cachedIsSubscribed != isSubscribed) {
                filtersManager.clearFilters()
                requestData(request = PicksTabRequest.build(filtersManager.getCurrentFilters()))
            }
            cachedIsSubscribed = isSubscribed
        }

        // Filters manager
        viewModelScope.launch {
            // collectLatest cancels an unfinished applyFiltersPayload when a newer filter set
            // arrives, so only the latest selection completes.
            filtersManager.currentFiltersFlow.collectLatest { applyFiltersPayload(it) }
        }

        // Favorites manager
        viewModelScope.launch {
            // Same pattern for favorite experts: a newer emission cancels the previous
            // applyFavoriteExperts.
            FavoriteExpertsManager.expertsFlow.collectLatest { applyFavoriteExperts(it) }
        }
    }

    fun buildAndPostPayload() {
        // Snapshots the current value of every source rather than only the one that changed, so
        // each payload is complete; sources without a value yet pass null.
        val currentRequestStatus = dataRequestStatusLiveData.value
        // The OPM and brackets keys are the "mpids" entry of a query-string snippet from app
        // config, while the UCL and UFC keys below are used as the config returns them.
        val hasUserPlayedOpm = UserManager.userPlaysPromotedGamesMapLiveData.value
            ?.get(QueryMapUtil.queryStringSnippetToMap(AppConfigManager.getOpmSpoeMpids())["mpids"])
        val hasUserPlayedBrackets = UserManager.userPlaysPromotedGamesMapLiveData.value
            ?.get(QueryMapUtil.queryStringSnippetToMap(AppConfigManager.getBracketsSpoeMpids())["mpids"])
        val uclSpoeMpids = AppConfigManager.uclPromoMpids
        val hasUserPlayedUcl = UserManager.userPlaysPromotedGamesMapLiveData.value?.get(uclSpoeMpids)
        val ufcSpoeMpids = AppConfigManager.ufcPromoMpids
        val hasUserPlayedUfc = UserManager.userPlaysPromotedGamesMapLiveData.value?.get(ufcSpoeMpids)
        val newsItems = gamblingNewsResponseLiveData.value
        val favoriteExpertPicksPayload = favoriteExpertPicksLiveData.value
        val expertPicksByLeague = expertPicksByLeagueLiveData.value
        val topPicksByLeagues = topPicksByLeagueLiveData.value
        val unauthorizedExpertPicks = unauthorizedExpertPicksLiveData.value
        val currentRequest = currentRequest
        // Copied so later expand or collapse calls do not change the set held by a payload already
        // posted.
        val expandedExpertPickIds = this.expandedExpertPickIds.toSet()
        val promoHighlights = AppConfigManager.picksTabPromoHighlights?.filterNotNull()
        val currentFilters = filtersManager.getCurrentFilters()

        val newPayload = PicksTabPayload.build(
            dataRequestStatus = currentRequestStatus,
            userHasOpmPools = hasUserPlayedOpm,
            userHasBracketTeams = hasUserPlayedBrackets,
            userHasUclTeams = hasUserPlayedUcl,
            userHasUfcEntries = hasUserPlayedUfc,
            newsItems = newsItems,
            favoritePicksPayload = favoriteExpertPicksPayload,
            expertPicksPayloadList = expertPicksByLeague,
            topPicksPayloadsList = topPicksByLeagues,
            unauthorizedExpertPicksPayload = unauthorizedExpertPicks,
            request = currentRequest,
            expandedExpertPickIds = expandedExpertPickIds,
            promoHighlights = promoHighlights,
            filtersPayload = currentFilters
        )

        val oldPayload = picksPayloadLiveData.value
        // Each build overwrites the flag, so only the comparison of the latest build against the
        // held payload counts.
        _shouldScrollToTop.set(newPayload.hasPicksChanged(oldPayload))

        // postValue can be called off the main thread; several posts before the main thread runs
        // deliver only the last.
        picksPayloadLiveData.postValue(newPayload)
    }

    fun getIsRefreshingLiveData(): LiveData<DataRequestStatus>
            = dataRequestStatusLiveData

    fun refresh() {
        // Forced because the request is unchanged and would otherwise be skipped.
        requestData(request = currentRequest, forceRequest = true)
    }

    internal fun requestData(request: PicksTabRequest, forceRequest: Boolean = false) {
        // An equal request with no force does nothing: no cancel, no status change and no news
        // update.
        if (currentRequest != request || forceRequest) {
            currentRequest = request
            requestJob?.cancel()
            requestJob = viewModelScope.launch {
                dataRequestStatusLiveData.postValue(DataRequestStatus.IN_PROGRESS)

                val coroutineRequests = mutableListOf<Deferred<Any?>>()
                // Both ids null means the default, unfiltered tab.
                val hasNoFilterSelected = request.firstLevelFilterId == null
                        && request.secondLevelFilterId == null

                val availableLeagues = getAvailableLeagues()

                // Filled by the loaders that receive it (first-level, unauthorized and filtered
                // top picks) and read only after awaitAll, when those loads have finished.
                val availableFilters = mutableListOf<String>()

                // Authorized users get one expert picks loader: no filter loads all, first-level
                // only loads that level, and any second-level id, even without a first-level id,
                // goes to loadSecondLevelPicks.
                if (request.isUserAuthorized) {
                    when {
                        hasNoFilterSelected -> {
                            coroutineRequests += async { loadExpertPicks(request, availableLeagues) }
                        }
                        request.firstLevelFilterId != null && request.secondLevelFilterId == null -> {
                            coroutineRequests += async { loadFirstLevelPicks(request, availableLeagues, availableFilters) }
                        }
                        else -> {
                            coroutineRequests += async { loadSecondLevelPicks(request, availableLeagues) }
                        }
                    }
                } else if (request.secondLevelFilterId != null && request.secondLevelFilterId != "expert_picks_filter_id") {
                    unauthorizedExpertPicksLiveData.postValue(null)
                } else {
                    // Unauthorized expert picks ask for 50 items under the expert picks filter and
                    // 5 when no second-level filter is set.
                    val updatedAmount = if (request.secondLevelFilterId == "expert_picks_filter_id") {
                        50
                    } else {
                        5
                    }
                    coroutineRequests += async { requestUnauthorizedExpertPicks(request, updatedAmount, availableFilters) }
                }

                // No top picks leagues in the request means an empty top picks list and no
                // request.
                if (request.topPicksLeagues.isEmpty()) {
                    topPicksByLeagueLiveData.postValue(emptyList())
                } else {
                    // Snapshot of the cache taken before the async load starts, so a later cache
                    // change does not affect this job.
                    val currentTopPicksPayload = cachedTopPicksByLeague

                    when {
                        hasNoFilterSelected -> {
                            coroutineRequests += async { requestAndPostTopPicks(request) }
                        }
                        request.firstLevelFilterId != null && request.secondLevelFilterId == null -> {
                            coroutineRequests +=
                                async { requestFilteredTopPicks(currentTopPicksPayload, request, availableFilters) }
                        }
                        // Only the top picks second-level filter fetches top picks; any other
                        // second-level filter clears them.
                        request.secondLevelFilterId == "top_picks_filter_id" -> {
                            coroutineRequests += async { requestTopPicksPayloads(request) }
                        }
                        else -> {
                            topPicksByLeagueLiveData.postValue(emptyList())
                        }
                    }
                }

                // If any load throws, awaitAll rethrows, so the second-level filters and FINISHED
                // status below are skipped for this job, as they are when the job is cancelled.
                coroutineRequests.awaitAll()
                filtersManager.setSecondLevelFilters(buildSecondLevelFilters(availableFilters))
                dataRequestStatusLiveData.postValue(DataRequestStatus.FINISHED)
            }

            // News loads only without a second-level filter and runs outside requestJob, so
            // cancelling the data job does not cancel it.
            if (currentRequest.secondLevelFilterId == null) {
                //track news headline fetching to avoid repeat requests from
                //occurring unnecessarily.
                val newsResponse = newsResponse
                // Local copy so the null check gives a smart cast on the mutable property.
                if (newsResponse == null) {
                    viewModelScope.launch {
                        newsRequestManager.requestGamblingNews()
                            .onFailure {
                                this@PicksViewModel.newsResponse = null
                                // Results are posted only if this request is still current, so a
                                // slow response for an older request is dropped, though the cache
                                // is still updated.
                                if (request == currentRequest) gamblingNewsResponseLiveData.postValue(emptyList())
                            }
                            .onSuccess { container ->
                                this@PicksViewModel.newsResponse = container
                                if (request == currentRequest) gamblingNewsResponseLiveData.postValue(buildNewsItems(container, request))
                            }
                    }
                } else {
                    // Cached news is rebuilt for this request with no network call.
                    gamblingNewsResponseLiveData.postValue(buildNewsItems(newsResponse, request))
                }
            }
        }
    }

    fun seeAllCTAClicked(ctaModel: PicksTabCTAModel) {
        // A CTA whose league is not among the current first-level filters returns here without
        // tracking or selecting anything.
        val leagueModel = filtersManager.getCurrentFilters().firstLevelFilters
            .find { it.id == ctaModel.leagueId } ?: return

        when (ctaModel.type) {
            PicksHeaderType.FAVORITES_PICKS -> {
            }
            PicksHeaderType.TOP_PICKS -> {
                trackActionMoreTopPicksClicked(ctaModel)
                // Builds the second-level filter model for the single top picks id and selects it
                // together with the CTA's league.
                buildSecondLevelFilters(listOf("top_picks_filter_id")).firstOrNull()?.let {
                    filtersManager.selectFirstAndSecondLevelFilter(leagueModel.id, it)
                }
            }
            PicksHeaderType.EXPERT_PICKS -> {
                trackCtaLeagueClicked(ctaModel)
                buildSecondLevelFilters(listOf("expert_picks_filter_id")).firstOrNull()?.let {
                    filtersManager.selectFirstAndSecondLevelFilter(leagueModel.id, it)
                }
            }
        }
    }

    fun requestUserHasTeamsIfNeeded() {
        UserManager.updateUsersPlayedGames()
    }

    /*
        Expert picks expansion
     */

    fun expandExpertPick(expertPickId: String) {
        // Adding an id already present still rebuilds the payload.
        expandedExpertPickIds.add(expertPickId)
        buildAndPostPayload()
    }

    fun collapseExpertPick(expertPickId: String) {
        expandedExpertPickIds.remove(expertPickId)
        buildAndPostPayload()
    }

    /*
        Data request
     */

    @VisibleForTesting
    internal suspend fun requestTopPicks(request: PicksTabRequest, topPicksRequestManager: TopPicksRequestManager): List<TopPicksPayload> {
        // Asks for 20 picks per league and maps the response by league id; leagues missing from
        // the response are dropped and order follows request.topPicksLeagues. A failure clears
        // cachedTopPicksByLeague and returns an empty list.
        val leagueRequestIds = request.topPicksLeagues.map { it.id }
        return topPicksRequestManager.requestTopPicks(
            limit = 20,
            primpyLeagues = leagueRequestIds
        )
            .onFailure {
                cachedTopPicksByLeague = null
            }
            .map { responseMap ->
                request.topPicksLeagues.mapNotNull { league ->
                    responseMap[league.id]?.let { payload -> TopPicksPayload.build(payload, 20, league) }
                }
            }.getOrDefault(emptyList())
    }

    /**
     * True only when at least one league has picks: leagues with 0 and 2 picks give true, a single
     * league with 0 picks gives false, and null or empty gives false.
     */
    internal fun hasTopPicks(topPicksByLeagues: List<TopPicksPayload>?) =
        !topPicksByLeagues.isNullOrEmpty() && topPicksByLeagues.any { it.topPicks.isNotEmpty() }

    /**
     * Rebuilds omnitureData from the selection so later tracking calls report this filter's node
     * name and first-level id.
     */
    fun setupOmnitureData(filtersSelection: PicksTabFilterSelectionModel) {
        omnitureData = OmnitureData.newInstance(
            getOmnitureNodeName(filtersSelection),
            filtersSelection.firstLevelFilterId
        )
    }

    private fun getOmnitureNodeName(filtersSelection: PicksTabFilterSelectionModel): String {
        val firstLevelFilterId = filtersSelection.firstLevelFilterId
        val secondLevelFilterId = filtersSelection.secondLevelFilterId

        // The second-level id is checked first; a first-level id alone gives "picks tab first
        // filter", and no ids or an unknown second-level id give "picks tab".
        return when {
            secondLevelFilterId == "expert_picks_filter_id" -> "picks tab expert picks filter"
            secondLevelFilterId == "favorites_filter_id" -> "picks tab favorites picks filter"
            secondLevelFilterId == "top_picks_filter_id" -> "picks tab top picks filter"
            firstLevelFilterId != null && secondLevelFilterId == null -> "picks tab first filter"
            else -> "picks tab"
        }
    }

    fun trackStateImpression(screenClassForFirebase: String) {
        // Uses whatever omnitureData the last setupOmnitureData call produced.
        omnitureData.trackState(screenClassForFirebase)
    }

    fun trackExpertProfileClicked(expert: ExpertModel) {
        picksOmnitureTrackingHelper.trackActionExpertProfileClicked(expert, omnitureData)
    }

    /**
     * Called from seeAllCTAClicked for expert picks CTAs, before the filter selection changes.
     */
    fun trackCtaLeagueClicked(ctaModel: PicksTabCTAModel) {
        picksOmnitureTrackingHelper.trackActionLeagueCtaClicked(
            ctaText = ctaModel.label,
            leagueId = ctaModel.leagueId,
            omnitureData = omnitureData
        )
    }

    fun trackTopPicksCardClicked(card: IPickEdgeCard, position: Int) {
        picksOmnitureTrackingHelper.trackTopPicksCardClicked(card, position, omnitureData)
    }

    fun trackInfoClicked() {
        picksOmnitureTrackingHelper.trackPicksInfoClick(omnitureData)
    }

    /**
     * Called from seeAllCTAClicked for top picks CTAs with the label and league of the CTA.
     */
    fun trackActionMoreTopPicksClicked(ctaModel: PicksTabCTAModel) {
        picksOmnitureTrackingHelper.trackActionTopPicksCtaClicked(
            ctaText = ctaModel.label,
            leagueId = ctaModel.leagueId,
            omnitureData = omnitureData
        )
    }

    fun trackPromoCardUnlockPickCta() {
        picksOmnitureTrackingHelper.trackActionPromoCardClicked(omnitureData)
    }

    fun trackActionGameLobbby(buttonLabel: String) {
        // trackAction sends a navigation interaction with the button label as click text.
        with(omnitureData) {
            trackAction("navigation interaction") {
                setClickText(buttonLabel)
                setModuleName("picks games lobby")
                setModuleLocation("games lobby")
                setModuleAction("click")
            }
        }
    }

    fun trackActionOpmPromoImpression(hasTeams: Boolean) {
        with(omnitureData) {
            trackAction("impression") {
                setModuleName("picks banner")
                // Module location switches to the lobby name when the user already has entries.
                setModuleLocation(if (hasTeams) "football pickem lobby" else "football pickem")
                setModuleCampaign("football pickem")
                setModuleAction("impression")
            }
        }
    }

    fun trackActionBracketsPromoImpression(hasTeams: Boolean) {
        with(omnitureData) {
            trackAction("impression") {
                setModuleName("picks banner")
                setModuleLocation(if (hasTeams) "bracket games lobby" else "bracket games")
                setModuleCampaign("brackets")
                setModuleAction("impression")
            }
        }
    }

    fun trackActionOpmPromoClick(hasTeams: Boolean, promoLabel: String?) {
        with(omnitureData) {
            trackAction("navigation interaction") {
                setModuleName("picks banner")
                setModuleLocation(if (hasTeams) "football pickem lobby" else "football pickem")
                setModuleCampaign("football pickem")
                setModuleAction("click")
                // Click text is set only when a label is given.
                promoLabel?.let {
                    setClickText(it)
                }
            }
        }
    }

    fun trackActionBracketsPromoClick(hasTeams: Boolean, promoLabel: String?) {
        with(omnitureData) {
            trackAction("navigation interaction") {
                setModuleName("picks banner")
                setModuleLocation(if (hasTeams) "bracket games lobby" else "bracket games")
                setModuleCampaign("brackets")
                setModuleAction("click")
                promoLabel?.let {
                    setClickText(it)
                }
            }
        }
    }

    /**
     * Uses the "brackets" campaign, as the brackets promo does, and differs only in its location
     * names.
     */
    fun trackUCLPromoClick(hasTeams: Boolean, promoLabel: String?) {
        with(omnitureData) {
            trackAction("navigation interaction") {
                setModuleName("picks banner")
                setModuleLocation(
                    if (hasTeams) "ucl bracket games lobby" else "ucl bracket games")
                setModuleCampaign("brackets")
                setModuleAction("click")
                promoLabel?.let {
                    setClickText(it)
                }
            }
        }
    }

    fun trackExpertPickLockedCardClicked(pick: BaseExpertPicksCardModel) {
        // Delegates to the tracking helper with the current omnitureData, like the other
        // helper-based track methods.
        picksOmnitureTrackingHelper.trackExpertPickLockedCardClicked(pick, omnitureData)
    }
}
