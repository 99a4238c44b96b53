/*
 * Writes a TiebreakerAnswerInputType as two required string fields, tiebreakerQuestionId and
 * value. The type is send-only, so reading it throws.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.type.TiebreakerAnswerInputType

object TiebreakerAnswerInputType_InputAdapter : Adapter<TiebreakerAnswerInputType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TiebreakerAnswerInputType {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TiebreakerAnswerInputType,
  ) {
    // Only field pairs are written, so the surrounding object must already be open on the writer.
    writer.name("tiebreakerQuestionId")
    StringAdapter.toJson(writer, customScalarAdapters, value.tiebreakerQuestionId)
    writer.name("value")
    // The answer is sent as a string, not as a number.
    StringAdapter.toJson(writer, customScalarAdapters, value.`value`)
  }
}
