/*
 * Drives a two-tab search (Teams and Leagues) by debouncing typed queries and then sending them to
 * the search manager for the selected tab. The manager's result streams and recent-search streams
 * are merged into one LiveData of display lists. Only one pending search job is kept, and each new
 * query cancels the previous one. Switching tab re-runs the last query against the other source.
 * Tracking calls record the first result received, tab selections, result picks and clearing of
 * recents.
 */
package com.cydevia.leaguesections.more.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydevia.leaguesections.more.model.MoreSearchManager
import com.cydevia.leaguesections.more.ui.model.MoreSearchDataList
import com.cydevia.utils.OmnitureData
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MoreSearchViewModel : ViewModel() {
    /**
     * Four manager sources feed this mediator; whichever emits last decides what the screen shows.
     */
    private val _searchQueryLiveData: MediatorLiveData<MoreSearchDataList> = MediatorLiveData()
    val searchQueryLiveData: LiveData<MoreSearchDataList>
        get() = _searchQueryLiveData

    private val searchManager = MoreSearchManager()
    private val omnitureData = OmnitureData.newInstance("navigation - more search", null)

    /** Starts the coroutine when search is triggered and needs to cancel it when the search is triggered again **/
    private var searchJob: Job? = null

    /** To determine which search source to use, Teams or Leagues, and which recent search source to display **/
    private var currentTab = TEAMS_TAB_POS

    /** Last entered query, re-run when the selected tab changes **/
    private var currentQuery: String? = ""

    /** Used to track the search when the user starts typing, but only once **/
    private var isSearchClickTracked = false

    init {
        // Results are wrapped with `currentQuery` as it is when they arrive, which may already be
        // a newer query than the one that produced them.
        _searchQueryLiveData.addSource(searchManager.leaguesSearchResultsLiveData) { leagues ->
            _searchQueryLiveData.value = MoreSearchDataList.buildLeaguesSearchResults(leagues, currentQuery)
            // Every result delivery calls this, but only the first one per view model is tracked.
            trackSearchExecuted()
        }
        _searchQueryLiveData.addSource(searchManager.teamsSearchResultsLiveData) { teams ->
            _searchQueryLiveData.value = MoreSearchDataList.buildTeamsSearchResults(teams, currentQuery)
            trackSearchExecuted()
        }
        // Recent searches replace the list only while their own tab is selected, so an update to
        // the hidden tab's recents leaves the visible list alone.
        _searchQueryLiveData.addSource(searchManager.getTeamsRecentSearchesLiveData()) { teams ->
            if (currentTab == TEAMS_TAB_POS) {
                _searchQueryLiveData.value = MoreSearchDataList.buildTeamsRecentSearch(teams)
            }
        }
        _searchQueryLiveData.addSource(searchManager.getLeaguesRecentSearchesLiveData()) { leagues ->
            if (currentTab == LEAGUES_TAB_POS) {
                _searchQueryLiveData.value = MoreSearchDataList.buildLeaguesRecentSearch(leagues)
            }
        }
    }

    fun initSearch() {
        updateSearchQuery("")
    }

    fun updateSearchQuery(query: String?) {
        //Cancels search in progress due to the debounce period
        searchJob?.cancel()
        currentQuery = query

        // Typing "ab" then "abc" 100 ms apart cancels the first job, so only "abc" is searched,
        // 200 ms after the last call.
        searchJob = viewModelScope.launch {
            delay(DEBOUNCE_PERIOD)
            // `currentTab` is read when the delay ends, so a tab switch inside the window sends
            // the query to the new tab; values other than 0 or 1 search nothing.
            when (currentTab) {
                TEAMS_TAB_POS -> searchManager.searchTeams(query)
                LEAGUES_TAB_POS -> searchManager.searchLeagues(query)
            }
        }

    }

    fun setCurrentTab(position: Int?) {
        val preTab = currentTab
        // A null position becomes Teams; any other value is stored as given.
        currentTab = position ?: 0 // Defaults to Teams search

        // The search is re-run only on a real change, so reselecting the same tab does not restart
        // the debounce, though it is still tracked below.
        if (preTab != currentTab) {
            updateSearchQuery(currentQuery)
        }

        when (currentTab) {
            TEAMS_TAB_POS -> omnitureData.trackAction_MoreSearchTabSelection("|teams")
            LEAGUES_TAB_POS -> omnitureData.trackAction_MoreSearchTabSelection("|leagues")
        }
    }

    fun saveTeamsSearch(teamId: String) {
        searchManager.saveTeamsSearch(teamId)
    }

    fun saveLeaguesSearch(leagueId: String) {
        searchManager.saveLeaguesSearch(leagueId)
    }

    fun clearRecentSearch() {
        searchManager.clearRecentSearch()
        omnitureData.trackAction_MoreClearRecentSearch()
    }

    fun trackTeamsSearchResultSelection(teamId: String, teamName: String, teamLeague: String, isRecentSearch: Boolean) {
        if (isRecentSearch) {
            omnitureData.trackAction_MoreRecentSearchResult(teamName, teamId, teamName, teamLeague)
        } else{
            omnitureData.trackAction_MoreSearchResult("|teams", teamName, teamId, teamName, teamLeague)
        }
    }

    /**
     * League picks carry only the result text; the id, name and league slots are sent as null.
     */
    fun trackLeaguesSearchResultSelection(searchResult: String, isRecentSearch: Boolean) {
        if (isRecentSearch) {
            omnitureData.trackAction_MoreRecentSearchResult(searchResult, null, null, null)
        } else {
            omnitureData.trackAction_MoreSearchResult("|leagues", searchResult, null, null, null)
        }
    }

    private fun trackSearchExecuted() {
        // The flag lives in this instance, so a fresh view model tracks its first search again.
        if (!isSearchClickTracked) {
            omnitureData.trackAction_MoreSearchExecuted()
            isSearchClickTracked = true
        }
    }

    companion object {
        /**
         * Debounce wait in milliseconds, as taken by `delay`.
         */
        private const val DEBOUNCE_PERIOD = 200L

        private const val TEAMS_TAB_POS = 0
        private const val LEAGUES_TAB_POS = 1
    }
}
