package com.cydevia.ftue.teams.ui

/**
 * Log tag for this package; internal keeps it inside the module.
 */
internal const val TAG = "FollowTeamsFragment"
