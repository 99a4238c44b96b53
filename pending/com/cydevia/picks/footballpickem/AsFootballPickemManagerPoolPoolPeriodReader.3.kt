package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Nullable return type, although it delegates straight to PoolPeriod.invoke; callers must still
 * handle null.
 */
internal object AsFootballPickemManagerPoolPoolPeriodReader :
    Function1<ResponseReader, PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod?> { 
  override fun invoke(reader: ResponseReader): PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod? {
    return PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod.invoke(reader)
  }
}
