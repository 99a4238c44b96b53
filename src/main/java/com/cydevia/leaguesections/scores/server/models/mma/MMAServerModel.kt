/*
 * Builds an MMA model from an events-by-date query response, keeping the requested date range next
 * to the converted events and an integer league code.
 */
package com.cydevia.leaguesections.scores.server.models.mma

import com.cydevia.common.events.ufc.MMAEvent
import com.cydevia.common.events.ufc.getMMAEvents
import com.cydevia.data.Constants
import com.cydevia.helios.MMAEventsByDateQuery
import com.cydevia.utils.SafeLet
import java.util.Date

class MMAServerModel(
    val date: Date?,
    val requestedBeginDate: Date,
    val requestedEndDate: Date,
    val leagueInt: Int,
    val events: List<MMAEvent>
) {
    companion object {
        /**
         * Each query event is converted with MMAEvent.build, and events is null only when
         * getMMAEvents() returns null.
         */
        fun build(date: Date?, requestedBeginDate: Date, requestedEndDate: Date, response: MMAEventsByDateQuery.Data): MMAServerModel? {
            val events = response.getMMAEvents()?.map {
                MMAEvent.build(it)
            }
            // The league abbreviation and the event list, each possibly null, go to
            // SafeLet.safeLet, whose result build returns. Constants.leagueFromCode turns the
            // abbreviation into leagueInt.
            return SafeLet.safeLet(response.leagueByAbbrev?.abbrev, events) { league, events ->
                MMAServerModel(
                    date = date,
                    requestedBeginDate = requestedBeginDate,
                    requestedEndDate = requestedEndDate,
                    leagueInt = Constants.leagueFromCode(league),
                    events = events
                )
            }
        }
    }
}
