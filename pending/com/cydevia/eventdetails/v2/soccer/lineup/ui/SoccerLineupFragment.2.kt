package com.cydevia.eventdetails.v2.soccer.lineup.ui

/**
 * Log tag for this file, kept private to it.
 */
private const val TAG = "SoccerLineupFragment"
