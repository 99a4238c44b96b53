/*
 * Implements Apollo's ResponseFieldMapper for the query's PoolPeriod type, delegating each map
 * call to PoolPeriod.invoke with the same reader and returning what it builds.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class FootballPickemSurvivorActiveStandingsQueryPoolPeriodMapper :
      ResponseFieldMapper<FootballPickemSurvivorActiveStandingsQuery.PoolPeriod> {
  override fun map(responseReader: ResponseReader) =
      FootballPickemSurvivorActiveStandingsQuery.PoolPeriod.invoke(responseReader)
}
