/*
 * Writes tiebreaker question lists back into a response, one object item per element in list
 * order, each through its own marshaller. A null or empty list writes no items.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseWriter

internal val AsFootballPickemManagerPoolEntryTiebreakerQuestionsWriter: (
    List<EntryPicksQuery.EntryTiebreakerQuestion>?, ResponseWriter.ListItemWriter) -> Unit =
    { it, listItemWriter ->
  it?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
}

internal object PicksAndEventsForSelectedPoolPeriodQueryAsFootballPickemManagerPoolEntryTiebreakerQuestionsWriter :
    Function2<List<PicksAndEventsForSelectedPoolPeriodQuery.EntryTiebreakerQuestion>?, ResponseWriter.ListItemWriter,
    Unit> { 
  override fun invoke(list: List<PicksAndEventsForSelectedPoolPeriodQuery.EntryTiebreakerQuestion>?,
      listItemWriter: ResponseWriter.ListItemWriter) {
    // The ?. call skips a null list; otherwise every element becomes exactly one object item.
    list?.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
    }
  }
}
