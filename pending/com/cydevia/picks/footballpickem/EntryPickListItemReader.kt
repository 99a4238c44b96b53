/*
 * Reads one list element as an EntryPick: readObject supplies the element's nested reader, and
 * EntryPickReader turns it into the pick.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PicksLobbyQuery.EntryPick

internal object EntryPickListItemReader : Function1<ResponseReader.ListItemReader, EntryPick> {
  override fun invoke(reader: ResponseReader.ListItemReader): EntryPick =
      reader.readObject<EntryPick>(EntryPickReader)
}
