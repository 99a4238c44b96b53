/*
 * Fetches a team's player stats over Retrofit, turns them into a PlayerStatsTeam with a
 * league-specific builder off the main thread, and publishes the result or an error message
 * through LiveData. The factory starts the first load as soon as it creates the ViewModel, and
 * refreshStats repeats that load later. A successful response stores the raw players so that
 * rebuild can re-run the builder without a network call. The builders for baseball, basketball,
 * hockey and soccer receive the shared sortState, so a rebuild after a sort change reflects the
 * new order.
 */
package com.cydevia.teampage.stats.playerstats.viewmodel

import android.util.SparseArray

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.cydevia.adlib.AdsConfig
import com.cydevia.ads.SportsAdConfig
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.primpy.model.player.PlayerModel
import com.cydevia.common.primpy.model.player.playerstats.ISportGoalieStatsTypeAdapterFactory
import com.cydevia.data.Constants
import com.cydevia.database.teams.Team
import com.cydevia.debug.Diagnostics
import com.cydevia.retrofit.primpy.PrimpyServiceProvider
import com.cydevia.teampage.stats.playerstats.model.PlayerStatsResponse
import com.cydevia.teampage.stats.playerstats.ui.builder.IPlayerStatsBuilder
import com.cydevia.teampage.stats.playerstats.ui.builder.PlayerStatsBuilderBasketball
import com.cydevia.teampage.stats.playerstats.ui.builder.PlayerStatsBuilderMLB
import com.cydevia.teampage.stats.playerstats.ui.builder.PlayerStatsBuilderNCAAF
import com.cydevia.teampage.stats.playerstats.ui.builder.PlayerStatsBuilderNFL
import com.cydevia.teampage.stats.playerstats.ui.builder.PlayerStatsBuilderNHL
import com.cydevia.teampage.stats.playerstats.ui.builder.PlayerStatsBuilderSoccer
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTeam
import com.cydevia.teampage.stats.playerstats.ui.sort.SortState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TeamPlayerStatsViewModel(val team: Team) : ViewModel() {
    companion object {
        private const val TAG: String = "TeamPlayerStatsViewModel"
    }

    /**
     * Starts as a placeholder holding only the team id, and is replaced on each successful build.
     */
    internal var playerStatsTeam = PlayerStatsTeam(cbsTeamId = team.cbsId)
    /**
     * Stays empty until the first non-empty response arrives, so a rebuild before then builds from
     * no players.
     */
    private var playerModels = ArrayList<PlayerModel>()

    /**
     * A null value here means the server returned an empty player list, so observers must handle
     * null as "no stats".
     */
    val liveStatSeasons: MutableLiveData<PlayerStatsTeam?> = MutableLiveData<PlayerStatsTeam?>()

    /**
     * A null value means no error, and each load resets it to null before the request starts.
     */
    val errorStatSeasons: MutableLiveData<String?> = MutableLiveData<String?>()

    var refreshingId: String = ""

    val sortState: SparseArray<SortState> = SparseArray<SortState>()

    val selectedTabsMap: HashMap<String, Int> = HashMap<String, Int>()

    /**
     * The given id and league shape the request, but the builder is still chosen from the league
     * of the constructor's team.
     */
    fun refreshStats(teamCbsId: String, leagueInt: Int) {
        loadPlayerStats(teamCbsId, leagueInt)
    }


    class TeamPlayerStatsViewModelFactory(private val team: Team) : ViewModelProvider.Factory {

        /**
         * The modelClass argument is ignored and the result is cast unchecked, so this factory
         * only works when a TeamPlayerStatsViewModel is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
                TeamPlayerStatsViewModel(team).also { it.loadPlayerStats(team.cbsId, team.leagueInt) } as T
    }

    private fun loadPlayerStats(teamCbsId: String, leagueInt: Int) {
        errorStatSeasons.postValue(null)
        // The adapter factory receives the league so that goalie stats are parsed in that sport's
        // form.
        val primpyService = PrimpyServiceProvider.getServiceWithFactory(
                ISportGoalieStatsTypeAdapterFactory(leagueInt))

        // If getTeamPlayerStats returns null, nothing is enqueued, and neither data nor an error
        // is posted.
        primpyService.getTeamPlayerStats(-3, teamCbsId)?.enqueue(object : Callback<PlayerStatsResponse?> {
            override fun onFailure(call: Call<PlayerStatsResponse?>, t: Throwable) {
                Diagnostics.w(TAG, t.message)
                errorStatSeasons.postValue(t.message ?: t.toString())
            }

            override fun onResponse(call: Call<PlayerStatsResponse?>, response: Response<PlayerStatsResponse?>) {
                if (response.isSuccessful && response.body() != null) {
                    val responseBody = response.body()!!

                    if (responseBody.players == null) {
                        // A null player list is treated as a failure, while an empty list is a
                        // valid "no stats" result.
                        onFailure(call, Throwable("Unsuccessful call to get player stats - players empty"))
                    } else {
                        if (responseBody.players.isEmpty()) {
                            liveStatSeasons.postValue(null)
                        } else {
                            // The players are copied into the field before the build starts, so a
                            // later rebuild uses the same list.
                            playerModels = ArrayList(responseBody.players)

                            // Process response on Default dispatcher
                            viewModelScope.launch(Dispatchers.Default) {
                                val seasonBuilder = getSeasonBuilder(responseBody.players)
                                // Nothing is posted when no builder matches (only possible while
                                // diagnostics are disabled) or when build returns null, and
                                // observers keep their previous value.
                                if (seasonBuilder != null) {
                                    val team = seasonBuilder.build()
                                    if (team != null) {
                                        playerStatsTeam = team
                                        liveStatSeasons.postValue(playerStatsTeam)
                                    }
                                }
                            }
                        }
                    }

                } else {
                    onFailure(call, Throwable("Unsuccessful call to get player stats"))
                }
            }

        })
    }

    /**
     * Re builds the team stats from the stats model fetched from server
     */
    fun rebuild() {
        // This runs the same build path as a fresh response, but it uses the stored players and
        // the current sortState.
        viewModelScope.launch(Dispatchers.Default) {
            val seasonBuilder = getSeasonBuilder(playerModels)
            if (seasonBuilder != null) {
                val team = seasonBuilder.build()
                if (team != null) {
                    playerStatsTeam = team
                    liveStatSeasons.postValue(playerStatsTeam)
                }
            }
        }
    }

    /**
     * Exact sport constants are checked before the basketball and soccer league families, and the
     * first match wins; with diagnostics enabled, an unknown league throws instead of returning
     * null.
     */
    private fun getSeasonBuilder(players: List<PlayerModel>): IPlayerStatsBuilder? {
        when {
            team.leagueInt == Constants.SPORT_AMERICAN_FOOTBALL -> {
                return PlayerStatsBuilderNFL(team.cbsId, players)
            }
            team.leagueInt == Constants.SPORT_AMERICAN_FOOTBALL_COLLEGE -> {
                return PlayerStatsBuilderNCAAF(team.cbsId, players)
            }
            team.leagueInt == Constants.SPORT_BASEBALL -> {
                return PlayerStatsBuilderMLB(team.cbsId, players, sortState)
            }
            Constants.isBasketballLeague(team.leagueInt) -> {
                return PlayerStatsBuilderBasketball(team.league, team.cbsId, players, sortState)
            }
            team.leagueInt == Constants.SPORT_ICE_HOCKEY -> {
                return PlayerStatsBuilderNHL(team.cbsId, players, sortState)
            }
            Constants.isSoccerLeague(team.leagueInt) -> {
                return PlayerStatsBuilderSoccer(team.league, team.cbsId, players, sortState)
            }
            else -> {
                if (Diagnostics.isEnabled()) {
                    throw IllegalStateException("Invalid league specified")
                }
            }
        }
        return null
    }

    /**
     * Builds the ad unit path as the site prefix, then the league used for ad requests, then
     * "/teampage".
     */
    fun getSportsAdConfig(league: String): SportsAdConfig =
            SportsAdConfig.Builder(AppConfigManager.getDisplayAdSiteIdPrefix()
                    + AdsConfig.getLeagueForAdRequest(Constants.leagueFromCode(league)) + "/teampage").build()

}
