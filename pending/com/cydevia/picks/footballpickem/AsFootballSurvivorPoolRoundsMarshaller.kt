/*
 * Writes a nullable PoolRound list into a ListItemWriter, emitting each element as an object built
 * by its own marshaller, in list order.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseWriter
import com.cydevia.picks.footballpickem.FootballPickemSurvivorActiveStandingsQuery.PoolRound

internal object AsFootballSurvivorPoolRoundsMarshaller :
    Function2<List<PoolRound>?, ResponseWriter.ListItemWriter, Unit> {
  public override fun invoke(list: List<PoolRound>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing.
    if (list != null) {
      list.forEach {
        listItemWriter.writeObject(it.marshaller())
      }
    }
  }
}
