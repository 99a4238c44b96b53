/*
 * Callback interface that hands the conference chosen by the user, as a UI model, to its
 * implementer.
 */
package com.cydevia.leaguesections.common.conferences;

import com.cydevia.leaguesections.common.conferences.model.ConferenceUiModel;

public interface IConferenceSelectionListener {
    void onConferenceSelected(ConferenceUiModel conferenceUiModel);
}
