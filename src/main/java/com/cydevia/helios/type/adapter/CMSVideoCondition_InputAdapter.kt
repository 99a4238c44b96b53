/*
 * Serializes a CMSVideoCondition into GraphQL input JSON and never reads one back. toJson writes
 * only name/value pairs. The enclosing braces come from an obj() wrapper, as
 * CMSVideoInput_InputAdapter uses for its filters key. Absent fields are left out, while every
 * Present field, even Present(null), gets a key in the fixed order of the checks below.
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
import com.cydevia.helios.type.CMSVideoCondition

object CMSVideoCondition_InputAdapter : Adapter<CMSVideoCondition> {
  /**
   * Input types are only ever sent, so any decode call fails with IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CMSVideoCondition = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CMSVideoCondition,
  ) {
    // name() must come before the value. For example, idsIn = Absent and isLive = Present(null)
    // yield no idsIn key and "isLive":null.
    if (value.tenantsIn is Optional.Present) {
      writer.name("tenantsIn")
      // Read the chain inside out: obj() wraps each tenant in braces, list() makes the array,
      // nullable() allows a null list and present() unwraps the Optional.Present.
      CMSTenant_InputAdapter.obj().list().nullable().present().toJson(writer,
          customScalarAdapters, value.tenantsIn)
    }
    if (value.idsIn is Optional.Present) {
      writer.name("idsIn")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.idsIn)
    }
    if (value.editionsIn is Optional.Present) {
      writer.name("editionsIn")
      // There is no obj() step, so each edition is written directly by CMSEdition_ResponseAdapter.
      // With no inner nullable(), elements may not be null; only the list may.
      CMSEdition_ResponseAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.editionsIn)
    }
    if (value.slugsIn is Optional.Present) {
      writer.name("slugsIn")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.slugsIn)
    }
    if (value.tagsIn is Optional.Present) {
      writer.name("tagsIn")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.tagsIn)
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
    if (value.excludeIDs is Optional.Present) {
      writer.name("excludeIDs")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.excludeIDs)
    }
    if (value.excludeSources is Optional.Present) {
      writer.name("excludeSources")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.excludeSources)
    }
    if (value.orientations is Optional.Present) {
      writer.name("orientations")
      CMSVideoOrientation_ResponseAdapter.list().nullable().present()
          .toJson(writer, customScalarAdapters, value.orientations)
    }
    if (value.relatedContentIn is Optional.Present) {
      writer.name("relatedContentIn")
      // This is a single nested object rather than a list, and nullable() lets a null be sent as
      // JSON null.
      CMSRelatedContentInInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.relatedContentIn)
    }
    if (value.dateRanges is Optional.Present) {
      writer.name("dateRanges")
      CMSRelatedContentDatesInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.dateRanges)
    }
  }
}
