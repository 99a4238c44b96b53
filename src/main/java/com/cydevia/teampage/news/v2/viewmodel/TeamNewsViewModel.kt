/*
 * Backs the team news screen, merging news, news errors, rundown videos and watched-video updates
 * into one TeamNewsPayload stream. requestNews starts the news fetch and, off tablets, loads the
 * team from the database on an IO coroutine before requesting rundown videos. Each rebuild reads
 * the other sources' current values and the cached team instead of keeping its own copy. Rundown
 * and watched-ID updates are dropped until news or an error has arrived.
 */
package com.cydevia.teampage.news.v2.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.database.SportsDatabase
import com.cydevia.database.teams.Team
import com.cydevia.leaguesections.news.redzone.ui.model.DefaultTitleSpecBuilder
import com.cydevia.leaguesections.news.redzone.ui.model.TeamNewsSpecBuilder
import com.cydevia.leaguesections.news.redzone.ui.model.TitleSpecBuilder
import com.cydevia.rundown.RundownManager
import com.cydevia.rundown.model.RundownTeamPage
import com.cydevia.rundown.server.RundownRequestManager
import com.cydevia.teampage.news.v2.server.TeamNewsRequestManager
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TeamNewsViewModel(
    val teamCbsId: String,
    val teamDisplayName: String?,
    val leagueDesc: String,
    val teamNameHyphenated: String?,
    val teamAbbrev: String?
) : ViewModel() {
    /**
     * Written from the IO coroutine in requestNews and read in the mediator callbacks; until it is
     * set, the page lambda is never given a team, so payloads carry no rundown page.
     */
    var team: Team? = null

    val omnitureData: OmnitureData = OmnitureData.newInstance("team page - news", leagueDesc)

    init {
        // Adds the team to the tracking data once, at construction.
        omnitureData.setTeamInfo(teamCbsId, teamDisplayName, leagueDesc)
    }

    private val requestManager: TeamNewsRequestManager by lazy {
        TeamNewsRequestManager()
    }

    private val hqRecapRequestManager: RundownRequestManager by lazy {
        RundownRequestManager()
    }

    /**
     * MediatorLiveData observes its sources only while it has active observers, so nothing is
     * merged until the screen subscribes.
     */
    private val teamNewsPayloadLiveData: MediatorLiveData<TeamNewsPayload> by lazy {
        MediatorLiveData<TeamNewsPayload>().apply {
            // A news arrival always sets the error flag to false, even if the error stream still
            // holds a message.
            addSource(requestManager.teamResponseLiveData) {
                postValue(
                    TeamNewsPayload(
                        SafeLet.safeLet(
                            team,
                            hqRecapRequestManager.rundownResponseLiveData.value?.videoList
                        ) { nonNullTeam, videos ->
                            RundownTeamPage(
                                nonNullTeam, videos.toMutableList()
                            )
                        }, it, false
                    )
                )
            }
            addSource(requestManager.teamErrorLiveData) {
                // Skips the null that requestNews posts at the start of each request, so a retry
                // does not emit a payload.
                if (it != null) {
                    postValue(
                        TeamNewsPayload(
                            SafeLet.safeLet(
                                team,
                                hqRecapRequestManager.rundownResponseLiveData.value?.videoList
                            ) { nonNullTeam, videos ->
                                RundownTeamPage(
                                    nonNullTeam, videos.toMutableList()
                                )
                            }, null, true
                        )
                    )
                }
            }
            addSource(
                hqRecapRequestManager.rundownResponseLiveData
            ) {
                // Rundown can finish before news; this guard holds back payloads until news or an
                // error exists. The error flag is then derived from whether the error stream is
                // non-null.
                if (requestManager.teamResponseLiveData.value != null || requestManager.teamErrorLiveData.value != null)
                postValue(
                    TeamNewsPayload(
                        SafeLet.safeLet(
                            team,
                            it.videoList
                        ) { nonNullTeam, videos ->
                            RundownTeamPage(
                                nonNullTeam, videos.toMutableList()
                            )
                        }, requestManager.teamResponseLiveData.value, requestManager.teamErrorLiveData.value != null
                    )
                )
            }
            addSource(
                RundownManager.watchedVideoIdsLiveData
            ) {
                // Nothing from the watched IDs goes into the payload; a change only triggers a
                // rebuild from the current news, error and rundown values, under the same guard.
                if (requestManager.teamResponseLiveData.value != null || requestManager.teamErrorLiveData.value != null)
                postValue(
                    TeamNewsPayload(
                        SafeLet.safeLet(
                            team,
                            hqRecapRequestManager.rundownResponseLiveData.value?.videoList
                        ) { nonNullTeam, videos ->
                            RundownTeamPage(
                                nonNullTeam, videos.toMutableList()
                            )
                        }, requestManager.teamResponseLiveData.value, requestManager.teamErrorLiveData.value != null
                    )
                )
            }
        }
    }

    val newsPayloadLiveData: LiveData<TeamNewsPayload> by lazy {
          teamNewsPayloadLiveData
    }

    /**
     * The news request is made on every call; on tablets no rundown request follows, so the
     * payload's page and promo stay null.
     */
    fun requestNews() {
        requestManager.requestNews(teamCbsId, leagueDesc)
        if (!Configuration.isTabletDevice()) {
            viewModelScope.launch(Dispatchers.IO) {
                // A team missing from the database stops here, so no rundown request is made.
                SportsDatabase.getDatabase().teamsDao().getTeamByCbsIdSuspend(teamCbsId)?.let {
                    // Keeps the first team loaded when requestNews runs more than once.
                    if (team == null) {
                        team = it
                    }
                    // Rundown videos are requested from eight days back, in epoch seconds
                    val eightDaysAgoSecs = TimeUnit.SECONDS.convert(
                        System.currentTimeMillis(),
                        TimeUnit.MILLISECONDS
                    ) - TimeUnit.SECONDS.convert(8, TimeUnit.DAYS)
                    // For soccer leagues every stored row sharing this id is passed on, duplicates
                    // included; other leagues pass only the row just loaded.
                    val daoTeam: List<Team> = when (Constants.isSoccerLeague(it.leagueInt)) {
                        false -> listOf(it)
                        else -> SportsDatabase.getDatabase().teamsDao().getTeamsByCbsIdsWithDupesSuspend(
                            hashSetOf(teamCbsId)
                        )
                    }
                    // The cutoff is now minus 691,200 seconds; at 1,700,000,000 s it would be
                    // 1,699,308,800.
                    hqRecapRequestManager.requestRundown(
                        daoTeam,
                        eightDaysAgoSecs
                    )
                }
            }
        }
    }


    /**
     * Uses the parameter, not the team property: a non-null team gets a TeamNewsSpecBuilder, null
     * gets the default builder.
     */
    fun getRedzoneTitleSpecBuilder(team: Team?): TitleSpecBuilder {
        return team?.run {
            return TeamNewsSpecBuilder(this)
        } ?: run {
            return DefaultTitleSpecBuilder()
        }
    }

    companion object {
        /**
         * Lets the view model system build the model with constructor arguments; league is passed
         * on as leagueDesc.
         */
        class TeamNewsViewModelFactory(
            private val teamCbsId: String,
            private val teamDisplayName: String?,
            private val league: String,
            private val teamNameHyphenated: String?,
            private val teamAbbrev: String?
        ) : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return TeamNewsViewModel(
                    teamCbsId = teamCbsId,
                    teamDisplayName = teamDisplayName,
                    leagueDesc = league,
                    teamNameHyphenated = teamNameHyphenated,
                    teamAbbrev = teamAbbrev
                ) as T
            }
        }
    }

}
