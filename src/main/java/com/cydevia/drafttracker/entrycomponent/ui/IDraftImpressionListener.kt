package com.cydevia.drafttracker.entrycomponent.ui

import com.cydevia.drafttracker.entrycomponent.ui.model.DraftUiState

/**
 * Listener for whenever the entry component is shown to the user, and its state needs to be logged
 */
interface IDraftImpressionListener {

    /** Logs the state of the entry component as an impression */
    fun logImpression(state: DraftUiState?, leagueDisplayName: String?)
}
