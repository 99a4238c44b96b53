/*
 * Keeps a per-year flag recording that the user finished picks notification enrollment. Every read
 * and write uses a key built from the current year, so when the year changes the flag reads as
 * false again.
 */
package com.cydevia.pickem.notifications.common

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.data.persistence.common.PersistenceHelper
import java.util.Calendar

private const val PICKEM_NOTIFICATIONS = "pickem notifications"
object PicksNotificationsRepository {
    private const val PREF_PICKS_NOTIFICATION_ENROLLMENT_COMPLETED = "prefPicksNotificationEnrollmentCompeted"
    private val persistenceHelper = PersistenceHelper(PICKEM_NOTIFICATIONS)

    // Enrollment is tracked per OPM year, falling back to the current calendar year.
    private fun enrollmentKey() = PREF_PICKS_NOTIFICATION_ENROLLMENT_COMPLETED + (AppConfigManager.getCurrentOpmYear() ?: Calendar.getInstance().get(Calendar.YEAR)).toString()
    /**
     * Returns false when nothing has been written under this year's key.
     */
    fun isUserEnrolledInPicksNotifications() = persistenceHelper.readBoolean(enrollmentKey(), false)
    fun setPicksNotificationEnrollmentCompleted() {
        persistenceHelper.writeBoolean(enrollmentKey(), true)
    }

    /**
     * Writes false under the current year's key only; flags stored under other years stay as they
     * are.
     */
    fun clearPicksNotificationsEnrollment() {
        persistenceHelper.writeBoolean(enrollmentKey(), false)
    }
}
