/*
 * Serializes FootballMatchupAnalysisSportsLineInput for a GraphQL request by writing name/value
 * pairs in a fixed order: eventId and isSpreadPool every time, then userSubscriptionsNeedsRefresh
 * only when it is Optional.Present. The adapter writes no braces itself, so the caller must open
 * and close the enclosing object. fromJson always throws because the type is only sent.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.cydevia.picks.type.FootballMatchupAnalysisSportsLineInput

object FootballMatchupAnalysisSportsLineInput_InputAdapter : Adapter<FootballMatchupAnalysisSportsLineInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballMatchupAnalysisSportsLineInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FootballMatchupAnalysisSportsLineInput,
  ) {
    writer.name("eventId")
    StringAdapter.toJson(writer, customScalarAdapters, value.eventId)
    writer.name("isSpreadPool")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isSpreadPool)
    // Present(null) still emits the key with a null value; only Absent drops it.
    if (value.userSubscriptionsNeedsRefresh is Optional.Present) {
      writer.name("userSubscriptionsNeedsRefresh")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.userSubscriptionsNeedsRefresh)
    }
  }
}
