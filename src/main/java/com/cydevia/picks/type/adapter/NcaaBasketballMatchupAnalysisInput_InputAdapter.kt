/*
 * Serializes NcaaBasketballMatchupAnalysisInput for a request by writing, in order, the two
 * required team abbreviation strings, the sportType enum and, when set, gameInstanceUid. It writes
 * only name/value pairs, so the caller supplies the enclosing object. fromJson throws because the
 * type is input-only.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.cydevia.picks.type.NcaaBasketballMatchupAnalysisInput

object NcaaBasketballMatchupAnalysisInput_InputAdapter : Adapter<NcaaBasketballMatchupAnalysisInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NcaaBasketballMatchupAnalysisInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NcaaBasketballMatchupAnalysisInput,
  ) {
    writer.name("homeTeamAbbrev")
    StringAdapter.toJson(writer, customScalarAdapters, value.homeTeamAbbrev)
    writer.name("awayTeamAbbrev")
    StringAdapter.toJson(writer, customScalarAdapters, value.awayTeamAbbrev)
    writer.name("sportType")
    // The enum field reuses GameSportTypeEnumType_ResponseAdapter, which writes the constant's
    // rawValue string.
    GameSportTypeEnumType_ResponseAdapter.toJson(writer, customScalarAdapters, value.sportType)
    // Absent omits gameInstanceUid; Present(null) sends it as JSON null.
    if (value.gameInstanceUid is Optional.Present) {
      writer.name("gameInstanceUid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.gameInstanceUid)
    }
  }
}
