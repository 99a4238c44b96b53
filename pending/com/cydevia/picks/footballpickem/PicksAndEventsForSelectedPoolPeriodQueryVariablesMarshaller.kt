/*
 * Writes the query's variables to an InputFieldWriter, always sending commonEntryId and poolId as
 * ID custom scalars.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.cydevia.picks.type.CustomType

class PicksAndEventsForSelectedPoolPeriodQueryVariablesMarshaller(
  private val query: PicksAndEventsForSelectedPoolPeriodQuery
) : InputFieldMarshaller {
  override fun marshal(writer: InputFieldWriter) {
    writer.writeCustom("commonEntryId" , CustomType.ID, query.commonEntryId)
    // An optional variable is written only when defined, so an unset one is left out, while a
    // defined null value is still passed to the writer.
    if (query.poolPeriodId.defined) {
      writer.writeCustom("poolPeriodId" , CustomType.ID, query.poolPeriodId.value)
    }
    if (query.poolPeriodInput.defined) {
      writer.writeObject("poolPeriodInput", query.poolPeriodInput.value?.marshaller())
    }
    writer.writeCustom("poolId" , CustomType.ID, query.poolId)
  }
}
