/*
 * Holds the state of the screen that hides and shows pools. At creation it asks the request
 * manager for the pools of the given mpids, and it keeps the user's unsaved hide and show choices
 * as a payload of changes. Whenever either the server response or those changes update, it
 * publishes a newly merged payload. hidePool and showPool edit the change list, and save sends it
 * through the same manager. The manager's loading, error and save-success LiveData are passed
 * through to the screen.
 */
package com.cydevia.brackets.pool.hideshow.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cydevia.brackets.pool.hideshow.server.HideShowPoolsRequestManager
import com.cydevia.brackets.pool.hideshow.ui.model.HideShowPoolModel
import com.cydevia.utils.OmnitureData

class HideShowPoolsViewModel(val mpids: List<Int>): ViewModel() {
    private val hideShowPoolsRequestManager = HideShowPoolsRequestManager()

    private val hideShowPoolsPayloadLiveData = MediatorLiveData<HideShowPoolsPayload>()
    private val poolRequestErrorResponseLiveData = hideShowPoolsRequestManager.poolRequestErrorLiveData.map { error -> error }
    private val mutableUserChangesLiveData = MutableLiveData<HideShowPoolsPayload>()
    val saveSuccessLiveData = hideShowPoolsRequestManager.saveSuccessLiveData.map { success -> success }
    private val saveErrorResponseLiveData = hideShowPoolsRequestManager.saveRequestErrorLiveData.map { error -> error }
    val isScreenLoadingLiveData = hideShowPoolsRequestManager.isRequestingLoadingLiveData.map { isLoading -> isLoading }
    val omnitureData = OmnitureData.newInstance("bracket hide show pools", null).setBracketsAttributes(5)

    init {
        // Each source rebuilds the whole payload from its own new value plus the other's current
        // value, so the order in which the response and the changes arrive does not matter.
        // postValue delivers the result on the main thread later.
        hideShowPoolsPayloadLiveData.addSource(hideShowPoolsRequestManager.spoeResponseLiveData) {
            hideShowPoolsPayloadLiveData.postValue(HideShowPoolsPayload.build(this.mutableUserChangesLiveData.value?.pools, it))
        }
        hideShowPoolsPayloadLiveData.addSource(mutableUserChangesLiveData) {
            hideShowPoolsPayloadLiveData.postValue(HideShowPoolsPayload.build(it?.pools, this.hideShowPoolsRequestManager.spoeResponseLiveData.value))
        }
        // The fetch runs once per ViewModel instance, and ViewModelProvider keeps that instance
        // across configuration changes.
        hideShowPoolsRequestManager.requestHideShowPools(mpids)
    }

    var inConfigChange = false
    val hideShowPayloadLiveData: LiveData<HideShowPoolsPayload> get() { return hideShowPoolsPayloadLiveData }
    val poolRequestErrorLiveData: LiveData<String> get() { return this.poolRequestErrorResponseLiveData}
    val saveRequestErrorLiveData: LiveData<String> get() { return saveErrorResponseLiveData }
    val userChangesLiveData: LiveData<HideShowPoolsPayload> get() { return mutableUserChangesLiveData }

    companion object {
        class HideShowPoolsViewModelFactory(private val mpids: List<Int>) : ViewModelProvider.Factory {
            /**
             * Ignores modelClass and always builds this view model with the mpids given to the
             * factory.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return HideShowPoolsViewModel(mpids) as T
            }
        }
    }

    fun hidePool(pool: HideShowPoolModel) {
        val changes = mutableListOf<HideShowPoolModel>()
        mutableUserChangesLiveData.value?.let {
            changes.addAll(it.pools)
        }

        // find returns null when the pool has no change yet, and indexOf(null) is then -1. For
        // example, an empty change list gives -1, so the new hidden change is inserted.
        changes.indexOf(changes.find { it.poolUrl == pool.poolUrl }).let {
            if (it > -1) {
                changes[it] = HideShowPoolModel.build(pool, true)
            } else {
                changes.add(0, HideShowPoolModel.build(pool, true))
            }
        }

        // Sets a new payload holding a copied list, so observers receive a new list.
        mutableUserChangesLiveData.value = HideShowPoolsPayload(changes)
    }

    fun showPool(pool: HideShowPoolModel) {
        val changes = mutableListOf<HideShowPoolModel>()
        mutableUserChangesLiveData.value?.let {
            changes.addAll(it.pools)
        }
        // Pools hidden on the server need an explicit "show" change; otherwise the pending change is dropped
        val original = hideShowPoolsRequestManager.spoeResponseLiveData.value?.getAllTeams()?.find { it.url == pool.poolUrl }
        if (original != null && original.isVisible() == false) {
            changes.indexOf(changes.find { it.poolUrl == pool.poolUrl }).let {
                if (it > -1) {
                    changes[it] = HideShowPoolModel.build(pool, false)
                } else {
                    changes.add(HideShowPoolModel.build(pool, false))
                }
            }
        } else {
            // A pool that is visible on the server, or missing from the response, needs no change,
            // so any pending hide for it is removed.
            changes.removeIf { it.poolUrl == pool.poolUrl }
        }
        mutableUserChangesLiveData.value = HideShowPoolsPayload(changes)
    }

    fun save() {
        // Sends null if the user has made no change since this view model was created.
        hideShowPoolsRequestManager.sendHideShowPools(mutableUserChangesLiveData.value)
    }
}
