package com.cydevia.leaguesections.more.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.navigation.model.League
import com.cydevia.database.SportsDatabase
import com.cydevia.database.teams.Team
import com.cydevia.database.teams.TeamsDao
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.more.ui.model.MoreRecentSearchLeagueModel
import com.cydevia.leaguesections.more.ui.model.MoreRecentSearchTeamModel
import com.cydevia.leaguesections.more.ui.model.MoreSearchTeamItemModel
import com.cydevia.leaguesections.more.ui.model.MoreSportItemModel
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

private val TAG = MoreSearchManager::class.java.simpleName

/**
 * Manager to separate team and league search logic to perform search, handle recent searches and
 * have the current results of the searches.
 */
class MoreSearchManager {

    private val recentSearchRepository = MoreRecentSearchRepository()

    private val teamsDao: TeamsDao = SportsDatabase.getDatabase().teamsDao()

    private val leaguesResultLiveData = MutableLiveData<List<MoreSportItemModel>?>()
    private val teamsResultLiveData = MutableLiveData<List<MoreSearchTeamItemModel>?>()
    private val teamsRecentSearchesLiveData = MutableLiveData<List<MoreRecentSearchTeamModel>?>()
    private val leaguesRecentSearchesLiveData = MutableLiveData<List<MoreRecentSearchLeagueModel>?>()

    // returns the results of the leagues search. If result is null there are no search results.
    val leaguesSearchResultsLiveData: LiveData<List<MoreSportItemModel>?>
        get() = leaguesResultLiveData

    // returns the results of the teams search. If result is null there are no search results.
    val teamsSearchResultsLiveData: LiveData<List<MoreSearchTeamItemModel>?>
        get() = teamsResultLiveData

    // returns the results of the teams recent searches. If result is null there are no recent searches.
    fun getTeamsRecentSearchesLiveData(): LiveData<List<MoreRecentSearchTeamModel>?> = teamsRecentSearchesLiveData

    // returns the results of the leagues recent searches. If result is null there are no recent searches.
    fun getLeaguesRecentSearchesLiveData(): LiveData<List<MoreRecentSearchLeagueModel>?> = leaguesRecentSearchesLiveData

    /**
     * Searches all leagues that contain the query entered. At least [MINIMUM_CHARACTERS] must be
     * entered in order to trigger a search. If not the query will be treated as an empty string and
     * will show the leagues recent searches.
     * @param query search value
     */
    suspend fun searchLeagues(query: String?) {
        // if blank or not meeting min characters, just get the recent searches
        if (query.isNullOrBlank() || query.length < MINIMUM_CHARACTERS) {
            // A null, blank or one-character query shows the recent searches instead, so "a" lists
            // recents and "ab" starts a search.
            buildLeaguesRecentSearches()
            return
        }

        try {
            // The block resumes before it returns, so the filter and mapping run on the caller's
            // context. A null leagues list from NavigationManager yields null models.
            val leaguesModels = suspendCancellableCoroutine { continuation ->
                val leagues: List<League>? = NavigationManager.getLeagues()?.filter { it.displayName.contains(query, ignoreCase = true) }
                continuation.resume(leagues?.map { MoreSportItemModel.build(it, false) })
            }
            // Null here means no leagues were available, while an empty list means none matched.
            leaguesResultLiveData.postValue(leaguesModels)
        } catch (e: CancellationException) {
            Diagnostics.d(TAG, "More search leagues error: ${e.localizedMessage}")
        }
    }

    /**
     * Searches all teams that contain the query entered. At least [MINIMUM_CHARACTERS] must be
     * entered in order to trigger a search. If not the query will be treated as an empty string and
     * will show the teams recent searches.
     * @param query search value
     */
    suspend fun searchTeams(query: String?) {
        // if blank or not meeting min characters, just get the recent searches
        if (query.isNullOrBlank() || query.length < MINIMUM_CHARACTERS) {
            buildTeamsRecentSearches()
            return
        }

        // The DAO query runs on the IO dispatcher, which is why the result is posted rather than
        // set.
        withContext(Dispatchers.IO) {
            try {
                // Holds leagues, not teams. Each team is paired with the first league whose
                // sportCode equals its leagueInt, or with null when no league matches.
                val teams: List<League> = NavigationManager.getLeagues() ?: emptyList()
                val searchedTeams = findMatchingTeams(query)
                val teamsModels = searchedTeams?.map { team ->
                    MoreSearchTeamItemModel.build(team, teams.firstOrNull { it.sportCode == team.leagueInt })
                }
                teamsResultLiveData.postValue(teamsModels)
            } catch (e: CancellationException) {
                Diagnostics.d(TAG, "More search teams error: ${e.localizedMessage}")
            }
        }
    }

