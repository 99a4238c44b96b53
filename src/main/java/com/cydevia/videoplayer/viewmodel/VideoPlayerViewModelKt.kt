/*
 * These are analytics labels for the share action. trackActionShare joins the prefix with one
 * location, for example "share icon - video player page".
 */
package com.cydevia.videoplayer.viewmodel

internal const val MODULE_NAME_VOD_SHARE = "VOD share"
internal const val MODULE_LOCATION_VOD_SHARE_PREFIX = "share icon - "
internal const val MODULE_LOCATION_VOD_SHARE_MENU_PORTRAIT = "portrait player controls"
internal const val MODULE_LOCATION_VOD_SHARE_MENU_LANDSCAPE = "landscape player controls"
internal const val MODULE_LOCATION_VOD_SHARE_NON_MENU = "video player page"
