/*
 * Builds the alert-settings list for one favorite team off the main thread and exposes it as
 * LiveData. Construction starts the first build. Each later rebuildDataList call cancels any build
 * still running, queries the team's rows on the IO dispatcher and posts the result, so observers
 * see only the newest finished build. The nested factory passes its arguments straight through so
 * a ViewModelProvider can create the ViewModel.
 */
package com.cydevia.settings.alerts.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cydevia.database.SportsDatabase
import com.cydevia.settings.alerts.adapters.AlertsFavoriteTeamsDataList
import com.cydevia.utils.OmnitureData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class AlertsFavoriteTeamViewModel(
    val omnitureParentData: OmnitureData?,
    val teamCbsId: String,
    val leagueInt: Int,
    val leagueName: String,
    val teamName: String,
    private val shouldHaveSettingsScreenBehavior: Boolean,
) : ViewModel() {

    var isChangingConfigurations: Boolean = false

    val omniturePageData = OmnitureData.newInstance(
        "settings team notifications",
        null,
    )

    private val dataListMutable = MutableLiveData<AlertsFavoriteTeamsDataList>()
    val dataListLiveData: LiveData<AlertsFavoriteTeamsDataList> = dataListMutable
    /**
     * Holds the build in flight so that the next rebuild can cancel it. Every call replaces it.
     */
    private var rebuildJob: Job? = null

    init {
        rebuildDataList()
    }

    fun rebuildDataList() {
        // Cancelling first keeps two builds from racing, so an older, slower query cannot post
        // over a newer result.
        rebuildJob?.cancel()
        rebuildJob = viewModelScope.launch(Dispatchers.IO) {
            val dao = SportsDatabase.getDatabase().teamsDao()
            // League ids of the teams with this cbs id whose status is "C"
            val activeTeamsInt = dao.getTeamsByCbsIdsWithDupes(setOf(teamCbsId))
                .filter { it.status == "C" }
                .map { it.leagueInt }

            // The filtered league ids are passed as they are, which can be an empty list when no
            // row matches.
            val dataList = AlertsFavoriteTeamsDataList.build(
                teamCbsId,
                leagueInt,
                activeTeamsInt,
            )
            // The isActive check drops the result if this job was cancelled during the query.
            // postValue is used because this code runs on an IO thread.
            if (isActive) dataListMutable.postValue(dataList)
        }
    }

    companion object {

        class AlertsFavoriteTeamViewModelFactory(
            private val addRemoveFavoriteOmnitureData: OmnitureData?,
            private val teamCbsId: String,
            private val leagueInt: Int,
            private val leagueName: String,
            private val teamName: String,
            private val shouldHaveSettingsScreenBehavior: Boolean,
        ) : ViewModelProvider.Factory {
            /**
             * Ignores modelClass and always returns an AlertsFavoriteTeamViewModel, so it should
             * only be asked for that class.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return AlertsFavoriteTeamViewModel(
                    addRemoveFavoriteOmnitureData,
                    teamCbsId,
                    leagueInt,
                    leagueName,
                    teamName,
                    shouldHaveSettingsScreenBehavior,
                ) as T
            }
        }
    }
}
