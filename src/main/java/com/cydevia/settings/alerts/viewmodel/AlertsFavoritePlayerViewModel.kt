/*
 * Backs one player's alert settings. Construction starts an IO-thread build of the alert data
 * list, which is then posted to dataListLiveData. rebuildDataList can be called again to replace
 * it. Only one build job is tracked at a time. Starting a new build cancels the previous one.
 * eventName, gameCode and isChangingConfigurations start empty or false and are writable by
 * callers. The nested factory passes its four captured values straight into the constructor.
 */
package com.cydevia.settings.alerts.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cydevia.data.Constants
import com.cydevia.settings.alerts.adapters.AlertsFavoritePlayerDataList
import com.cydevia.utils.OmnitureData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class AlertsFavoritePlayerViewModel(val omnitureParentData: OmnitureData?, val playerCbsId: String, val leagueInt: Int, val playerName: String) : ViewModel() {
    val omniturePageData: OmnitureData = OmnitureData.newInstance("settings team notifications", null)
    /**
     * Derived once from leagueInt at construction. It does not follow any later change.
     */
    val leagueDesc = Constants.leagueDescFromId(leagueInt)
    var eventName: String? = null
    var gameCode: String? = null
    var isChangingConfigurations: Boolean = false

    private val mutableDataListLiveData = MutableLiveData<AlertsFavoritePlayerDataList?>()
    val dataListLiveData: LiveData<AlertsFavoritePlayerDataList?> get() = mutableDataListLiveData
    /**
     * This holds the most recent build, so the next rebuild can cancel it.
     */
    private var rebuildJob: Job? = null


    init {
        rebuildDataList()
    }

    companion object {

        /**
         * The factory ignores which modelClass is requested and always returns this view model,
         * built from the captured arguments.
         */
        class AlertsFavoritePlayerViewModelFactory(private val addRemoveFavoriteOmnitureData: OmnitureData?, private val teamCbsId: String, private val leagueInt: Int, private val playerName: String) : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return AlertsFavoritePlayerViewModel(addRemoveFavoriteOmnitureData, teamCbsId, leagueInt, playerName) as T
            }
        }
    }

    fun rebuildDataList() {
        // Cancelling the older job lets the isActive check below stop a superseded build from
        // posting its list over a newer one.
        rebuildJob?.cancel()
        rebuildJob = viewModelScope.launch(Dispatchers.IO) {
            val dataList = AlertsFavoritePlayerDataList.build(playerCbsId, focusedLeagueInt = leagueInt, allLeagueInts = listOf(
                29)) // a single alert option is offered for players
            // postValue is used because this runs on an IO thread. LiveData delivers the value to
            // observers on the main thread.
            if (isActive) mutableDataListLiveData.postValue(dataList)
        }
    }

}
