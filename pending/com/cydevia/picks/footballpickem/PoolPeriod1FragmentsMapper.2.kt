package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapter for the fragment holder; the actual field reading lives in PoolPeriod1.Fragments.invoke.
 */
class PoolPeriod1FragmentsMapper :
    ResponseFieldMapper<PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod1.Fragments> {
  override fun map(responseReader: ResponseReader): PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod1.Fragments =
      PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod1.Fragments.invoke(responseReader)
}
