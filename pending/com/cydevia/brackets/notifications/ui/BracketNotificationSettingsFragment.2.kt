package com.cydevia.brackets.notifications.ui

/**
 * Key string for the pool id value.
 */
private const val EXTRA_POOL_ID = "extraPoolId"
/**
 * Tag text matches the fragment class name in this file.
 */
private const val TAG = "BracketNotificationSettingsFragment"
