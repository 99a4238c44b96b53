package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Stateless; map delegates to Season2.invoke, so instances are reusable.
 */
class Season2Mapper : ResponseFieldMapper<PicksLobbyQuery.Season2> {
  override fun map(responseReader: ResponseReader): PicksLobbyQuery.Season2 = PicksLobbyQuery.Season2.invoke(responseReader)
}
