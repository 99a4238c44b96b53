package com.cydevia.data.persistence.favorites.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cydevia.common.MultiConsumable
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.utils.ApplicationCoroutineScopeManager
import com.cydevia.data.persistence.common.ActionProvider
import com.cydevia.database.LeagueParticipant
import com.cydevia.database.SportsDatabase
import com.cydevia.database.players.Player
import com.cydevia.database.teams.Team
import com.cydevia.debug.Diagnostics
import com.cydevia.favorites.actions.SyncFavoritesAction
import com.cydevia.favorites.actions.providers.RemoveFavoritesActionProvider
import com.cydevia.favorites.actions.providers.RemoveGolferScorecardActionProvider
import com.cydevia.favorites.actions.providers.RemoveGolfersActionProvider
import com.cydevia.login.repository.UserManager
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.PrimpyConst
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val TAG = "FavoritesManager"

/**
 * Builds the ordered favorite-team list: local ordering first, then server-only teams, capped at [maxTeams].
 */
fun mergeLocalAndServerTeamIds(
    localTeamCbsIds: List<String>,
    serverTeamCbsIds: List<String>,
    maxTeams: Int
): List<String> {
    // distinct() keeps the first occurrence, so local positions win. For example, local [A,B],
    // server [B,C], max 2 gives [A,B].
    val mergedOrder = (localTeamCbsIds + serverTeamCbsIds).distinct()
    // A negative maxTeams makes take() throw.
    return mergedOrder.take(maxTeams)
}

object FavoritesManager {
    /**
     * Lets Java callers reach the object through a static method.
     */
    @JvmStatic
    fun getInstance() = this

    /**
     * Holds the debounced order push so the next reorder can cancel it.
     */
    private var pendingOrderSyncJob: Job? = null

    private val scope = ApplicationCoroutineScopeManager.applicationCoroutineScope
    private val favoritesRepoImpl = FavoritesRepoImpl()

    /**
     * LiveData to hold the list of favorite teams as Ids list
     */
    private val favoriteTeamIdsLiveData = MutableLiveData<List<String>>()
    internal val _favoriteTeamsLiveData = MutableLiveData<List<Team>>()
    internal val _favoriteGolfersLiveData = MutableLiveData<List<Player>>()

    // TODO: allFavorites LiveData should probably be a transformation of the teams, league participants (Golf) LiveData objects, but they're the updated at different rates :(
    // perhaps limit updating it until _all_ data are loaded?
    internal var allFavorites: MutableLiveData<List<LeagueParticipant>> = MutableLiveData()

    init {
        // Ids are posted immediately so observers get them before the slower database loads
        // complete.
        favoriteTeamIdsLiveData.postValue(teamIds)
        scope.launch {
            loadFavoriteTeams()
            loadFavoriteGolfers()
            loadUserFavorites()
        }
    }

    fun hasTeamFavorites(): Boolean {
        return teamIds.isNotEmpty()
    }

    fun hasFavorites(): Boolean {
        // allFavorites is filled asynchronously, so this returns false until the first load has
        // finished.
        if (allFavorites.value.isNullOrEmpty()) {
            return false
        }

        return true
    }

    /**
     * Returns true if the cbsid is a favorite
     *
     * @param cbsId cbsid to check
     * @return true if it is a favorite, false if not
     */
    fun isTeamFavorite(cbsId: String): Boolean {
        return favoritesRepoImpl.isTeamFavorite(cbsId)
    }

    fun isGolferFavorite(playerId: String): Boolean {
        return  favoritesRepoImpl.isGolferFavorite(playerId)
    }

    /** Function form of [favoriteTeams] (callers use both). */
    @JvmName("getFavoriteTeamsFn")
    fun getFavoriteTeams(): List<Team> = favoriteTeams

    val favoriteTeams: List<Team>
        get() = _favoriteTeamsLiveData.value.orEmpty()

    /**
     * Reloads the livedata objects that hold the favorite teams and players on the IO dispatcher.
     */
    suspend fun reloadFavoritesAfterLeaguesUpdate() {
        // Queries run on IO. Each loader still switches to Main to publish its LiveData.
        withContext(Dispatchers.IO) {
            loadFavoriteTeams()
            loadFavoriteGolfers()
            loadUserFavorites()
        }
    }

