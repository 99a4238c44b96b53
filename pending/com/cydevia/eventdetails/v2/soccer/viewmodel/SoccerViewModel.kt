package com.cydevia.eventdetails.v2.soccer.viewmodel

/**
 * File-private, so it cannot clash with other files' TAG constants.
 */
private const val TAG = "SoccerViewModel"
