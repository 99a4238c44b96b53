/*
 * Builds the entry's pool model from a ResponseReader for EntryPicksQuery and
 * PicksAndEventsForSelectedPoolPeriodQuery, delegating to each model's companion invoke.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal val CommonEntryPoolReader: (ResponseReader) -> EntryPicksQuery.Pool = {
  EntryPicksQuery.Pool.invoke(it)
}

/**
 * Declares a nullable Pool result, so its callers must handle null.
 */
internal object PicksAndEventsForSelectedPoolPeriodQueryCommonEntryPoolReader : Function1<ResponseReader, PicksAndEventsForSelectedPoolPeriodQuery.Pool?> { 
  override fun invoke(reader: ResponseReader): PicksAndEventsForSelectedPoolPeriodQuery.Pool? {
    return PicksAndEventsForSelectedPoolPeriodQuery.Pool.invoke(reader)
  }
}
