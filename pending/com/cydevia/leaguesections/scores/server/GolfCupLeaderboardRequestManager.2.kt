package com.cydevia.leaguesections.scores.server

/**
 * Log tag; file-private, so no other file can see it.
 */
private const val tag = "GolfCupLeaderboardRequestManager"
