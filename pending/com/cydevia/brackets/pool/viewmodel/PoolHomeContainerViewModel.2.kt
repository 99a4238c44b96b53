package com.cydevia.brackets.pool.viewmodel

/**
 * Fixed labels for a tap on the settings gear icon in the pool home module.
 */
private const val CLICK_TEXT_GEAR_ICON = "gear icon"
private const val MODULE_LOCATION_POOL_HOME = "pool home"
private const val MODULE_NAME_SETTINGS = "settings"
