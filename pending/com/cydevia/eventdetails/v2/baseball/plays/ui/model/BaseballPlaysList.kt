package com.cydevia.eventdetails.v2.baseball.plays.ui.model

/**
 * Private, so it is visible only inside this file.
 */
private const val SEGMENT_ID_LIVE_VIEW = 5
