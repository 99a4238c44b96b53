/*
 * Keeps the news screen's two-level filter state, a top-level option plus an optional second-level
 * option, and publishes the filter rows and the chosen pair through LiveData. The init block
 * connects navigation payloads, hidden filters, sports-ordering changes, the show-all toggle, the
 * default-filter preference and favorite teams. Each of these either rebuilds the top row through
 * buildTopOptions or refreshes the second row. Clicks go through selectFilter, which flips the
 * tapped option's selected flag, collapses the rows to the chosen options and then posts the
 * current pair to filtersSelectionLiveData.
 */
package com.cydevia.leaguesections.news.ui

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.navigation.model.NavigationPayload
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.database.teams.Team
import com.cydevia.leaguesections.news.repo.LatestPreferencesRepository
import com.cydevia.leaguesections.news.ui.adapters.NewsFilterOptionsAdapter
import com.cydevia.leaguesections.news.ui.model.NewsAddTeamsOption
import com.cydevia.leaguesections.news.ui.model.NewsClearFiltersOption
import com.cydevia.leaguesections.news.ui.model.NewsFilterMoreLessSports
import com.cydevia.leaguesections.news.ui.model.NewsFilterOption
import com.cydevia.leaguesections.news.ui.model.NewsFilterOptionLogo
import com.cysario.sclib.R

/**
 * The navigation observer is attached with observeForever, so it is not tied to any lifecycle and
 * runs for every payload from construction on.
 */
class NewsFiltersListManager {
    // current state models

    private var currentTopLevelOption: NewsFilterOption? = null
    /**
     * Meaningful only under a top-level option; it is cleared together with the top level, or
     * alone when the top option is re-clicked.
     */
    private var currentSecondLevelOption: NewsFilterOption? = null

    // data gathering fields

    private val clearOption = NewsClearFiltersOption()

    /**
     * Full top row from the last buildTopOptions call; resetFilters restores it, and
     * selectTopOptionFilterById searches only these entries.
     */
    private var topOptions: List<NewsFilterOptionsAdapter.INewsFilterItem> = listOf()

    /**
     * One option per non-null favorite team, followed by the add-teams button only when at least
     * one team exists, so no favorites gives an empty list.
     */
    private var myTeamsOptions: List<NewsFilterOptionsAdapter.INewsFilterItem> = listOf()
    private val addTeamsOption = NewsAddTeamsOption()
    /**
     * Last favorites list received, compared with == so that an equal re-emission does not touch
     * the current selection.
     */
    private var favoritesLastUpdate: List<Team>? = null

    /* Filters for Top and Second-Level Options */
    val topLevelFiltersLiveData = MediatorLiveData<List<NewsFilterOptionsAdapter.INewsFilterItem>>()
    /**
     * A null value means no second-level row is shown.
     */
    val secondLevelFiltersLiveData = MediatorLiveData<List<NewsFilterOptionsAdapter.INewsFilterItem>?>()

    // Filter selection callbacks
    val filtersSelectionLiveData = MutableLiveData<Pair<NewsFilterOption?, NewsFilterOption?>>()

    /**
     * Session default filter id, seeded from preferences at construction; buildTopOptions
     * auto-selects it whenever it differs from the current top option.
     */
    private var activeDefaultFilterForSessionLiveData = MutableLiveData<String?>(LatestPreferencesRepository.getCurrentDefaultFilterId())
    /**
     * Starts without a value, which is why every reader falls back with ?: false.
     */
    private var showAllTopLevelLeaguesLiveData = MutableLiveData<Boolean>()


