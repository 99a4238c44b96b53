package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Survivor pools read PoolPeriod1, a type distinct from the pickem PoolPeriod; the readers are not
 * interchangeable.
 */
internal object AsFootballSurvivorPoolPoolPeriodReader :
    Function1<ResponseReader, PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod1?> { 
  override fun invoke(reader: ResponseReader): PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod1? {
    return PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod1.invoke(reader)
  }
}
