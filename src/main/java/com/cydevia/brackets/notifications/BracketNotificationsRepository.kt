/*
 * Tracks, per brackets season, whether the user has finished the first-visit notification
 * enrollment for the men's and the women's bracket, using two boolean preferences whose keys carry
 * the current brackets year. The read checks combine that flag with AlertsManager's app
 * notification setting. The enrollment-needed check also requires a logged-in user who is not
 * under 18. Callers choose the tournament with isMens and/or isWomens. Both default to false, so a
 * call with neither set returns false or writes nothing.
 */
package com.cydevia.brackets.notifications

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.login.repository.UserManager
import com.cydevia.utils.Preferences

object BracketNotificationsRepository {

    // Keys include the current brackets year
    private val PREF_FIRST_AUTHENTICATED_VISIT_NOTIFICATION_ENROLLMENT_COMPLETED_MENS = "prefFirstAuthenticatedVisitNotificationEnrollmentCompleted${AppConfigManager.getCurrentBracketsYear()}"
    /**
     * Both keys are built once, when the object is first initialized, so the year they carry stays
     * fixed for as long as the process runs.
     */
    private val PREF_FIRST_AUTHENTICATED_VISIT_NOTIFICATION_ENROLLMENT_COMPLETED_WOMENS = "prefFirstAuthenticatedVisitNotificationEnrollmentCompletedWomens${AppConfigManager.getCurrentBracketsYear()}"

    /**
     * Each tournament counts only if its flag was requested, its preference is true and app
     * notifications are on; e.g. isMens = true and isWomens = false, with only the women's
     * preference set, returns false.
     */
    fun isUserEnrolledInBracketNotifications(isMens: Boolean = false, isWomens: Boolean = false): Boolean {
        val mensEnrolled = isMens && Preferences.getSimplePref(PREF_FIRST_AUTHENTICATED_VISIT_NOTIFICATION_ENROLLMENT_COMPLETED_MENS, false) && AlertsManager.areAppNotificationsEnabled()
        val womensEnrolled = isWomens && Preferences.getSimplePref(PREF_FIRST_AUTHENTICATED_VISIT_NOTIFICATION_ENROLLMENT_COMPLETED_WOMENS, false) && AlertsManager.areAppNotificationsEnabled()
        return mensEnrolled || womensEnrolled
    }

    /**
     * The notification, login and age gates apply once to the whole result; e.g. isMens = true,
     * men's preference still false, notifications on, logged in, adult gives true.
     */
    fun userNeedsBracketNotificationEnrollment(isMens: Boolean = false, isWomens: Boolean = false): Boolean {
        val mensNotEnrolled = !Preferences.getSimplePref(PREF_FIRST_AUTHENTICATED_VISIT_NOTIFICATION_ENROLLMENT_COMPLETED_MENS, false)
        val womensNotEnrolled = !Preferences.getSimplePref(PREF_FIRST_AUTHENTICATED_VISIT_NOTIFICATION_ENROLLMENT_COMPLETED_WOMENS, false)

        return ((isMens && mensNotEnrolled) || (isWomens && womensNotEnrolled)) &&
            AlertsManager.areAppNotificationsEnabled() &&
            FantasyHelper.isLoggedIn() && !UserManager.isUserUnder18()
    }

    fun setUserNotificationEnrollmentCompleted(isMens: Boolean = false, isWomens: Boolean = false) {
        if (isMens) {
            Preferences.setSimplePref(PREF_FIRST_AUTHENTICATED_VISIT_NOTIFICATION_ENROLLMENT_COMPLETED_MENS, true)
        }
        if (isWomens) {
            Preferences.setSimplePref(PREF_FIRST_AUTHENTICATED_VISIT_NOTIFICATION_ENROLLMENT_COMPLETED_WOMENS, true)
        }
    }

    /**
     * Resetting a flag to false lets userNeedsBracketNotificationEnrollment return true again for
     * that tournament.
     */
    fun clearBracketNotificationEnrollment(isMens: Boolean = false, isWomens: Boolean = false) {
        if (isMens) {
            Preferences.setSimplePref(PREF_FIRST_AUTHENTICATED_VISIT_NOTIFICATION_ENROLLMENT_COMPLETED_MENS, false)
        }
        if (isWomens) {
            Preferences.setSimplePref(PREF_FIRST_AUTHENTICATED_VISIT_NOTIFICATION_ENROLLMENT_COMPLETED_WOMENS, false)
        }
    }
}
