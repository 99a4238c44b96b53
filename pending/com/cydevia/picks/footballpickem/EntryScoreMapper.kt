package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Implements Apollo's ResponseFieldMapper for EntryScore by handing the whole reader to
 * PicksLobbyQuery.EntryScore's invoke.
 */
class EntryScoreMapper : ResponseFieldMapper<PicksLobbyQuery.EntryScore> {
  override fun map(responseReader: ResponseReader) = PicksLobbyQuery.EntryScore.invoke(responseReader)
}
