/*
 * Builds the Fragments part of a CommonEntry from a ResponseReader. All parsing happens in
 * Fragments.invoke, and this class only exposes it through the ResponseFieldMapper interface. It
 * has no fields, so one instance can be reused.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class CommonEntryFragmentsMapper : ResponseFieldMapper<PicksAndEventsForSelectedPoolPeriodQuery.CommonEntry.Fragments> { 
  override fun map(responseReader: ResponseReader):
      PicksAndEventsForSelectedPoolPeriodQuery.CommonEntry.Fragments = PicksAndEventsForSelectedPoolPeriodQuery.CommonEntry.Fragments.invoke(responseReader) 
}
