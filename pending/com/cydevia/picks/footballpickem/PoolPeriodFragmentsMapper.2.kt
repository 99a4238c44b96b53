package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemSurvivorStandingsEliminatedQuery.PoolPeriod

class PoolPeriodFragmentsMapper : ResponseFieldMapper<PoolPeriod.Fragments> {
  /**
   * Adapts PoolPeriod.Fragments.invoke to ResponseFieldMapper; fragment fields are read there, not
   * here.
   */
  override fun map(responseReader: ResponseReader): PoolPeriod.Fragments = PoolPeriod.Fragments.invoke(responseReader)
}
