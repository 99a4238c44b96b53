package com.cydevia.common.appconfig.builders.brackets

internal const val TAG = "BracketsConfigDelegate"

/**
 * The brackets are part of the token text.
 */
const val TRACKING_URL_TIME_PATTERN = "[timestamp]"
