package com.cydevia.leaguesections.scores.ui.viewholders

/**
 * Log tag named after the class. Private, so only visible within this file.
 */
private const val TAG = "BaseSoccerScoreboardViewHolder"
