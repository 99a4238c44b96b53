/*
 * Titled test notification row holding JSON data and a flag. When the list is diffed, the title
 * identifies the item, and the data and flag decide whether its contents changed.
 */
package com.cydevia.settings.debug.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.settings.debug.TestNotificationsAdapter

import org.json.JSONObject

class TestNotificationModel(
    val title: String,
    val data: JSONObject,
    val isUnwatchedRundownVideosNotification: Boolean = false,
) : ITestNotificationData, TestNotificationsAdapter.ITestNotificationItem {

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is TestNotificationModel && other.title == title
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // An item of any other type never counts as having the same contents.
        return if (other is TestNotificationModel) {
            other.data == data &&
                other.isUnwatchedRundownVideosNotification  == isUnwatchedRundownVideosNotification
        } else false
    }
}
