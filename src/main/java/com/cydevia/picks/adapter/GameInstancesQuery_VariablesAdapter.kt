/*
 * Writes the three variables of GameInstancesQuery into a JSON object that the caller has already
 * opened. The two game instance strings are written first, then the period input as a nested
 * object.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.GameInstancesQuery
import com.cydevia.picks.type.adapter.PeriodInput_InputAdapter

object GameInstancesQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: GameInstancesQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("bpmGameInstance")
    // Both game instance values are plain strings and are always written, since neither is
    // Optional.
    StringAdapter.toJson(writer, customScalarAdapters, value.bpmGameInstance)
    writer.name("bpcGameInstance")
    StringAdapter.toJson(writer, customScalarAdapters, value.bpcGameInstance)
    writer.name("poolPeriodInput")
    // obj() adds braces around the fields that PeriodInput_InputAdapter writes.
    PeriodInput_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.poolPeriodInput)
  }
}
