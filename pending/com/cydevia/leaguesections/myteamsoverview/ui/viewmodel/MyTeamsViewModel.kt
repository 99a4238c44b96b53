/*
 * Merges four LiveData sources into one MyTeamsDataList exposed through myTeamsDataListLiveData:
 * the rundown payload, the team overview response, watched video ids and team news headlines. Each
 * emission rebuilds the whole list with MyTeamsDataList.build from the current favorite teams and
 * the latest value of every other source. The sources may therefore arrive in any order, and any
 * that have not yet emitted are passed as null. requestTeamOverview and requestNews only start
 * fetches; their results come back through the request managers' LiveData and trigger a rebuild.
 */
package com.cydevia.leaguesections.myteamsoverview.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import com.cydevia.ads.SportsAdConfig
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.database.teams.Team
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.myteamsoverview.managers.MyTeamsOverviewRequestManager
import com.cydevia.leaguesections.myteamsoverview.ui.model.MyTeamsDataList
import com.cydevia.leaguesections.news.model.TeamNewsHeadline
import com.cydevia.leaguesections.news.server.MyTeamsNewsRequestManager
import com.cydevia.rundown.RundownManager
import com.cydevia.utils.alerttracking.AlertTrackingDetails

class MyTeamsViewModel : ViewModel() {

    private val myTeamsOverviewRequestManager = MyTeamsOverviewRequestManager()
    private val myTeamsNewsRequestManager = MyTeamsNewsRequestManager()
    private val mutableMyTeamsDataListLiveData = MediatorLiveData<MyTeamsDataList?>()
    /**
     * Reduces the news response to its team news list; yields null when the response or its
     * aggregated news is null.
     */
    private val myTeamsNewsLiveData: LiveData<List<TeamNewsHeadline>?> = myTeamsNewsRequestManager.myTeamsResponseLiveData.map { myTeamsNewsResponseModel ->
        return@map myTeamsNewsResponseModel?.aggregatedNews?.teamNewsList
    }

    val myTeamsDataListLiveData: LiveData<MyTeamsDataList?>
        get() = mutableMyTeamsDataListLiveData

    /**
     * These tracking fields are not read inside this class; callers set and read them, and as
     * ViewModel fields they are kept across configuration changes.
     */
    var alertTrackingDetails: AlertTrackingDetails? = null
    var hasTrackedAlertDetails = false
    var hasTrackedRundownPromoView = false
    var configChange = false

    init {
        mutableMyTeamsDataListLiveData.addSource(RundownManager.rundownPayloadLiveData) { rundownPayload ->
            rundownPayload?.let {
                mutableMyTeamsDataListLiveData.value = MyTeamsDataList.build(FavoritesManager.getInstance().favoriteTeams, myTeamsOverviewRequestManager.teamsOverviewLiveData.value,
                        it, myTeamsNewsLiveData.value)
            }
        }

        mutableMyTeamsDataListLiveData.addSource(myTeamsOverviewRequestManager.teamsOverviewLiveData) { teamsOverview ->
            teamsOverview?.let {
                mutableMyTeamsDataListLiveData.value = MyTeamsDataList.build(FavoritesManager.getInstance().favoriteTeams, it,
                        RundownManager.rundownPayloadLiveData.value, myTeamsNewsLiveData.value)
            }
        }

        mutableMyTeamsDataListLiveData.addSource(RundownManager.watchedVideoIdsLiveData) { watchedVideoIds ->
            watchedVideoIds?.let {
                // The watched ids themselves are not passed to build; their emission only triggers
                // a rebuild from the other sources' current values.
                mutableMyTeamsDataListLiveData.value = MyTeamsDataList.build(FavoritesManager.getInstance().favoriteTeams, myTeamsOverviewRequestManager.teamsOverviewLiveData.value,
                        RundownManager.rundownPayloadLiveData.value, myTeamsNewsLiveData.value)
            }
        }

        mutableMyTeamsDataListLiveData.addSource(myTeamsNewsLiveData) { myTeamsNewsList ->
            // Only rebuild when there are headlines.
            if (myTeamsNewsList != null && myTeamsNewsList.isNotEmpty()) {
                mutableMyTeamsDataListLiveData.value = MyTeamsDataList.build(FavoritesManager.getInstance().favoriteTeams, myTeamsOverviewRequestManager.teamsOverviewLiveData.value,
                        RundownManager.rundownPayloadLiveData.value, myTeamsNewsList)
            }
        }
    }

    fun requestTeamOverview(teamIds: List<String>) {
        if (teamIds.isNotEmpty()) {
            // For example, 95 ids give a subList of the first 80 in the given order, and the last
            // 15 are not requested.
            val teamsToFetch: List<String> = if (teamIds.size > 80) {
                // Cap the number of teams within the endpoint to 80.
                teamIds.subList(0, 80)
            } else {
                teamIds
            }
            myTeamsOverviewRequestManager.fetchMyTeamsOverview(teamsToFetch)
        } else {
            // No overview request is made in this case; only a warning is logged.
            Diagnostics.w("", "My Teams/Teams tab received an empty list of favorite teams, meaning the empty fragment was not shown.")
        }
    }

    fun requestNews(teams: List<Team>) {
        myTeamsNewsRequestManager.requestNews(teams)
    }

    fun getAdConfig(): SportsAdConfig {
        val adIdBuilder = SportsAdConfig.Builder()
        // The ad unit id is the configured display ad site prefix followed by the fixed
        // myteams/scores path.
        adIdBuilder.setAdUnitId(AppConfigManager.getDisplayAdSiteIdPrefix() + "myteams/scores")
        return adIdBuilder.build()
    }

}
