/*
 * Holds main-screen state that outlives the activity and passes the user's in-app update choices
 * on to InAppUpdateManager. Creating the view model starts an update check. Update events reach
 * observers through the manager's mediator LiveData, which is exposed here but not owned here.
 */
package com.cydevia.mainscreen

import android.net.Uri
import android.util.SparseBooleanArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydevia.debug.Diagnostics
import com.cydevia.inappupdate.InAppUpdateEvent
import com.cydevia.inappupdate.InAppUpdateManager
import com.cydevia.settings.defaulttab.viewmodel.DefaultTabViewModel
import com.cydevia.utils.alerttracking.AlertTrackingDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivityViewModel : ViewModel() {

    init {
        // Runs once per view model instance, off the main thread, inside viewModelScope.
        viewModelScope.launch(Dispatchers.Default) {
            InAppUpdateManager.checkForAppUpdate()
        }
    }

    private val badgeMenuIdVisibleFlags: SparseBooleanArray = SparseBooleanArray()
    private val bottomTabMenuLiveData: MutableLiveData<SparseBooleanArray> =
        MutableLiveData<SparseBooleanArray>()
    /**
     * Read-only view of the mutable holder, so observers cannot set badge state.
     */
    val bottomTabMenuBadgeLiveData: LiveData<SparseBooleanArray>
        get() = bottomTabMenuLiveData
    /**
     * Read once at construction, so every instance exposes whichever mediator the manager held
     * then, sharing one stream of update events.
     */
    val inAppUpdateRequestLivedata: MediatorLiveData<InAppUpdateEvent> =
        InAppUpdateManager.inAppUpdateEventMediatorLiveData

    var inConfigChange = false
    var hasPerformedStartupDuties = false

    var shouldAllowMoreFtueChecklistViewCount = false

    var alertTrackingDetails: AlertTrackingDetails? = null

    var pendingDeferredDeepLink: Uri? = null

    fun userAcceptedFlexibleUpdate() {
        Diagnostics.d(UPGRADE_TAG) { "MainViewModel userAcceptedFlexibleUpdate" }
        InAppUpdateManager.startFlexibleUpdate()
    }

    fun userAcceptedUpdateInstall() {
        InAppUpdateManager.userRequestedEarlyInstall()
    }

    fun failedToGetImmediateUpdateResponse() {
        InAppUpdateManager.appIsNotReadyForImmediateUpdate()
    }

    fun failedToGetFlexibleUpdateResponse() {
        InAppUpdateManager.appIsNotReadyForFlexibleUpdate()
    }

    fun userNotifiedOfUpdateError() {
        InAppUpdateManager.userNotifiedOfInstallError()
    }

    fun isUserMaxedInstallErrorNotification(): Boolean {
        return InAppUpdateManager.isUserMaxedInstallErrorNotifications()
    }

    /**
     * Computed on each read, so it reflects the current default tab setting rather than a cached
     * value.
     */
    val defaultTabType: String
        get() = DefaultTabViewModel.getDefaultTabPlacementType()
}
