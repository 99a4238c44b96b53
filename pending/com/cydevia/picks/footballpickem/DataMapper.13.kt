package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Root mapper for the query response; nested types are read within Data.invoke.
 */
class DataMapper : ResponseFieldMapper<PicksAndEventsForSelectedPoolPeriodQuery.Data> {
  override fun map(responseReader: ResponseReader): PicksAndEventsForSelectedPoolPeriodQuery.Data =
      PicksAndEventsForSelectedPoolPeriodQuery.Data.invoke(responseReader)
}
