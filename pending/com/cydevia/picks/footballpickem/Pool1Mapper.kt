package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Implements Apollo's ResponseFieldMapper for Pool1 by handing the whole reader to
 * PicksLobbyQuery.Pool1's invoke.
 */
class Pool1Mapper : ResponseFieldMapper<PicksLobbyQuery.Pool1> {
  override fun map(responseReader: ResponseReader) = PicksLobbyQuery.Pool1.invoke(responseReader)
}
