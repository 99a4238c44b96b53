/*
 * Describes a web view notification action that is valid only with a non-empty url and opens that
 * url in WebViewActivity.
 */
package com.cydevia.notifications.model.actiondetails

import android.content.Context
import android.content.Intent
import com.cydevia.notifications.model.NotificationModel
import com.cydevia.sportcaster.WebViewActivity

class WebActionDetails : BaseActionDetails() {

    var url: String? = null
        private set


    override fun isValidActionDetails(notificationModel: NotificationModel): Boolean =
            !url.isNullOrEmpty()

    /**
     * An empty but non-null url still produces an intent here, because only isValidActionDetails
     * rejects it.
     */
    override fun buildNavigableIntent(context: Context, model: NotificationModel): Intent? =
            url?.let { url -> WebViewActivity.getIntent(context, url, null) }

    companion object {
        @JvmStatic
        fun getAction() = "webview"
    }
}
