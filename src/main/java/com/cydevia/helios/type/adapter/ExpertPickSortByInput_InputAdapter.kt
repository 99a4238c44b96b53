/*
 * Writes an ExpertPickSortByInput into a JSON object the caller has already opened. It passes each
 * field to the matching enum adapter, which emits that value's rawValue.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.type.ExpertPickSortByInput

object ExpertPickSortByInput_InputAdapter : Adapter<ExpertPickSortByInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExpertPickSortByInput {
    // Always throws: this input is written only and never parsed.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ExpertPickSortByInput,
  ) {
    // Both fields are required and are written in a fixed order, "order" first and then "field",
    // with no Present checks.
    writer.name("order")
    SortOrder_ResponseAdapter.toJson(writer, customScalarAdapters, value.order)
    writer.name("field")
    ExpertPickSortByField_ResponseAdapter.toJson(writer, customScalarAdapters, value.field)
  }
}
