/*
 * Writes the variables of MMAFightByIdQuery as named JSON entries, each through the adapter for
 * its type. It never opens or closes an object itself, so it must be called while the enclosing
 * variables object is open on the writer.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.helios.MMAFightByIdQuery
import com.cydevia.helios.type.adapter.CMSVideoRelatedContentFiltersInput_InputAdapter

object MMAFightByIdQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: MMAFightByIdQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
) {
      writer.name("sportsMatchId")
      // The non-null String adapter writes the id directly, so the value must be present.
      StringAdapter.toJson(writer, customScalarAdapters, value.sportsMatchId)

      writer.name("includeExtendedDetails")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.includeExtendedDetails)

      writer.name("fightVideoFilters")
      // obj() writes the filters input as a nested JSON object through its input adapter.
      CMSVideoRelatedContentFiltersInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.fightVideoFilters)

      writer.name("fightVideoCount")
      // Every call writes all six variables, in this fixed order.
      IntAdapter.toJson(writer, customScalarAdapters, value.fightVideoCount)

      writer.name("includeFightVideo")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.includeFightVideo)

      writer.name("includeEventLiveBlogs")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.includeEventLiveBlogs)
    }
}
