/*
 * Exposes a league's conferences as one LiveData payload, keeping only those flagged for standings
 * placement and building UI models from them. setUpConferences picks the repository source by
 * league type and attaches it to the mediator. Each later emission from that source is filtered,
 * mapped and posted. Nothing is emitted until setUpConferences has been called.
 */
package com.cydevia.teampage.standings.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.cydevia.data.Constants
import com.cydevia.database.conferences.Conference
import com.cydevia.database.conferences.ConferenceRepository
import com.cydevia.leaguesections.common.conferences.model.ConferenceUiModel
import com.cydevia.leaguesections.common.conferences.model.ConferencesPayload

class TeamStandingsViewModel : ViewModel() {
    private val conferencesLiveData = MediatorLiveData<ConferencesPayload>()

    fun setUpConferences(leagueId: Int) {
        val observer = Observer<List<Conference>> { conferences ->
            val filtered = conferences.filter {
                it.isStandingsPlacement
            }
            val uiModels = filtered.map {
                ConferenceUiModel.build(it)
            }
            conferencesLiveData.postValue(ConferencesPayload(uiModels))
        }

        // College leagues read only the actual conferences, while other leagues read all of them.
        if (Constants.isCollegeLeague(leagueId)) {
            conferencesLiveData.addSource(
                ConferenceRepository.getAllActualConferencesForLeagueLiveData(
                    leagueId
                ),
                observer
            )
        } else {
            conferencesLiveData.addSource(
                ConferenceRepository.getAllConferencesForLeagueLiveData(
                    leagueId
                ),
                observer
            )
        }

    }

    fun getConferencesLiveData(): LiveData<ConferencesPayload> = conferencesLiveData

}
