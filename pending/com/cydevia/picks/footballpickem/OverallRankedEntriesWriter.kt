/*
 * Writes a RankedEntry list one element at a time through each entry's marshaller, keeping list
 * order; a null list produces no items.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseWriter

internal object OverallRankedEntriesWriter : Function2<List<FootballPickemOverallStandingsQuery.RankedEntry>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<FootballPickemOverallStandingsQuery.RankedEntry>?, listItemWriter: ResponseWriter.ListItemWriter) {
        if (list != null) {
            for (arg in list) {
                listItemWriter.writeObject(arg.marshaller())
            }
        }
    }
}
