package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Maps the pickem PoolPeriod only; survivor pools use PoolPeriod1, which this mapper does not
 * handle.
 */
class PoolPeriodMapper : ResponseFieldMapper<PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod> { 
  override fun map(responseReader: ResponseReader): PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod = PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod.invoke(
    responseReader) 
}
