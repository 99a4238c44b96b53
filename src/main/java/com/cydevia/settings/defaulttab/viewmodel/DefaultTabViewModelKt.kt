package com.cydevia.settings.defaulttab.viewmodel

/**
 * SharedPreferences key to store placement type of default tab
 */
internal const val PREF_KEY_DEFAULT_TAB_PLACEMENT_TYPE = "default_tab"

internal const val DEFAULT_TAB_MODULE = "default tab"

internal const val DEFAULT_TAB_CAMPAIGN = "default tab"

/**
 * League id whose placements are matched against the stored default tab type.
 */
internal const val DEFAULT_TAB_HOME = "home"

internal const val DEFAULT_TAB_OMNITURE_NODE = "default tab"
