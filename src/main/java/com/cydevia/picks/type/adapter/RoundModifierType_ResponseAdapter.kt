/*
 * Converts RoundModifierType between its JSON string and the Kotlin enum, reading through
 * safeValueOf and writing the rawValue string.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.type.RoundModifierType

object RoundModifierType_ResponseAdapter : Adapter<RoundModifierType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoundModifierType {
    // The !! rejects a null token with a NullPointerException, so a nullable field needs a
    // wrapping adapter.
    val rawValue = reader.nextString()!!
    return RoundModifierType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RoundModifierType,
  ) {
    writer.value(value.rawValue)
  }
}
