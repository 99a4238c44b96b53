/*
 * Loads one team by its CBS id for the favourite-team alerts container. The database lookup runs
 * once, on an IO thread, when the view model is created. Its result is posted to
 * teamPayloadLiveData: a payload wrapping the team, or null when no team matches. Until that post,
 * the LiveData holds no value, so observers receive nothing. The nested factory builds the view
 * model from its captured id and league.
 */
package com.cydevia.settings.alerts.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cydevia.database.SportsDatabase
import com.cydevia.settings.alerts.model.AlertsFavoriteTeamContainerPayload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AlertsFavoriteTeamContainerViewModel(val teamCbsId: String, val leagueInt: Int) : ViewModel() {

    private val mutableTeamPayloadLiveData = MutableLiveData<AlertsFavoriteTeamContainerPayload?>()
    val teamPayloadLiveData: LiveData<AlertsFavoriteTeamContainerPayload?> get() = mutableTeamPayloadLiveData



    init {
        // viewModelScope cancels this query if the view model is cleared first. Because the load
        // runs only in init, configuration changes reuse the loaded result.
        viewModelScope.launch(Dispatchers.IO) {
            val team = SportsDatabase.getDatabase().teamsDao().getTeamByCbsId(teamCbsId)
            if (team != null) {
                mutableTeamPayloadLiveData.postValue(AlertsFavoriteTeamContainerPayload(team))
            }
            else {
                // Posting null, rather than posting nothing, lets observers tell a missing team
                // apart from a lookup still running.
                mutableTeamPayloadLiveData.postValue(null)
            }
        }
    }


    companion object {
      /**
       * The factory creates this view model with the captured teamCbsId and leagueInt, whatever
       * class is requested.
       */
      class AlertsFavoriteTeamContainerViewModelFactory(private val teamCbsId: String, private val leagueInt: Int) : ViewModelProvider.Factory {
          @Suppress("UNCHECKED_CAST")
          override fun <T:ViewModel> create(modelClass: Class<T>): T {
              return AlertsFavoriteTeamContainerViewModel(teamCbsId, leagueInt) as T
          }
      }
    }
}
