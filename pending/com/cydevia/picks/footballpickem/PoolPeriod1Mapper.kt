package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Mapper for EntryPicksQuery.PoolPeriod1; it delegates fully to EntryPicksQuery.PoolPeriod1.invoke and keeps no state.
 */
class PoolPeriod1Mapper : ResponseFieldMapper<EntryPicksQuery.PoolPeriod1> {
  override fun map(responseReader: ResponseReader): EntryPicksQuery.PoolPeriod1 = EntryPicksQuery.PoolPeriod1.invoke(responseReader)
}

/**
 * Wraps FootballPickemWeeklyStandingsQuery.PoolPeriod1.invoke as a ResponseFieldMapper and adds no reading or checks itself.
 */
class FootballPickemWeeklyStandingsQueryPoolPeriod1Mapper : ResponseFieldMapper<FootballPickemWeeklyStandingsQuery.PoolPeriod1> {
    override fun map(responseReader: ResponseReader): FootballPickemWeeklyStandingsQuery.PoolPeriod1 =
        FootballPickemWeeklyStandingsQuery.PoolPeriod1.invoke(responseReader)
}

/**
 * Adapts PoolPeriod1.invoke to ResponseFieldMapper so the whole parse stays inside that invoke.
 */
class PicksAndEventsForSelectedPoolPeriodQueryPoolPeriod1Mapper : ResponseFieldMapper<PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod1> {
  override fun map(responseReader: ResponseReader): PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod1 =
      PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod1.invoke(responseReader)
}
