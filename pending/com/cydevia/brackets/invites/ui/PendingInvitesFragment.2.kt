package com.cydevia.brackets.invites.ui

/**
 * Key for the league code extra. It is private, so only this file reads or writes it.
 */
private const val EXTRA_LEAGUE_CODE = "leagueCode"
