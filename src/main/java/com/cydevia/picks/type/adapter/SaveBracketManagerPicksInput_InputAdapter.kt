/*
 * Serializes SaveBracketManagerPicksInput into the open object as a required entryId and a
 * required picks array whose elements are written by SavingPickInput_InputAdapter. Reading throws
 * because the type is input-only.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.cydevia.picks.type.SaveBracketManagerPicksInput

object SaveBracketManagerPicksInput_InputAdapter : Adapter<SaveBracketManagerPicksInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveBracketManagerPicksInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SaveBracketManagerPicksInput,
  ) {
    writer.name("entryId")
    StringAdapter.toJson(writer, customScalarAdapters, value.entryId)
    writer.name("picks")
    // list() opens a JSON array and obj() brackets each pick in its own object; for example, two
    // picks give [{...},{...}].
    SavingPickInput_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.picks)
  }
}
