/*
 * Conference section of the team payload; Gson maps JSON conferenceId onto cbsConferenceId.
 */
package com.cydevia.teampage.server.model

import com.google.gson.annotations.SerializedName

data class TeamConference(val displayName: String?,
                          @SerializedName("conferenceId") val cbsConferenceId: Int?)
