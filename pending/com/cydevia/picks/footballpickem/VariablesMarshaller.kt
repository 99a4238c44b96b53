/*
 * Converts the variables of three queries into named GraphQL input fields, and each marshaller
 * reads its query's properties and writes them to the InputFieldWriter. The two pool queries
 * always write poolId as a custom ID type and add each optional variable only when it is defined,
 * so unset ones are left out of the request. Nested input objects are written through their own
 * marshaller.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.cydevia.picks.type.CustomType
import java.io.IOException

class VariablesMarshaller(
  private val query: FootballPickemSurvivorStandingsEliminatedQuery
) : InputFieldMarshaller {
  public override fun marshal(writer: InputFieldWriter) {
    writer.writeCustom("poolId", CustomType.ID , query.poolId)
    // Optional variables are only written when they were explicitly set
    if(query.poolRoundId.defined) {
      writer.writeCustom("poolRoundId", CustomType.ID , query.poolRoundId.value)
    }
    if(query.input.defined) {
      // A defined input whose value is null reaches writeObject as null, because the safe call
      // skips the marshaller.
      writer.writeObject("input", query.input.value?.marshaller())
    }
  }
}

class FootballPickemWeeklyStandingsQueryVariablesMarshaller(private val query: FootballPickemWeeklyStandingsQuery) :
    InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
        writer.writeCustom("poolId", CustomType.ID, query.poolId)
        if (query.poolPeriodId.defined) {
            writer.writeCustom("poolPeriodId", CustomType.ID, query.poolPeriodId.value)
        }
        if (query.weeklyStandingsInput.defined) {
            writer.writeObject(
                "weeklyStandingsInput",
                query.weeklyStandingsInput.value?.marshaller()
            )
        }
    }
}

class PicksLobbyQueryVariablesMarshaller(private val query: PicksLobbyQuery) : InputFieldMarshaller {
  @Throws(IOException::class)
  override fun marshal(writer: InputFieldWriter) {
    writer.writeString("productAbbrev", query.productAbbrev)
    writer.writeBoolean("includeRelatedSeasons", query.includeRelatedSeasons)
  }
}
