/*
 * Adapts the AsFootballSurvivorPool types of several queries to ResponseFieldMapper, and each
 * class turns a ResponseReader into its own query's AsFootballSurvivorPool type. None of them
 * holds state or reads fields itself. Each map call forwards the reader to code on the target
 * type, so a change to parsing belongs in those types rather than in these mappers. The result
 * types differ from query to query, so one mapper cannot stand in for another.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Wraps FootballPickemSurvivorActiveStandingsQuery.AsFootballSurvivorPool.invoke as a ResponseFieldMapper; the mapper holds no state, so
 * instances are interchangeable.
 */
public class AsFootballSurvivorPoolMapper : ResponseFieldMapper<FootballPickemSurvivorActiveStandingsQuery.AsFootballSurvivorPool> {
  public override fun map(responseReader: ResponseReader): FootballPickemSurvivorActiveStandingsQuery.AsFootballSurvivorPool =
      FootballPickemSurvivorActiveStandingsQuery.AsFootballSurvivorPool.invoke(responseReader)
}

/**
 * Unlike the other mappers here, this one passes the reader to the AsFootballSurvivorPool
 * constructor instead of calling a companion invoke.
 */
class FootballPickemSurvivorStandingsEliminatedQueryAsFootballSurvivorPoolMapper : ResponseFieldMapper<FootballPickemSurvivorStandingsEliminatedQuery.AsFootballSurvivorPool> {
  override fun map(reader: ResponseReader): FootballPickemSurvivorStandingsEliminatedQuery.AsFootballSurvivorPool {
    return FootballPickemSurvivorStandingsEliminatedQuery.AsFootballSurvivorPool(reader)
  }
}

/**
 * Reads no fields itself; parsing of this type is left to PickemPoolSettingsQuery.AsFootballSurvivorPool.invoke.
 */
class PickemPoolSettingsQueryAsFootballSurvivorPoolMapper : ResponseFieldMapper<PickemPoolSettingsQuery.AsFootballSurvivorPool> {
    override fun map(responseReader: ResponseReader) = PickemPoolSettingsQuery.AsFootballSurvivorPool.invoke(responseReader)
}

/**
 * Forwards to PicksAndEventsForSelectedPoolPeriodQuery.AsFootballSurvivorPool.invoke, so the
 * result is always that query's nested class.
 */
class PicksAndEventsForSelectedPoolPeriodQueryAsFootballSurvivorPoolMapper : ResponseFieldMapper<PicksAndEventsForSelectedPoolPeriodQuery.AsFootballSurvivorPool> { 
  override fun map(responseReader: ResponseReader): PicksAndEventsForSelectedPoolPeriodQuery.AsFootballSurvivorPool = PicksAndEventsForSelectedPoolPeriodQuery.AsFootballSurvivorPool.invoke(
    responseReader) 
}

/**
 * Lets a ResponseFieldMapper caller build PicksLobbyQuery.AsFootballSurvivorPool; the parsing itself is in
 * PicksLobbyQuery.AsFootballSurvivorPool.invoke.
 */
class PicksLobbyQueryAsFootballSurvivorPoolMapper : ResponseFieldMapper<PicksLobbyQuery.AsFootballSurvivorPool> {
  override fun map(responseReader: ResponseReader): PicksLobbyQuery.AsFootballSurvivorPool =
      PicksLobbyQuery.AsFootballSurvivorPool.invoke(responseReader)
}
