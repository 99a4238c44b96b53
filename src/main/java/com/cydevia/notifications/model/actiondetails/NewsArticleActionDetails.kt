/*
 * Describes an article notification action. It counts as valid when the content id is positive.
 * Its navigable intent opens ArticleActivity for the uuid, passing the league and alert tracking
 * details built from the notification model, type and league. Team ids are exposed through
 * cbsTeamIds as the stored teams list.
 */
package com.cydevia.notifications.model.actiondetails

import android.content.Context
import android.content.Intent
import com.cydevia.news.article.ui.ArticleActivity
import com.cydevia.notifications.NotificationsHelper
import com.cydevia.notifications.model.NotificationModel
import com.cydevia.utils.SafeLet

class NewsArticleActionDetails : BaseActionDetails(), IAssociatedTeamsDetails {

    private var contentid: Long = 0

    override var league: String? = null
        private set

    private var teams: ArrayList<Int>? = null

    override val cbsTeamIds: ArrayList<Int>?
        get() = teams

    private var type: String? = null

    var uuid: String? = null
        private set

    override fun isValidActionDetails(notificationModel: NotificationModel): Boolean =
        contentid > 0

    /**
     * Returns null unless type and league both pass the safeLet check and uuid is non-empty, so
     * uuid "" yields null even when contentid is 5.
     */
    override fun buildNavigableIntent(context: Context, model: NotificationModel): Intent? =
        SafeLet.safeLet(type, league) { actionType, league ->
            uuid?.takeIf { it.isNotEmpty() }?.let {
                val alertDetails = NotificationsHelper.getAlertTrackingDetailsForNotification(model, actionType, league)
                ArticleActivity.buildIntentWithArticleId(context, it, league, null, alertDetails)
            }
        }

    companion object {
        @JvmStatic
        fun getAction(): String = "article"
    }
}