    init {
        // A pending temporary override is used once: it becomes the session default and is cleared
        // in preferences. The local defaultFilterId is passed on directly because postValue
        // updates the LiveData asynchronously.
        NavigationManager.navigationLiveData.observeForever { payload ->
            //use temporary default filter update if present, otherwise use previously set default
            var defaultFilterId = LatestPreferencesRepository.getTemporaryDefaultFilterOverrideId()
            if (defaultFilterId != null) {
                activeDefaultFilterForSessionLiveData.postValue(defaultFilterId)
                LatestPreferencesRepository.setTemporaryDefaultFilterOverrideId(null)
            } else {
                defaultFilterId = activeDefaultFilterForSessionLiveData.value
            }
            // The row is republished only when nothing is selected and the payload is not a quick
            // start, but a resolvable default id is still selected regardless.
            buildTopOptions(NavigationManager.navigationLiveData.value, currentTopLevelOption == null && !payload.isQuickStart, showAllTopLevelLeaguesLiveData.value
                    ?: false, defaultFilterId)
        }

        // When the selected top-level option becomes hidden, both selections are dropped and the
        // row is forced to republish.
        topLevelFiltersLiveData.addSource(LatestPreferencesRepository.hiddenFiltersLiveData) { hiddenFilters ->
            val resetFilters = hiddenFilters?.contains(currentTopLevelOption?.id) == true
            if (resetFilters) {
                currentTopLevelOption = null
                currentSecondLevelOption = null
            }
            buildTopOptions(NavigationManager.navigationLiveData.value, currentTopLevelOption == null || resetFilters, showAllTopLevelLeaguesLiveData.value
                    ?: false, activeDefaultFilterForSessionLiveData.value)
        }

        // Acts only on an event not yet consumed for TAG whose consumable flag is true. A session
        // default that now points to a hidden league is ignored for this rebuild and drops the
        // selection, but the session LiveData keeps its value.
        topLevelFiltersLiveData.addSource(FavoritesManager.getUserOrderingOfSportsModifiedLiveData()) {
            if (!it.isConsumed(TAG) && it.consumable == true) {
                var defaultFilterId = activeDefaultFilterForSessionLiveData.value
                if (defaultFilterId != null && LatestPreferencesRepository.isDefaultFilterHiddenLeague(defaultFilterId)) {
                    currentTopLevelOption = null
                    currentSecondLevelOption = null
                    defaultFilterId = null
                }
                buildTopOptions(NavigationManager.navigationLiveData.value, currentTopLevelOption == null, showAllTopLevelLeaguesLiveData.value
                        ?: false, defaultFilterId)
            }
        }

        // Toggling more or fewer sports republishes the row only when no top option is selected,
        // so a collapsed selected row is left alone.
        topLevelFiltersLiveData.addSource(showAllTopLevelLeaguesLiveData) {
            buildTopOptions(NavigationManager.navigationLiveData.value, currentTopLevelOption == null, showAllTopLevelLeaguesLiveData.value
                    ?: false, activeDefaultFilterForSessionLiveData.value)
        }

        // Example: the selection is "nba", which is also the session default, and the preference
        // changes to "nfl"; the ids differ, so a rebuild with "nfl" selects it. Clearing the
        // preference while its filter is shown drops the selection instead.
        topLevelFiltersLiveData.addSource(LatestPreferencesRepository.defaultFilterLiveData) { filterId ->
            val isActiveDefault = currentTopLevelOption?.id == activeDefaultFilterForSessionLiveData.value
            val resetFilters = isActiveDefault && filterId == null
            if (resetFilters) {
                currentTopLevelOption = null
                currentSecondLevelOption = null
            }
            if (currentTopLevelOption?.id != filterId) {
                buildTopOptions(NavigationManager.navigationLiveData.value, filterId != null || isActiveDefault, showAllTopLevelLeaguesLiveData.value
                        ?: false, filterId)
            }
            // The session default is updated last, asynchronously, so the rebuild above already
            // received filterId as an argument.
            activeDefaultFilterForSessionLiveData.postValue(filterId)
        }

        // The options list is rebuilt before the duplicate check, so myTeamsOptions stays current
        // even when the selection logic is skipped.
        secondLevelFiltersLiveData.addSource(FavoritesManager.favoriteTeamsLiveData) { teams ->
            val options = mutableListOf<NewsFilterOptionsAdapter.INewsFilterItem>().apply {
                teams?.let {
                    for (team in teams) {
                        team?.let {
                            add(NewsFilterOption.build(it))
                        }
                    }
                }
            }

            // don't show the add teams button if there are no teams
            if (options.isNotEmpty()) {
                options += addTeamsOption
            }

            myTeamsOptions = options

            // ignore duplicate callback
            if (favoritesLastUpdate == teams) return@addSource
            favoritesLastUpdate = teams

            // Favorite changes affect the visible rows only while my teams is selected.
            if (currentTopLevelOption?.id == "myteams") {
                if (currentSecondLevelOption != null) {
                    // if selected option exists in the current teams list, then do nothing
                    // else emit the updated list with deselected option
                    myTeamsOptions.find { (it as? NewsFilterOption)?.id == currentSecondLevelOption?.id } ?: run {
                        secondLevelFiltersLiveData.postValue(myTeamsOptions)
                        currentSecondLevelOption = null
                        reportFiltersSelection()
                    }
                } else {
                    secondLevelFiltersLiveData.postValue(myTeamsOptions)
                    currentSecondLevelOption = null
                    reportFiltersSelection()
                }
            }
        }
    }

