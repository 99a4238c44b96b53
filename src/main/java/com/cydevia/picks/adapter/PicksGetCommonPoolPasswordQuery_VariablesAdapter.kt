/*
 * Serializes the common-pool-password query's variables as one required "poolId" string field,
 * written into a JSON object that the caller must already have opened.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.PicksGetCommonPoolPasswordQuery

object PicksGetCommonPoolPasswordQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    __value: PicksGetCommonPoolPasswordQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("poolId")
    // StringAdapter writes the non-null poolId as a plain JSON string value.
    StringAdapter.toJson(writer, customScalarAdapters, __value.poolId)
  }
}
