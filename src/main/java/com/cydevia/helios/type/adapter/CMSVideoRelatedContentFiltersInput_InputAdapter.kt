/*
 * Serializes a CMSVideoRelatedContentFiltersInput into JSON, writing a key only for fields that
 * are Optional.Present. Boolean flags go through NullableBooleanAdapter and string lists through
 * StringAdapter. Tenants and dateRanges become nested objects via obj(), and editions are written
 * by CMSEdition_ResponseAdapter. fromJson always throws, since the type is only ever sent.
 */
@file:Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")

package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.cydevia.helios.type.CMSVideoRelatedContentFiltersInput

object CMSVideoRelatedContentFiltersInput_InputAdapter :
    Adapter<CMSVideoRelatedContentFiltersInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CMSVideoRelatedContentFiltersInput = throw IllegalStateException("Input type used in output position")

  override
      fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CMSVideoRelatedContentFiltersInput,
  ) {
    if (value.tenantsIn is Optional.Present) {
      writer.name("tenantsIn")
      // Each element is written as a nested object.
      CMSTenant_InputAdapter.obj().list().nullable().present().toJson(writer,
          customScalarAdapters, value.tenantsIn)
    }
    if (value.editionsIn is Optional.Present) {
      writer.name("editionsIn")
      // Unlike editionsIn in CMSVideoCondition_InputAdapter, the inner nullable() lets single
      // elements be null, so a list holding a null entry is written as an array containing null.
      // The outer nullable() lets the whole list be null.
      CMSEdition_ResponseAdapter.nullable().list().nullable().present().toJson(writer,
          customScalarAdapters, value.editionsIn)
    }
    if (value.hasMobileRights is Optional.Present) {
      writer.name("hasMobileRights")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.hasMobileRights)
    }
    if (value.isLive is Optional.Present) {
      writer.name("isLive")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.isLive)
    }
    if (value.tagsIn is Optional.Present) {
      writer.name("tagsIn")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.tagsIn)
    }
    if (value.dateRanges is Optional.Present) {
      writer.name("dateRanges")
      // dateRanges is one object, written with the same adapter CMSVideoCondition_InputAdapter
      // uses for its field of that name.
      CMSRelatedContentDatesInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.dateRanges)
    }
    if (value.includeContent_resources_video is Optional.Present) {
      writer.name("includeContent_resources_video")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.includeContent_resources_video)
    }
    if (value.notMetaTypeContains is Optional.Present) {
      // notMetaTypeContains is sent as a boolean, while metaTypeContains below is a string list,
      // so the two keys take different JSON shapes.
      writer.name("notMetaTypeContains")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.notMetaTypeContains)
    }
    if (value.metaTypeContains is Optional.Present) {
      writer.name("metaTypeContains")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.metaTypeContains)
    }
  }
}
