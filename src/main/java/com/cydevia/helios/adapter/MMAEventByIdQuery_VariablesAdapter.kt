/*
 * Writes the nine variables of MMAEventByIdQuery as named JSON fields into an object the caller
 * has already opened. None of them is wrapped in Optional, so every call writes all nine. Strings,
 * booleans and integers go through the scalar adapters, and the two filter inputs go through
 * CMSVideoRelatedContentFiltersInput_InputAdapter.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.helios.MMAEventByIdQuery
import com.cydevia.helios.type.adapter.CMSVideoRelatedContentFiltersInput_InputAdapter

object MMAEventByIdQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: MMAEventByIdQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("sportsEventId")
    StringAdapter.toJson(writer, customScalarAdapters, value.sportsEventId)

    writer.name("includeExtendedDetails")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeExtendedDetails)

    writer.name("eventVideoFilters")
    // obj(false) wraps the filter value in its own nested object; the adapter is not nullable
    // here, so the value cannot be null.
    CMSVideoRelatedContentFiltersInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, value.eventVideoFilters)

    writer.name("fightVideoFilters")
    CMSVideoRelatedContentFiltersInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, value.fightVideoFilters)

    writer.name("eventVideoCount")
    // Counts are written as given; no range is checked, so zero or negative numbers go into the
    // JSON unchanged.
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
