package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemSurvivorStandingsEliminatedQuery.PoolPeriod

class PoolPeriodMapper : ResponseFieldMapper<PoolPeriod> {
  /**
   * Adapts PoolPeriod.invoke to ResponseFieldMapper; all of PoolPeriod's field reading happens
   * there.
   */
  override fun map(responseReader: ResponseReader): PoolPeriod = PoolPeriod.invoke(responseReader)
}
