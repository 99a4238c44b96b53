/*
 * Builds a debug list of onboarding teams, either from a zip-code nearby-teams lookup or from
 * random picks of teams stored in the local database, and publishes it through
 * collectedFtueTeamsLiveData. The init block wires the request manager's LiveData into mediators:
 * the cbsIds in a nearby response are looked up in the teams DAO, ordered by the saved user league
 * ordering or else the navigation league order, then mapped to FtueTeam. requestTeamsByZip sets
 * selectedTeamId before the request starts, so the matching team is marked selected when results
 * are mapped. Request and zip errors are merged into one stream, while empty or missing results go
 * to a separate one.
 */
package com.cydevia.ftue.welcome.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.navigation.model.League
import com.cydevia.data.Constants
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.database.SportsDatabase
import com.cydevia.database.teams.Team
import com.cydevia.ftue.teams.server.NearbyTeamsRequestManager
import com.cydevia.ftue.teams.ui.model.FtueTeam
import com.cydevia.ftue.teams.ui.model.SectionType
import kotlin.random.Random

/**
 * Upper bound for random pick sizes: Random.nextInt(1, 10) yields 1 to 9, and each call site then
 * clamps that count by the list's lastIndex.
 */
private const val REASONABLE_FAVORITE_TEAM_COUNT = 10

class DebugOnboardingViewModel : ViewModel() {

    val collectedTeamsLiveData: LiveData<List<FtueTeam>> get() = collectedFtueTeamsLiveData

    private var selectedTeamId: String? = null
    private val nearbyTeamsRequestManager = NearbyTeamsRequestManager()
    private val collectedFtueTeamsLiveData = MediatorLiveData<List<FtueTeam>>()
    private val collectedTeamsErrorMutableLiveData = MutableLiveData<String?>()

    val collectedTeamsErrorLiveData: LiveData<String?> get() = collectedTeamsErrorMutableLiveData
    val nearbyTeamsByZipErrorLiveData: LiveData<String?> get() = nearbyTeamsByZipErrorMediator

    private val nearbyTeamsByZipErrorMediator = MediatorLiveData<String?>()
    /**
     * Read once at construction; it stays null if the navigation manager has no leagues yet, which
     * turns the soccer and random-favorites methods into no-ops.
     */
    private val navHomeScoresLeagues = NavigationManager.getLeagues()
        ?.filter { it.isEligibleForHomeScores() }

    init {
        val nearbyTeamsByZipLiveData = nearbyTeamsRequestManager.nearbyTeamsByZipLiveData
        collectedFtueTeamsLiveData.addSource(nearbyTeamsByZipLiveData) {
            // A response without a location posts an error and also clears the list, so observers
            // never keep stale teams.
            if (it?.location != null) {
                val teams = it.teams

                val nearbyTeamCbsIds = teams?.filterNotNull()?.mapNotNull { it.cbsId }

                // A null or empty id list both count as no teams.
                val teamResponseNonEmpty = nearbyTeamCbsIds?.isNotEmpty() ?: false
                if (teamResponseNonEmpty) {
                    val liveData = SportsDatabase.getDatabase().teamsDao().getTeamsLiveDataByCbsIds(nearbyTeamCbsIds)
                    // Observe only until the first non-null result arrives
                    liveData.observeForever(object : Observer<List<Team>?> {
                        override fun onChanged(databaseTeams: List<Team>?) {
                            if (databaseTeams != null) {
                                liveData.removeObserver(this)
                                val orderedFilteredTeams = mutableListOf<Team>()
                                val userLeagueOrdering = FavoritesManager.getInstance().getUserLeagueOrdering()
                                // A saved user ordering takes precedence; otherwise the league
                                // order comes from the navigation data.
                                if (userLeagueOrdering.isNotEmpty()) {
                                    addTeamsOrderedByUserLeaguePreference(
                                        databaseTeams,
                                        userLeagueOrdering,
                                        orderedFilteredTeams
                                    )
                                } else {
                                    addTeamsOrderedByDefaultLeagueOrder(
                                        databaseTeams,
                                        userLeagueOrdering,
                                        orderedFilteredTeams
                                    )
                                }
                                // distinct drops repeated Team entries by equality before each one
                                // is turned into a MY_TEAMS FtueTeam.
                                collectedFtueTeamsLiveData.postValue(orderedFilteredTeams.distinct()
                                    .map(::databaseTeamToFtueTeam))
                            } else {
                                // This path does not remove the observer, so a later non-null
                                // emission can still publish teams.
                                collectedTeamsErrorMutableLiveData.postValue("Nearby Teams By Zip: no nearby teams returned")
                            }
                        }
                    })
                } else {
                    collectedTeamsErrorMutableLiveData.postValue("Nearby Teams By Zip: no nearby teams returned")
                    collectedFtueTeamsLiveData.postValue(listOf())
                }

            } else {
                collectedTeamsErrorMutableLiveData.postValue("Nearby Teams By Zip: no location returned")
                collectedFtueTeamsLiveData.postValue(listOf())
            }
        }

        val zipToLocationErrorLiveData = nearbyTeamsRequestManager.errorLiveData
        // Null values are not forwarded, so the mediator keeps showing the last non-null error.
        nearbyTeamsByZipErrorMediator.addSource(zipToLocationErrorLiveData) {
            it?.let { nearbyTeamsByZipErrorMediator.postValue(it) }
        }

        val zipCodeInvalidLiveData = nearbyTeamsRequestManager.teamZipErrorLiveData
        nearbyTeamsByZipErrorMediator.addSource(zipCodeInvalidLiveData) {
            it?.let { nearbyTeamsByZipErrorMediator.postValue(it) }
        }
    }

