package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads the CommonEntry under Data; the nullable return means callers must handle null.
 */
internal object DataCommonEntryReader :
    Function1<ResponseReader, PicksAndEventsForSelectedPoolPeriodQuery.CommonEntry?> { 
  override fun invoke(reader: ResponseReader): PicksAndEventsForSelectedPoolPeriodQuery.CommonEntry? {
    return PicksAndEventsForSelectedPoolPeriodQuery.CommonEntry.invoke(reader)
  }
}
