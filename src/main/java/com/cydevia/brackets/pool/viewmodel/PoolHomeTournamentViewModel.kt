/*
 * Holds the tournament pool home list for observers and rebuilds it from each PoolHomePayload
 * passed to setPayload.
 */
package com.cydevia.brackets.pool.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cydevia.brackets.pool.ui.model.TournamentDataList
import com.cydevia.brackets.pool.viewmodel.model.PoolHomePayload

class PoolHomeTournamentViewModel : ViewModel() {

    private val mutableDataListLiveData = MutableLiveData<TournamentDataList>()
    val dataListLiveData: LiveData<TournamentDataList> = mutableDataListLiveData

    /**
     * Unlike the pre-tournament model, pool type and manager status come from the payload itself
     * rather than from the caller.
     */
    fun setPayload(payload: PoolHomePayload) {
        mutableDataListLiveData.postValue(TournamentDataList.build(payload.gameUid, payload.pool,
                payload.entries, payload.userEntries, payload.pool.poolType, payload.isUserManager()))
    }
}
