/*
 * Writes every Pick in a list as a nested object through that pick's own marshaller, keeping list
 * order; when the list is null, no items are written.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseWriter
import com.cydevia.picks.footballpickem.FootballPickemSurvivorStandingsEliminatedQuery.Pick

internal object PickListWriter : Function2<List<Pick>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(value: List<Pick>?, listItemWriter: ResponseWriter.ListItemWriter) {
    value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
  }
}
