/*
 * Callback invoked with the new ConferenceList when the conference order changes.
 */
package com.cydevia.settings.conferences.ui

import com.cydevia.settings.conferences.ui.model.ConferenceList

interface ConferenceOrderChangeListener {
    fun conferenceOrderChanged(conferenceOrderList: ConferenceList)
}
