/*
 * Writes each EntryPicksQuery.PoolPeriod through its marshaller as one list item, in order; a null
 * list writes nothing.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseWriter

internal val AsFootballPickemManagerPoolPoolPeriodsWriter: (
    List<EntryPicksQuery.PoolPeriod>?, ResponseWriter.ListItemWriter) -> Unit = { it, listItemWriter ->
  it?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
}