    /**
     * Adds a favorite.  If we have the max number of favorites already in we won't add it
     *
     * @param favoriteCbsId - the id of the favorite we need to add
     */
    @Synchronized
    fun addTeamFavorite(favoriteCbsId: String, actionProvider: ActionProvider?) {
        // Since teamIds is capped at MAX_ALLOWED_FAVORITES, this rejects every add once the cap is
        // reached.
        if (teamIds.size >= MAX_ALLOWED_FAVORITES) {
            Diagnostics.d(TAG) { "Max num of favorite teams reached!, ignoring this team now: $favoriteCbsId" }
            return
        }

        // Ids are posted and reloads started only when the repo reports a change.
        if (favoritesRepoImpl.addFavoriteTeam(favoriteCbsId) != null) {
            markTeamFavoritesSyncPendingIfLoggedIn()
            favoriteTeamIdsLiveData.postValue(teamIds)

            scope.launch {
                loadFavoriteTeams()
                loadUserFavorites()
                // Actions run only after both reloads finish, so they see the updated favorites.
                actionProvider?.performActions()
            }
        }
    }

    /**
     * Adds favorites.  If we have the max number of favorites already in we won't add it
     *
     * @param favoriteToActionProvider - the ids (and actions) of the favorites we need to add
     */
    @Synchronized
    fun addTeamFavorites(favoriteToActionProvider: LinkedHashMap<String, ActionProvider>) {
        val actionProviders = ArrayList<ActionProvider>()

        // have to loop over each.
        var curNumFavorites = teamIds.size
        var anyFavoritesAdded = false

        for (favoriteCbsId in favoriteToActionProvider.keys) {
            if (curNumFavorites >= MAX_ALLOWED_FAVORITES) {
                Diagnostics.d(TAG) { "Max no of favorite teams reached!, ignoring the remaining " + (favoriteToActionProvider.size - curNumFavorites) + " teams" }

                // we can break out of the loop, we can't add anymore.
                break
            }

            if (favoritesRepoImpl.addFavoriteTeam(favoriteCbsId) != null) {
                curNumFavorites++

                // do each action
                val actionProvider = favoriteToActionProvider[favoriteCbsId]
                if (actionProvider != null) {
                    // Actions here run immediately on the calling thread, before the lists reload.
                    actionProvider.performActions()

                    actionProviders.add(actionProvider)
                }

                anyFavoritesAdded = true
            }
        }

        if (anyFavoritesAdded) {
            markTeamFavoritesSyncPendingIfLoggedIn()
        }

        // Ids are posted even when nothing was added.
        favoriteTeamIdsLiveData.postValue(teamIds)

        scope.launch {
            loadFavoriteTeams()
            loadUserFavorites()
        }
    }

    fun addFavoriteGolfer(playerId: String, actionProvider: ActionProvider?) {
        // TODO:  Support player count limits
        if (golferIds.size >= MAX_ALLOWED_FAVORITES) {
            Diagnostics.d(TAG) { "Max no of favorite teams reached!, ignoring this player now: $playerId" }
        }

        // Actions run only when the repo reports the golfer was added, before the reload starts.
        if (playerId.let { favoritesRepoImpl.addFavoriteGolfer(it) } != null && actionProvider != null) {
            actionProvider.performActions()
        }

        scope.launch {
            loadFavoriteGolfers()
            loadUserFavorites()
        }
    }

    /**
     * Saves a list of CBS ids in a specific order
     */
    @Synchronized
    fun updateTeamsOrder(newOrder: List<String>) {
        favoritesRepoImpl.reorderFavoriteTeams(newOrder)
        // The flag is set synchronously, before the debounced push starts, so the delayed retry
        // always sees it when the user is logged in.
        markTeamFavoritesSyncPendingIfLoggedIn()
        favoriteTeamIdsLiveData.postValue(teamIds)

        // Debounce the push so rapid reorders only sync once
        pendingOrderSyncJob?.cancel()
        pendingOrderSyncJob = scope.launch {
            delay(ORDER_SYNC_DEBOUNCE_MS)
            // This pushes only if the pending flag is still set. A sync that completed in the
            // meantime makes this a no-op.
            retryPendingTeamFavoritesSync()
        }
        scope.launch {
            loadFavoriteTeams()
            loadUserFavorites()
        }
    }

