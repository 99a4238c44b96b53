/*
 * Backs the picks tools menu with observable streams that the view watches. The request methods
 * only publish an event, so the view can react, for example by confirming, before it calls
 * quickFill or clearPicks to do the work. quickFill sets the progress flag, asks the data manager
 * to fill the entry, and then publishes either success or the returned error. clearPicks records a
 * click event and publishes its result without calling the data manager.
 */
package com.cydevia.pickem.picktools.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

private const val MODULE_NAME_PICKS_TOOLS = "picks tools"
private const val MODULE_LOCATION_CLEAR_PICKS = "clear picks link"

class PicksToolsViewModel(
    private val dataManager: DataManager,
    private val poolId: String?,
    private val entryId: String?,
    private val analyticsManager: AnalyticsManager
): ViewModel() {

    class PicksToolsViewModelFactory(
        private val dataManager: DataManager,
        private val poolId: String?,
        private val entryId: String?,
        private val analyticsManager: AnalyticsManager
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and always builds a PicksToolsViewModel from the factory's own
            // arguments, which is why the unchecked cast is suppressed.
            return PicksToolsViewModel(dataManager, poolId, entryId, analyticsManager) as T
        }
    }

    private val _requestQuickFillLiveData = SimpleLiveData<Unit>()
    val requestQuickFillLiveData : LiveData<Unit>
        get() = _requestQuickFillLiveData

    private val _quickFillLiveData = SimpleLiveData<Unit>()
    val quickFillLiveData : LiveData<Unit>
        get() = _quickFillLiveData

    private val _quickFillErrorLiveData = SimpleLiveData<ApiError>()
    val quickFillErrorLiveData : LiveData<ApiError>
        get() = _quickFillErrorLiveData

    private val _requestClearPicksLiveData = SimpleLiveData<Unit>()
    val requestClearPicksLiveData : LiveData<Unit>
        get() = _requestClearPicksLiveData

    private val _clearPicksLiveData = SimpleLiveData<Unit>()
    val clearPicksLiveData : LiveData<Unit>
        get() = _clearPicksLiveData

    private val _progressLiveData = SimpleLiveData<Boolean>()
    val progressLiveData : LiveData<Boolean>
        get() = _progressLiveData

    fun trackOpenLinkEvent() {
        trackPageView {
            analyticsManager.pageView(MODULE_NAME_PICKS_TOOLS)
        }
    }

    fun requestQuickFill() {
        // Only signals the view. No data call is made until quickFill runs.
        _requestQuickFillLiveData.publish(Unit)
    }

    fun quickFill() {
        // If either id is null or empty, nothing happens at all: no progress, no success and no
        // error is published.
        if (!poolId.isNullOrEmpty() && !entryId.isNullOrEmpty()) {
            _progressLiveData.publish(true)
            dataManager.requestQuickFill(poolId, entryId) { error ->

                //if we publish "true" to progressLiveData then we have to ensure we
                // publish "false" somewhere in this method, before/after publishing to
                // _quickFillLiveData or _quickFillErrorLiveData, to clean up the progressLiveData state.
                if(error == null) {
                    _quickFillLiveData.publish(Unit)
                } else {
                    _quickFillErrorLiveData.publish(error)
                }

                _progressLiveData.publish(false)
            }
        }
    }

    fun requestClearPicks() {
        _requestClearPicksLiveData.publish(Unit)
    }

    fun clearPicks() {
        // Records the click under the picks tools module and the clear picks location. The
        // clearing itself is left to whoever observes clearPicksLiveData.
        analyticsManager.trackAction(AnalyticsAction(MODULE_NAME_PICKS_TOOLS, MODULE_LOCATION_CLEAR_PICKS, ACTION_TYPE_CLICK))
        _clearPicksLiveData.publish(Unit)
    }

}
