/*
 * Builds pool period models from a ResponseReader for three queries: EntryPicksQuery.PoolPeriod,
 * FootballPickemWeeklyStandingsQuery.PoolPeriod1 and
 * PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod. All three delegate to the model type.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal val AsFootballPickemManagerPoolPoolPeriodReader:
    (ResponseReader) -> EntryPicksQuery.PoolPeriod = {
  EntryPicksQuery.PoolPeriod.invoke(it)
}

/**
 * Yields FootballPickemWeeklyStandingsQuery.PoolPeriod1, a type distinct from PoolPeriod; keep them apart.
 */
internal object FootballPickemWeeklyStandingsQueryAsFootballPickemManagerPoolPoolPeriodReader : Function1<ResponseReader,
    FootballPickemWeeklyStandingsQuery.PoolPeriod1> {
  override fun invoke(reader: ResponseReader): FootballPickemWeeklyStandingsQuery.PoolPeriod1 = FootballPickemWeeklyStandingsQuery.PoolPeriod1(reader)
}

/**
 * Unlike the other two, this reader declares a nullable result, so callers must handle null.
 */
internal object PicksAndEventsForSelectedPoolPeriodQueryAsFootballPickemManagerPoolPoolPeriodReader :
    Function1<ResponseReader, PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod?> { 
  override fun invoke(reader: ResponseReader): PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod? {
    return PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod.invoke(reader)
  }
}
