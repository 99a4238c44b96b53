/*
 * Converts the CMSEdition enum between its JSON string form and its Kotlin value, reading through
 * safeValueOf and writing rawValue.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.type.CMSEdition

object CMSEdition_ResponseAdapter : Adapter<CMSEdition> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CMSEdition {
    // A null string fails the !! check and throws.
    val rawValue = reader.nextString()!!
    return CMSEdition.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CMSEdition,
  ) {
    writer.value(value.rawValue)
  }
}
