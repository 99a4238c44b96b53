package com.cydevia.eventdetails.v2.soccer.ui

private const val AGE_OF_LAST_CMS_EVENT_HOURS = 2L

/**
 * File-private, so it cannot clash with the TAG in other files.
 */
private const val TAG = "SoccerGameDetailsFragment"
