/*
 * Writes the query's variables as JSON fields for a request. The four filter, sort and limit
 * variables are always written. The three Optional variables are written only when Present, except
 * that an absent includeOdds is written as false when the caller asks for default values.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.cydevia.helios.PicksTabUnauthorizedExpertPicksQuery
import com.cydevia.helios.type.adapter.ExpertPickFilterInput_InputAdapter
import com.cydevia.helios.type.adapter.ExpertPickSortByInput_InputAdapter
import com.cydevia.helios.type.adapter.PromotedExpertPickFilterInput_InputAdapter
import com.apollographql.apollo.api.BooleanAdapter

object PicksTabUnauthorizedExpertPicksQuery_VariablesAdapter {
  /**
   * The writer must already be inside an open object, since this method writes only names and
   * values.
   */
  fun serializeVariables(
    writer: JsonWriter,
    `value`: PicksTabUnauthorizedExpertPicksQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("freePicksFilter")
    PromotedExpertPickFilterInput_InputAdapter.obj().toJson(writer,
        customScalarAdapters, value.freePicksFilter)
    writer.name("expertPicksFilter")
    ExpertPickFilterInput_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.expertPicksFilter)
    writer.name("expertPicksSortBy")
    // The sort list is not wrapped in nullable(), so each call writes a JSON array built from
    // expertPicksSortBy.
    ExpertPickSortByInput_InputAdapter.obj().list().toJson(writer, customScalarAdapters,
        value.expertPicksSortBy)
    writer.name("expertPicksLimit")
    IntAdapter.toJson(writer, customScalarAdapters, value.expertPicksLimit)
    // There are three cases. A Present value writes its boolean. An Absent value with
    // withDefaultValues true writes "includeOdds": false. An Absent value with withDefaultValues
    // false leaves the key out.
    if (value.includeOdds is Optional.Present) {
      writer.name("includeOdds")
      BooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.includeOdds)
    } else if (withDefaultValues) {
      writer.name("includeOdds")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, false)
    }
    // The two id lists have no default branch, so an Absent value always omits the key rather than
    // sending null or an empty array.
    if (value.sportsBookIds is Optional.Present) {
      writer.name("sportsBookIds")
      IntAdapter.list().present().toJson(writer, customScalarAdapters,
          value.sportsBookIds)
    }
    if (value.cbsMarketIds is Optional.Present) {
      writer.name("cbsMarketIds")
      IntAdapter.list().present().toJson(writer, customScalarAdapters,
          value.cbsMarketIds)
    }
  }
}
