package com.cydevia.api.polls.models

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A ranked team without polls in the response still becomes a team, with its id, abbreviation and city. */
@RunWith(RobolectricTestRunner::class)
class PollTeamTest {

    @Test
    fun aTeamWithoutPollsKeepsItsDetails() {
        val body = Gson().fromJson("""{"data":[{"teamId":7,"mediumName":"Duke","abbrev":"DUKE"}]}""", PollsResponseBody::class.java)

        val team = body.data[0].toTeam("ncaab", "ap")

        assertEquals("7", team.getPropertyValue("cbs-id"))
        assertEquals("DUKE", team.getPropertyValue("cbs-abbreviation"))
        assertEquals("Duke", team.getPropertyValue("city"))
    }
}
