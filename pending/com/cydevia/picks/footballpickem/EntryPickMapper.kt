package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Implements Apollo's ResponseFieldMapper for EntryPick by handing the whole reader to
 * PicksLobbyQuery.EntryPick's invoke.
 */
class EntryPickMapper : ResponseFieldMapper<PicksLobbyQuery.EntryPick> {
  override fun map(responseReader: ResponseReader) = PicksLobbyQuery.EntryPick.invoke(responseReader)
}