    /**
     * Removes a league participant from favorites.
     *
     * @param favoriteCbsId - the id of the favorite we need to remove
     */
    fun removeLeagueParticipant(
            favoriteCbsId: String,
            leagueInt: Int,
            omnitureData: OmnitureData,
            teamName: String?,
            league: String?,
            syncToCbs: Boolean
    ) {
        // golf participants are golfers, not teams
        if (leagueInt == 29) {
            removeFavoriteGolfer(favoriteCbsId, RemoveGolfersActionProvider(
                    omnitureData,
                    favoriteCbsId,
                    teamName,
                    league)
            )
        } else {
            removeTeamFavorite(favoriteCbsId, RemoveFavoritesActionProvider(
                    favoriteCbsId,
                    teamName,
                    league,
                    syncToCbs,
                    omnitureData)
            )
        }
    }

    fun removeFavoriteGolfer(playerId: String, actionProvider: ActionProvider?) {
        if (playerId.let { favoritesRepoImpl.removeFavoriteGolfer(it) } != null ) {
            scope.launch {
                loadFavoriteGolfers()
                loadUserFavorites()
                // Actions run only after the reload, and only when the repo reported a removal.
                actionProvider?.performActions()
            }
        }
    }

    fun removeGolfScorecardParticipant(
            omnitureData: OmnitureData,
            favoriteCbsId: String,
            leagueDesc: String?,
            eventName: String?,
            gameCode: String?,
            playerName: String?
    ) {
        // TODO:  Add counter notification when player counts are implemented
        removeFavoriteGolfer(favoriteCbsId, RemoveGolferScorecardActionProvider(
                omnitureData, favoriteCbsId, leagueDesc, gameCode, eventName, playerName
        ))
    }

    /**
     * Removes a team favorite.  Rebuild the favorites list if successful
     *
     * @param favoriteCbsId - the id of the favorite we need to remove
     */
    @Synchronized
    fun removeTeamFavorite(favoriteCbsId: String, actionProvider: ActionProvider?) {
        if (favoritesRepoImpl.removeFavoriteTeam(favoriteCbsId) != null) {
            markTeamFavoritesSyncPendingIfLoggedIn()
            favoriteTeamIdsLiveData.postValue(teamIds)

            scope.launch {
                loadFavoriteTeams()
                loadUserFavorites()
                actionProvider?.performActions()
            }
        }
    }

    /**
     * Returns the live data for favorite golfers.  Updated every time a new one is added
     *
     * @return LiveData for favorite golfers
     */
    val favoriteGolferLiveData: LiveData<List<Player>>
    get() = _favoriteGolfersLiveData

    /**
     * Returns the live data for favorite teams .  Updated every time a new one is added
     *
     * @return LiveData for favorite teams
     */
    val favoriteTeamsLiveData: LiveData<List<Team>>
    get() = _favoriteTeamsLiveData

    /**
     * One cbsId can match several Team rows, such as the same school in different leagues. The
     * result can therefore hold more entries than there are ids.
     */
    internal suspend fun getFavoriteTeamsWithDups(): List<Team> {
        return SportsDatabase.getDatabase().teamsDao().getTeamsByCbsIdsWithDupesSuspend(teamIds.toSet())
    }

    /**
     * Returns the list of favorite team IDs.
     */
    /** Function form of [teamIds] (callers use both). */
    @JvmName("getTeamIdsFn")
    fun getTeamIds(): List<String> = teamIds

    val teamIds: List<String>
    get() = trimListIfNecessary(favoritesRepoImpl.getFavoriteTeams())

    /**
     * Returns true if local team favorite changes still need to be pushed to the sync server.
     */
    @Synchronized
    fun hasPendingTeamFavoritesSync(): Boolean {
        return favoritesRepoImpl.hasPendingFavoriteTeamsSync()
    }

    /**
     * Retries a pending push of locally modified team favorites to the sync server. No-op if
     * there is no pending push.
     */
    fun retryPendingTeamFavoritesSync() {
        if (hasPendingTeamFavoritesSync()) {
            SyncFavoritesAction().performAction()
        }
    }

    /**
     * Called after a successful push of the local favorite teams to the sync server. Clears the
     * pending flag only if no further local changes occurred while the push was in flight.
     */
    @Synchronized
    fun onTeamFavoritesSyncSucceeded(syncedTeamIds: List<String>) {
        // The flag stays set when the local list no longer equals the list that was pushed, so
        // edits made while the push was in flight are sent later. Comparison is order-sensitive:
        // pushing [1, 2] while local is now [2, 1] keeps it pending.
        favoritesRepoImpl.setFavoriteTeamsSyncPending(teamIds != syncedTeamIds)
    }

