package com.cydevia.pickem.lobby.viewmodels

private val tag = "PicksLobbyViewModel"

private const val PICKS_LOG_IN_CLICK_TEXT = "Log In"
private const val OMNITURE_CLICK_TEXT_EDIT = "edit"
/**
 * These texts are the label values themselves, so editing one changes the label wherever the
 * constant is used.
 */
private const val ACTION_OPM_SPLASH = "opm splash"
private const val ACTION_OPM_CTA_IMPRESSION = "opm play for prizes impression"
private const val ACTION_OPM_ACCOUNT = "account"
private const val OPM_CREATE_POOL_MODULE_NAME = "opm create pool component"
private const val OPM_POOL_LIST_MODULE_NAME = "opm pool list"
private const val OPM_LOGIN_MODULE_NAME = "opm login"
private const val OPM_REGISTER_MODULE_NAME = "opm register"
private const val OPM_LOBBY_CTA_MODULE_NAME = "opm play for prizes component"
