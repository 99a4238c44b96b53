package com.cydevia.drafttracker.entrycomponent.ui

import com.cydevia.drafttracker.entrycomponent.ui.model.DraftPickedPlayer
import com.cydevia.drafttracker.entrycomponent.ui.model.DraftUiState

/**
 * A click listener for mapping clicks on various components of the draft tracker entry, to a callback.
 */
interface IDraftComponentClickListener {

    /** Whole draft component clicked */
    fun onDraftBackgroundClicked(leagueDisplayName: String?, draftState: DraftUiState?)

    /** Draft tracker button clicked */
    fun onDraftTrackerButtonClicked(leagueDisplayName: String?, draftState: DraftUiState?)

    /** One of the 'DraftPickedPlayer' items within the draft component clicked */
    fun onDraftedPlayerClicked(player: DraftPickedPlayer?, draftUiState: DraftUiState?, leagueDisplayName: String?)

    /** Reminder icon clicked */
    fun onRemindButtonClicked(shouldRemindBeOn: Boolean, leagueDisplayName: String?, draftState: DraftUiState?)
}
