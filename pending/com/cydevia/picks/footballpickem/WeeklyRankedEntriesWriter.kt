/*
 * Writes a list of ranked entries, turning each entry into one object item through its marshaller,
 * in list order.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseWriter

/** Writes FootballPickemWeeklyStandingsQuery.RankedEntry */
internal object WeeklyRankedEntriesWriter :
    Function2<List<FootballPickemWeeklyStandingsQuery.RankedEntry>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(
        value: List<FootballPickemWeeklyStandingsQuery.RankedEntry>?,
        listItemWriter: ResponseWriter.ListItemWriter
    ) {
        // A null list makes no writer calls, and no entry of a non-null list is skipped.
        value?.forEach {
            listItemWriter.writeObject(it.marshaller())
        }
    }
}
