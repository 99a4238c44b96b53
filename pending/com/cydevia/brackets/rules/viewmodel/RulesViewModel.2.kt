package com.cydevia.brackets.rules.viewmodel

/**
 * Pool names shorter than four characters fall below this minimum.
 */
private const val POOL_NAME_MINIMUM_LENGTH = 4

/** Location click modules */
const val MODULE_LOCATION_BRACKET_UPDATE_POOL = "update pool"

/** Click text module */
const val MODULE_CLICK_TEXT_BRACKET_POOL_OPEN = "open"
const val MODULE_CLICK_TEXT_BRACKET_POOL_CLOSED = "closed"

/** Name module */
const val MODULE_NAME_BRACKET_POOL_SETTINGS = "pool settings"
