package com.cydevia.teampage.news.v2

/**
 * Bundle key for the fragment's configuration-change flag in saved state.
 */
private const val STATE_IN_CONFIGURATION_CHANGE = "stateInConfigurationChange"
