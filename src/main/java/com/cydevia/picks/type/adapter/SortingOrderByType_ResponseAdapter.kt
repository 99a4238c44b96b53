/*
 * Maps SortingOrderByType to its GraphQL enum string and back: toJson writes rawValue, and
 * fromJson passes the read string to safeValueOf.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.type.SortingOrderByType

object SortingOrderByType_ResponseAdapter : Adapter<SortingOrderByType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SortingOrderByType {
    // The !! makes a null enum value in the response throw a NullPointerException.
    val rawValue = reader.nextString()!!
    return SortingOrderByType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SortingOrderByType,
  ) {
    writer.value(value.rawValue)
  }
}
