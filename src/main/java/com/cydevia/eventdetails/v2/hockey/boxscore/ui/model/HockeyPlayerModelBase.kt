package com.cydevia.eventdetails.v2.hockey.boxscore.ui.model

/**
 * What the player name row of the hockey box score shows and reports on a click, shared by skaters
 * and goalies.
 */
abstract class HockeyPlayerModelBase(
    val id: String,
    val displayName: String,
    val fullName: String?
)
