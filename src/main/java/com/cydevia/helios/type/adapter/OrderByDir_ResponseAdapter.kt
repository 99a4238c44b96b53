/*
 * Maps OrderByDir to and from one JSON string: safeValueOf on read, rawValue on write.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.type.OrderByDir

object OrderByDir_ResponseAdapter : Adapter<OrderByDir> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderByDir {
    // The `!!` throws when the reader returns null.
    val rawValue = reader.nextString()!!
    return OrderByDir.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderByDir,
  ) {
    writer.value(value.rawValue)
  }
}
