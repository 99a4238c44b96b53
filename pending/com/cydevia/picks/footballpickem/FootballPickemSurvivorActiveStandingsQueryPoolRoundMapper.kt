/*
 * Implements Apollo's ResponseFieldMapper for the query's PoolRound type, delegating each map call
 * to PoolRound.invoke with the same reader and returning what it builds.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class FootballPickemSurvivorActiveStandingsQueryPoolRoundMapper :
      ResponseFieldMapper<FootballPickemSurvivorActiveStandingsQuery.PoolRound> {
  override fun map(responseReader: ResponseReader) =
      FootballPickemSurvivorActiveStandingsQuery.PoolRound.invoke(responseReader)
}