    /**
     * Saves a new recent search but teams. This search will be displayed when the query is empty.
     * @param teamId cbsId of the team selected.
     */
    fun saveTeamsSearch(teamId: String) {
        recentSearchRepository.saveTeamsSearch(teamId)
    }

    /**
     * Saves a new recent search but leagues. This search will be displayed when the query is empty.
     * @param leagueId [League.id] of the league selected.
     */
    fun saveLeaguesSearch(leagueId: String) {
        recentSearchRepository.saveLeaguesSearch(leagueId)
    }

    /**
     * Clears all recent search.
     */
    fun clearRecentSearch() {
        recentSearchRepository.clearRecentSearch()
        // These are set synchronously, so this must be called on the main thread, unlike the
        // builders that post.
        teamsRecentSearchesLiveData.value = null
        leaguesRecentSearchesLiveData.value = null
    }

    /**
     * Builds the teams recent searches. It only displays [NUMBER_OF_SEARCHES] and trims the stored
     * searches to that number.
     */
    private suspend fun buildTeamsRecentSearches() = withContext(Dispatchers.IO) {
        try {
            val teamsIds = recentSearchRepository.getTeamsRecentSearch()
            if (teamsIds.isEmpty()) {
                // An empty list is posted when nothing is stored, while clearRecentSearch sets
                // null. Observers should treat both as having no recents.
                teamsRecentSearchesLiveData.postValue(listOf())
                return@withContext
            }

            // Keeps the first NUMBER_OF_SEARCHES stored ids. For example, with 13 stored, 10 are
            // shown and the store is rewritten to those 10.
            val caughtUpSearches = teamsIds.take(NUMBER_OF_SEARCHES)
            // The set only deduplicates the lookup. Display order comes from caughtUpSearches
            // below.
            val teams = findTeams(caughtUpSearches.toSet())
            // Ids with no matching team are dropped, so fewer than 10 can be shown, though those
            // ids stay stored.
            val teamModels = caughtUpSearches.mapNotNull { cbsId ->
                teams?.firstOrNull { it.cbsId == cbsId }?.let { team -> MoreRecentSearchTeamModel.build(team) }
            }
            teamsRecentSearchesLiveData.postValue(teamModels)

            if (teamsIds.size > caughtUpSearches.size) {
                recentSearchRepository.setTeamsIds(caughtUpSearches)
            }
        } catch (e: CancellationException) {
            Diagnostics.d(TAG, "More build recent search teams error: ${e.localizedMessage}")
        }
    }

    /**
     * Builds the league recent searches. It only displays [NUMBER_OF_SEARCHES] and trims the stored
     * searches to that number.
     */
    private suspend fun buildLeaguesRecentSearches() = withContext(Dispatchers.IO) {
        try {
            val leagueIds = recentSearchRepository.getLeaguesRecentSearch()
            if (leagueIds.isEmpty()) {
                leaguesRecentSearchesLiveData.postValue(listOf())
                return@withContext
            }

            // Leagues are matched by League.id, keeping the stored order. Unknown ids are skipped
            // but remain stored.
            val caughtUpSearches = leagueIds.take(NUMBER_OF_SEARCHES)
            val leagues = NavigationManager.getLeagues()
            val leaguesModels = caughtUpSearches.mapNotNull { id ->
                leagues?.firstOrNull { it.id == id }?.let { league -> MoreRecentSearchLeagueModel.build(league) }
            }
            leaguesRecentSearchesLiveData.postValue(leaguesModels)

            if (leagueIds.size > caughtUpSearches.size) {
                recentSearchRepository.setLeaguesIds(caughtUpSearches)
            }
        } catch (e: CancellationException) {
            Diagnostics.d(TAG, "More build recent search leagues error: ${e.localizedMessage}")
        }
    }

    /**
     * Finds all teams matching the query
     * @param query search query
     */
    private suspend fun findMatchingTeams(query: String): List<Team>? {
        return suspendCancellableCoroutine { continuation ->
            val querySearch = "%${query}%"
            continuation.resume(teamsDao.filterTeams(querySearch))
        }
    }

    /**
     * Finds teams by a list of their [Team.cbsId]
     * @param teamIds cbsId to find.
     */
    private suspend fun findTeams(teamIds: Set<String>): List<Team>? = suspendCancellableCoroutine { continuation ->
        continuation.resume(teamsDao.getTeamsByCbsIds(teamIds))
    }
}
/** The maximum number of recent searches shown and kept. */
private const val NUMBER_OF_SEARCHES = 10

/** The minimum number of characters to trigger a search.*/
private const val MINIMUM_CHARACTERS = 2
