/*
 * Callbacks from the draft component for its four tappable targets. Each one passes the league
 * display name and the current DraftUiState, which are the inputs the tracking functions need to
 * pick a module location.
 */
package com.cydevia.leaguesections.news.tentpole.entrycomponent.ui

import com.cydevia.leaguesections.news.tentpole.entrycomponent.ui.model.DraftPickedPlayer
import com.cydevia.leaguesections.news.tentpole.entrycomponent.ui.model.DraftUiState

interface IDraftComponentClickListener {
    fun onDraftBackgroundClicked(leagueDisplayName: String, draftState: DraftUiState)
    fun onDraftTrackerButtonClicked(leagueDisplayName: String, draftState: DraftUiState)
    fun onDraftedPlayerClicked(player: DraftPickedPlayer, draftUiState: DraftUiState, leagueDisplayName: String)
    fun onRemindButtonClicked(shouldRemindBeOn: Boolean, leagueDisplayName: String, draftState: DraftUiState)
}
