package com.cydevia.brackets.lobby.ui

private const val EXTRA_LEAGUE_CODE = "leagueCode"
/**
 * This is the same text as the container's key, but each fragment uses its own bundle.
 */
private const val STATE_CREATE_BPC_FLOW = "createBpc"
