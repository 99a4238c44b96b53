/*
 * Holds two pieces of arena screen state as LiveData: the conference name and college popup
 * clicks. Its nested factory builds it from a NavigationSpec2. Callers push values through
 * setConferenceName and collegePopupClicked, and observers read the read-only views. Each click
 * arrives wrapped in a new Consumable.
 */
package com.cydevia.arenapage.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cydevia.common.Consumable
import com.cydevia.data.Constants
import com.cydevia.mainscreen.NavigationSpec2

class ArenaViewModel(val navigationSpec: NavigationSpec2) : ViewModel() {

    private val conferenceNameMutableLiveData = MutableLiveData<String>()
    val conferenceNameLiveData: LiveData<String>
        get() = conferenceNameMutableLiveData

    private val collegeConferenceClickedConsumableMutableLiveData = MutableLiveData<Consumable<Boolean>>()
    val collegePopupClickedLiveData: LiveData<Consumable<Boolean>>
        get() = collegeConferenceClickedConsumableMutableLiveData

    fun setConferenceName(conferenceName: String?) {
        // postValue lets this run off the main thread, but observers get the value later; a null
        // name is posted as it is.
        conferenceNameMutableLiveData.postValue(conferenceName)
    }
    fun isCollegeLeague(): Boolean {
        // The answer depends only on the league sport code in navigationSpec.
        return Constants.isCollegeLeague(navigationSpec.leagueSportCode)
    }

    fun collegePopupClicked() {
        collegeConferenceClickedConsumableMutableLiveData.postValue(Consumable(true))
    }

    companion object {
        class ArenaViewModelFactory(val navigationSpec: NavigationSpec2) : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Returns an ArenaViewModel whatever modelClass asks for.
                return ArenaViewModel(navigationSpec) as T
            }
        }
    }
}
