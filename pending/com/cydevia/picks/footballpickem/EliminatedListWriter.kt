/*
 * Writes each Eliminated in a list as a nested object through the element's own marshaller,
 * keeping list order; a null list writes nothing.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseWriter
import com.cydevia.picks.footballpickem.FootballPickemSurvivorStandingsEliminatedQuery.Eliminated

internal object EliminatedListWriter : Function2<List<Eliminated>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(value: List<Eliminated>?, listItemWriter: ResponseWriter.ListItemWriter) {
    value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
  }
}
