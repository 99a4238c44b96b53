/*
 * Writes a nullable list of Pick values into a ListItemWriter, one object per element in list
 * order, using each Pick's own marshaller.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseWriter
import com.cydevia.picks.footballpickem.FootballPickemSurvivorActiveStandingsQuery.Pick

internal object ActivePicksMarshaller :
    Function2<List<Pick>?, ResponseWriter.ListItemWriter, Unit> {
  public override fun invoke(list: List<Pick>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list adds no items.
    if (list != null) {
      list.forEach {
        listItemWriter.writeObject(it.marshaller())
      }
    }
  }
}
