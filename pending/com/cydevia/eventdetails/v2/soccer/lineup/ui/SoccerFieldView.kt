package com.cydevia.eventdetails.v2.soccer.lineup.ui

/**
 * Eleven starters per team, the number each side fields at kick-off.
 */
const val PLAYERS_PER_SIDE = 11
