/*
 * Writes a list of PoolEvent values as list items in list order, each through its own marshaller;
 * a null list writes nothing.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter
import com.cydevia.picks.footballpickem.FootballPickemWeeklyStandingsQuery.PoolEvent

internal object PoolPeriod1EventsWriter : (List<PoolEvent>?, ListItemWriter) -> Unit {
    override fun invoke(items: List<PoolEvent>?, listItemWriter: ListItemWriter) {
        items?.forEach {
            listItemWriter.writeObject(it.marshaller())
        }
    }
}
