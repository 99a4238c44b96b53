package com.cydevia.common.navigation

/**
 * Log tag string; internal, so it is visible only inside this module.
 */
internal const val tag = "NavigationManager"
