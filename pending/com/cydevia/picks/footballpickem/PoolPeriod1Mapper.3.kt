package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts PoolPeriod1.invoke to ResponseFieldMapper so the whole parse stays inside that invoke.
 */
class PoolPeriod1Mapper : ResponseFieldMapper<PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod1> {
  override fun map(responseReader: ResponseReader): PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod1 =
      PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod1.invoke(responseReader)
}
