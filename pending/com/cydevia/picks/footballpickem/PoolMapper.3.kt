package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts Pool parsing to ResponseFieldMapper; all field reading happens in Pool.invoke.
 */
class PoolMapper : ResponseFieldMapper<PicksLobbyQuery.Pool> {
  override fun map(responseReader: ResponseReader) = PicksLobbyQuery.Pool.invoke(responseReader)
}
