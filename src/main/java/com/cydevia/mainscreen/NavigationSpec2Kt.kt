/*
 * Log tag that NavigationSpec2 passes to its Diagnostics warnings.
 */
@file:JvmName("NavigationSpec2Kt")

package com.cydevia.mainscreen

internal const val TAG = "NavigationSpec2"
