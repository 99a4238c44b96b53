/*
 * Writes each PoolPeriod1 through its own marshaller as one list item, keeping list order; a null
 * list produces no items.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseWriter

internal val AsFootballSurvivorPoolPoolPeriodsWriter: (List<EntryPicksQuery.PoolPeriod1>?,
    ResponseWriter.ListItemWriter) -> Unit = { it, listItemWriter ->
  it?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
}
