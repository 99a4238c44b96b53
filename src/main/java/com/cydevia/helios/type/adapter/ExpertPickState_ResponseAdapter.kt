/*
 * Resolves a JSON string to an ExpertPickState with safeValueOf, and writes the state back as
 * rawValue.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.type.ExpertPickState

object ExpertPickState_ResponseAdapter : Adapter<ExpertPickState> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExpertPickState {
    // The `!!` makes a null string fail here.
    val rawValue = reader.nextString()!!
    return ExpertPickState.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ExpertPickState,
  ) {
    writer.value(value.rawValue)
  }
}
