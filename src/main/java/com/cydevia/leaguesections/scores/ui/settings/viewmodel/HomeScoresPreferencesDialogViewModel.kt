/*
 * Holds whether the league preferences hint should be shown and exposes it read-only as LiveData
 * for observers.
 */
package com.cydevia.leaguesections.scores.ui.settings.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class HomeScoresPreferencesDialogViewModel : ViewModel() {

    private val showLeaguePreferencesHintMutableLiveData = MutableLiveData<Boolean>()
    val showLeaguePreferencesHintLiveData: LiveData<Boolean>
        get() = showLeaguePreferencesHintMutableLiveData

    fun setShowLeaguePreferencesHint(show: Boolean) {
        // postValue allows calls from any thread; observers get the value later on the main
        // thread, and only the last of quick successive posts may arrive.
        showLeaguePreferencesHintMutableLiveData.postValue(show)
    }

}
