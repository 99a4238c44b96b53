/*
 * Reads an MMAFightOutcome from one JSON string via safeValueOf, and writes it back as rawValue.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.type.MMAFightOutcome

object MMAFightOutcome_ResponseAdapter : Adapter<MMAFightOutcome> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MMAFightOutcome {
    // `!!` rejects a null string with an exception.
    val rawValue = reader.nextString()!!
    return MMAFightOutcome.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MMAFightOutcome,
  ) {
    writer.value(value.rawValue)
  }
}
