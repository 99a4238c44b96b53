/*
 * Provides the log tag that DraftTrackerActionDetails uses for its Diagnostics warnings.
 */
@file:JvmName("DraftTrackerActionDetailsKt")

package com.cydevia.notifications.model.actiondetails

internal const val TAG = "DraftTrackerActionDetails"
