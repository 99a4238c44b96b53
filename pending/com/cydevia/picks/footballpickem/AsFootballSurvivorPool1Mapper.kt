/*
 * Adapts the companion invoke of PicksLobbyQuery.AsFootballSurvivorPool1 to Apollo's
 * ResponseFieldMapper, so Apollo can build that type from a response reader.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PicksLobbyQuery.AsFootballSurvivorPool1

class AsFootballSurvivorPool1Mapper : ResponseFieldMapper<AsFootballSurvivorPool1> {
  override fun map(responseReader: ResponseReader): AsFootballSurvivorPool1 =
      AsFootballSurvivorPool1.invoke(responseReader)
}
