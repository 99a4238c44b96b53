/*
 * Maps CMSSocialContentProviderType to and from a single JSON string: reading passes the string to
 * safeValueOf, and writing emits the value's rawValue.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.type.CMSSocialContentProviderType

object CMSSocialContentProviderType_ResponseAdapter : Adapter<CMSSocialContentProviderType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CMSSocialContentProviderType {
    // A null from nextString fails at the `!!` before safeValueOf is reached.
    val rawValue = reader.nextString()!!
    return CMSSocialContentProviderType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CMSSocialContentProviderType,
  ) {
    writer.value(value.rawValue)
  }
}
