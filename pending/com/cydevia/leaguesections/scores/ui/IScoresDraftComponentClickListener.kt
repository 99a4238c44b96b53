/*
 * Declares the callbacks a draft card on the scores screen raises for taps on its background, on a
 * drafted player, on the reminder toggle and on the draft tracker button; each passes along the
 * league display name and the current draft state.
 */
package com.cydevia.leaguesections.scores.ui

import com.cydevia.leaguesections.scores.ui.model.draft.ScoresDraftPickedPlayer
import com.cydevia.leaguesections.scores.viewmodels.ScoresDraftState

interface IScoresDraftComponentClickListener {
    fun onDraftBackgroundClicked(leagueDisplayName: String, draftState: ScoresDraftState)
    fun onDraftedPlayerClicked(player: ScoresDraftPickedPlayer, scoresDraftState: ScoresDraftState, leagueDisplayName: String)
    fun onRemindButtonClicked(shouldRemindBeOn: Boolean, leagueDisplayName: String, draftState: ScoresDraftState)
    fun onDraftTrackerButtonClicked(leagueDisplayName: String, draftState: ScoresDraftState)
}
