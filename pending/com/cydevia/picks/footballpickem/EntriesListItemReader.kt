/*
 * Reads each element of an entries list as a nested object, letting EntryReader build the Entry.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal object EntriesListItemReader : (ResponseReader.ListItemReader) -> PicksLobbyQuery.Entry {
  override fun invoke(reader: ResponseReader.ListItemReader): PicksLobbyQuery.Entry = reader.readObject(EntryReader)
}
