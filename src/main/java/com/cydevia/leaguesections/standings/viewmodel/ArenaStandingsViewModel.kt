/*
 * Provides the conference list and the current selection for a league's standings screen. At
 * construction the mediator subscribes to a repository LiveData of conferences. College leagues
 * use the actual conferences and other leagues use all conferences. Each emission keeps only the
 * conferences marked isStandingsPlacement and posts them as a ConferencesPayload of UI models.
 * Because MediatorLiveData only follows its source while it has active observers, the list
 * refreshes only while conferencesLiveData is observed.
 */
package com.cydevia.leaguesections.standings.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cydevia.data.Constants
import com.cydevia.database.conferences.Conference
import com.cydevia.database.conferences.ConferenceRepository
import com.cydevia.leaguesections.common.conferences.model.ConferenceUiModel
import com.cydevia.leaguesections.common.conferences.model.ConferencesPayload
import com.cydevia.leaguesections.common.conferences.util.setLastViewedStandingsConferenceId
import com.cydevia.mainscreen.NavigationSpec2

class ArenaStandingsViewModel(val navigationSpec: NavigationSpec2) : ViewModel() {

    val league = navigationSpec.arenaId

    private val conferences = MediatorLiveData<ConferencesPayload>()
    val conferencesLiveData: LiveData<ConferencesPayload> = conferences

    private val selectedConferenceMutable = MutableLiveData<ConferenceUiModel>()
    val selectedConferenceLiveData: LiveData<ConferenceUiModel> = selectedConferenceMutable
    val selectedConference get() = selectedConferenceMutable.value

    init {
        setUpConferences()
    }

    private fun setUpConferences() {
        val observer = Observer<List<Conference>> { conferenceList ->
            conferences.postValue(ConferencesPayload(conferenceList.filter {
                it.isStandingsPlacement
            }.map {
                ConferenceUiModel.build(it)
            }))
        }
        val leagueSportCode = navigationSpec.leagueSportCode
        if (Constants.isCollegeLeague(leagueSportCode)) {
            conferences.addSource(ConferenceRepository.getAllActualConferencesForLeagueLiveData(leagueSportCode), observer)
        } else {
            conferences.addSource(ConferenceRepository.getAllConferencesForLeagueLiveData(leagueSportCode), observer)
        }
    }

    /**
     * Compares conferences by id, so selecting the current conference again does nothing and
     * stores nothing. It assigns value directly, so it must be called on the main thread.
     */
    fun setSelectedConference(conference: ConferenceUiModel) {
        if (conference.conferenceId != selectedConference?.conferenceId) {
            // The last viewed id is saved for the league before observers see the new selection.
            setLastViewedStandingsConferenceId(league, conference.conferenceId)
            selectedConferenceMutable.value = conference
        }
    }

    companion object {
        class ArenaStandingsViewModelFactory(val navigationSpec: NavigationSpec2) : ViewModelProvider.Factory {
            /**
             * Ignores modelClass and always builds an ArenaStandingsViewModel from the navigation
             * spec.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return ArenaStandingsViewModel(navigationSpec) as T
            }
        }
    }
}
