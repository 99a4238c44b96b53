/*
 * Converts WeightingOptionOPMEnumType to its GraphQL string using rawValue, and back from a read
 * string using safeValueOf.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.type.WeightingOptionOPMEnumType

object WeightingOptionOPMEnumType_ResponseAdapter : Adapter<WeightingOptionOPMEnumType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WeightingOptionOPMEnumType {
    // The !! rejects a null string with a NullPointerException before safeValueOf is called, so
    // the enum is never null.
    val rawValue = reader.nextString()!!
    return WeightingOptionOPMEnumType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: WeightingOptionOPMEnumType,
  ) {
    writer.value(value.rawValue)
  }
}
