/*
 * Writes a list of EntryPick values into an Apollo list writer, one object per pick, using each
 * pick's own marshaller.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseWriter
import com.cydevia.picks.footballpickem.PicksLobbyQuery.EntryPick

internal object EntryPickListWriter : Function2<List<EntryPick>?, ResponseWriter.ListItemWriter,
    Unit> {
  override fun invoke(list: List<EntryPick>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list adds no items to the writer.
    if (list != null) {
      // Items are written in the list's own order.
      for (pick: EntryPick in list) {
        listItemWriter.writeObject(pick.marshaller())
      }
    }
  }
}
