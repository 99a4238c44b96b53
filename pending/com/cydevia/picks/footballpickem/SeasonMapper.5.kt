package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Stateless; map delegates to Season.invoke, so instances are reusable.
 */
class SeasonMapper : ResponseFieldMapper<PicksLobbyQuery.Season> {
  override fun map(responseReader: ResponseReader): PicksLobbyQuery.Season = PicksLobbyQuery.Season.invoke(responseReader)
}
