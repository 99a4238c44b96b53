/*
 * Serializes SaveProgrammaticPicksInput as a required entryId string and a required option enum
 * inside an object the caller opens. fromJson throws because the type is only sent.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.type.SaveProgrammaticPicksInput

object SaveProgrammaticPicksInput_InputAdapter : Adapter<SaveProgrammaticPicksInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveProgrammaticPicksInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SaveProgrammaticPicksInput,
  ) {
    writer.name("entryId")
    StringAdapter.toJson(writer, customScalarAdapters, value.entryId)
    writer.name("option")
    // The enum is written by its response adapter, which emits the constant's rawValue as a
    // string.
    FootballAutoPickProgrammaticEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.option)
  }
}
