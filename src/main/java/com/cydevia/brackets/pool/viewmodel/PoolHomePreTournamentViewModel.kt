/*
 * Holds the pre-tournament pool home list for observers and rebuilds it from each PoolHomePayload
 * passed to setPayload.
 */
package com.cydevia.brackets.pool.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cydevia.brackets.pool.ui.model.PreTournamentDataList
import com.cydevia.brackets.pool.viewmodel.model.PoolHomePayload

class PoolHomePreTournamentViewModel : ViewModel() {

    private val mutableDataListLiveData = MutableLiveData<PreTournamentDataList>()
    val dataListLiveData: LiveData<PreTournamentDataList> = mutableDataListLiveData

    /**
     * postValue lets this run off the main thread; if several calls land before the main thread
     * dispatches, observers only see the last list.
     */
    fun setPayload(payload: PoolHomePayload, isUserManager: Boolean, isPreSelectionSunday: Boolean) {
        mutableDataListLiveData.postValue(PreTournamentDataList.build(payload.gameUid, payload.pool,
                payload.entries, payload.userEntries, payload.participants, isUserManager, isPreSelectionSunday, false))
    }
}
