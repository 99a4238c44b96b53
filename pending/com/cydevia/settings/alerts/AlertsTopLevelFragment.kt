package com.cydevia.settings.alerts

internal const val TAG = "AlertsTopLevelFragment"

/**
 * Same key string as the other alert fragments; each saves its own Bundle.
 */
private const val STATE_KEY_IN_CONFIG_CHANGE = "stateIsConfigChange"
