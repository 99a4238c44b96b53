package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts AsFootballSurvivorPool.invoke to Apollo's ResponseFieldMapper; parsing rules belong in
 * that invoke, not here.
 */
class AsFootballSurvivorPoolMapper : ResponseFieldMapper<PicksAndEventsForSelectedPoolPeriodQuery.AsFootballSurvivorPool> { 
  override fun map(responseReader: ResponseReader): PicksAndEventsForSelectedPoolPeriodQuery.AsFootballSurvivorPool = PicksAndEventsForSelectedPoolPeriodQuery.AsFootballSurvivorPool.invoke(
    responseReader) 
}