    /**
     * Clears any pending push and pending upgrade merge.
     */
    @Synchronized
    fun clearPendingTeamFavoritesSync() {
        favoritesRepoImpl.setFavoriteTeamsSyncPending(false)
        favoritesRepoImpl.setUpgradeTeamMergePending(false)
    }

    @Synchronized
    fun markTeamFavoritesSyncPending() {
        favoritesRepoImpl.setFavoriteTeamsSyncPending(true)
    }

    /**
     * Changes made while logged out are not marked for pushing.
     */
    private fun markTeamFavoritesSyncPendingIfLoggedIn() {
        if (UserManager.isUserLoggedIn()) {
            markTeamFavoritesSyncPending()
        }
    }

    /**
     * Seeds the server team-favorites sync once. If the user is logged in and has local team
     * favorites, adopting server teams is deferred until the next server sync result arrives.
     */
    @Synchronized
    fun seedServerTeamSyncOnUpgradeIfNeeded() {
        if (favoritesRepoImpl.hasSeededServerTeamSync()) {
            return
        }

        // Adopting server teams is deferred only when there are local teams to protect. With none,
        // the server list can be taken directly.
        if (UserManager.isUserLoggedIn() && teamIds.isNotEmpty()) {
            Diagnostics.i(TAG) { "Merging server team favorites into local on upgrade" }
            // Defer adopting any server teams until after the immediate server sync result arrives.
            favoritesRepoImpl.setUpgradeTeamMergePending(true)
        }

        // The seeded flag is set whether or not a merge was scheduled, so this runs only once.
        favoritesRepoImpl.setSeededServerTeamSync()
    }

    /** True while the on-upgrade server team merge is still waiting to adopt server teams. */
    @Synchronized
    fun hasPendingUpgradeTeamMerge(): Boolean {
        return favoritesRepoImpl.hasPendingUpgradeTeamMerge()
    }

    /**
     * Abandons an in-progress on-upgrade merge and marks the local favorites to be pushed to the
     * server instead.
     */
    @Synchronized
    fun abandonPendingUpgradeTeamMerge() {
        if (!hasPendingUpgradeTeamMerge()) return

        Diagnostics.i(TAG) { "Abandoning upgrade team merge, pushing local favorites instead" }
        // Local favorites win: the merge is dropped and the local list is marked to be pushed.
        favoritesRepoImpl.setUpgradeTeamMergePending(false)
        markTeamFavoritesSyncPending()
    }

    /**
     * Merges the server team favorites into the local favorites on upgrade. If the merged list
     * matches the server list, the pending push is cleared; otherwise the merged list is pushed.
     */
    @Synchronized
    fun mergeTeamsFromServerOnUpgrade(serverTeamIds: List<Int>) {
        if (!hasPendingUpgradeTeamMerge()) return

        val serverCbsIds = serverTeamIds.map { it.toString() }
        // Local ids are captured before any replace, so serverOnlyIds measures what the merge adds
        // to the pre-merge local list.
        val localCbsIds = teamIds
        val mergedCbsIds = mergeLocalAndServerTeamIds(localCbsIds, serverCbsIds, MAX_ALLOWED_FAVORITES)
        // The merge flag is cleared before replacing or pushing, so a second server result
        // arriving later is ignored by the check above.
        favoritesRepoImpl.setUpgradeTeamMergePending(false)

        val serverOnlyIds = mergedCbsIds.toSet() - localCbsIds.toSet()
        if (serverOnlyIds.isNotEmpty()) {
            Diagnostics.w(TAG) { "Merging favorite teams from server on upgrade:\n$localCbsIds \nwith \n$serverCbsIds" }
            favoritesRepoImpl.replaceFavoriteTeams(mergedCbsIds)
            favoriteTeamIdsLiveData.postValue(teamIds)
            scope.launch {
                loadFavoriteTeams()
                loadUserFavorites()
            }
        }

        // List equality is order-sensitive. The same teams in a different order than the server's
        // still trigger a push.
        if (mergedCbsIds != serverCbsIds) {
            SyncFavoritesAction().performAction()
        } else {
            // The pending push is cleared because the server already holds exactly the merged
            // list.
            clearPendingTeamFavoritesSync()
        }
    }

    /**
     * Returns the set of favorite golfer IDs.
     */
    val golferIds: Set<String>
    get() = trimSetIfNecessary(favoritesRepoImpl.getGolfFavorites())

