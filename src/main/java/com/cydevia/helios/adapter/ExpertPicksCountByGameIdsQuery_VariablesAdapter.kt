/*
 * Writes the single gameIds variable of an ExpertPicksCountByGameIdsQuery into a JSON object the
 * caller has already opened.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.cydevia.helios.ExpertPicksCountByGameIdsQuery

object ExpertPicksCountByGameIdsQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: ExpertPicksCountByGameIdsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("gameIds")
    // list() wraps StringAdapter so the whole collection becomes one JSON array with one string
    // per game id.
    StringAdapter.list().toJson(writer, customScalarAdapters, value.gameIds)
  }
}
