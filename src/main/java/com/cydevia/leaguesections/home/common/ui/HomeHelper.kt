/*
 * Stateless helpers for home feed screens: centring list content on wide tablets, choosing how to
 * ask for notifications, turning tweet text and entities into styled text, measuring how much of a
 * row is on screen, and rounding view corners. Each function works only on the views, activity or
 * data passed to it.
 */
package com.cydevia.leaguesections.home.common.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.Outline
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.tweets.RichTweetEntity
import com.cydevia.common.tweets.buildRichTweetText
import com.cydevia.data.Configuration
import com.cydevia.leaguesections.home.common.viewmodel.model.BaseTweet
import com.cydevia.login.repository.UserManager
import com.cydevia.notifications.NotificationsHelper
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.PermissionUtils
import com.cysario.sclib.R

const val MORE_CONTENT_NEEDED_THRESHOLD = 5

fun setUpTabletPadding(context: Context, recyclerView: RecyclerView) {
    if (Configuration.isTabletLayout(context)) {
        // A missing screen size counts as 0, which never exceeds the max width, so no padding is
        // set.
        val screenSize = Configuration.getScreenSize(context)?.width ?: 0
        val maxWidth = context.resources.getDimensionPixelSize(R.dimen.home_cell_max_width)

        if (screenSize > maxWidth) {
            // The spare width is split evenly. For example, a 1200 px screen and an 800 px max
            // width give 200 px on each side, and top and bottom padding are kept.
            val padding = (screenSize - maxWidth) / 2
            recyclerView.setPadding(padding, recyclerView.paddingTop, padding, recyclerView.paddingBottom)
        }
    }
}

/**
 * Nothing happens when notifications are already on or the user is under 18. On API 33+, the
 * runtime permission prompt with follow-specific texts is shown unless the expiry check returns
 * true. Otherwise it falls back to the generic request.
 */
fun checkIfShouldPromptUserToEnableNotificationsForTeamFollow(activity: Activity) {
    // Ask the user to allow notifications
    if (!NotificationsHelper.areSystemNotificationsEnabled()
        && !UserManager.isUserUnder18()) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            !PermissionUtils.hasNotificationsPermissionRequestExpired(activity, Manifest.permission.POST_NOTIFICATIONS)) {
            PermissionUtils.promptForNotificationsPermission(
                activity,
                title = activity.getString(R.string.home_follow_notifications_prompt_title),
                message = activity.getString(R.string.home_follow_notifications_prompt_description),
                positiveCta = activity.getString(R.string.home_follow_notifications_prompt_positive_cta),
                negativeCta = activity.getString(R.string.home_follow_notifications_prompt_negative_cta)
            )
        } else {
            NotificationsHelper.askUserToEnableNotifications(activity)
        }
    }
}

/**
 * Same gate as the team-follow version, but it goes straight to the generic request with no
 * runtime permission prompt.
 */
fun checkIfShouldPromptUserToEnableNotificationsForOverflow(activity: Activity) {
    // Ask the user to allow notifications
    if (!NotificationsHelper.areSystemNotificationsEnabled()
        && !UserManager.isUserUnder18()) {
        NotificationsHelper.askUserToEnableNotifications(activity)
    }
}

/**
 * Returns null without raw text, and the raw text as is when there are no entities. Otherwise the
 * call resolves to the imported overload, not to this function, with entity fields copied across
 * plus the accent color and tweet id.
 */
fun buildRichTweetText(context: Context, baseTweet: BaseTweet): CharSequence? {
    val rawText = baseTweet.rawTweetText ?: return null

    if (baseTweet.entities.isNotEmpty()) {
        return buildRichTweetText(
            rawText,
            baseTweet.entities.map { RichTweetEntity(it.start, it.end, it.replacementText, it.sourceText) },
            ArrowheadThemeUtils.getAccentColor(context),
            baseTweet.id
        )
    }

    return rawText
}

/**
 * Returns 0 to 100, the share of the item's row that lies in the list's visible area. Nested views
 * are first walked up to the list's direct child, so its hit rect is in list coordinates. If the
 * chain ends early, the topmost view found is used.
 */
fun getItemVisibilityPercentageLocal(recyclerView: RecyclerView, itemView: View): Float {
    var rowView = itemView
    if (itemView.parent != recyclerView) {
        while (rowView.parent != recyclerView) {
            rowView = rowView.parent as? View ?: break
        }
    }

    val rvRect = Rect()
    recyclerView.getLocalVisibleRect(rvRect)
    if (rvRect.isEmpty) return 0f

    val childRect = Rect()
    rowView.getHitRect(childRect)

    val intersectRect = Rect()
    val intersects = intersectRect.setIntersect(rvRect, childRect)

    if (intersects) {
        val intersectArea = intersectRect.width() * intersectRect.height()
        val childArea = rowView.width * rowView.height
        if (childArea > 0) {
            // For example, a 300x200 row with a 300x50 visible slice gives 15000 / 60000 * 100 =
            // 25.
            return (intersectArea.toFloat() / childArea) * 100
        }
    }
    return 0f
}

fun clipCorners(view: View) {
    val cornerRadius = view.context.resources.getDimensionPixelSize(R.dimen.home_thumbnail_corner_radius).toFloat()
    clipCorners(view, cornerRadius)
}

fun clipCorners(view: View, radius: Float) {
    view.outlineProvider = object : ViewOutlineProvider() {
        // The size is read when the outline is requested, so the outline must be invalidated once
        // the view has real dimensions.
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
    view.clipToOutline = true

    // Invalidate if it's already laid out; otherwise add an OnLayoutChangeListener
    when {
        view.isLaidOut -> {
            view.invalidateOutline()
        }
        view.isLaidOut && !view.isLayoutRequested -> {
            view.invalidateOutline()
        }
        else -> {
            // Before layout, invalidate after the first layout pass and remove the listener so it
            // runs only once.
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v?.removeOnLayoutChangeListener(this)
                    view.invalidateOutline()
                }
            })
        }
    }
}
