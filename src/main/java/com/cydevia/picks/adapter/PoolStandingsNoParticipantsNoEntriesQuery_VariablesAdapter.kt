/*
 * Writes only the required poolId for this standings query. This variant takes no first or after
 * paging variables, so the object always holds exactly one key.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.PoolStandingsNoParticipantsNoEntriesQuery

object PoolStandingsNoParticipantsNoEntriesQuery_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    `value`: PoolStandingsNoParticipantsNoEntriesQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("poolId")
    StringAdapter.toJson(writer, customScalarAdapters, value.poolId)
  }
}
