/*
 * Writes the pool-common-data query's variables as just the non-null poolId string, under the
 * "poolId" key of the caller's open JSON object.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.PicksGetPoolCommonDataQuery

object PicksGetPoolCommonDataQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    __value: PicksGetPoolCommonDataQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // The key must be written before the value, because JsonWriter pairs each value with the name
    // written just before it.
    writer.name("poolId")
    StringAdapter.toJson(writer, customScalarAdapters, __value.poolId)
  }
}
