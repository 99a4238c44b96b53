/*
 * Builds the list data for a screen where the user picks teams to follow, showing a "For You"
 * view, a per-league view or search results. Team lists come from one-shot Room queries,
 * nearby-team results from a request manager, and selection, filter, search and visibility flags
 * from the UI setters. The `followTeamsDataList` mediator listens to all of these; whenever one
 * changes it rebuilds whichever view is current. While search is launched it runs a search;
 * otherwise it builds For You or loads a league, based on the selected filter id. The ViewModel
 * also keeps per-session tracking flags and a set of team ids whose selection animation has
 * already played.
 */
package com.cydevia.ftue.teams.viewmodel

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.Constants
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.database.SportsDatabase
import com.cydevia.database.teams.Team
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.ftue.teams.server.NearbyTeamsRequestManager
import com.cydevia.ftue.teams.ui.adapter.FilterDataList
import com.cydevia.ftue.teams.ui.adapter.FollowTeamsDataList
import com.cydevia.ftue.teams.ui.model.FILTER_FOR_YOU
import com.cydevia.ftue.teams.ui.model.FtueTeam
import com.cydevia.ftue.teams.ui.model.SectionType
import com.cydevia.ftue.teams.viewmodel.model.NearbyTeamsPayload
import com.cydevia.utils.Preferences
import com.cydevia.utils.locations.LocationManager

/**
 * `initialFavoriteTeams` is only used to seed the animated-team set, so those teams do not play
 * the selection animation again. The `init` block wires every mediator source before that seeding
 * happens.
 */
class FollowTeamsViewModel(initialFavoriteTeams: List<FtueTeam>?) : ViewModel() {

