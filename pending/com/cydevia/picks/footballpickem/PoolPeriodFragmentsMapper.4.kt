package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Parses only the fragment part of a PoolPeriod; fragment rules live in
 * PoolPeriod.Fragments.invoke, not here.
 */
class PoolPeriodFragmentsMapper : ResponseFieldMapper<PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod.Fragments> { 
  override fun map(responseReader: ResponseReader):
      PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod.Fragments = PicksAndEventsForSelectedPoolPeriodQuery.PoolPeriod.Fragments.invoke(responseReader) 
}
