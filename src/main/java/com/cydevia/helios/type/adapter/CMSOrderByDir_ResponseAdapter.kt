/*
 * Converts the CMSOrderByDir enum between its JSON string and Kotlin value, reading through
 * safeValueOf and writing back its rawValue.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.type.CMSOrderByDir

object CMSOrderByDir_ResponseAdapter : Adapter<CMSOrderByDir> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CMSOrderByDir {
    // The !! throws if the reader yields null instead of a string.
    val rawValue = reader.nextString()!!
    return CMSOrderByDir.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CMSOrderByDir,
  ) {
    writer.value(value.rawValue)
  }
}
