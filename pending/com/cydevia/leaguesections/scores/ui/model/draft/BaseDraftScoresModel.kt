package com.cydevia.leaguesections.scores.ui.model.draft

/**
 * A const val must be a compile-time literal, so simpleName cannot be used here.
 */
internal const val TAG = "BaseDraftScoresModel"
