package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * A function form of Entry.invoke, passed to readObject when reading list items.
 */
internal object EntryReader : (ResponseReader) -> PicksLobbyQuery.Entry {
  override fun invoke(reader: ResponseReader): PicksLobbyQuery.Entry = PicksLobbyQuery.Entry.invoke(reader)
}
