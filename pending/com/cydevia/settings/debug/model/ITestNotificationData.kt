package com.cydevia.settings.debug.model

/**
 * Marker interface for test notification entries.
 */
internal interface ITestNotificationData
