/*
 * Sealed events keyed by a request type. An update request also carries the manager and fetched
 * info needed to start it, while an install request carries only the type.
 */
package com.cydevia.inappupdate

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager

sealed class InAppUpdateEvent(val requestType: Int) {
    data class InAppUpdateRequest(
            val type: Int,
            val appUpdateManager: AppUpdateManager,
            val appUpdateInfo: AppUpdateInfo): InAppUpdateEvent(requestType = type)

    data class InAppInstallRequest(val type: Int): InAppUpdateEvent(requestType = type)
}
