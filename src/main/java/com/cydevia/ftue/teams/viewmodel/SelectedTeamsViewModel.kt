/*
 * Holds the user's chosen teams as a LiveData list keyed by cbsId, plus a flag that hides the My
 * Teams section. Each change builds a fresh list and assigns it, so observers receive a new list
 * instance. Adds skip ids already present. A removal during FTUE that empties the list while the
 * user is logged in also raises the suppress flag.
 */
package com.cydevia.ftue.teams.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.ftue.teams.ui.model.FtueTeam

/**
 * Represents a list of [FtueTeam]s that a user has selected, not necessarily that they are "following".
 */
class SelectedTeamsViewModel : ViewModel() {

    private val _selectedTeamsLiveData = MutableLiveData<List<FtueTeam>>(mutableListOf())
    private val _suppressMyTeamsSectionLiveData = MutableLiveData(false)

    var hasPresentedNotificationPrompt = false

    val selectedTeamsLiveData: LiveData<List<FtueTeam>>
        get() = _selectedTeamsLiveData

    val suppressMyTeamsSectionLiveData: LiveData<Boolean>
        get() = _suppressMyTeamsSectionLiveData

    var userClearedMyTeams = false

    fun suppressMyTeamsSection(suppress: Boolean) {
        // postValue may be called off the main thread, and observers get the value later on the
        // main thread. The other updates here assign value directly and must run on the main
        // thread.
        _suppressMyTeamsSectionLiveData.postValue(suppress)
    }

    fun addTeam(ftueTeam: FtueTeam) {
        // Nothing changes when a team with the same cbsId is already selected.
        if (_selectedTeamsLiveData.value?.find { it.cbsId == ftueTeam.cbsId } == null) {
            val updatingTeams = mutableListOf<FtueTeam>()
            _selectedTeamsLiveData.value?.let {
                updatingTeams.addAll(it)
            }
            updatingTeams.add(FtueTeam.build(ftueTeam.section, true, ftueTeam))
            _selectedTeamsLiveData.value = updatingTeams
        }
    }

    /**
     * New teams are checked against the growing list, so duplicates inside the batch are dropped
     * too: existing [A] plus [A, B, B] gives [A, B]. The list is republished even when nothing was
     * added.
     */
    fun addTeams(ftueTeams: List<FtueTeam>) {
        val updatingTeams = mutableListOf<FtueTeam>()
        _selectedTeamsLiveData.value?.let {
            updatingTeams.addAll(it)
        }
        ftueTeams.forEach { candidateTeam ->
            val contains = updatingTeams.find { it.cbsId == candidateTeam.cbsId }
            if (contains == null) {
                updatingTeams.add(FtueTeam.build(candidateTeam.section, true, candidateTeam))
            }
        }
        _selectedTeamsLiveData.value = updatingTeams
    }

    /**
     * Does nothing while the list value is null. Removing an id that is not selected still
     * republishes the same teams.
     */
    fun removeTeam(ftueTeam: FtueTeam, isFtue: Boolean) {
        _selectedTeamsLiveData.value?.let { currentSelectedTeams ->
            val updatingTeams = mutableListOf<FtueTeam>()
            updatingTeams.addAll(currentSelectedTeams.filter { selectedTeam ->
                selectedTeam.cbsId != ftueTeam.cbsId
            })

            // All teams in the My Teams group were removed
            if (isFtue && updatingTeams.isEmpty() && FantasyHelper.isLoggedIn()) {

                // When logged in, hide the My Teams section
                _suppressMyTeamsSectionLiveData.value = true

                userClearedMyTeams = true

            }
            _selectedTeamsLiveData.value = updatingTeams
        }
    }

    fun getSelectedTeamIds(): String? {
        // Joins the ids with commas in selection order, for example "12,34". An empty selection
        // gives an empty string.
        return _selectedTeamsLiveData.value?.joinToString(separator = ",", transform = { it.cbsId })
    }

}
