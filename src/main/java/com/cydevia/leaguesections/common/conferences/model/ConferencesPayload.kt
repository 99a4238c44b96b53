/*
 * Holds the conferences and checks membership by exact, case-sensitive id.
 */
package com.cydevia.leaguesections.common.conferences.model

class ConferencesPayload(val allConferences: List<ConferenceUiModel>) {
    operator fun contains(conferenceId: String): Boolean = allConferences.any { it.conferenceId == conferenceId }
}
