/*
 * Debug helpers for a home feed item. A popup menu at a touch point offers to copy the item's
 * metadata to the clipboard or to post a local deep-link notification for its content id. The menu
 * is anchored to a one-pixel view placed in the root view's overlay at the given raw coordinates,
 * and that view is removed again when the menu is dismissed.
 */
package com.cydevia.leaguesections.home.ui.debug

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.PopupMenu

import com.cydevia.leaguesections.home.common.ui.model.HomeFeedContentInfoModel
import com.cydevia.settings.debug.sendTestNotification

import org.json.JSONObject

/**
 * Copies the model's toString output as plain text, so the clipboard holds whatever that string
 * form contains.
 */
fun copyContentInfoToClipboard(context: Context, contentInfo: HomeFeedContentInfoModel) {
    val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("Content info", contentInfo.toString())
    clipboardManager.setPrimaryClip(clip)
    Toast.makeText(context, "Metadata copied!", Toast.LENGTH_SHORT).show()
}

fun showContentDebugMenu(
    rootView: ViewGroup,
    context: Context,
    contentInfo: HomeFeedContentInfoModel,
    rawX: Float,
    rawY: Float
) {
    // This view is needed because the menu needs to be anchored to a view.
    val anchorView = View(context)
    // Overlay children aren't laid out by the parent, so size and position are set directly on the
    // view.
    anchorView.layoutParams = ViewGroup.LayoutParams(1, 1)
    rootView.overlay.add(anchorView)
    anchorView.translationX = rawX
    anchorView.translationY = rawY

    val popupMenu = PopupMenu(context, anchorView)
    popupMenu.menu.add(0, MENU_COPY_METADATA, 0, "Copy metadata")
    popupMenu.menu.add(0, MENU_CREATE_NOTIFICATION, 1, "Create local notification")
    popupMenu.setOnDismissListener {
        rootView.overlay.remove(anchorView)
    }
    // Returns true for the two known item ids and false for any other.
    popupMenu.setOnMenuItemClickListener { menuItem ->
        when (menuItem.itemId) {
            MENU_COPY_METADATA -> {
                copyContentInfoToClipboard(context, contentInfo)
                true
            }
            MENU_CREATE_NOTIFICATION -> {
                createFeedDeeplinkNotification(context, contentInfo.recommenderContentId)
                true
            }
            else -> false
        }
    }
    popupMenu.show()
}

/**
 * A null or blank id only shows a toast. Otherwise it builds a deep-link payload, whose action
 * details hold the link as a nested JSON string, and hands it to the test notification sender.
 */
private fun createFeedDeeplinkNotification(context: Context, recommenderContentId: String?) {
    if (recommenderContentId.isNullOrBlank()) {
        Toast.makeText(context, "No content id available", Toast.LENGTH_SHORT).show()
    } else {
        val deepLink = JSONObject().put("link", "cbssportsapp://feed/$recommenderContentId")

        val jsonPayload = JSONObject().apply {
            put("action", "deeplink")
            put("action-details", deepLink.toString())
            put("title", "CBS Sports")
            put("text", "Open the Home feed from a notification")
            put("notification-channel", "CHANNEL_LEAGUE_NEWS")
            put("sender", "prism")
        }

        sendTestNotification(context, jsonPayload)
        Toast.makeText(context, "Notification created!", Toast.LENGTH_SHORT).show()
    }
}

/**
 * Used both as menu item ids and as the values matched in the click listener.
 */
private const val MENU_COPY_METADATA = 0
private const val MENU_CREATE_NOTIFICATION = 1
