/*
 * ResponseFieldMapper adapters for the PoolPeriod fragment spreads of four queries. Each map
 * forwards the reader to its query's PoolPeriod.Fragments.invoke and returns the result, so any
 * change to which fragments are read belongs in those invoke functions. The four target types are
 * distinct, so each query needs its own mapper.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads EntryPicksQuery.PoolPeriod's fragment spreads from the current reader position through Fragments.invoke.
 */
class PoolPeriodFragmentsMapper : ResponseFieldMapper<EntryPicksQuery.PoolPeriod.Fragments> {
  override fun map(responseReader: ResponseReader): EntryPicksQuery.PoolPeriod.Fragments =
      EntryPicksQuery.PoolPeriod.Fragments.invoke(responseReader)
}

class FootballPickemSurvivorStandingsEliminatedQueryPoolPeriodFragmentsMapper : ResponseFieldMapper<FootballPickemSurvivorStandingsEliminatedQuery.PoolPeriod.Fragments> {
  /**
   * Adapts FootballPickemSurvivorStandingsEliminatedQuery.PoolPeriod.Fragments.invoke to ResponseFieldMapper; fragment fields are read there, not
   * here.
   */
  override fun map(responseReader: ResponseReader): FootballPickemSurvivorStandingsEliminatedQuery.PoolPeriod.Fragments = FootballPickemSurvivorStandingsEliminatedQuery.PoolPeriod.Fragments.invoke(responseReader)
}

/**
 * Delegates to FootballPickemWeeklyStandingsQuery.PoolPeriod.Fragments.invoke, so this mapper holds no parsing logic of its own.
 */
class FootballPickemWeeklyStandingsQueryPoolPeriodFragmentsMapper : ResponseFieldMapper<FootballPickemWeeklyStandingsQuery.PoolPeriod.Fragments> {
    /**
     * The result type is declared explicitly, so a change in the return type of Fragments.invoke
     * shows up here as a compile error.
     */
    override fun map(responseReader: ResponseReader): FootballPickemWeeklyStandingsQuery.PoolPeriod.Fragments =
        FootballPickemWeeklyStandingsQuery.PoolPeriod.Fragments.invoke(responseReader)
}

/**
 * Kept separate from PoolPeriodFragmentsMapper because its result is the PoolPeriod.Fragments type
 * that belongs to PicksAndEventsForSelectedPoolPeriodQuery.
 */
class PicksAndEventsForSelectedPoolPeriodQueryPoolPeriodFragmentsMapper : ResponseFieldMapper<PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod.Fragments> { 
  override fun map(responseReader: ResponseReader):
      PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod.Fragments = PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod.Fragments.invoke(responseReader) 
}
