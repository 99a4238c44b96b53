/*
 * Shares the log tag and preference key used by the live video notification repository.
 */
@file:JvmName("LiveVideoNotificationRepositoryKt")

package com.cydevia.leaguesections.watch.eventdetails.repo

internal const val TAG = "LiveVideoNotificationRepository"
internal const val PREF_LIVE_VIDEO_SCHEDULED_NOTIFICATIONS = "PREF_LIVE_VIDEO_SCHEDULED_NOTIFICATIONS"
