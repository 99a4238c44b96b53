/*
 * Flattens a league's conferences into a list for a selection UI: a Header with the league name at
 * position 0, followed by the conferences in payload order. While building, it remembers the first
 * conference whose id matches the requested one, ignoring case; a null or empty id selects none.
 */
package com.cydevia.leaguesections.common.conferences.model

class ConferencesList(
        currentSelectedConferenceId: String?,
        conferencesPayload: ConferencesPayload,
        leagueName: String
) {
    var currentSelected: ConferenceUiModel? = null
    private val conferences: MutableList<IConferencesSelectionItem> = mutableListOf<IConferencesSelectionItem>().apply {
        add(0, Header(headerText = leagueName))
        conferencesPayload.allConferences.forEach { conferenceUiModel ->
            if (currentSelected == null && !currentSelectedConferenceId.isNullOrEmpty() && currentSelectedConferenceId.equals(conferenceUiModel.conferenceId, ignoreCase = true)) {
                currentSelected = conferenceUiModel
            }
            add(conferenceUiModel)
        }
    }

    /**
     * Out-of-range positions return null instead of throwing.
     */
    operator fun get(position: Int): IConferencesSelectionItem? = if (position in 0..<conferences.size) {
        conferences[position]
    } else null

    fun size() = conferences.size

    /**
     * Uses data-class equality and counts the header, so the first conference is at index 1, and
     * -1 means not found.
     */
    fun getIndexOf(conference: ConferenceUiModel): Int = conferences.indexOf(conference)
}