    /**
     * Example: with 14 enabled leagues, a collapsed row gets the default options, the first 10
     * leagues and a show-more toggle, while an expanded row gets all 14 and a show-less toggle.
     * With 10 or fewer leagues there is no toggle.
     */
    private fun buildTopOptions(navigationPayload: NavigationPayload?, resetTopFiltersLiveData: Boolean, showAllLeagues: Boolean, activeDefaultId: String? = null) {
        val userNewsFiltersList = navigationPayload?.userEnabledLeaguesForHomeNews
        val topOptionsList: MutableList<NewsFilterOptionsAdapter.INewsFilterItem> = mutableListOf()
        topOptionsList.addAll(NewsFilterOption.buildDefaultTopOptions())

        // at most 10 sports are shown unless all leagues are requested
        userNewsFiltersList?.let {
            if (showAllLeagues) {
                topOptionsList.addAll(it.map { league -> NewsFilterOption.build(league) })
                if (it.size > 10) {
                    topOptionsList.add(NewsFilterMoreLessSports(false))
                }
            } else {
                val topLeaguesSublist = it.subList(0, Math.min(10, it.size))
                topOptionsList.addAll(topLeaguesSublist.map { league -> NewsFilterOption.build(league) })
                if (it.size > 10) {
                    topOptionsList.add(NewsFilterMoreLessSports(true))
                }
            }
        }

        topOptions = topOptionsList

        // A resolvable default id is selected through selectFilter and returns early, skipping the
        // reset flag. An id that does not resolve falls through to the normal republish.
        if (activeDefaultId != null && currentTopLevelOption?.id != activeDefaultId) {
            NewsFilterOption.buildOptionById(activeDefaultId)?.let {
                selectFilter(it)
                return
            }
        }

        if (resetTopFiltersLiveData) {
            // setValue publishes synchronously, so this path must run on the main thread, unlike
            // the postValue calls elsewhere.
            topLevelFiltersLiveData.setValue(topOptions)
            reportFiltersSelection()
        }
    }

    /**
     * Affects only this session; the stored default preference is untouched.
     */
    fun clearDefaultFilterForSession() {
        activeDefaultFilterForSessionLiveData.postValue(null)
    }

    /**
     * Ids missing from the current row, such as leagues beyond the first 10 while collapsed, are
     * silently ignored.
     */
    fun selectTopOptionFilterById(filterId: String) {
        topOptions.filterIsInstance<NewsFilterOption>().firstOrNull { it.id == filterId }?.let {
            selectFilter(it)
        }
    }

