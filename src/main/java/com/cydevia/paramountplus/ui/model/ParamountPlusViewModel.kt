/*
 * Tells observers whether the account needs refreshing: requestAccountRefresh posts true and
 * setAccountRefreshComplete posts false, each in a fresh Consumable.
 */
package com.cydevia.paramountplus.ui.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cydevia.common.Consumable

class ParamountPlusViewModel : ViewModel() {

    private val accountRefreshNeededLiveData = MutableLiveData<Consumable<Boolean>>()
    val accountRefreshLiveData: LiveData<Consumable<Boolean>>
        get() = accountRefreshNeededLiveData

    fun requestAccountRefresh() {
        // postValue may be called from any thread, and posts made before delivery collapse to the
        // last one.
        accountRefreshNeededLiveData.postValue(Consumable(true))
    }

    fun setAccountRefreshComplete() {
        accountRefreshNeededLiveData.postValue(Consumable(false))
    }
}
