package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemWeeklyStandingsQuery.PoolPeriod1

/**
 * Yields PoolPeriod1, a type distinct from PoolPeriod; keep them apart.
 */
internal object AsFootballPickemManagerPoolPoolPeriodReader : Function1<ResponseReader,
    PoolPeriod1> {
  override fun invoke(reader: ResponseReader): PoolPeriod1 = PoolPeriod1(reader)
}
