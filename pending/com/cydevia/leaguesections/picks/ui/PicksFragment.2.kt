package com.cydevia.leaguesections.picks.ui

/**
 * Log tag for this file; top-level private, so other files can declare their own TAG.
 */
private const val TAG = "PicksFragment"
