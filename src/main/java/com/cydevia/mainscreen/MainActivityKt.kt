@file:JvmName("MainActivityKt")

package com.cydevia.mainscreen

/**
 * Key for passing a NavigationSpec2 to this screen.
 */
const val EXTRA_NAV_SPEC = "extraNavSpec"
const val UPGRADE_TAG = "upgradeTag"

/**
 * MainActivity's log tag; its own name, so it does not clash with the internal TAG in NavigationSpec2Kt.
 */
internal const val MAIN_ACTIVITY_TAG = "MainActivity"