    companion object {
        /**
         * Factory that passes the initial favorite team list into the ViewModel. The cast ignores
         * the requested `modelClass`, so it is only correct when asked for `FollowTeamsViewModel`.
         */
        class FollowTeamsViewModelFactory(private val favoriteTeams: List<FtueTeam>?) :
            ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return FollowTeamsViewModel(favoriteTeams) as T
            }

        }
    }

    /**
     * Owns the nearby-team, team-zip and error LiveData that several fields below mirror. It is
     * also the target of the request, clear and zip calls.
     */
    private val nearbyTeamsRequestManager = NearbyTeamsRequestManager()

    /**
     * Holds the nearby teams after they are reordered by league preference. It stays without a
     * value until a result with a non-null location arrives. `shouldShowNearbyTeamsPromo` treats
     * that missing value as "no nearby data yet".
     */
    private val nearbyTeamsPayloadLiveData = MediatorLiveData<NearbyTeamsPayload>()
    /**
     * Identity map that exposes the manager's error as a read-only LiveData. Like any mapped
     * LiveData, its `value` only follows the manager while something observes it.
     */
    private val nearbyTeamsErrorLiveData: LiveData<String?> =
        nearbyTeamsRequestManager.errorLiveData.map { error -> error }

    /**
     * Mirror of the manager's requesting flag. `showNearbyTeamsPromoSpinner` reads its `value`,
     * which only stays current while `followTeamsDataList` is active and observing it as a source.
     */
    private val nearbyTeamsRequestingLiveData =
        nearbyTeamsRequestManager.isRequestingTeamsLiveData.map { requesting ->
            requesting
        }
    private val progressLiveData = nearbyTeamsRequestManager.isRequestingTeamsLiveData.map { isLoading -> isLoading }

    /**
     * Has no value until `setSelectedTeams` posts one, so the builders may receive null for the
     * selected teams.
     */
    private val mutableSelectedTeams = MutableLiveData<List<FtueTeam>>()
    val selectedTeamsLiveData: LiveData<List<FtueTeam>> = mutableSelectedTeams
    /**
     * Popular teams in app-config order. Its value is reposted when sport ordering changes so that
     * For You is rebuilt.
     */
    private val mostPopularTeamsLiveData = MutableLiveData<List<Team>>()

    /**
     * Starts at `FILTER_FOR_YOU` and is only ever set to a non-null id through
     * `setSelectedIdFilter`. That is what makes the `!!` in the tab-building source hold.
     */
    private val selectedFilterIdLiveData: MutableLiveData<String?> =
        MutableLiveData(FILTER_FOR_YOU)
    /**
     * Filter tabs, rebuilt when the selected filter id changes or when the user's sport ordering
     * changes.
     */
    val filterDataListLiveData = MediatorLiveData<FilterDataList>()

    /**
     * Central mediator whose sources in `init` all funnel into one of three builders: For You,
     * league teams or search. Its sources are only observed while it has an active observer.
     */
    private val followTeamsDataList = MediatorLiveData<FollowTeamsDataList>()
    val followTeamsDataListLiveData: LiveData<FollowTeamsDataList> = followTeamsDataList

    /**
     * Its value is never passed to a builder. Posting to it only triggers a rebuild of the current
     * view.
     */
    private val preLaunchFollowedTeams = MutableLiveData<List<Team>>()
    val preLaunchFollowedTeamsLiveData: LiveData<List<Team>> = preLaunchFollowedTeams

    private val isSearchLaunched = MutableLiveData(false)
    val isSearchLaunchedLiveData: LiveData<Boolean> = isSearchLaunched

    /**
     * No initial value, so it reads as not visible until `setLocationPermissionVisible` is called.
     */
    private val locationPermissionVisibleLiveData = MediatorLiveData<Boolean>()

    /**
     * No initial value, so its source in `followTeamsDataList` does not fire until a query is
     * first set.
     */
    private val searchQuery = MutableLiveData<String?>()
    val searchQueryLiveData: LiveData<String?> = searchQuery

    /**
     * Starts false. Its source only rebuilds the list on a change to true, or on any change while
     * search is launched.
     */
    private val suppressMyTeamsSectionLiveData = MutableLiveData(false)

    /**
     * Mirrors of the manager's team zip result and error, exposed for the UI.
     */
    val teamZipLiveData = nearbyTeamsRequestManager.teamZipLiveData.map { teamZip -> teamZip }
    val teamZipErrorLiveData =
        nearbyTeamsRequestManager.teamZipErrorLiveData.map { teamZipError -> teamZipError }

    // Flag for tracking entrance via deep link leagueFilterId
    var hasUsedDeepLinkLeagueFilterId = false

    // Flag for knowing if we are on a config change
    var isConfigChange = false

    // Variables used for tracking
    /**
     * Has this session tracked find teams
     */
    var hasTrackedFindTeams = false

    /**
     * Has search been clicked in this session
     */
    var hasTrackedSearch = false

    /**
     * Has location been permitted.
     */
    var hasLocationPermission = false

    /**
     * Empty until the popular-teams query below first returns. A sport-ordering change before then
     * reposts this empty list.
     */
    private var teamListByAppConfig: List<Team> = emptyList()

    /**
     * Filter ids in click order with duplicates kept, cleared by `resetSessionTrackingVariables`.
     */
    private val clickedLeagueFilters = ArrayList<String>()

    // Teams whose selection animation has already played
    private val animatedSelectedTeams = HashSet<String>()

    /**
     * No-op observer used only to hold `suppressMyTeamsSectionLiveData` under `observeForever`.
     * The matching removal is in `onCleared`.
     */
    private val suppressMyTeamsObserver = Observer<Boolean> { }

    init {
        // Rebuilds the tabs on each filter id change. The initial `FILTER_FOR_YOU` value is
        // delivered as soon as the mediator becomes active.
        filterDataListLiveData.addSource(selectedFilterIdLiveData) { selectedFilterId ->
            // Determine the tabs of FOR_YOU and leagues
            val filterDataList = FilterDataList.build(selectedFilterId!!)
            filterDataListLiveData.postValue(filterDataList)
        }

        // Rebuild the sport filters when the user's sport ordering changes
        filterDataListLiveData.addSource(FavoritesManager.getInstance().getUserOrderingOfSportsModifiedLiveData()) {
            // Reposting the popular
            // teams makes the followTeamsDataList source rebuild For You with the new sport
            // ordering.
            if (it.consumable) {
                // Runs only when the ordering event is consumable. A null filter id skips the tab
                // rebuild, but the popular teams are still reposted.
                selectedFilterIdLiveData.value?.let { selectedFilterId ->
                    // Determine the tabs of FOR_YOU and leagues
                    val filterDataList = FilterDataList.build(selectedFilterId)
                    filterDataListLiveData.postValue(filterDataList)
                }
                mostPopularTeamsLiveData.postValue(teamListByAppConfig)
            }
        }

        // Runs only when the app config lists popular team ids. With no ids, or an empty list, the
        // popular teams LiveData never gets a value.
        AppConfigManager.getFtuePopularTeamIds()?.let { teamIds ->
            if (teamIds.isNotEmpty()) {
                val data =
                    SportsDatabase.getDatabase().teamsDao().getTeamsLiveDataByCbsIds(teamIds)
                // One-shot read: the observer stays until the query emits a non-null list, then
                // removes itself. Later database changes therefore do not update the popular
                // teams.
                data.observeForever(object : Observer<List<Team>?> {
                    override fun onChanged(teams: List<Team>?) {
                        teams?.let { teamList ->
                            // Position of each team id in the app config list
                            val configOrder = teamIds.withIndex().associate { it.value to it.index }
                            teamListByAppConfig =
                                teamList.sortedBy { team -> configOrder[team.cbsId] }
                            data.removeObserver(this)
                            mostPopularTeamsLiveData.postValue(teamListByAppConfig)
                        }
                    }
                })
            }
        }

        // The raw nearby-teams response from the manager. It is reordered below before it reaches
        // the payload LiveData.
        val nearbyTeamsListLiveData = nearbyTeamsRequestManager.nearbyTeamsListLiveData

        // A response with no location, or a null response, is ignored. In that case the payload
        // keeps its previous value, or no value.
        nearbyTeamsPayloadLiveData.addSource(nearbyTeamsListLiveData) { nearbyTeams ->
            if (nearbyTeams?.location != null) {
                // Drops null teams and teams without an id. If nothing is left, the else branch
                // posts an empty payload.
                val teamCbsIds = nearbyTeams.teams?.filterNotNull()?.mapNotNull { team -> team.cbsId }
                if (teamCbsIds != null && teamCbsIds.isNotEmpty()) {
                    val data =
                        SportsDatabase.getDatabase().teamsDao().getTeamsLiveDataByCbsIds(teamCbsIds)
                    data.observeForever(object : Observer<List<Team>?> {
                        override fun onChanged(teamList: List<Team>?) {
                            if (teamList != null) {
                                // Removing the observer on the first non-null list makes this a
                                // one-shot lookup per nearby response.
                                data.removeObserver(this)

                                val teams = ArrayList<Team>()

                                // First add in the user's "my leagues" preference list
                                // & ordering in the team list
                                val leagues = FavoritesManager.getInstance().getUserLeagueOrdering()

                                // Teams are grouped in the user's league ordering first. For
                                // example, with `teamList` [A(NFL), B(NBA), C(NFL)] and leagues
                                // [NBA, NFL], `teams` becomes [B, A, C].
                                if (leagues.isNotEmpty()) {
                                    for (leagueCode in leagues) {
                                        val constant = Constants.leagueFromCode(leagueCode)
                                        // League codes that map to `SPORT_UNKNOWN` add no teams.
                                        if (constant != Constants.SPORT_UNKNOWN)
                                            teams.addAll(teamList.filter {
                                                it.leagueInt == constant
                                            })
                                    }
                                } else {
                                    // Otherwise, splice in teams based on default (empty) home lineup

                                    val navigationPayload =
                                        NavigationManager.navigationLiveData.value

                                    // Without a navigation payload or ordered leagues, no teams
                                    // are grouped here and the list keeps the returned order.
                                    if (navigationPayload != null) {
                                        val orderedLeagues =
                                            navigationPayload.allUserOrderedLeagues
                                        if (!orderedLeagues.isNullOrEmpty()) {
                                            for (league in orderedLeagues)
                                                teams.addAll(teamList.filter {
                                                    it.leagueInt == league.sportCode
                                                })
                                        }
                                    }
                                }

                                // Add teams in returned order afterwards (and also drop duplicates)
                                teams.addAll(teamList)

                                // Appending the full `teamList` and then calling `distinct()`
                                // keeps the first occurrence of each team. This places teams in
                                // leagues that were not grouped after the grouped ones, in their
                                // returned order, so [B, A, C] + [A, B, C] gives [B, A, C].
                                nearbyTeamsPayloadLiveData.postValue(
                                    NearbyTeamsPayload(
                                        nearbyTeams.location,
                                        teams.distinct()
                                    )
                                )
                            }
                        }
                    })
                } else {
                    // With a location but no usable ids, an empty payload is still posted. The
                    // payload then becomes non-null, so the nearby promo stops being shown.
                    nearbyTeamsPayloadLiveData.postValue(
                        NearbyTeamsPayload(
                            nearbyTeams.location,
                            ArrayList()
                        )
                    )
                }
            }
        }

        // Every `followTeamsDataList` source below follows the same pattern. While search is
        // launched it runs `searchTeams` with the current query; otherwise it builds For You when
        // the filter is `FILTER_FOR_YOU`, or loads the league that the filter id maps to. Because
        // `isSearchLaunched` starts false with a value, this source produces the first For You
        // build as soon as the mediator becomes active.
        followTeamsDataList.addSource(isSearchLaunchedLiveData) { isSearchLaunched ->
            if (isSearchLaunched) {
                searchTeams(searchQueryLiveData.value)
            } else {
                selectedFilterIdLiveData.value?.let { selectedIdFilter ->

                    if (FILTER_FOR_YOU == selectedIdFilter) {

                        // Build "For You" data list
                        followTeamsDataList.postValue(
                            FollowTeamsDataList.buildForYou(
                                shouldShowNearbyTeamsPromo(),
                                nearbyTeamsPayloadLiveData.value,
                                selectedTeamsLiveData.value,
                                mostPopularTeamsLiveData.value,
                                suppressMyTeamsSectionLiveData.value ?: false,
                                showNearbyTeamsPromoSpinner()
                            )
                        )
                    } else {
                        // Any other filter is a league.
                        // This triggers the league team section to populate
                        loadLeagueTeams(Constants.leagueFromCode(selectedIdFilter))
                    }
                }
            }
        }

        // Rebuild the list when the search query changes
        followTeamsDataList.addSource(searchQueryLiveData) {
            // A query change while search is closed still rebuilds the current filter view.
            if (isSearchLaunchedLiveData.value == true) {
                searchTeams(searchQueryLiveData.value)
            } else {
                selectedFilterIdLiveData.value?.let { selectedIdFilter ->

                    if (FILTER_FOR_YOU == selectedIdFilter) {

                        // Build "For You" data list
                        followTeamsDataList.postValue(
                            FollowTeamsDataList.buildForYou(
                                shouldShowNearbyTeamsPromo(),
                                nearbyTeamsPayloadLiveData.value,
                                selectedTeamsLiveData.value,
                                mostPopularTeamsLiveData.value,
                                suppressMyTeamsSectionLiveData.value ?: false,
                                showNearbyTeamsPromoSpinner()
                            )
                        )
                    } else {
                        // Any other filter is a league.
                        // This triggers the league team section to populate
                        loadLeagueTeams(Constants.leagueFromCode(selectedIdFilter))
                    }
                }
            }
        }

        // Rebuild when the My Teams section becomes suppressed
        followTeamsDataList.addSource(suppressMyTeamsSectionLiveData) { suppression ->
            if (isSearchLaunchedLiveData.value == true) {
                // While search is launched, any suppression change reruns the search.
                searchTeams(searchQueryLiveData.value)
            } else {
                // Outside search, only switching suppression on rebuilds the view. Switching it
                // off waits for another source to fire.
                if (suppression) {
                    selectedFilterIdLiveData.value?.let { selectedIdFilter ->

                        if (FILTER_FOR_YOU == selectedIdFilter) {

                            // Build "For You" data list
                            followTeamsDataList.postValue(
                                FollowTeamsDataList.buildForYou(
                                    shouldShowNearbyTeamsPromo(),
                                    nearbyTeamsPayloadLiveData.value,
                                    selectedTeamsLiveData.value,
                                    mostPopularTeamsLiveData.value,
                                    suppression,
                                    showNearbyTeamsPromoSpinner()
                                )
                            )
                        } else {
                            // Any other filter is a league.
                            // This triggers the league team section to populate
                            loadLeagueTeams(Constants.leagueFromCode(selectedIdFilter))
                        }
                    }
                }
            }
        }

        // Fires when pre-launch followed teams are posted. A null list is ignored, and outside
        // search the list itself is not used, only the rebuild it triggers.
        followTeamsDataList.addSource(preLaunchFollowedTeamsLiveData) { preLaunchSelectedTeams ->
            if (isSearchLaunchedLiveData.value == true) {
                searchTeams(searchQueryLiveData.value)
            } else {
                // A null list skips the rebuild entirely.
                preLaunchSelectedTeams?.let {
                    selectedFilterIdLiveData.value?.let { selectedIdFilter ->

                        if (FILTER_FOR_YOU == selectedIdFilter) {
                            // Build "For You" data list
                            followTeamsDataList.postValue(
                                FollowTeamsDataList.buildForYou(
                                    shouldShowNearbyTeamsPromo(),
                                    nearbyTeamsPayloadLiveData.value,
                                    selectedTeamsLiveData.value,
                                    mostPopularTeamsLiveData.value,
                                    suppressMyTeamsSectionLiveData.value ?: false,
                                    showNearbyTeamsPromoSpinner()
                                )
                            )
                        } else {
                            // Any other filter is a league.
                            // This triggers the league team section to populate
                            loadLeagueTeams(Constants.leagueFromCode(selectedIdFilter))
                        }
                    }
                }
            }
        }

        // The requesting flag feeds `showNearbyTeamsPromoSpinner`, so each start and end of a
        // nearby request rebuilds For You to show or hide the spinner.
        followTeamsDataList.addSource(nearbyTeamsRequestingLiveData) { isRequestingTeams ->
            if (isSearchLaunchedLiveData.value == true) {
                searchTeams(searchQueryLiveData.value)
            } else {
                selectedFilterIdLiveData.value?.let { selectedIdFilter ->

                    if (FILTER_FOR_YOU == selectedIdFilter) {

                        // Build "For You" data list
                        followTeamsDataList.postValue(
                            FollowTeamsDataList.buildForYou(
                                shouldShowNearbyTeamsPromo(),
                                nearbyTeamsPayloadLiveData.value,
                                selectedTeamsLiveData.value,
                                mostPopularTeamsLiveData.value,
                                suppressMyTeamsSectionLiveData.value ?: false,
                                showNearbyTeamsPromoSpinner()
                            )
                        )
                    } else {
                        // Any other filter is a league.
                        // This triggers the league team section to populate
                        loadLeagueTeams(Constants.leagueFromCode(selectedIdFilter))
                    }
                }
            }
        }

        // Unlike the other sources, a new payload never reruns a search. Its check is `== false`
        // rather than `!= true`, and it passes the emitted payload directly to the builder.
        followTeamsDataList.addSource(nearbyTeamsPayloadLiveData) { nearbyTeamsPayload ->
            if (isSearchLaunchedLiveData.value == false) {
                nearbyTeamsPayload?.let {
                    selectedFilterIdLiveData.value?.let { selectedIdFilter ->

                        if (FILTER_FOR_YOU == selectedIdFilter) {

                            // Build "For You" data list
                            followTeamsDataList.postValue(
                                FollowTeamsDataList.buildForYou(
                                    shouldShowNearbyTeamsPromo(),
                                    nearbyTeamsPayload,
                                    selectedTeamsLiveData.value,
                                    mostPopularTeamsLiveData.value,
                                    suppressMyTeamsSectionLiveData.value ?: false,
                                    showNearbyTeamsPromoSpinner()
                                )
                            )
                        } else {
                            // Any other filter is a league.
                            // This triggers the league team section to populate
                            loadLeagueTeams(Constants.leagueFromCode(selectedIdFilter))
                        }
                    }
                }
            }
        }

        // Passes the emitted list directly. On a sport-ordering repost, this rebuilds For You
        // using the current ordering.
        followTeamsDataList.addSource(mostPopularTeamsLiveData) { mostPopularTeamsList ->
            if (isSearchLaunchedLiveData.value == true) {
                searchTeams(searchQueryLiveData.value)
            } else {
                selectedFilterIdLiveData.value?.let { selectedIdFilter ->

                    if (FILTER_FOR_YOU == selectedIdFilter) {

                        // Build "For You" data list
                        followTeamsDataList.postValue(
                            FollowTeamsDataList.buildForYou(
                                shouldShowNearbyTeamsPromo(),
                                nearbyTeamsPayloadLiveData.value,
                                selectedTeamsLiveData.value,
                                mostPopularTeamsList,
                                suppressMyTeamsSectionLiveData.value ?: false,
                                showNearbyTeamsPromoSpinner()
                            )
                        )
                    } else {
                        // Any other filter is a league.
                        // This triggers the league team section to populate
                        loadLeagueTeams(Constants.leagueFromCode(selectedIdFilter))
                    }
                }
            }
        }

        // Passes the emitted selection directly, so For You reflects the newest selection without
        // reading the LiveData again.
        followTeamsDataList.addSource(selectedTeamsLiveData) { selectedTeams ->
            if (isSearchLaunchedLiveData.value == true) {
                searchTeams(searchQueryLiveData.value)
            } else {
                selectedFilterIdLiveData.value?.let { selectedIdFilter ->

                    if (FILTER_FOR_YOU == selectedIdFilter) {

                        // Build "For You" data list
                        followTeamsDataList.postValue(
                            FollowTeamsDataList.buildForYou(
                                shouldShowNearbyTeamsPromo(),
                                nearbyTeamsPayloadLiveData.value,
                                selectedTeams,
                                mostPopularTeamsLiveData.value,
                                suppressMyTeamsSectionLiveData.value ?: false,
                                showNearbyTeamsPromoSpinner()
                            )
                        )
                    } else {
                        // Any other filter is a league.
                        // This triggers the league team section to populate
                        loadLeagueTeams(Constants.leagueFromCode(selectedIdFilter))
                    }
                }
            }
        }

        // The emitted id is used as is. Any id other than `FILTER_FOR_YOU` is treated as a league
        // code.
        followTeamsDataList.addSource(selectedFilterIdLiveData) { selectedIdFilter ->

            if (isSearchLaunchedLiveData.value == true) {
                searchTeams(searchQueryLiveData.value)
            } else {

                if (FILTER_FOR_YOU == selectedIdFilter) {

                    // Build "For You" data list
                    followTeamsDataList.postValue(
                        FollowTeamsDataList.buildForYou(
                            shouldShowNearbyTeamsPromo(),
                            nearbyTeamsPayloadLiveData.value,
                            selectedTeamsLiveData.value,
                            mostPopularTeamsLiveData.value,
                            suppressMyTeamsSectionLiveData.value ?: false,
                            showNearbyTeamsPromoSpinner()
                        )
                    )
                } else {
                    // Any other filter is a league.
                    // This triggers the league team section to populate
                    loadLeagueTeams(Constants.leagueFromCode(selectedIdFilter))
                }
            }
        }

        // Any error change, including clearing the error, rebuilds the current view.
        followTeamsDataList.addSource(nearbyTeamsErrorLiveData) {
            if (isSearchLaunchedLiveData.value == true) {
                searchTeams(searchQueryLiveData.value)
            } else {
                selectedFilterIdLiveData.value?.let { value ->

                    if (FILTER_FOR_YOU == value) {

                        // Build "For You" data list
                        followTeamsDataList.postValue(
                            FollowTeamsDataList.buildForYou(
                                shouldShowNearbyTeamsPromo(),
                                nearbyTeamsPayloadLiveData.value,
                                mutableSelectedTeams.value,
                                mostPopularTeamsLiveData.value,
                                suppressMyTeamsSectionLiveData.value ?: false,
                                showNearbyTeamsPromoSpinner()
                            )
                        )
                    } else {
                        // Any other filter is a league.
                        // This triggers the league team section to populate
                        loadLeagueTeams(Constants.leagueFromCode(value))
                    }
                }
            }
        }

        // Visibility feeds `showNearbyTeamsPromoSpinner`, so showing or hiding the permission
        // alert rebuilds For You with the spinner state.
        followTeamsDataList.addSource(locationPermissionVisibleLiveData) { permissionIsVisible ->
            if (isSearchLaunchedLiveData.value == true) {
                searchTeams(searchQueryLiveData.value)
            } else {
                selectedFilterIdLiveData.value?.let { value ->

                    if (FILTER_FOR_YOU == value) {

                        // Build "For You" data list
                        followTeamsDataList.postValue(
                            FollowTeamsDataList.buildForYou(
                                shouldShowNearbyTeamsPromo(),
                                nearbyTeamsPayloadLiveData.value,
                                mutableSelectedTeams.value,
                                mostPopularTeamsLiveData.value,
                                suppressMyTeamsSectionLiveData.value ?: false,
                                showNearbyTeamsPromoSpinner()
                            )
                        )
                    } else {
                        // Any other filter is a league.
                        // This triggers the league team section to populate
                        loadLeagueTeams(Constants.leagueFromCode(value))
                    }
                }
            }
        }

        // Adds a forever observer that stays until `onCleared` removes it. Adding another
        // `observeForever` here also needs its own removal there.
        suppressMyTeamsSectionLiveData.observeForever(suppressMyTeamsObserver)

        // Runs after all sources are wired, and only touches the animated-team set.
        addInitialFavoriteTeams(initialFavoriteTeams)
    }

    /**
     * Marks each initial favorite's id as already animated. A null list leaves the set empty.
     */
    private fun addInitialFavoriteTeams(initialFavoriteTeams: List<FtueTeam>?) {
        initialFavoriteTeams?.let { favoriteTeams ->
            favoriteTeams.forEach {
                animatedSelectedTeams.add(it.cbsId)
            }
        }
    }

    /**
     * Resets session tracking variables
     */
    fun resetSessionTrackingVariables() {
        hasTrackedSearch = false
        hasTrackedFindTeams = false
        // The animated-team set and the filter and search state are not reset here.
        clickedLeagueFilters.clear()
    }

    /**
     * Get the comma delimited string of the filter clicks this session.
     *
     * @return comma delimited string.
     */
    fun getFilterClicks(): String {
        // For clicks ["NFL", "NBA", "NFL"] this returns "NFL,NBA,NFL".
        return clickedLeagueFilters.joinToString(",") { it }
    }

    /**
     * Filter has been clicked.  Add to the list.
     *
     * @param filter Filter clicked
     */
    fun filterClicked(filter: String) {
        clickedLeagueFilters.add(filter)
    }

    private fun shouldShowNearbyTeamsPromo(): Boolean {
        // The promo shows only before any nearby payload exists and while location services are
        // enabled. Once a payload, even an empty one, is posted, the promo is no longer shown.
        return nearbyTeamsPayloadLiveData.value == null && LocationManager.isLocationServicesEnabled()
    }

    private fun searchTeams(searchQuery: String?) {
        // Queries shorter than 3 characters, including null, post a search list with null teams
        // right away. For example, "ab" posts at once, while "abc" queries `"%abc%"`
        // asynchronously and exits through the early return.
        val teams = if ((searchQuery?.length ?: 0) >= 3) {
            val data =
                SportsDatabase.getDatabase().teamsDao().filterTeamsLiveData("%$searchQuery%")
            // One-shot: the observer removes itself on the first non-null result.
            data.observeForever(object : Observer<List<Team>?> {
                override fun onChanged(teams: List<Team>?) {
                    teams?.let { teamsList ->
                        data.removeObserver(this)
                        // A result for a query that is no longer current, or after search has
                        // closed, is dropped.
                        if (isSearchLaunchedLiveData.value == true &&
                            searchQueryLiveData.value == searchQuery
                        ) {
                            followTeamsDataList.postValue(
                                FollowTeamsDataList.buildSearch(
                                    teamsList,
                                    mutableSelectedTeams.value
                                )
                            )
                        }
                    }
                }
            })
            // Returns from `searchTeams`, so the post below only runs for short queries.
            return
        } else {
            null
        }
        followTeamsDataList.postValue(
            FollowTeamsDataList.buildSearch(
                teams,
                mutableSelectedTeams.value
            )
        )
    }

    /**
     * Loads all teams for the league code once, then posts the league view built from the first
     * non-null result and the current selection.
     */
    private fun loadLeagueTeams(leagueInt: Int) {
        val data = SportsDatabase.getDatabase().teamsDao()
            .getTeamsByLeagueIntNoSortLiveData(leagueInt)
        data.observeForever(object : Observer<List<Team>?> {
            override fun onChanged(teams: List<Team>?) {
                teams?.let { teamsList ->
                    data.removeObserver(this)
                    followTeamsDataList.postValue(
                        FollowTeamsDataList.buildLeagueTeams(
                            teamsList,
                            mutableSelectedTeams.value
                        )
                    )
                }
            }
        })
    }

    /**
     * The UI observes this for errors. Subscribing also keeps the mapped error value current.
     */
    fun getNearbyTeamsErrorLiveData(): LiveData<String?> {
        return nearbyTeamsErrorLiveData
    }

    fun setIsSearchLaunched(isSearchLaunched: Boolean) {
        // `setValue` must be called on the main thread. It dispatches synchronously, so an active
        // mediator rebuilds the list inside this call.
        this.isSearchLaunched.value = isSearchLaunched
    }

    fun setSearchQuery(searchQuery: String?) {
        // Also synchronous on the main thread. A query change triggers a rebuild, and a search
        // result for the previous query is dropped by the check in `searchTeams`.
        this.searchQuery.value = searchQuery
    }

    fun setSelectedIdFilter(filterId: String) {
        // Compares against the current value, so re-selecting the shown filter does not rebuild
        // the tabs or the list.
        if (selectedFilterIdLiveData.value != filterId) {
            selectedFilterIdLiveData.postValue(filterId)
        }
    }

    fun setSelectedTeams(teams: List<FtueTeam>) {
        // `postValue` delivers later on the main thread, so the mediator rebuild happens after
        // this call returns.
        mutableSelectedTeams.postValue(teams)
    }

    fun setPreLaunchFollowedTeams(teams: List<Team>) {
        // Triggers a rebuild of the current view. The list itself is not read by the builders
        // here.
        preLaunchFollowedTeams.postValue(teams)
    }

    fun setSuppressMyTeamsSection(suppressMyTeamsSection: Boolean) {
        // Posted asynchronously. Only a change to true, or a change while searching, rebuilds the
        // list.
        suppressMyTeamsSectionLiveData.postValue(suppressMyTeamsSection)
    }

    fun requestNearbyTeams(location: Location) {
        // The result arrives through the manager's nearby-teams LiveData and is reordered by the
        // payload source in `init`.
        nearbyTeamsRequestManager.requestNearbyTeams(location)
    }

    fun requestZipCodeForFtueTeam(teamCbsId: String) {
        nearbyTeamsRequestManager.requestTeamZipCode(teamCbsId)
    }

    fun clearNearbyTeamsError() {
        nearbyTeamsRequestManager.clearError()
    }

    fun clearTeamZipLiveData() {
        nearbyTeamsRequestManager.clearTeamZipLiveData()
    }

    /**
     * Returns true only for the MY_TEAMS section when the user is logged in and the warning
     * preference has not been set yet.
     */
    fun shouldShowRemoveWarning(section: SectionType): Boolean {
        return (section == SectionType.MY_TEAMS &&
                FantasyHelper.isLoggedIn()
                && !Preferences.getSimplePref("hasSeenRemoveWarning", false))
    }

    fun setHasSeenRemoveWarning() {
        // Shares the preference key with `shouldShowRemoveWarning`. After this call, that check
        // returns false for every section.
        Preferences.setSimplePref("hasSeenRemoveWarning", true)
    }

    // This value should be sent into a "Request nearby teams" section to show loading inside that
    // section OR remaining still while initial permission is being granted.
    private fun showNearbyTeamsPromoSpinner(): Boolean {
        // True while a nearby request runs or while the permission alert is visible. Both values
        // count only when exactly true, so an unset value counts as false.
        return nearbyTeamsRequestingLiveData.value == true || locationPermissionVisibleLiveData.value == true
    }

    /**
     * While the location permission alert is visible, the nearby teams card shows its spinner.
     */
    fun setLocationPermissionVisible(locationPermissionIsVisible: Boolean) {
        // Posted asynchronously. The `locationPermissionVisibleLiveData` source then rebuilds For
        // You with the spinner state.
        locationPermissionVisibleLiveData.postValue(locationPermissionIsVisible)
    }

    /**
     * A selected team has displayed it's "pop" animation, we should prevent from animating it again.
     */
    fun setSelectedTeamHasAnimated(teamId: String) {
        // Adding an id that is already present has no effect, since the set holds each id once.
        animatedSelectedTeams.add(teamId)
    }

    /**
     * A team has been removed from follow teams.  Therefore, if it re-appears, we should animate it's addition.
     *
     * @param teamId String
     */
    fun removedAnimatedTeam(teamId: String) {
        // Once removed, `teamHasBeenAnimated` returns false for this id, so the next selection
        // animates again.
        if (animatedSelectedTeams.contains(teamId)) {
            animatedSelectedTeams.remove(teamId)
        }
    }

    /**
     * Has the team already displayed it's "pop" animation in a previous part of the screen?
     */
    fun teamHasBeenAnimated(teamId: String): Boolean {
        // True for initial favorites and for teams marked through `setSelectedTeamHasAnimated`
        // that were not removed since.
        return animatedSelectedTeams.contains(teamId)
    }

    override fun onCleared() {
        // Releases the forever observer added in `init`, before the base class clears.
        suppressMyTeamsSectionLiveData.removeObserver(suppressMyTeamsObserver)
        super.onCleared()
    }

    // Flag helper for detecting if location services have changed on a resume call
    private var lastCheckHasLocationServicedChangedOnResumeResult =
        LocationManager.isLocationServicesEnabled()

    // Force rebuild the recycler view when on resume the location services change.
    fun forceRebuildDataListOnResumeIfLocationServicesChanges() {

        // If we have nearby teams list, we do not need to bother with handling this case.
        if (nearbyTeamsRequestManager.nearbyTeamsListLiveData.value == null) {

            // The stored value starts as the services state at construction. Only a change since
            // the last check leads to a rebuild, and the stored value is updated on each change.
            val isEnabled = LocationManager.isLocationServicesEnabled()
            if (lastCheckHasLocationServicedChangedOnResumeResult != isEnabled) {

                // Set the new value
                lastCheckHasLocationServicedChangedOnResumeResult = isEnabled

                // Handle build
                if (isSearchLaunchedLiveData.value != true) {
                    // Only the For You view is rebuilt here. A league filter or an open search
                    // leaves the list as it is, though the stored state is still updated.
                    selectedFilterIdLiveData.value?.let { selectedIdFilter ->

                        if (FILTER_FOR_YOU == selectedIdFilter) {

                            // Build "For You" data list if there are no teams being displayed for nearby teams.
                            followTeamsDataList.postValue(
                                FollowTeamsDataList.buildForYou(
                                    shouldShowNearbyTeamsPromo(),
                                    nearbyTeamsPayloadLiveData.value,
                                    selectedTeamsLiveData.value,
                                    mostPopularTeamsLiveData.value,
                                    suppressMyTeamsSectionLiveData.value ?: false,
                                    showNearbyTeamsPromoSpinner()
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
