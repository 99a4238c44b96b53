package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * A stateless function object that hands all parsing to AsFootballSurvivorPool.invoke.
 */
internal object AsFootballSurvivorPoolReader : (ResponseReader) -> PicksLobbyQuery.AsFootballSurvivorPool {
  override fun invoke(reader: ResponseReader): PicksLobbyQuery.AsFootballSurvivorPool =
      PicksLobbyQuery.AsFootballSurvivorPool.invoke(reader)
}
