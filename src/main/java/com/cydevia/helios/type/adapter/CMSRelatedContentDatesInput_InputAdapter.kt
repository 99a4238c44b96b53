/*
 * Writes a CMSRelatedContentDatesInput as the name/value pairs of a JSON object, emitting only
 * those of its four date-range fields whose Optional is Present. Reading is refused. Each present
 * field is handed to CMSDateTimeRangeInput_InputAdapter through a chain that opens it as a nested
 * object, allows an explicit null, and unwraps it from its Optional.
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
import com.cydevia.helios.type.CMSRelatedContentDatesInput

object CMSRelatedContentDatesInput_InputAdapter : Adapter<CMSRelatedContentDatesInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CMSRelatedContentDatesInput {
    // This adapter never decodes; any call to read one of these inputs throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CMSRelatedContentDatesInput,
  ) {
    // Absent skips both the name and the value, whereas Present(null) writes publishedAt: null.
    if (value.publishedAt is Optional.Present) {
      writer.name("publishedAt")
      CMSDateTimeRangeInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.publishedAt)
    }
    if (value.updatedAt is Optional.Present) {
      writer.name("updatedAt")
      CMSDateTimeRangeInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.updatedAt)
    }
    if (value.displayPublishedAt is Optional.Present) {
      writer.name("displayPublishedAt")
      CMSDateTimeRangeInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.displayPublishedAt)
    }
    if (value.displayUpdatedAt is Optional.Present) {
      writer.name("displayUpdatedAt")
      CMSDateTimeRangeInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.displayUpdatedAt)
    }
  }
}
