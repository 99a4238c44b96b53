@file:JvmName("MakePicksViewModelKt")

package com.cydevia.pickem.makepicks.viewmodel

private val tag = "MakePicksViewModel"

/**
 * These are private to this file. The MODULE_NAME_, MODULE_LOCATION_ and CLICK_TEXT_ prefixes
 * group the values by kind, and a new value should follow its group's lowercase form.
 */
private const val MODULE_ACTION_MANAGER_MODE = "toggle"
private const val MODULE_NAME_OPEN_INVITES_HINT = "open invites hint"
private const val MODULE_LOCATION_MANAGER_MODE_ON = "on"
private const val MODULE_LOCATION_MANAGER_MODE_OFF = "off"
private const val MODULE_NAME_MANAGER_MODE = "manager mode"
private const val MODULE_NAME_PICKS_MATCH_UP = "picks matchup"
private const val MODULE_LOCATION_GAMETRACKER_LINK = "gametracker link"
private const val MODULE_LOCATION_MATCHUP_ANALYSIS = "matchup analysis link"
private const val MODULE_LOCATION_OPM_HIGHLIGHTS = "highlights link"
private const val CLICK_TEXT_PRE_EVENT = "preview"
private const val CLICK_TEXT_MID_EVENT = "game"
private const val CLICK_TEXT_FINAL = "final"
private const val CLICK_TEXT_DELAYED = "delayed"
private const val CLICK_TEXT_POSTPONED = "postponed"
private const val CLICK_TEXT_SUSPENDED = "suspended"
private const val CLICK_TEXT_CANCELED = "canceled"
private const val MODULE_NAME_REVIEW_SETTINGS_HINT = "review settings hint"
private const val MODULE_NAME_WELCOME_BACK_BANNER = "welcome back banner"
private const val MODULE_LOCATION_PICKS_SAVE = "save"
private const val CLICK_TEXT_MANAGER_SAVE = "manger - save picks"
private const val CLICK_TEXT_NON_MANAGER_SAVE = "non-manger - save picks"
