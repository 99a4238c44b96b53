package com.cydevia.pickem.notifications.server

private val tag = "PicksNotificationSettingsRequestManager"

/**
 * Exact type identifier for make-picks notifications; spelling must stay unchanged.
 */
const val MAKE_PICKS_NOTIFICATION_TYPE = "make-picks"
