/*
 * Writes the variables of an MMAEventsByDateQuery as name/value pairs into a JSON object that the
 * writer already has open, because it opens and closes no object itself. Required variables are
 * always written under their own names, and the two optional dates are written only when set.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.cydevia.helios.MMAEventsByDateQuery
import com.cydevia.helios.type.adapter.CMSVideoRelatedContentFiltersInput_InputAdapter

object MMAEventsByDateQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: MMAEventsByDateQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("abbrev")
    StringAdapter.toJson(writer, customScalarAdapters, value.abbrev)
    // Optional variables are written only when present
    if (value.scheduledSince is Optional.Present) {
      writer.name("scheduledSince")
      // present() unwraps the Optional, so Optional.Present(null) writes an explicit JSON null
      // while Optional.Absent leaves the key out altogether; scheduledUntil below behaves the same
      // way.
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.scheduledSince)
    }

    if (value.scheduledUntil is Optional.Present) {
      writer.name("scheduledUntil")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.scheduledUntil)
    }

    writer.name("includeExtendedDetails")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeExtendedDetails)

    writer.name("eventVideoFilters")
    // Both filter inputs are nested objects written by their own input adapter, and obj() wraps
    // that adapter so the braces of each nested object are written around its fields.
    CMSVideoRelatedContentFiltersInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.eventVideoFilters)

    writer.name("fightVideoFilters")
    CMSVideoRelatedContentFiltersInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.fightVideoFilters)

    writer.name("eventVideoCount")
    // The counts and the include flags use the non-null Int and Boolean adapters, so these values
    // are written as they are with no presence check.
    IntAdapter.toJson(writer, customScalarAdapters, value.eventVideoCount)

    writer.name("fightVideoCount")
    IntAdapter.toJson(writer, customScalarAdapters, value.fightVideoCount)

    writer.name("includeEventVideos")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeEventVideos)

    writer.name("includeFightVideo")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeFightVideo)

    writer.name("includeEventLiveBlogs")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeEventLiveBlogs)
  }
}
