/*
 * Converts the CMSBusinessUnit enum to and from its JSON string: reading takes the next string and
 * maps it through safeValueOf, and writing emits the value's rawValue.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.type.CMSBusinessUnit

object CMSBusinessUnit_ResponseAdapter : Adapter<CMSBusinessUnit> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CMSBusinessUnit {
    // The !! throws if the reader yields null here.
    val rawValue = reader.nextString()!!
    return CMSBusinessUnit.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CMSBusinessUnit,
  ) {
    writer.value(value.rawValue)
  }
}
