@file:JvmName("MainActivityKt")

package com.cydevia.mainscreen

/**
 * Key for passing a NavigationSpec2 to this screen.
 */
const val EXTRA_NAV_SPEC = "extraNavSpec"
const val UPGRADE_TAG = "upgradeTag"

/**
 * File-private, so it does not clash with the internal TAG in NavigationSpec2Kt.
 */
private const val TAG = "MainActivity"
