package com.cydevia.leaguesections.scores.ui.viewholders

/**
 * Three-letter country codes, private to this file.
 */
private const val RUSSIA_COUNTRY_CODE = "RUS"

private const val BELARUS_COUNTRY_CODE = "BLR"
