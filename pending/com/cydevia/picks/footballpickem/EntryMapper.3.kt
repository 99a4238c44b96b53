package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Lets Entry parsing be used as a ResponseFieldMapper; PicksLobbyQuery.Entry.invoke does all the
 * field reading.
 */
class EntryMapper : ResponseFieldMapper<PicksLobbyQuery.Entry> {
  override fun map(responseReader: ResponseReader) = PicksLobbyQuery.Entry.invoke(responseReader)
}
