package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Mapper for EntryPicksQuery.PoolPeriod; PoolPeriod1 is a distinct type, so the two mappers are not
 * interchangeable.
 */
class PoolPeriodMapper : ResponseFieldMapper<EntryPicksQuery.PoolPeriod> {
  override fun map(responseReader: ResponseReader): EntryPicksQuery.PoolPeriod = EntryPicksQuery.PoolPeriod.invoke(responseReader)
}

class FootballPickemSurvivorStandingsEliminatedQueryPoolPeriodMapper : ResponseFieldMapper<FootballPickemSurvivorStandingsEliminatedQuery.PoolPeriod> {
  /**
   * Adapts FootballPickemSurvivorStandingsEliminatedQuery.PoolPeriod.invoke to ResponseFieldMapper; all of FootballPickemSurvivorStandingsEliminatedQuery.PoolPeriod's field reading happens
   * there.
   */
  override fun map(responseReader: ResponseReader): FootballPickemSurvivorStandingsEliminatedQuery.PoolPeriod = FootballPickemSurvivorStandingsEliminatedQuery.PoolPeriod.invoke(responseReader)
}

/**
 * Maps the pickem PoolPeriod only; survivor pools use PoolPeriod1, which this mapper does not
 * handle.
 */
class PicksAndEventsForSelectedPoolPeriodQueryPoolPeriodMapper : ResponseFieldMapper<PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod> { 
  override fun map(responseReader: ResponseReader): PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod = PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod.invoke(
    responseReader) 
}
