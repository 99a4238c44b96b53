/*
 * Writes a SavingTiebreakerAnswerInput as GraphQL variables: questionId as a string and answer as
 * an int, and both are always written.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.type.SavingTiebreakerAnswerInput

object SavingTiebreakerAnswerInput_InputAdapter : Adapter<SavingTiebreakerAnswerInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SavingTiebreakerAnswerInput {
    // Input types only go to the server, so parsing one from a response throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SavingTiebreakerAnswerInput,
  ) {
    // There is no beginObject or endObject here, so the caller must already have an object open on
    // the writer.
    writer.name("questionId")
    StringAdapter.toJson(writer, customScalarAdapters, value.questionId)
    writer.name("answer")
    IntAdapter.toJson(writer, customScalarAdapters, value.answer)
  }
}
