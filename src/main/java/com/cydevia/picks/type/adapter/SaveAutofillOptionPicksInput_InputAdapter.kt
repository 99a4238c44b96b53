/*
 * Serializes SaveAutofillOptionPicksInput as two required string fields, optionId then entryId,
 * inside an object the caller opens. fromJson throws because this type is only sent.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.type.SaveAutofillOptionPicksInput

object SaveAutofillOptionPicksInput_InputAdapter : Adapter<SaveAutofillOptionPicksInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveAutofillOptionPicksInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SaveAutofillOptionPicksInput,
  ) {
    // Both fields are non-null Strings, so each key is always written, and an empty string is
    // still sent as a value.
    writer.name("optionId")
    StringAdapter.toJson(writer, customScalarAdapters, value.optionId)
    writer.name("entryId")
    StringAdapter.toJson(writer, customScalarAdapters, value.entryId)
  }
}