    fun addTeamsOrderedByUserLeaguePreference(
        teams: List<Team>,
        orderedLeagues: List<String>,
        orderedTeams: MutableList<Team>
    ) {
        // Teams are appended league by league in the given order, with each league's teams
        // shuffled and a random count kept. For example, a league with 5 matching teams has
        // lastIndex 4, so a draw of 7 is clamped to 4 and four teams are added; a league with one
        // team has lastIndex 0 and adds none.
        orderedLeagues.forEach { leagueCode ->
            val leagueInt = Constants.leagueFromCode(leagueCode)
            val databaseTeamsFilteredByLeague = teams.filter { it.leagueInt == leagueInt }
            if (databaseTeamsFilteredByLeague.isNotEmpty()) {
                orderedTeams.addAll(
                    databaseTeamsFilteredByLeague.shuffled()
                        .subList(0, Random.nextInt(1, REASONABLE_FAVORITE_TEAM_COUNT).coerceAtMost(databaseTeamsFilteredByLeague.lastIndex))
                )
            }
        }
    }

    fun addTeamsOrderedByDefaultLeagueOrder(
        teams: List<Team>,
        orderedLeagues: List<String>,
        orderedTeams: MutableList<Team>
    ) {
        // Uses whatever value the navigation LiveData holds at call time; if it is null or empty,
        // nothing is added and an empty list is published.
        val allUserOrderedLeagues =
            NavigationManager.navigationLiveData.value?.allUserOrderedLeagues
        if (!allUserOrderedLeagues.isNullOrEmpty()) {
            allUserOrderedLeagues.forEach { league ->
                val leagueInt = Constants.leagueFromCode(league.id)
                val databaseTeamsFilteredByLeague =
                    teams.filter { it.leagueInt == leagueInt }
                if (databaseTeamsFilteredByLeague.isNotEmpty()) {
                    orderedTeams.addAll(
                        databaseTeamsFilteredByLeague.shuffled()
                            .subList(0, Random.nextInt(1, REASONABLE_FAVORITE_TEAM_COUNT).coerceAtMost(databaseTeamsFilteredByLeague.lastIndex))
                    )
                }
            }
        }
    }

    /**
     * The team is flagged selected only when its cbsId equals the id passed to requestTeamsByZip.
     */
    fun databaseTeamToFtueTeam(team: Team): FtueTeam {
        return FtueTeam.build(
            SectionType.MY_TEAMS,
            team.cbsId == selectedTeamId,
            team
        )
    }

    /**
     * The id must be stored before the request, because the response is mapped through
     * databaseTeamToFtueTeam asynchronously.
     */
    fun requestTeamsByZip(zipCode: String, randomTeamId: String) {
        selectedTeamId = randomTeamId
        nearbyTeamsRequestManager.requestNearbyTeamsByZipCode(zipCode)
    }


