/*
 * Callback reporting that the draft component was shown in a given state and league.
 */
package com.cydevia.leaguesections.news.tentpole.entrycomponent.ui

import com.cydevia.leaguesections.news.tentpole.entrycomponent.ui.model.DraftUiState

interface IDraftImpressionListener {
    fun logImpression(state: DraftUiState, leagueDisplayName: String)
}
