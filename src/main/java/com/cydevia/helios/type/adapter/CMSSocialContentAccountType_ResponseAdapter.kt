/*
 * Converts CMSSocialContentAccountType between the enum and its GraphQL string: fromJson resolves
 * the read string through safeValueOf, and toJson writes rawValue back.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.type.CMSSocialContentAccountType

object CMSSocialContentAccountType_ResponseAdapter : Adapter<CMSSocialContentAccountType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CMSSocialContentAccountType {
    // The `!!` throws if the reader yields null, so a JSON null here fails instead of mapping to a
    // value.
    val rawValue = reader.nextString()!!
    return CMSSocialContentAccountType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CMSSocialContentAccountType,
  ) {
    writer.value(value.rawValue)
  }
}
