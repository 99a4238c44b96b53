/*
 * Translates PeriodLengthEnumType to and from its JSON string: reading resolves the string with
 * safeValueOf, and writing emits rawValue.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.type.PeriodLengthEnumType

object PeriodLengthEnumType_ResponseAdapter : Adapter<PeriodLengthEnumType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PeriodLengthEnumType {
    // The !! fails with a NullPointerException if nextString returns null, so this adapter cannot
    // read a JSON null.
    val rawValue = reader.nextString()!!
    return PeriodLengthEnumType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PeriodLengthEnumType,
  ) {
    writer.value(value.rawValue)
  }
}
