/*
 * Turns the app's navigation league list and the stored league-id selection into list models for a
 * sports picker, and writes user changes back through MoreMySportsRepository. allSportsLiveData
 * rebuilds every item whenever the repository's id list changes. The get helpers then split one
 * snapshot into selected, priority and remaining groups. The companion object seeds the stored
 * selection from onboarding teams on a background executor, or from the first navigation payload
 * after an upgrade.
 */
package com.cydevia.leaguesections.more.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.navigation.model.League
import com.cydevia.common.navigation.model.NavigationPayload
import com.cydevia.data.Constants
import com.cydevia.database.SportsDatabase
import com.cydevia.leaguesections.more.ui.model.MoreSportItemModel
import com.cydevia.onboarding.ui.model.OnboardingFavoriteTeam
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.Preferences
import com.cydevia.utils.standings.PrimpyConst
import java.util.Locale
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking

class MoreSportsManager {
    val allSportsLiveData: LiveData<List<MoreSportItemModel>>

    private val repository: MoreMySportsRepository = MoreMySportsRepository()

    init {
        // Each emission of stored ids rebuilds the whole list. A league counts as selected only
        // when its id is in that list, so a null id list marks nothing selected. The "home" entry
        // is never offered.
        allSportsLiveData = repository.leaguesIds.map { selectedLeagueIds: List<String>? ->
            if (NavigationManager.getLeagues() == null) {
                emptyList()
            } else {
                NavigationManager.getLeagues()!!
                    .filter { league -> league.id != "home" }
                    .map { league ->
                        MoreSportItemModel.build(league, selectedLeagueIds?.contains(league.id) == true)
                    }
            }
        }
    }

    /**
     * Order follows the repository's stored ids, not allSports. With stored ids [b, a] and
     * selected items a and b, the result is [b, a]. Stored ids with no matching selected item are
     * skipped.
     */
    fun getMySports(allSports: List<MoreSportItemModel>?): List<MoreSportItemModel> {
        val selectedSports = allSports?.filter { it.isSelected }
        return ArrayList<MoreSportItemModel>().apply {
            repository.leaguesIds.value?.forEach { leagueId: String ->
                selectedSports?.find { it.id == leagueId }?.let {
                    add(it)
                }
            }
        }
    }

    /**
     * Priority leagues not yet chosen. A null input gives null.
     */
    fun getSports(allSports: List<MoreSportItemModel>?): List<MoreSportItemModel>? {
        return allSports?.filter { it.isPriority && !it.isSelected }
    }

    fun getRemainingSports(allSports: List<MoreSportItemModel>?): List<MoreSportItemModel>? {
        return allSports?.filter { !it.isSelected }
    }

    /**
     * Sorting by name gives the non-priority tail a fixed order.
     */
    fun getLowPrioritySports(allSports: List<MoreSportItemModel>?): List<MoreSportItemModel>? {
        return allSports?.filter { !it.isSelected && !it.isPriority }
            ?.sortedBy { it.name }
    }

    fun addToMySports(selectedSports: List<MoreSportItemModel>) {
        if (selectedSports.isNotEmpty()) {
            repository.addLeaguesIds(selectedSports.map { it.id })
        }
    }

    fun removeFromMySports(selectedSports: List<MoreSportItemModel>) {
        if (selectedSports.isNotEmpty()) {
            repository.removeLeaguesIds(selectedSports.map { it.id })
        }
    }

    /**
     * setLeaguesIds replaces the stored order with these ids. An empty list is ignored rather than
     * clearing the selection, as in the add and remove methods above.
     */
    fun saveMySportsNewOrder(newlyOrderedSports: List<MoreSportItemModel>) {
        if (newlyOrderedSports.isNotEmpty()) {
            repository.setLeaguesIds(newlyOrderedSports.map { it.id })
        }
    }

    companion object {
        fun initAfterOnboarding(selectedTeams: List<OnboardingFavoriteTeam>?) {
            // A null or empty team list leaves the stored selection untouched.
            if (selectedTeams != null && selectedTeams.isNotEmpty()) {

                Executors.newSingleThreadExecutor().let { executor ->
                    // Built here on the caller's thread: its init sets LiveData.value, which the
                    // main thread requires. Its writes post the value, so they may run below.
                    val repository = MoreMySportsRepository()
                    executor.execute {
                    // A set, so several teams from one league add that league only once.
                    val selectedLeagues = mutableSetOf<String?>()
                    val teamsDao = SportsDatabase.getDatabase().teamsDao()

                    selectedTeams.forEach { team ->
                        val topLevelLeague = team.league?.lowercase(Locale.getDefault())
                        when {
                            // Soccer teams map to every league id the database lists for the
                            // team's cbsId, fetched by blocking on the executor thread. Other
                            // teams use their own lowercased league name.
                            Constants.isSoccerLeague(topLevelLeague) -> runBlocking { teamsDao.getLeaguesIdByCbsIdSuspend(team.cbsId) }
                                .forEach { leagueId: Int -> selectedLeagues.add(PrimpyConst.getLeagueName(leagueId)) }

                            else -> topLevelLeague?.let { selectedLeagues.add(PrimpyConst.getLeagueName(it)) }
                        }
                    }

                    repository.initAfterOnboarding(
                        selectedLeagues.toList()
                    )
                    }
                    // shutdown still lets the queued task run to completion before the thread is
                    // released.
                    executor.shutdown()
                }
            }
        }

        fun initAfterUpgrade() {
            NavigationManager.navigationLiveData.observeForever(navigationPayloadObserver)
        }

        /**
         * Unregisters itself after the first payload, even a null one, so each initAfterUpgrade
         * call attempts the migration at most once. The migration is also skipped when the
         * repository reports isUpgradeDone.
         */
        private val navigationPayloadObserver: Observer<NavigationPayload?> = object : Observer<NavigationPayload?> {
            override fun onChanged(navigationPayload: NavigationPayload?) {
                if (navigationPayload != null) {
                    navigationPayload.arenas?.let { leagues ->
                        MoreMySportsRepository().let { repository ->
                            if (!repository.isUpgradeDone) {
                                repository.initAfterUpgrade(getFavoriteLeaguesIds(leagues))
                            }
                        }
                    }
                }
                NavigationManager.navigationLiveData.removeObserver(this)
            }
        }

        /**
         * Reads the comma-separated "league-order" preference. Each token is first tried as a
         * sport code and matched by sportCode, otherwise by league id, and unmatched tokens drop
         * out. Without the preference, all leagues are used in their given order. "home" and
         * leagues that Preferences reports as disabled are then removed.
         */
        private fun getFavoriteLeaguesIds(allLeagues: List<League>): List<String> {
            val favoriteLeaguesArray = mutableListOf<League>()

            // 1. Get the sport order
            Preferences.getSimplePref("league-order", null)?.let { orderStr ->
                orderStr.split(",").forEach {
                    var league: League? = null
                    val sportCode = Constants.leagueFromCode(it)
                    if (sportCode != -1) {
                        league = allLeagues.find { it.sportCode == sportCode }
                    } else league = allLeagues.find { league -> league.id == it }

                    league?.let { l -> favoriteLeaguesArray.add(l) }
                }
            } ?: allLeagues.let { leagues -> favoriteLeaguesArray.addAll(leagues) }

            return favoriteLeaguesArray
                .filter { league ->
                    league.id != "home" && Preferences.isLeagueEnabled(
                        SportCaster.getInstance(), league.id, league.isPriority
                    )
                }
                .map { it.id }
        }
    }
}
