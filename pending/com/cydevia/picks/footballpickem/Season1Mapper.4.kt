package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Stateless; map delegates to Season1.invoke, so instances are reusable.
 */
class Season1Mapper : ResponseFieldMapper<PicksLobbyQuery.Season1> {
  override fun map(responseReader: ResponseReader): PicksLobbyQuery.Season1 = PicksLobbyQuery.Season1.invoke(responseReader)
}