    // handles filter selection and de-selections
    fun selectFilter(option: NewsFilterOption) {
        // The option arrives as it is currently shown, so flipping selected turns a click on an
        // unselected option into a selection and a click on a selected one into a de-selection.
        val reverseSelection = NewsFilterOption(option.id, option.label, option.level, option.newsFilterOptionLogo, !option.selected, option.dynamicTopic)

        // Re-clicking the current top option while a second-level choice exists keeps the top
        // selection and only restores the second row.
        if (currentTopLevelOption?.id == option.id && currentSecondLevelOption != null) {
            // re-selecting the current top level option clears the second level selection
            topLevelFiltersLiveData.postValue(listOf(clearOption, NewsFilterOption(option.id, option.label, option.level, option.newsFilterOptionLogo, option.selected)))
            currentSecondLevelOption = null
            resetSecondLevelFilters()
        } else if (reverseSelection.selected) {
            // selection
            if (reverseSelection.level == 0) {
                // The top row collapses to the clear button plus the chosen option, and the second
                // row is derived from the new top id.
                currentTopLevelOption = reverseSelection
                topLevelFiltersLiveData.postValue(listOf(clearOption, reverseSelection))
                resetSecondLevelFilters()
            } else {
                // The second row collapses to the chosen option alone.
                currentSecondLevelOption = reverseSelection
                secondLevelFiltersLiveData.postValue(listOf(reverseSelection))
            }
        } else {
            //de-selection
            if (reverseSelection.level == 0) {
                // De-selecting the top option clears both levels and restores the full top row.
                resetFilters()
            } else {
                currentSecondLevelOption = null
                resetSecondLevelFilters()
            }
        }

        // Every branch ends by posting the resulting pair.
        reportFiltersSelection()
    }

    /**
     * Also clears the session default; otherwise the next rebuild would reselect it through
     * buildTopOptions.
     */
    fun clearFilters() {
        resetFilters()
        clearDefaultFilterForSession()
        reportFiltersSelection()
    }

    fun hasFiltersSet(): Boolean {
        return currentTopLevelOption != null || currentSecondLevelOption != null
    }

    private fun resetSecondLevelFilters() {
        // With no top option, nothing is posted and the second row keeps its last value.
        val topLevelId = currentTopLevelOption?.id ?: return

        when (topLevelId) {
            "mlb", "nba", "nfl", "nhl" -> {
                // If the builder returns null for a league, null is posted and the second row is
                // hidden.
                val option = NewsFilterOption.buildFantasySecondLevelOption(topLevelId)
                secondLevelFiltersLiveData.postValue(option?.let { listOf(it) })
            }

            "myteams" -> {
                secondLevelFiltersLiveData.postValue(myTeamsOptions)
            }

            else -> {
                secondLevelFiltersLiveData.postValue(null)
            }
        }
    }

    /**
     * Leaves the session default alone and reports nothing; callers report afterwards when needed.
     */
    private fun resetFilters() {
        currentTopLevelOption = null
        currentSecondLevelOption = null
        topLevelFiltersLiveData.postValue(topOptions)
        secondLevelFiltersLiveData.postValue(null)
    }

    fun getCurrentFilters(): Pair<NewsFilterOption?, NewsFilterOption?> {
        return currentTopLevelOption to currentSecondLevelOption
    }

    private fun reportFiltersSelection() {
        // Posted asynchronously, so several quick calls may reach observers only as the latest
        // pair.
        filtersSelectionLiveData.postValue(getCurrentFilters())
    }


    fun isMyTeamsSelected(): Boolean {
        return currentTopLevelOption?.id == "myteams"
    }

    fun setShowAllTopLevelLeagues(showAllSports: Boolean) {
        // The posted value reaches the show-all source in init, which rebuilds the top row.
        showAllTopLevelLeaguesLiveData.postValue(showAllSports)
    }

    /**
     * Sets my teams as the top option directly, without resetSecondLevelFilters, so the second row
     * shows only this team. selectFilter then flips the team option's selected flag, updates the
     * second-level state and reports the pair.
     */
    fun setMyTeamsFilterOption(team: Team) {
        val myTeamCurrent = NewsFilterOption.build(team)
        val myTeamsTop = NewsFilterOption.buildMyTeamsFilterOption(true, NewsFilterOptionLogo(logoResourceId = R.drawable.ic_my_teams_news_filter))

        // Set the selected option and push it out.
        currentTopLevelOption = myTeamsTop
        topLevelFiltersLiveData.postValue(listOf(clearOption, myTeamsTop))
        // Set the initial selected My Team option
        secondLevelFiltersLiveData.postValue((listOf(myTeamCurrent)))
        selectFilter(myTeamCurrent)
    }

    companion object {
        /**
         * Key under which the sports-ordering event is marked as consumed by this manager.
         */
        private val TAG = NewsFiltersListManager::class.java.simpleName
        const val DEFAULT_TOP_LEVEL_OPTION = "home"
    }
}
