/*
 * Adapts the companion invoke of PicksLobbyQuery.AsFootballSurvivorPool2 to Apollo's
 * ResponseFieldMapper, so Apollo can build that type from a response reader.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PicksLobbyQuery.AsFootballSurvivorPool2

class AsFootballSurvivorPool2Mapper : ResponseFieldMapper<AsFootballSurvivorPool2> {
  override fun map(responseReader: ResponseReader): AsFootballSurvivorPool2 =
      AsFootballSurvivorPool2.invoke(responseReader)
}
