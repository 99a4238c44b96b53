package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.BracketsLeavePoolsMutation

object BracketsLeavePoolsMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: BracketsLeavePoolsMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // poolIds is written as a JSON array of strings, so an empty list is sent as an empty array.
    writer.name("poolIds")
    Adapters._list_2(Adapters.StringAdapter).toJson(writer, customScalarAdapters, value.poolIds)
  }
}
