/*
 * Writes the five variables of the create-pool data query in a fixed order. Four game identifiers
 * are each serialized by GameInstanceUidInputType_InputAdapter as a nested object through obj(),
 * and includeSimulatedSeasons is written as a plain boolean. None is wrapped in Optional, so every
 * key is always emitted.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.PicksCreatePoolDataQuery
import com.cydevia.picks.type.adapter.GameInstanceUidInputType_InputAdapter

object PicksCreatePoolDataQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: PicksCreatePoolDataQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("pickemGame")
    GameInstanceUidInputType_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.pickemGame)

    writer.name("survivorGame")
    GameInstanceUidInputType_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.survivorGame)

    // This flag sits between the real and the simulated game objects because the output key order
    // follows the statement order here.
    writer.name("includeSimulatedSeasons")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeSimulatedSeasons)

    writer.name("simulatedPickemGame")
    GameInstanceUidInputType_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.simulatedPickemGame)

    writer.name("simulatedSurvivorGame")
    GameInstanceUidInputType_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.simulatedSurvivorGame)
  }
}
