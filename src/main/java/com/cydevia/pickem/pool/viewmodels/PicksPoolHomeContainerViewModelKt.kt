/*
 * Holds constants shared with the pool home view model: tab ids paired with labels in its tab
 * list, and analytics module and click-text strings for its tracking calls. JvmName fixes the
 * generated class name for Java callers.
 */
@file:JvmName("PicksPoolHomeContainerViewModelKt")

package com.cydevia.pickem.pool.viewmodels

/**
 * Tab ids start at 0, the view model's default selected tab.
 */
const val MAKE_PICKS_TAB_ID = 0
const val STANDINGS_TAB_ID = 1
const val FINANCES_TAB_ID = 2

private const val INVITE_ICON_MANAGER_CLICK_TEXT = "invite - manager"
private const val INVITE_ICON_PARTICIPANT_CLICK_TEXT = "invite - participant"
private const val MODULE_INVITE = "invite friends"
const val MODULE_LOCATION_INVITE_ICON = "invite icon"

internal const val MODULE_SETTINGS = "settings"
internal const val MODULE_LOCATION_SETTINGS_ICON = "home"
internal const val CLICK_TEXT_SETTINGS_ICON = "gear icon"

internal const val MODULE_POOL_IS_BACK = "pool is back"
internal const val CLICK_TEXT_SEND = "send"
internal const val CLICK_TEXT_SEND_X = "x"

internal const val MODULE_NAME_REVIEW_SETTINGS = "review settings hint"
internal const val CLICK_TEXT_REVIEW_SETTINGS = "review settings"
