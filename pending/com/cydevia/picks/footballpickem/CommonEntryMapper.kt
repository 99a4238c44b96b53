/*
 * Builds a CommonEntry from a ResponseReader by handing the reader straight to CommonEntry.invoke.
 * It exposes that call through the ResponseFieldMapper interface, and the class has no fields of
 * its own.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class CommonEntryMapper : ResponseFieldMapper<PicksAndEventsForSelectedPoolPeriodQuery.CommonEntry> { 
  override fun map(responseReader: ResponseReader): PicksAndEventsForSelectedPoolPeriodQuery.CommonEntry = PicksAndEventsForSelectedPoolPeriodQuery.CommonEntry.invoke(responseReader) 
}
