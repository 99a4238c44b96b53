/*
 * Converts ExpertPickSortByField to and from a string. ExpertPickSortByInput_InputAdapter also
 * calls toJson here to write its field value.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.type.ExpertPickSortByField

object ExpertPickSortByField_ResponseAdapter : Adapter<ExpertPickSortByField> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExpertPickSortByField {
    // `!!` throws if the reader gives back null.
    val rawValue = reader.nextString()!!
    return ExpertPickSortByField.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ExpertPickSortByField,
  ) {
    writer.value(value.rawValue)
  }
}
