/*
 * Writes a list of Pick values as list items in list order, each through its own marshaller; a
 * null list writes nothing.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter
import com.cydevia.picks.footballpickem.FootballPickemWeeklyStandingsQuery.Pick

internal object PicksWriter : (List<Pick>?, ListItemWriter) -> Unit {
    override fun invoke(items: List<Pick>?, listItemWriter: ListItemWriter) {
        items?.forEach {
            listItemWriter.writeObject(it.marshaller())
        }
    }
}
