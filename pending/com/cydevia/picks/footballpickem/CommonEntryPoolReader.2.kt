package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads the Pool nested in a CommonEntry; nullable, so callers must handle null.
 */
internal object CommonEntryPoolReader : Function1<ResponseReader, PicksAndEventsForSelectedPoolPeriodQuery.Pool?> { 
  override fun invoke(reader: ResponseReader): PicksAndEventsForSelectedPoolPeriodQuery.Pool? {
    return PicksAndEventsForSelectedPoolPeriodQuery.Pool.invoke(reader)
  }
}
