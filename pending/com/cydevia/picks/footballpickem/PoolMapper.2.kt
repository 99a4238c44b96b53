package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Maps a Pool; its pickem and survivor variants each have a separate reader object.
 */
class PoolMapper : ResponseFieldMapper<PicksAndEventsForSelectedPoolPeriodQuery.Pool> { 
  override fun map(responseReader: ResponseReader): PicksAndEventsForSelectedPoolPeriodQuery.Pool = PicksAndEventsForSelectedPoolPeriodQuery.Pool.invoke(
    responseReader) 
}
