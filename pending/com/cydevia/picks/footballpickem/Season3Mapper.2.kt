package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Stateless; map delegates to Season3.invoke, so instances are reusable.
 */
class Season3Mapper : ResponseFieldMapper<PicksLobbyQuery.Season3> {
  override fun map(responseReader: ResponseReader): PicksLobbyQuery.Season3 = PicksLobbyQuery.Season3.invoke(responseReader)
}
