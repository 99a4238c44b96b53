/*
 * Three stateless ResponseFieldMapper classes, each turning a ResponseReader into the
 * AsFootballPickemManagerPool type of a different query by delegating to that type's invoke. None
 * of them keeps anything between calls, so one instance can be reused for any number of map calls.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsFootballPickemManagerPoolMapper : ResponseFieldMapper<FootballPickemOverallStandingsQuery.AsFootballPickemManagerPool> {
    override fun map(responseReader: ResponseReader): FootballPickemOverallStandingsQuery.AsFootballPickemManagerPool {
        return FootballPickemOverallStandingsQuery.AsFootballPickemManagerPool.invoke(responseReader)
    }
}

/**
 * Reads no fields itself; all parsing of this type is left to PickemPoolSettingsQuery.AsFootballPickemManagerPool.invoke.
 */
class PickemPoolSettingsQueryAsFootballPickemManagerPoolMapper : ResponseFieldMapper<PickemPoolSettingsQuery.AsFootballPickemManagerPool> {
    override fun map(responseReader: ResponseReader) = PickemPoolSettingsQuery.AsFootballPickemManagerPool.invoke(responseReader)
}

/**
 * Same pass-through for PicksAndEventsForSelectedPoolPeriodQuery; unlike the settings mapper
 * above, it states its return type explicitly, but behaves the same.
 */
class PicksAndEventsForSelectedPoolPeriodQueryAsFootballPickemManagerPoolMapper : ResponseFieldMapper<PicksAndEventsForSelectedPoolPeriodQuery.AsFootballPickemManagerPool> { 
  override fun map(responseReader: ResponseReader): PicksAndEventsForSelectedPoolPeriodQuery.AsFootballPickemManagerPool = PicksAndEventsForSelectedPoolPeriodQuery.AsFootballPickemManagerPool.invoke(
    responseReader) 
}
