/*
 * Writes a list of PoolPeriod to an Apollo ListItemWriter, one nested object per element in list
 * order, using each element's own marshaller.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseWriter
import com.cydevia.picks.footballpickem.FootballPickemSurvivorStandingsEliminatedQuery.PoolPeriod

internal object PoolPeriodsListWriter : Function2<List<PoolPeriod>?, ResponseWriter.ListItemWriter, Unit> {
  override operator fun invoke(list: List<PoolPeriod>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes no items, the same as an empty one.
    if (list != null) {
      list.forEach { listItem ->
        listItemWriter.writeObject(listItem.marshaller())
      }
    }
  }
}
