/*
 * Maps MMAAccoladeType to and from a single JSON string: safeValueOf on read, rawValue on write.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.type.MMAAccoladeType

object MMAAccoladeType_ResponseAdapter : Adapter<MMAAccoladeType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MMAAccoladeType {
    // If nextString returns null, the `!!` throws.
    val rawValue = reader.nextString()!!
    return MMAAccoladeType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MMAAccoladeType,
  ) {
    writer.value(value.rawValue)
  }
}
