package com.cydevia.eventdetails.v2.soccer.boxscore.ui

/**
 * The two ad positions differ, so they never share a slot.
 */
private const val AD_POSITION_PLAYERS_SEGMENT = 200

private const val AD_POSITION_TEAM_SEGMENT = 100

private val TAG = "MatchStatsFragment"
