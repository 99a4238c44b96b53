/*
 * Turns a deeplink notification's link string into an Intent. A link with host "feed" and a
 * non-empty first path segment opens that content in HomeSingleContentActivity. Any other non-null
 * link goes to MainActivity as a parsed Uri, with tracking details that use DEFAULT_ALERT_LEAGUE
 * as the league. isReelsLink lets callers test for a "reels" host.
 */
package com.cydevia.notifications.model.actiondetails

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.cydevia.leaguesections.home.singlecontent.ui.HomeSingleContentActivity
import com.cydevia.mainscreen.MainActivity
import com.cydevia.notifications.NotificationsHelper
import com.cydevia.notifications.model.NotificationModel
import java.util.UUID
import kotlin.jvm.JvmStatic

class DeepLinkActionDetails(val link: String?): BaseActionDetails() {

    fun isReelsLink(): Boolean {
        val linkUri = if (link != null) Uri.parse(link) else null
        // Host comparison ignores case, so a link with host REELS also matches; a null link gives
        // a null host and false.
        return "reels".equals(linkUri?.host, ignoreCase = true)
    }

    override fun isValidActionDetails(notificationModel: NotificationModel) = !link.isNullOrEmpty()

    override fun buildNavigableIntent(context: Context, model: NotificationModel): Intent? {
        val feedContentId = getFeedContentId()?.takeIf { it.isNotEmpty() }
        if (feedContentId != null) {
            return HomeSingleContentActivity.buildIntent(context, feedContentId)
        }

        // Any other non-null link, even an empty one, goes to MainActivity.
        if (link != null) {
            return MainActivity.buildIntent(
                context = context,
                deepLinkUri = Uri.parse(link),
                alertTrackingDetails = NotificationsHelper.getAlertTrackingDetailsForNotification(
                    notificationModel = model,
                    type = getAction(),
                    league = DEFAULT_ALERT_LEAGUE
                )
            )
        }
        // Reached only when link is null, a case isValidActionDetails already rejects.
        return null
    }

    /**
     * Extracts the feed content ID from the deeplink: the first path segment
     * of a link whose host is "feed".
     */
    private fun getFeedContentId(): String? {
        val linkUri = if (link != null) {
            Uri.parse(link).takeIf {
                "feed".equals(it.host, ignoreCase = true)
            }
        }
        else null
        return linkUri?.pathSegments?.firstOrNull()
    }

    companion object {
        @JvmStatic fun getAction() = ACTION_TYPE_DEEPLINK
    }
}
