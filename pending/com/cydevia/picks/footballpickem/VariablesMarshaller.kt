package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.cydevia.picks.type.CustomType

class VariablesMarshaller(
  private val query: FootballPickemSurvivorStandingsEliminatedQuery
) : InputFieldMarshaller {
  public override fun marshal(writer: InputFieldWriter) {
    // poolId is written unconditionally, as a custom ID scalar.
    writer.writeCustom("poolId", CustomType.ID , query.poolId)
    // Optional variables are only written when they were explicitly set
    if(query.poolRoundId.defined) {
      writer.writeCustom("poolRoundId", CustomType.ID , query.poolRoundId.value)
    }
    // A defined input with a null value is still written, with a null marshaller.
    if(query.input.defined) {
      writer.writeObject("input", query.input.value?.marshaller())
    }
  }
}
