/*
 * Keeps per-session state for a pool screen: the pool id it is bound to and whether the pool email
 * was sent.
 */
package com.cydevia.brackets.pool.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PreTournamentViewModel : ViewModel() {

    var boundToPoolId: String? = null

    private val userSentPoolEmailInSessionLiveData = MutableLiveData(false)
    val userSentPoolEmailLiveData: LiveData<Boolean>
        get() = userSentPoolEmailInSessionLiveData

    fun setUserHasSentEmailDuringCurrentSession(hasSent: Boolean) {
        // Sets value directly, so it must be called on the main thread.
        userSentPoolEmailInSessionLiveData.value = hasSent
    }
}
