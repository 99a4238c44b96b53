package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Top-level mapper for the query's Data; all parsing rules live in Data.invoke.
 */
class DataMapper : ResponseFieldMapper<PicksAndEventsForSelectedPoolPeriodQuery.Data> { 
  override fun map(responseReader: ResponseReader): PicksAndEventsForSelectedPoolPeriodQuery.Data = PicksAndEventsForSelectedPoolPeriodQuery.Data.invoke(responseReader) 
}
