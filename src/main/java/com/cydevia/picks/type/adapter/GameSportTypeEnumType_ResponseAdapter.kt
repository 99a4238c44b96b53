/*
 * Converts GameSportTypeEnumType between JSON strings and enum constants. Besides reading
 * responses, its toJson also writes the sportType field of NcaaBasketballMatchupAnalysisInput in
 * requests.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.type.GameSportTypeEnumType

object GameSportTypeEnumType_ResponseAdapter : Adapter<GameSportTypeEnumType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameSportTypeEnumType {
    // The !! makes a null string fail with a NullPointerException.
    val rawValue = reader.nextString()!!
    return GameSportTypeEnumType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GameSportTypeEnumType,
  ) {
    writer.value(value.rawValue)
  }
}
