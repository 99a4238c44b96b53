/*
 * Serializes SaveTiebreakerAnswerInput as four required fields in a fixed order: the three
 * identifying strings entryId, poolPeriodId and tiebreakerQuestionId, then the numeric answer
 * value. fromJson throws because the type is only sent.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.type.SaveTiebreakerAnswerInput

object SaveTiebreakerAnswerInput_InputAdapter : Adapter<SaveTiebreakerAnswerInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveTiebreakerAnswerInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SaveTiebreakerAnswerInput,
  ) {
    writer.name("entryId")
    StringAdapter.toJson(writer, customScalarAdapters, value.entryId)
    writer.name("poolPeriodId")
    StringAdapter.toJson(writer, customScalarAdapters, value.poolPeriodId)
    writer.name("tiebreakerQuestionId")
    StringAdapter.toJson(writer, customScalarAdapters, value.tiebreakerQuestionId)
    writer.name("value")
    // DoubleAdapter writes the answer as a JSON number, so an answer of 145 is sent as a number
    // rather than a string. The Kotlin Double is non-null, so the answer is always present.
    DoubleAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
