package com.cydevia.settings.conferences.ui.model

/**
 * A college league row of the conferences settings: the name shown and the league id a click
 * reports.
 */
class LeagueItem(val name: String?, val id: String?)
