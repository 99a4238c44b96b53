/*
 * Abstract base for notification action details: it holds the action type strings that the
 * subclasses return from getAction, and gives two navigation hooks that return null unless a
 * subclass overrides them. Subclasses must still implement isValidActionDetails from
 * IActionDetails.
 */
package com.cydevia.notifications.model.actiondetails

import android.content.Context
import android.content.Intent
import androidx.navigation.NavDeepLinkBuilder
import com.cydevia.notifications.model.NotificationModel

abstract class BaseActionDetails : IActionDetails {

    companion object {
        const val ACTION_TYPE_ARTICLE = "article"
        const val ACTION_TYPE_PICKEM = "pickem-games"
        const val ACTION_TYPE_GAMETRACKER = "gametracker"
        const val ACTION_TYPE_LEADERBOARD = "leaderboard"
        const val ACTION_TYPE_DRAFTTRACKER = "drafttracker"
        const val ACTION_TYPE_BRACKETGAMES = "bracketgames"
        const val ACTION_TYPE_VIDEO = "video"
        const val ACTION_TYPE_WEBVIEW = "webview"
        const val ACTION_TYPE_DEEPLINK = "deeplink"
    }

    /**
     * BracketGamesActionDetails overrides this hook, while the other subclasses override
     * buildNavigableIntent instead.
     */
    open fun getNavDeepLinkBuilder(context: Context, alertText: String, notificationModel: NotificationModel): NavDeepLinkBuilder? = null

    open fun buildNavigableIntent(context: Context, model: NotificationModel): Intent? = null
}
