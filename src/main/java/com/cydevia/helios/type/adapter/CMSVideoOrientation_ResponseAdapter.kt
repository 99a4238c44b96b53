/*
 * Reads a CMSVideoOrientation from one JSON string via safeValueOf, and writes it back as its
 * rawValue string.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.type.CMSVideoOrientation

object CMSVideoOrientation_ResponseAdapter : Adapter<CMSVideoOrientation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CMSVideoOrientation {
    // `!!` makes a JSON null fail here rather than reach safeValueOf.
    val rawValue = reader.nextString()!!
    return CMSVideoOrientation.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CMSVideoOrientation,
  ) {
    writer.value(value.rawValue)
  }
}
