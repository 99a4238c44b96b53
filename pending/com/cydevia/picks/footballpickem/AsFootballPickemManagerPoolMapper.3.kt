package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts AsFootballPickemManagerPool.invoke to Apollo's ResponseFieldMapper; parsing rules belong
 * in that invoke, not here.
 */
class AsFootballPickemManagerPoolMapper : ResponseFieldMapper<PicksAndEventsForSelectedPoolPeriodQuery.AsFootballPickemManagerPool> { 
  override fun map(responseReader: ResponseReader): PicksAndEventsForSelectedPoolPeriodQuery.AsFootballPickemManagerPool = PicksAndEventsForSelectedPoolPeriodQuery.AsFootballPickemManagerPool.invoke(
    responseReader) 
}
