/*
 * Writes a list of Active objects through a ListItemWriter, in list order, writing each item as an
 * object produced by its own marshaller; a null list writes no items at all.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseWriter

internal object FootballPickemSurvivorActiveStandingsQueryStandingsMarshaller :
      Function2<List<FootballPickemSurvivorActiveStandingsQuery.Active>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(
    it: List<FootballPickemSurvivorActiveStandingsQuery.Active>?,
    listItemWriter: ResponseWriter.ListItemWriter
  ) {
      if (it != null) {
          for (item in it) {
              listItemWriter.writeObject(item.marshaller())
          }
      }
  }
}
