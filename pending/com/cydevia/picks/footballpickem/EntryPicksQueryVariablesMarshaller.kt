/*
 * Writes an EntryPicksQuery's variables as GraphQL input fields. The two IDs and the boolean are
 * always written, while the period ID and the period input are each checked through their defined
 * flag first.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.cydevia.picks.type.CustomType

class EntryPicksQueryVariablesMarshaller(private val query: EntryPicksQuery): InputFieldMarshaller {
  override fun marshal(writer: InputFieldWriter) {
    writer.writeCustom("commonEntryId", CustomType.ID, query.commonEntryId)
    writer.writeCustom("poolId", CustomType.ID, query.poolId)
    writer.writeBoolean("requestAvailablePoolPeriods", query.requestAvailablePoolPeriods)
    // Optional inputs are written only when explicitly set
    if (query.poolPeriodId.defined) {
      writer.writeCustom("poolPeriodId", CustomType.ID, query.poolPeriodId.value)
    }
    if (query.poolPeriodInput.defined) {
      // If the input is defined but its value is null, the safe call skips marshaller() and passes
      // null to writeObject.
      writer.writeObject("poolPeriodInput", query.poolPeriodInput.value?.marshaller())
    }
  }
}