    /**
     * Returns the favorite teams of the given league from the database if there are any
     * favorites, otherwise an empty list.
     *
     * @param leagueInt League internal to filter teams on
     * @return List of teams in league or blank list if there are no favorites.
     */
    @Deprecated("Migrate to suspend")
    fun getFavoritesSupportingLeague(leagueInt: Int): List<Team> {
        return if (!hasFavorites()) {
            emptyList()
        } else SportsDatabase.getDatabase().teamsDao()
                .getLeaguesTeamsByCbsIds(leagueInt, HashSet(favoritesRepoImpl.getFavoriteTeams()))
    }

    /**
     * Returns the team Id list
     *
     * @param leagueInt League to filter on
     * @return List of team IDs [String]
     */
    fun getFavoriteTeamCbsIdsForLeague(leagueInt: Int): List<String> {
        return getFavoriteTeamsByLeague(leagueInt).map { (cbsId) ->
            cbsId
        }
    }

    /**
     * Returns the list of teams which match the league int value
     *
     * @param leagueInt League to filter on
     * @return List of team objects [Team]
     */
    fun getFavoriteTeamsByLeague(leagueInt: Int): List<Team> {
        // The value is null before the first load, which yields an empty list.
        val teams = _favoriteTeamsLiveData.value
        if (teams != null) {
            return teams.filter {
                it.leagueInt == leagueInt
            }
        }

        return emptyList()
    }

    fun getAllFavoritesSorted(): List<LeagueParticipant> {
        // Sort by the user's league ordering
        return allFavorites.value?.sortedBy {
            // Leagues missing from the user ordering get index -1 and sort ahead of all ordered
            // leagues. sortedBy is stable, so within a league teams stay ahead of golfers, as
            // loaded.
            getUserLeagueOrdering().indexOf(PrimpyConst.getPrimpyLeagueFromInternalLeague(it.leagueInt))
        }
                ?: emptyList()
    }

    /**
     * Event posted when the user re-orders the leagues.
     */
    private val _userOrderingOfSportsModifiedLiveData: MutableLiveData<MultiConsumable<Boolean>> = MutableLiveData()

    fun getUserOrderingOfSportsModifiedLiveData(): LiveData<MultiConsumable<Boolean>> {
        return _userOrderingOfSportsModifiedLiveData
    }

    /**
     * Saves the leagues in the order specified
     *
     * @param orderedLeagues List of leagues in the order the user desires
     */
    fun setUserLeagueOrdering(orderedLeagues: List<String>) {
        favoritesRepoImpl.setUserLeagueOrdering(orderedLeagues)
        _userOrderingOfSportsModifiedLiveData.postValue(MultiConsumable(true))
    }

    /**
     * Saves the order of the leagues the user hid: they follow the shown leagues in the stored
     * ordering (the ordering without them, then them in the given order).
     */
    fun setUserHiddenLeagueOrdering(hiddenLeagues: List<String>) {
        setUserLeagueOrdering(getUserLeagueOrdering().filterNot { it in hiddenLeagues } + hiddenLeagues)
    }

    /**
     * Returns a list of league primps in the order the user configured
     *
     * @return ordered leagues
     * @see .setUserLeagueOrdering
     */
    fun getUserLeagueOrdering(): List<String> {
        return favoritesRepoImpl.getUserLeagueOrdering()
    }

    /**
     * Loads the favorite teams from the database and publishes them in the favorites order
     */
    internal suspend fun loadFavoriteTeams() {
        val favTeams = withContext(Dispatchers.IO) {
            getFavoriteTeamsWithDups()
        }
        val favoriteIds = teamIds
        // Teams follow the stored favorites order. sortedBy is stable, so rows sharing a cbsId
        // keep their database order before duplicates are resolved.
        val orderedFavorites = buildFavoritesWithPriorityLeagueOrder(favTeams.sortedBy { favoriteIds.indexOf(it.cbsId) })
        withContext(Dispatchers.Main) {
            // LiveData.value may only be set on the main thread, hence the switch after the IO
            // query.
            _favoriteTeamsLiveData.value = orderedFavorites
        }
    }

