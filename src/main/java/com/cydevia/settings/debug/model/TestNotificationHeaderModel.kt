/*
 * Section header row for the test notification list. When diffing, two headers are the same item
 * if their header text matches, and their contents always count as unchanged.
 */
package com.cydevia.settings.debug.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.settings.debug.TestNotificationsAdapter

class TestNotificationHeaderModel(val header: String) :
    ITestNotificationData, TestNotificationsAdapter.ITestNotificationItem {

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is TestNotificationHeaderModel && other.header == header
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        return true
    }

}
