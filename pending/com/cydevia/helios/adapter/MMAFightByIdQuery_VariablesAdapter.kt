package com.cydevia.helios.adapter

import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.MMAFightByIdQuery
import com.cydevia.helios.type.adapter.CMSVideoRelatedContentFiltersInput_InputAdapter

object MMAFightByIdQuery_VariablesAdapter {
  /**
   * Writes all six variables every time, in this order.
   */
  fun serializeVariables(
    writer: JsonWriter,
    value: MMAFightByIdQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
) {
      // Each key must match a variable name declared in the query.
      writer.name("sportsMatchId")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.sportsMatchId)

      writer.name("includeExtendedDetails")
      Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.includeExtendedDetails)

      writer.name("fightVideoFilters")
      // The filters input object is written as a nested JSON object by its own adapter.
      Adapters._obj(CMSVideoRelatedContentFiltersInput_InputAdapter).toJson(writer, customScalarAdapters, value.fightVideoFilters)

      writer.name("fightVideoCount")
      Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.fightVideoCount)

      writer.name("includeFightVideo")
      Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.includeFightVideo)

      writer.name("includeEventLiveBlogs")
      Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.includeEventLiveBlogs)
    }
}
