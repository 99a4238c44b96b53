/*
 * Writes a list of AllPoolPeriod values item by item, in list order, and lets each element's own
 * marshaller write its fields.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseWriter

internal object AsFootballPickemManagerPoolAllPoolPeriodsWriter : Function2<List<FootballPickemOverallStandingsQuery.AllPoolPeriod>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<FootballPickemOverallStandingsQuery.AllPoolPeriod>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes no items at all.
        if (list != null) {
            for (arg in list) {
                listItemWriter.writeObject(arg.marshaller())
            }
        }
    }
}
