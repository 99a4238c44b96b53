/*
 * Lets the draft card report a logged impression together with its state and league display name.
 */
package com.cydevia.leaguesections.scores.ui

import com.cydevia.leaguesections.scores.viewmodels.ScoresDraftState

interface ScoresDraftImpressionListener {
    fun logImpression(state : ScoresDraftState, leagueDisplayName: String)
}
