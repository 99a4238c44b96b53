package com.cydevia.eventdetails.v2.soccer.boxscore.ui.adapter

private const val TEAM_PLAYER_SEGMENT_ID: Int = 0
