/*
 * Writes the query's variables to an InputFieldWriter: poolId is always written as an ID custom
 * scalar, while poolRoundId and input are written only when they are defined.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.cydevia.picks.type.CustomType

class FootballPickemSurvivorActiveStandingsQueryVariablesMarshaller(
  private val query: FootballPickemSurvivorActiveStandingsQuery
) : InputFieldMarshaller {
  override fun marshal(writer: InputFieldWriter) {
      writer.writeCustom("poolId", CustomType.ID, query.poolId)
      // An undefined optional is skipped entirely, but a defined value that is null is still
      // passed on, so the writer gets an explicit null.
      if (query.poolRoundId.defined) {
          writer.writeCustom("poolRoundId", CustomType.ID, query.poolRoundId.value)
      }
      if (query.input.defined) {
          writer.writeObject("input", query.input.value?.marshaller())
      }
  }
}
