/*
 * Holds the current pick, the current round and a draft update value together as one immutable
 * payload.
 */
package com.cydevia.leaguesections.scores.viewmodels

import com.cydevia.drafttracker.ui.model.DraftUpdateEnum

data class DraftScoresPayload(
        val currentPick: Int,
        val currentRound: Int,
        val draftUpdate: DraftUpdateEnum
)
