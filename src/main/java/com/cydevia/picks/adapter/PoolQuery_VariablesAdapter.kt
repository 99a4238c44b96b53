/*
 * Writes the pool query's single variable, the non-null poolId, as a "poolId" string field in the
 * JSON object the caller has already opened.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.PoolQuery

object PoolQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    __value: PoolQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("poolId")
    // For example, poolId "abc" is written as "poolId":"abc".
    StringAdapter.toJson(writer, customScalarAdapters, __value.poolId)
  }
}
