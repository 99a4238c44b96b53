/*
 * Requests a best-bets payload for one league, or for a default league list, and turns it into two
 * derived streams for the screen: a data list and a filter list. Each source wired in init
 * rebuilds its list from the current section, filter, payload and league order, so whichever
 * source fires last sets the output. A data list is only built once a section is selected, and a
 * filter list also needs the navigation league list. The tracking helpers send analytics actions
 * for section, filter and locked-content interactions, and refresh runs once at the end of init.
 */
package com.cydevia.leaguesections.picks.more.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.leaguesections.picks.PicksOmnitureTrackingHelper
import com.cydevia.leaguesections.picks.more.ui.adapter.PicksMoreDataList
import com.cydevia.leaguesections.picks.more.ui.adapter.PicksMoreFilterList
import com.cydevia.leaguesections.picks.more.ui.model.PicksMoreFilterModel
import com.cydevia.leaguesections.picks.server.BestBetsRequestManager
import com.cydevia.leaguesections.picks.ui.model.PicksSectionTypeEnum
import com.cydevia.leaguesections.picks.viewmodel.BestBetsPayload
import com.cydevia.leaguesections.picks.viewmodel.PicksViewModel
import com.cydevia.login.repository.UserManager
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.PrimpyConst
import com.cydevia.utils.SafeLet
import java.util.Locale

const val AD_UNIT_ID = "picks/news"

/**
 * Number of bets both requested and passed to the payload builder whenever
 * DebugSettingsRepository.picksUpperLimit is null.
 */
private const val PRIMPY_MORE_BEST_BETS_LIMIT = 150

private val TAG = PicksMoreViewModel::class.java.simpleName

