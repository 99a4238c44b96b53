/*
 * Writes the two optional parts of a CMSRelatedContentInInput, idsIn and abbrevsIn, as nested JSON
 * objects and skips either one that is Absent. Each nested adapter is wrapped in obj(), which
 * opens and closes the inner object around the pairs that adapter writes.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.cydevia.helios.type.CMSRelatedContentInInput

object CMSRelatedContentInInput_InputAdapter : Adapter<CMSRelatedContentInInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CMSRelatedContentInInput {
    // Decoding is not supported; this adapter only ever writes.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CMSRelatedContentInInput,
  ) {
    // Example: idsIn = Present(x) with x.contentTag = Present(listOf("7")) writes idsIn:
    // {contentTag: ["7"]}.
    if (value.idsIn is Optional.Present) {
      writer.name("idsIn")
      CMSRelatedContentIDsInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.idsIn)
    }
    if (value.abbrevsIn is Optional.Present) {
      writer.name("abbrevsIn")
      CMSRelatedContentAbbreviationsInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.abbrevsIn)
    }
  }
}
