/*
 * Writes a MatchSortInput into an open JSON object, and parsing it from a response throws. The
 * field key is always written, while order and value are written only when their Optional is
 * Present.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.cydevia.helios.type.MatchSortInput

object MatchSortInput_InputAdapter : Adapter<MatchSortInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MatchSortInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MatchSortInput
  ) {
    // field has no Optional check, so every serialized sort carries this key, and the chain here
    // has no nullable() step.
    writer.name("field")
    MatchSortField_ResponseAdapter.toJson(writer, customScalarAdapters, value.field)
    if (value.order is Optional.Present) {
      writer.name("order")
      SortOrder_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.order)
    }
    if (value.`value` is Optional.Present) {
      writer.name("value")
      // Present(null) gives "value":null, and a Present list is written as a JSON array with each
      // element passed through MatchStatus_ResponseAdapter.
      MatchStatus_ResponseAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.`value`)
    }
  }
}
