package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * One of two Pool variant readers; the survivor variant has a parallel reader of the same shape.
 */
internal object PoolAsFootballPickemManagerPoolReader :
    Function1<ResponseReader, PicksAndEventsForSelectedPoolPeriodQuery.AsFootballPickemManagerPool?> { 
  override fun invoke(reader: ResponseReader): PicksAndEventsForSelectedPoolPeriodQuery.AsFootballPickemManagerPool? {
    return PicksAndEventsForSelectedPoolPeriodQuery.AsFootballPickemManagerPool.invoke(reader)
  }
}
