package com.cydevia.brackets.matchup.ui

/**
 * Log tag, matching the class name.
 */
private const val TAG = "MatchupAnalysisFragment"