class PicksMoreViewModel(val leagueCode:Int) : ViewModel() {
    companion object {
        /**
         * Returns true only for the nine codes listed; any other code, including -1, returns
         * false.
         */
        fun isSupportedLeague(leagueCode:Int):Boolean {
            return leagueCode == 0 ||
                leagueCode == 1 ||
                leagueCode == 2 ||
                leagueCode == 3 ||
                leagueCode == 4 ||
                leagueCode == 5 ||
                leagueCode == 23 ||
                leagueCode == 32 ||
                leagueCode == 39
        }

        /**
         * Used to create ViewModel and set build param.
         */
        class PicksMoreViewModelFactory(private val leagueCode: Int) : ViewModelProvider.Factory {
            /**
             * Ignores modelClass and always builds a PicksMoreViewModel with the leagueCode held
             * by this factory.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return PicksMoreViewModel(leagueCode) as T
            }
        }
    }

    // fields
    var isChangingConfiguration: Boolean = false
    var ignoreFirstAppForegroundConsume: Boolean = true
    /**
     * Set to false after the first locked impression is tracked, so later calls skip tracking
     * unless this public flag is reset.
     */
    var canTrackLockedImpression: Boolean = true

    private val _moreDataListLiveData: MediatorLiveData<PicksMoreDataList> = MediatorLiveData()
    private val _selectedSectionLiveData: MutableLiveData<PicksSectionTypeEnum> = MutableLiveData()
    private val _filtersListLiveData: MediatorLiveData<PicksMoreFilterList> = MediatorLiveData()
    /**
     * A null value means no filter is selected.
     */
    private var _selectedFilterLiveData: MutableLiveData<PicksMoreFilterModel?> = MutableLiveData()

    val omnitureData:OmnitureData = OmnitureData.newInstance("picks tab more")
    val picksOmnitureTrackingHelper = PicksOmnitureTrackingHelper(omnitureData)

    private val bestBetsRequestManager:BestBetsRequestManager = BestBetsRequestManager()
    /**
     * Each raw response is rebuilt into a BestBetsPayload using the same limit that refresh sends
     * with the request.
     */
    private val picksMoreResponseLiveData:LiveData<BestBetsPayload> =
        bestBetsRequestManager.picksMoreResponseLiveData.map {
            BestBetsPayload.build(it, DebugSettingsRepository.picksUpperLimit ?: PRIMPY_MORE_BEST_BETS_LIMIT)
        }

    init {
        // Setup the moreDataListLiveData as multiple liveData sources.

        // When section changes, post new data list to the moreDataListLiveData, if the bestBetsRequestManager already attempted to fetch more picks response from server.
        _moreDataListLiveData.addSource(_selectedSectionLiveData) { sectionType ->
            if (bestBetsRequestManager.morePicksHasAttemptedFetch) {
                // The cached payload may still be null here; it is passed to build as is.
                _moreDataListLiveData.postValue(PicksMoreDataList.build(sectionType, _selectedFilterLiveData.value, picksMoreResponseLiveData.value))
            }
        }

        // When filter changes update more data list
        _moreDataListLiveData.addSource(_selectedFilterLiveData) { selectedFilter ->
            _selectedSectionLiveData.value?.let {
                // Before any section is selected, a filter change only updates the filter value;
                // the section listener picks it up later.
                _moreDataListLiveData.postValue(PicksMoreDataList.build(it, selectedFilter, picksMoreResponseLiveData.value))
            }
        }

        // When response data changes update more data list
        _moreDataListLiveData.addSource(picksMoreResponseLiveData) { response ->
            _selectedSectionLiveData.value?.let {
                _moreDataListLiveData.postValue(PicksMoreDataList.build(it, _selectedFilterLiveData.value, response))
            }
        }

        // When error happens, post new data list to the moreDataListLiveData if the selected section type isn't null
        _moreDataListLiveData.addSource(bestBetsRequestManager.errorLiveData) { error ->
            error?.let {
                _selectedSectionLiveData.value?.let {
                    // On a non-null error the list is rebuilt from whatever payload is cached,
                    // which may be null.
                    _moreDataListLiveData.postValue(PicksMoreDataList.build(it, _selectedFilterLiveData.value, picksMoreResponseLiveData.value))
                }
            }
        }

        // When sign in state changes, post a new data list if a section type is selected
        UserManager.userLoggedInModifiedLiveData.value?.consume(TAG)
        // The pending event was consumed just above, before addSource, so an event that existed
        // before this view model was created does not trigger a rebuild when the source first
        // delivers its current value.
        _moreDataListLiveData.addSource(UserManager.userLoggedInModifiedLiveData) { loggedInChanged ->
            if (!loggedInChanged.isConsumed(TAG)) {
                // Consuming before rebuilding means a redelivery of the same event for this TAG is
                // ignored.
                loggedInChanged.consume(TAG)
                _selectedSectionLiveData.value?.let {
                    _moreDataListLiveData.postValue(PicksMoreDataList.build(it, _selectedFilterLiveData.value, picksMoreResponseLiveData.value))
                }
            }
        }

        // When section changes,  post new data list to the filtersListLiveData, if we have navigation payload with non-null league list .
        _filtersListLiveData.addSource(_selectedSectionLiveData) { sectionType ->
            NavigationManager.navigationLiveData.value?.getAllUserOrderedEnabledLeagues()?.let { leagues ->
                _filtersListLiveData.postValue(PicksMoreFilterList.build(sectionType, _selectedFilterLiveData.value, leagues, picksMoreResponseLiveData.value))
            }
        }

        // When filter changes and the league list and selected section type are not null post new filter lists.
        // Pass selected filter model if we have one.
        _filtersListLiveData.addSource(_selectedFilterLiveData) { selectedFilterModel ->
            val orderedLeagueList = NavigationManager.navigationLiveData.value?.getAllUserOrderedEnabledLeagues()
            val selectedSectionType = _selectedSectionLiveData.value
            // The filter list is built only when both the league list and a section are non-null.
            SafeLet.safeLet(orderedLeagueList, selectedSectionType) { leagues, sectionType ->
                _filtersListLiveData.postValue(PicksMoreFilterList.build(sectionType, selectedFilterModel, leagues, picksMoreResponseLiveData.value))
            }
        }

        // When favorites manager saves favorite order changes update filter list.
        // Don't clear filter model if league list still contains filter arenaId.
        FavoritesManager.getUserOrderingOfSportsModifiedLiveData().value?.consume(TAG)
        // Pre-consumed above for the same reason as the login source: only ordering changes made
        // after this point cause a rebuild.
        _filtersListLiveData.addSource(FavoritesManager.getUserOrderingOfSportsModifiedLiveData()) { updated ->
            if (!updated.isConsumed(TAG)) {
                updated.consume(TAG)

                // Check if filter arenaId is in league list. Clear filter if its no longer in league list.
                _selectedFilterLiveData.value?.let { filterModel ->
                    val userLeagues = NavigationManager.navigationLiveData.value?.getAllUserOrderedEnabledLeagues()
                    // Because postValue is asynchronous, the old filter is still the current value
                    // here, so after posting null the listener returns instead of rebuilding with
                    // the stale filter; the posted null then reaches the selected-filter sources,
                    // which rebuild both lists.
                    when {
                        // If userLeagues list is null keep the filter
                        userLeagues == null -> {
                            // do nothing. the filter list is rebuilt below.
                        }
                        // Clear the filter model if the leagues list is empty
                        userLeagues.isEmpty() -> {
                            _selectedFilterLiveData.postValue(null)
                            return@addSource
                        }
                        // Otherwise go thru each item until the arena id string matches, else clear the filter.
                        else -> {
                            // Linear search on league id; for example, with league ids [a, b] and
                            // arenaId b the match is at the second item and the filter is kept.
                            var hasArenaId = false
                            for (userLeague in userLeagues) {
                                if (userLeague.id == filterModel.arenaId) {
                                    hasArenaId = true
                                    break
                                }
                            }

                            if (!hasArenaId) {
                                _selectedFilterLiveData.postValue(null)
                                return@addSource
                            }
                        }
                    }
                }

                // Reached when no filter is set, when the league list is null, or when the
                // filter's league is still present.
                val userLeagues = NavigationManager.navigationLiveData.value?.getAllUserOrderedEnabledLeagues()
                val selectedSectionType = _selectedSectionLiveData.value
                SafeLet.safeLet(userLeagues, selectedSectionType) { leagues, sectionType ->
                    _filtersListLiveData.postValue(PicksMoreFilterList.build(sectionType, _selectedFilterLiveData.value, leagues, picksMoreResponseLiveData.value))
                }
            }
        }

        // When more data changes update more filter list
        _filtersListLiveData.addSource(picksMoreResponseLiveData) { response ->
            val orderedLeagueList = NavigationManager.navigationLiveData.value?.getAllUserOrderedEnabledLeagues()
            val selectedSectionType = _selectedSectionLiveData.value
            SafeLet.safeLet(orderedLeagueList, selectedSectionType) { leagues, sectionType ->
                _filtersListLiveData.postValue(PicksMoreFilterList.build(sectionType, _selectedFilterLiveData.value, leagues, response))
            }
        }

        // Called last so every source is registered before the first request starts.
        refresh()
    }

    val moreDataListLiveData:LiveData<PicksMoreDataList> get() = _moreDataListLiveData

    val filterListLiveData:LiveData<PicksMoreFilterList> get() = _filtersListLiveData

    val edgeTypeSelectionLiveData:LiveData<PicksSectionTypeEnum> get() = _selectedSectionLiveData

    /**
     * True while at least one request is active; each access creates a new mapped LiveData, so an
     * observer should keep the instance it got.
     */
    val isFetchingLiveData:LiveData<Boolean> get() = bestBetsRequestManager.activeRequestCountLiveData.map { it > 0 }

    val selectedFilterLiveData:LiveData<PicksMoreFilterModel?> get() = _selectedFilterLiveData

    fun refresh() {
        // A leagueCode of -1 requests the shared picks league list; any other code requests only
        // that league after converting it to its Primpy league.
        val leagueList = if (leagueCode != -1) {
            listOf(PrimpyConst.getPrimpyLeagueFromInternalLeague(leagueCode))
        } else {
            PicksViewModel.picksLeaguesListToRequest
        }
        bestBetsRequestManager.requestPicksMorePayload(DebugSettingsRepository.picksUpperLimit ?: PRIMPY_MORE_BEST_BETS_LIMIT, leagueList)
    }

    fun shouldShowFilters():Boolean {
        // Filters are offered only in the all-leagues mode, where leagueCode is -1.
        return leagueCode == -1
    }

    fun setSelectedSectionType(type:PicksSectionTypeEnum, track:Boolean = false) {
        // Uses setValue, so this must be called on the main thread; the section sources for both
        // lists react to it.
        _selectedSectionLiveData.value = type
        if (track) {
            trackSelectedSectionType(type)
        }
    }

    private fun trackSelectedSectionType(type:PicksSectionTypeEnum) {
        omnitureData.trackAction("more picks interaction") {
            omnitureData.setModuleName("picks drop down")
            omnitureData.setModuleAction("click")
            // The when covers both enum values with no else branch, so a new PicksSectionTypeEnum
            // value must be added here.
            omnitureData.setModuleLocation(when (type) {
                PicksSectionTypeEnum.TOP_PICKS -> "top picks"
                PicksSectionTypeEnum.TOP_LONGSHOTS -> "top longshots"
            })
        }
    }

    fun clearFilter() {
        // Always tracked as a close, never as a deselection.
        _selectedFilterLiveData.postValue(null)
        trackFilterClear(false)
    }

    fun filterClicked(filterModel:PicksMoreFilterModel, omnitureTrackSelection:Boolean = true) {
        var newForDisplayFilter:PicksMoreFilterModel? = filterModel

        // Filters are compared by title; clicking a filter whose title matches the current one
        // clears the filter and tracks a deselection.
        if (_selectedFilterLiveData.value?.title == filterModel.title) {
            newForDisplayFilter = null
            if (omnitureTrackSelection) {
                trackFilterClear(true)
            }
        } else if (omnitureTrackSelection) {
            trackFilterSelection(filterModel)
        }

        // The value only changes once the posted update runs on the main thread, so two quick
        // clicks both compare against the same older filter.
        _selectedFilterLiveData.postValue(newForDisplayFilter)
    }

    fun trackLockedCTAImpression() {
        if (canTrackLockedImpression) {
            canTrackLockedImpression = false
            omnitureData.trackAction("impression") {
                omnitureData.setModuleAction("impression")
                omnitureData.setModuleName("get free picks")
                omnitureData.setModuleLocation("inner")
            }
        }
    }

    // private methods
    private fun trackFilterSelection(selectedFilter:PicksMoreFilterModel?) {
        // For a title "Top 10 Picks!" this gives "top10picks" and a location of
        // "filter-top10picks"; a null filter or title gives "filter-null".
        val filterTrackingName = selectedFilter?.title?.filter { it.isLetterOrDigit() }?.lowercase(Locale.ROOT)
        val moduleLocation = "filter-$filterTrackingName"
        omnitureData.trackAction("more picks interaction") {
            omnitureData.setModuleName("picks filters")
            omnitureData.setModuleAction("click")
            omnitureData.setModuleLocation(moduleLocation)
            omnitureData.setClickText("more picks filter selection")
            // The campaign is null when no section has been selected yet.
            omnitureData.setModuleCampaign(when (_selectedSectionLiveData.value) {
                PicksSectionTypeEnum.TOP_PICKS -> "top picks"
                PicksSectionTypeEnum.TOP_LONGSHOTS -> "top longshots"
                else -> null
            })
        }
    }

    private fun trackFilterClear(deselection:Boolean) {
        // "deselect" marks a filter clicked off again, and "close" marks a call from clearFilter.
        val moduleLocation = if (deselection) {
            "filter-clear-deselect"
        } else {
            "filter-clear-close"
        }
        omnitureData.trackAction("more picks interaction") {
            omnitureData.setModuleName("picks filters")
            omnitureData.setModuleAction("click")
            omnitureData.setModuleLocation(moduleLocation)
            omnitureData.setClickText("more picks filter selection")
            omnitureData.setModuleCampaign(when (_selectedSectionLiveData.value) {
                PicksSectionTypeEnum.TOP_PICKS -> "top picks"
                PicksSectionTypeEnum.TOP_LONGSHOTS -> "top longshots"
                else -> null
            })
        }
    }
}