    /**
     * This rewrites the saved user league ordering as a side effect, then publishes the first few
     * soccer teams in DAO order, without shuffling. It returns without posting if there are no
     * eligible leagues or the DAO returns null.
     */
    fun addSoccerTeamsAndSendSoccerLeaguesToTop() {
        val soccerLeagues = sendSoccerLeaguesToTop() ?: return
        val soccerLeagueCodes = soccerLeagues.map { it.sportCode }.toSet()
        // coerceAtLeast(0) covers an empty result, where lastIndex is -1 and subList(0, -1) would
        // throw.
        val subList = SportsDatabase.getDatabase().teamsDao().getTeamsByLeagues(soccerLeagueCodes)?.let { allSoccerTeams ->
            allSoccerTeams.subList(0, Random.nextInt(1, REASONABLE_FAVORITE_TEAM_COUNT).coerceAtMost(allSoccerTeams.lastIndex).coerceAtLeast(0))
        }
        val ftueTeamsList = subList?.mapNotNull { databaseTeamToFtueTeam(it) }?.toList() ?: return
        collectedFtueTeamsLiveData.postValue(ftueTeamsList)
    }

    /**
     * Builds an id list with soccer leagues first and the rest after, keeping each group's
     * original order. For example, [NFL, EPL, NBA, MLS] becomes [EPL, MLS, NFL, NBA]. This list is
     * saved as the user ordering, and the soccer leagues are returned, or null if the eligible
     * league list is null.
     */
    fun sendSoccerLeaguesToTop(): List<League>? {
        val soccerLeagues =
            navHomeScoresLeagues?.filter { Constants.isSoccerLeague(it.sportCode) }?.toMutableList()
        val nonSoccerLeagues =
            navHomeScoresLeagues?.filter { !Constants.isSoccerLeague(it.sportCode) }

        val soccerLeaguesIdList = soccerLeagues?.map { it.id }?.let { ArrayList(it) }
        nonSoccerLeagues?.let {
            soccerLeaguesIdList?.addAll(nonSoccerLeagues.map { it.id })
        }

        soccerLeaguesIdList?.let {
            FavoritesManager.getInstance().setUserLeagueOrdering(it)
        }

        return soccerLeagues
    }

    /**
     * Each navigation emission triggers a fresh, unfiltered getLeagues read; the emitted value
     * itself is ignored.
     */
    val navLeaguesLiveData: LiveData<List<League>?> =
        NavigationManager.getNavigationLiveData().map {
            NavigationManager.getLeagues()
        }

    /**
     * Partitions eligible leagues into pro and non-pro sport codes and picks a random subset from
     * each. Pro teams come first in the posted list. Nothing is posted when the eligible league
     * list is null.
     */
    fun addRandomFavoriteTeams() {
        val proSports = navHomeScoresLeagues?.filter { Constants.isProLeague(it.sportCode) }
            ?.map { it.sportCode }?.toSet()
        val nonProSports = navHomeScoresLeagues?.filter { !Constants.isProLeague(it.sportCode)
        }?.map { it.sportCode }?.toSet()
        proSports?.let {
            val proFavorites =
                SportsDatabase.getDatabase().teamsDao().getTeamsByLeagues(it)

            val nonProFavorites =
                nonProSports?.let { SportsDatabase.getDatabase().teamsDao().getTeamsByLeagues(it) }

            // For example, 20 pro teams and a draw of 5 keep five shuffled teams; an empty result
            // has lastIndex -1, which is clamped to 0 and gives an empty sublist.
            val subList = proFavorites.shuffled().subList(0, Random.nextInt(1, REASONABLE_FAVORITE_TEAM_COUNT).coerceAtMost(proFavorites.lastIndex).coerceAtLeast(0))
            val proAndNonProList = subList.mapNotNull {
                databaseTeamToFtueTeam(
                    it
                )
            }.toMutableList()
            nonProFavorites?.let { nonProTeamList ->
                val nonProSubList = nonProTeamList.shuffled().subList(0, Random.nextInt(1, REASONABLE_FAVORITE_TEAM_COUNT).coerceAtMost(nonProTeamList.lastIndex).coerceAtLeast(0))
                val nonProFtueTeams = nonProSubList.mapNotNull {
                    databaseTeamToFtueTeam(
                        it
                    )
                }.toList()
                // Non-pro picks are appended after the pro picks, so the pro group always leads.
                proAndNonProList.addAll(nonProFtueTeams)
            }
            collectedFtueTeamsLiveData.postValue(proAndNonProList)
        }
    }
}
