/*
 * Writes the poolIds of a BracketsLeavePoolsMutation as one variable holding a JSON array of
 * strings.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.cydevia.picks.BracketsLeavePoolsMutation

object BracketsLeavePoolsMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: BracketsLeavePoolsMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("poolIds")
    // list() wraps StringAdapter so that each id becomes one element of the array; an empty list
    // is written as [].
    StringAdapter.list().toJson(writer, customScalarAdapters, value.poolIds)
  }
}
