/*
 * Converts MatchSortField between the enum and its string, using safeValueOf on read and rawValue
 * on write.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.type.MatchSortField

object MatchSortField_ResponseAdapter : Adapter<MatchSortField> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MatchSortField {
    // A null from nextString throws at `!!`.
    val rawValue = reader.nextString()!!
    return MatchSortField.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MatchSortField,
  ) {
    writer.value(value.rawValue)
  }
}
