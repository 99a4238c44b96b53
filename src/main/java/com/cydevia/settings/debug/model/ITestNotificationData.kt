package com.cydevia.settings.debug.model

/**
 * Marker interface for test notification entries.
 */
interface ITestNotificationData
