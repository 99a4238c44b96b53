/*
 * Reads SapiApplication from one JSON string token via safeValueOf and writes it back as its
 * rawValue string.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.type.SapiApplication

object SapiApplication_ResponseAdapter : Adapter<SapiApplication> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SapiApplication {
    // A null token fails the !! with a NullPointerException instead of yielding null.
    val rawValue = reader.nextString()!!
    return SapiApplication.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SapiApplication,
  ) {
    writer.value(value.rawValue)
  }
}
