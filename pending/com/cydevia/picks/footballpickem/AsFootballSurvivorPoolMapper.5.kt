package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PicksLobbyQuery.AsFootballSurvivorPool

/**
 * Lets a ResponseFieldMapper caller build AsFootballSurvivorPool; the parsing itself is in
 * AsFootballSurvivorPool.invoke.
 */
class AsFootballSurvivorPoolMapper : ResponseFieldMapper<AsFootballSurvivorPool> {
  override fun map(responseReader: ResponseReader): AsFootballSurvivorPool =
      AsFootballSurvivorPool.invoke(responseReader)
}
