package com.cydevia.leaguesections.scores.viewmodels

/**
 * Private, so this log tag is visible only inside this file.
 */
private const val TAG = "LeagueScoresBaseViewModel"
