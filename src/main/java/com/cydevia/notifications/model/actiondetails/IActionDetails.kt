/*
 * Declares the one check that every action-details type provides: whether its parsed fields are
 * enough for the given notification.
 */
package com.cydevia.notifications.model.actiondetails

import com.cydevia.notifications.model.NotificationModel

interface IActionDetails {
    fun isValidActionDetails(notificationModel: NotificationModel): Boolean
}
