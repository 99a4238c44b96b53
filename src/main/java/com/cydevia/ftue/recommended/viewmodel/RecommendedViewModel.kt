/*
 * Loads the teams near a zip code for the recommended list and exposes them, and any failures, as
 * LiveData. Construction attaches the request manager's nearby-teams result as a source of a
 * mediator and then starts the request. Each response is turned into a list of ids. Those ids are
 * looked up once in the local database, ordered by the user's league order and converted to
 * FtueTeam rows. A missing location, an empty id list or a null database result posts a message to
 * a separate error LiveData instead.
 */
package com.cydevia.ftue.recommended.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewmodel.CreationExtras

import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.Constants
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.database.SportsDatabase
import com.cydevia.database.teams.Team
import com.cydevia.ftue.teams.server.NearbyTeamsRequestManager
import com.cydevia.ftue.teams.ui.model.FtueTeam
import com.cydevia.ftue.teams.ui.model.SectionType

import kotlin.reflect.KClass

class RecommendedViewModel(
    selectedTeamZipCode: String,
    selectedTeamId: String
): ViewModel() {

    private val nearbyTeamsRequestManager = NearbyTeamsRequestManager()

    private val dataListErrorLiveData = MutableLiveData<String>()
    fun getDataListErrorLiveData(): LiveData<String> = dataListErrorLiveData

    /**
     * The identity map exposes the manager's error stream as a read-only LiveData. Like any mapped
     * LiveData, it passes values on only while it is observed.
     */
    val nearbyTeamsByZipErrorLiveData: LiveData<String> = nearbyTeamsRequestManager.nearbyTeamsByZipErrorLiveData.map {
        it
    }

    private val recommendedTeamsLiveData = MediatorLiveData<List<FtueTeam>>()
    fun getRecommendedTeamsLiveData(): LiveData<List<FtueTeam>> = recommendedTeamsLiveData

    private val recommendedTeamsErrorLiveData = MutableLiveData<String>()
    fun getRecommendedTeamsErrorLiveData(): LiveData<String> = recommendedTeamsErrorLiveData

    /**
     * These flags are plain mutable state. Nothing in this class reads them, so callers decide
     * what they mean; they live as long as the ViewModel.
     */
    var configChange = false
    var hasTrackedScroll25 = false
    var hasTrackedScroll50 = false
    var hasTrackedScroll100 = false

    init {
        recommendedTeamsLiveData.addSource(nearbyTeamsRequestManager.nearbyTeamsByZipLiveData) { nearbyTeamsByZipResponse ->
            nearbyTeamsByZipResponse?.location?.let {
                // Null entries and entries without a cbsId are dropped, and a null team list
                // becomes empty, which leads to the error at the else branch below.
                val cbsIdList: MutableList<String> = nearbyTeamsByZipResponse.teams?.filterNotNull()?.mapNotNull { nearbyTeams ->
                    nearbyTeams.cbsId
                }?.toMutableList() ?: mutableListOf()

                if (cbsIdList.isNotEmpty()) {
                    val database: SportsDatabase = SportsDatabase.getDatabase()
                    val teamsLiveData = database.teamsDao().getTeamsLiveDataByCbsIds(cbsIdList)
                    // observeForever is used because the ViewModel has no lifecycle owner to pass.
                    teamsLiveData.observeForever(object: Observer<List<Team>?> {
                        override fun onChanged(dbTeams: List<Team>?) {
                            dbTeams?.let {
                                // The observer removes itself on the first non-null result, so
                                // later database changes do not rebuild or re-post the list.
                                teamsLiveData.removeObserver(this)

                                // Teams of the user's leagues come first, in league order; the rest follow
                                val orderedTeams = mutableListOf<Team>()
                                // Each league code is mapped to its league int, and teams are
                                // appended league by league. For example, with dbTeams [A(nfl),
                                // B(nba)] and favs [nba], orderedTeams becomes [B].
                                val favs = FavoritesManager.getInstance().getUserLeagueOrdering()

                                if (favs.isNotEmpty()) {
                                    favs.forEach { code ->
                                        val leagueInt: Int = Constants.leagueFromCode(code)
                                        orderedTeams.addAll(dbTeams.filter { team ->
                                            team.leagueInt == leagueInt
                                        })
                                    }
                                }
                                else {
                                    // When there are no favorites, the leagues in the current
                                    // navigation payload are used. If that payload or its leagues
                                    // are null, orderedTeams stays empty until the next step.
                                    NavigationManager.navigationLiveData.value?.let { navigationPayload ->
                                        navigationPayload.allUserOrderedLeagues?.let { leagues ->
                                            leagues.forEach { boxscoreLeague ->
                                                val leagueInt: Int = Constants.leagueFromCode(boxscoreLeague.id)
                                                orderedTeams.addAll(dbTeams.filter { team ->
                                                    team.leagueInt == leagueInt
                                                })
                                            }
                                        }
                                    }
                                }

                                // Appending every team makes sure that teams outside the user's
                                // leagues still appear after the ordered ones. With the example
                                // above, the list becomes [B, A, B].
                                orderedTeams.addAll(dbTeams)

                                // distinct keeps the first position of each team by Team equality,
                                // so the example list ends as [B, A]. postValue is used because
                                // onChanged may deliver on any thread the database LiveData uses.
                                recommendedTeamsLiveData.postValue(orderedTeams
                                    .filter { it.cbsId != selectedTeamId }
                                    .distinct()
                                    .map { team ->
                                        FtueTeam.build(
                                            section = SectionType.RECOMMENDED,
                                            isUserSelected = team.cbsId == selectedTeamId,
                                            dbTeam = team
                                        )
                                    }
                                )
                            } ?: run {
                                // Reached when the database emits null; the observer stays
                                // attached, so a later non-null result can still post teams.
                                recommendedTeamsErrorLiveData.postValue("Nearby Teams By Zip: no nearby teams returned")
                            }
                        }
                    })
                }
                else {
                    recommendedTeamsErrorLiveData.postValue("Nearby Teams By Zip: no nearby teams returned")
                }
            } ?: run {
                recommendedTeamsErrorLiveData.postValue("Nearby Teams By Zip: no location returned")
            }
        }

        // init runs only on construction, so the request is made once per ViewModel instance. Its
        // response arrives through the source attached above.
        nearbyTeamsRequestManager.requestNearbyTeamsByZipCode(selectedTeamZipCode)
    }

    companion object {
        /**
         * The factory carries the zip code and team id, which the ViewModel needs as constructor
         * arguments.
         */
        class RecommendedViewModelFactory(
            private val selectedTeamZipCode: String,
            private val selectedTeamId: String
        ) : ViewModelProvider.Factory {

            /**
             * This overload and the next defer to the ViewModelProvider.Factory defaults, which
             * end in the single-argument create below.
             */
            override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
                return super.create(modelClass, extras)
            }

            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                return super.create(modelClass, extras)
            }

            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Builds a RecommendedViewModel whatever modelClass asks for; the cast to T is
                // unchecked.
                return RecommendedViewModel(selectedTeamZipCode, selectedTeamId) as T
            }
        }
    }
}
