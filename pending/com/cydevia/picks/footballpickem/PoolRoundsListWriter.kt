/*
 * Writes a list of PoolRound to an Apollo ListItemWriter, one nested object per element in list
 * order, through each round's marshaller.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseWriter
import com.cydevia.picks.footballpickem.FootballPickemSurvivorStandingsEliminatedQuery.PoolRound

internal object PoolRoundsListWriter : Function2<List<PoolRound>?, ResponseWriter.ListItemWriter, Unit> {
  override operator fun invoke(list: List<PoolRound>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes no items, the same as an empty one.
    if (list != null) {
      list.forEach { listItem ->
        listItemWriter.writeObject(listItem.marshaller())
      }
    }
  }
}
