/*
 * Converts CompetitionType between the enum and its string form: safeValueOf on read, rawValue on
 * write.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.type.CompetitionType

object CompetitionType_ResponseAdapter : Adapter<CompetitionType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompetitionType {
    // A null string read here throws at `!!` instead of producing a value.
    val rawValue = reader.nextString()!!
    return CompetitionType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CompetitionType,
  ) {
    writer.value(value.rawValue)
  }
}
