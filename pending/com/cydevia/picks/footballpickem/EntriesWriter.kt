/*
 * Writes a list of entries one object per item, using each entry's own marshaller, in list order.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseWriter

internal object EntriesWriter : (List<PicksLobbyQuery.Entry>?, ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(value: List<PicksLobbyQuery.Entry>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes no items at all, and an empty list also writes nothing.
    if (value != null) {
      value.forEach { listItemWriter.writeObject(it.marshaller()) }
    }
  }
}
