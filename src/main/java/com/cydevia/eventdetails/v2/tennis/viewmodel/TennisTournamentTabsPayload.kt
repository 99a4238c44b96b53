/*
 * Builds day tabs from a match-dates response: scheduled epoch seconds from each child
 * tournament's first season become dates, one kept per formatted day and sorted by time; a null
 * response gives no tabs.
 */
package com.cydevia.eventdetails.v2.tennis.viewmodel

import com.cydevia.helios.GetTennisTournamentInfoQuery
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class TennisTournamentTabsPayload(
    val tabs: List<TennisTournamentDate>
) {
   
    companion object {
        
        fun build(response: GetTennisTournamentInfoQuery.MatchDates?): TennisTournamentTabsPayload {
            val dates = response?.childTournaments
                ?.mapNotNull { it.season?.edges?.firstOrNull()?.node?.matches?.edges }
                ?.flatMap { edges ->
                    edges.mapNotNull { edge ->
                        val epoch = edge?.node?.scheduledTimeEpoch ?: return@mapNotNull null
                        // Epoch is in seconds, so 90 becomes 90000 milliseconds for Date.
                        Date(TimeUnit.SECONDS.toMillis(epoch.toLong()))
                    }
                } ?: listOf()
            val df = SimpleDateFormat("EE MMM d", Locale.getDefault())
            // One tab per formatted day
            val tabs = dates.distinctBy { df.format(it) }
                .sortedBy { it.time }
                .map { d -> TennisTournamentDate(d, df.format(d)) }
            return TennisTournamentTabsPayload(tabs)
        }
    }
}
