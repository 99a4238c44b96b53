/*
 * Opens the golf event details screen for a leaderboard notification. Gson maps the "event" key to
 * eventId. Validity needs only a positive eventId, while buildNavigableIntent also hands type and
 * league to safeLet, so a valid instance does not ensure those two are present.
 */
package com.cydevia.notifications.model.actiondetails

import android.content.Context
import android.content.Intent
import com.cydevia.eventdetails.v2.golf.ui.GolfEventDetailsActivity
import com.cydevia.notifications.NotificationsHelper
import com.cydevia.notifications.model.NotificationModel
import com.cydevia.utils.SafeLet.Companion.safeLet
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmStatic

class LeaderboardActionDetails : BaseActionDetails() {
    var type: String? = null
        private set

    var league: String? = null
        private set
    private var url: String? = null

    @SerializedName("event")
    var eventId: Long? = null
        private set

    override fun isValidActionDetails(notificationModel: NotificationModel): Boolean {
        val eventId = eventId
        // Rejects 0 and negative ids as well as null, so an event of 0 counts as invalid.
        return eventId != null && eventId > 0L
    }

    /**
     * url is optional and is passed on as the live blog URL for the golf screen.
     */
    override fun buildNavigableIntent(context: Context, model: NotificationModel): Intent? = safeLet(type, league, eventId)
    { type, league, eventId->
        GolfEventDetailsActivity.getIntentForNotification(
            context = context,
            eventId = eventId.toString(),
            alertTrackingDetails = NotificationsHelper.getAlertTrackingDetailsForNotification(model, type, league),
            type = type,
            liveBlogUrl = url
        )
    }

    companion object {
        @JvmStatic fun getAction() = ACTION_TYPE_LEADERBOARD
    }
}
