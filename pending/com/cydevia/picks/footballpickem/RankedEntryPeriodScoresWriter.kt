/*
 * Writes a PeriodScore list item by item, emitting each score through its own marshaller as an
 * object. A null list makes this write nothing.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseWriter

internal object RankedEntryPeriodScoresWriter : Function2<List<FootballPickemOverallStandingsQuery.PeriodScore>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(value: List<FootballPickemOverallStandingsQuery.PeriodScore>?, listItemWriter: ResponseWriter.ListItemWriter) {
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
    }
}
