/*
 * Reads survivor pool periods from a ResponseReader into the PoolPeriod1 models of EntryPicksQuery
 * and PicksAndEventsForSelectedPoolPeriodQuery.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal val AsFootballSurvivorPoolPoolPeriodReader: (ResponseReader) -> EntryPicksQuery.PoolPeriod1 = {
  EntryPicksQuery.PoolPeriod1.invoke(it)
}

/**
 * Declares a nullable result, unlike the EntryPicksQuery variant, so callers must handle null.
 */
internal object PicksAndEventsForSelectedPoolPeriodQueryAsFootballSurvivorPoolPoolPeriodReader :
    Function1<ResponseReader, PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod1?> { 
  override fun invoke(reader: ResponseReader): PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod1? {
    return PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod1.invoke(reader)
  }
}
