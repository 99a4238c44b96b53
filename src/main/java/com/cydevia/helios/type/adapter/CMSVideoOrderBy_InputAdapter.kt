/*
 * Serializes a CMSVideoOrderBy into JSON, writing each of its five fields as a direction through
 * CMSOrderByDir_ResponseAdapter. A field that is Absent produces no key, so a value with only
 * publishedAt set yields a single key. The caller supplies the surrounding braces;
 * CMSVideoInput_InputAdapter does this with obj() for each list element. Decoding is not
 * supported.
 */
@file:Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")

package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.cydevia.helios.type.CMSVideoOrderBy

object CMSVideoOrderBy_InputAdapter : Adapter<CMSVideoOrderBy> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CMSVideoOrderBy = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CMSVideoOrderBy,
  ) {
    // Keys follow the fixed order of these checks, not the order the fields were set. A
    // Present(null) field sends null as its direction.
    if (value.createdAt is Optional.Present) {
      writer.name("createdAt")
      CMSOrderByDir_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.createdAt)
    }
    if (value.publishedAt is Optional.Present) {
      writer.name("publishedAt")
      CMSOrderByDir_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.publishedAt)
    }
    if (value.displayPublishedAt is Optional.Present) {
      writer.name("displayPublishedAt")
      CMSOrderByDir_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.displayPublishedAt)
    }
    if (value.updatedAt is Optional.Present) {
      writer.name("updatedAt")
      CMSOrderByDir_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.updatedAt)
    }
    if (value.displayUpdatedAt is Optional.Present) {
      writer.name("displayUpdatedAt")
      CMSOrderByDir_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.displayUpdatedAt)
    }
  }
}