    /**
     * Build the favorite teams list, prioritizing teams based upon the current league priority ordering
     */
    internal fun buildFavoritesWithPriorityLeagueOrder(teamsWithDuplicates: List<Team>): List<Team> {
        val favTeams = ArrayList<Team>()

        teamsWithDuplicates.forEach { teamToAdd ->
            // If the team is already in my list...
            val duplicateTeam = favTeams.firstOrNull { it.cbsId == teamToAdd.cbsId }

            // Only one entry per cbsId is kept. A later duplicate replaces it only when its league
            // ranks strictly higher in AppConfigManager's priority list. A duplicate whose league
            // is absent from that list (-1) never replaces. An existing entry whose league is
            // absent can never be replaced either, since nothing is below -1.
            if (duplicateTeam != null) {
                // if the league that I'm currently trying to add is higher on my priority list...
                val curTeamToAddUserPriority = AppConfigManager.getLeaguesByPriority().indexOf(PrimpyConst.getPrimpyLeagueFromInternalLeague(duplicateTeam.leagueInt))
                val newUserPriority = AppConfigManager.getLeaguesByPriority().indexOf(PrimpyConst.getPrimpyLeagueFromInternalLeague(teamToAdd.leagueInt))
                if (newUserPriority != -1 && newUserPriority < curTeamToAddUserPriority) {
                    // then replace the favorite
                    Diagnostics.i(TAG) { "Favorite (${teamToAdd.fullName} - prioritizing league ${PrimpyConst.getPrimpyLeagueFromInternalLeague(teamToAdd.leagueInt)} over ${PrimpyConst.getPrimpyLeagueFromInternalLeague(duplicateTeam.leagueInt)}" }
                    favTeams.remove(duplicateTeam)
                    favTeams.add(teamToAdd)
                }
            } else {
                favTeams.add(teamToAdd)
            }
        }
        return favTeams
    }

    internal suspend fun loadFavoriteGolfers() {
        val players = withContext(Dispatchers.IO) { LoadGolferPlayers()(this) }
        val favoriteIds = golferIds
        // golferIds is a Set, so this order follows the set's iteration order.
        val sortedPlayers = players.sortedWith(PlayerOrderComparator(favoriteIds))
        withContext(Dispatchers.Main) { SetFavoriteGolfersAction(sortedPlayers)(this) }
    }

    /**
     * Load up the user's favorite leaguers + teams + golfers in a single list
     */
    internal suspend fun loadUserFavorites() {
        // Ids are read once before the IO switch, so teams and golfers come from the same
        // snapshot.
        val teamFavorites = teamIds
        val golferFavorites = golferIds

        val populatedOutAllFavorites = withContext(Dispatchers.IO) {
            LoadAllFavorites(teamFavorites, golferFavorites)(this)
        }

        withContext(Dispatchers.Main) { SetUserFavoritesAction(populatedOutAllFavorites)(this) }
    }

    private fun trimListIfNecessary(listToTrimOption: List<String>): List<String> {
        // Every read of teamIds passes through here, so callers never see more than
        // MAX_ALLOWED_FAVORITES ids.
        return listToTrimOption.take(MAX_ALLOWED_FAVORITES)
    }

    private fun trimSetIfNecessary(set: Set<String>): Set<String> {
        // take keeps the set's iteration order; a set of 1000 ids keeps its first 999.
        return set.take(MAX_ALLOWED_FAVORITES).toSet()
    }

    /**
     * Replaces the local favorite teams with the server's, unless a push is pending or the local
     * favorites changed since the request was made.
     */
    @Synchronized
    fun updateTeamsFromServerIfNeeded(teamIds: List<Int>, localTeamIdsAtRequest: List<String>) {
        // Server data is applied only when no local push is waiting and the local list is
        // unchanged since the request. Otherwise a stale server reply could overwrite newer local
        // edits. The parameter shadows the teamIds property, so the property is read through this.
        if (!hasPendingTeamFavoritesSync() && this.teamIds == localTeamIdsAtRequest) {
            // The server list is capped at MAX_ALLOWED_FAVORITES, just like the local list.
            // Comparing them stays consistent, and a long server list cannot exceed the cap
            // locally.
            val serverCbsIds = trimListIfNecessary(teamIds.map { it.toString() })
            val localCbsIds = this.teamIds
            if (localCbsIds == serverCbsIds) {
                return
            }
            Diagnostics.w(TAG) { "Updating favorite teams from server account preferences:\n$localCbsIds \nto \n$teamIds" }
            favoritesRepoImpl.replaceFavoriteTeams(serverCbsIds)
            favoriteTeamIdsLiveData.postValue(this.teamIds)
            scope.launch {
                loadFavoriteTeams()
                loadUserFavorites()
            }
            return
        }
        Diagnostics.i(TAG) { "Skipping server team preferences because local favorites changed" }
    }

    private const val MAX_ALLOWED_FAVORITES = 999
    private const val ORDER_SYNC_DEBOUNCE_MS = 1500L
}

