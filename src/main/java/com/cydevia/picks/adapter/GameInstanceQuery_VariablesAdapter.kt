/*
 * Writes the five variables of GameInstanceQuery, always all five and in a fixed order, into a
 * JSON object that the caller has already opened. GameInstanceUidInputType_InputAdapter is reused
 * for all four game identifiers, and the simulated-season flag goes through BooleanAdapter.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.GameInstanceQuery
import com.cydevia.picks.type.adapter.GameInstanceUidInputType_InputAdapter

object GameInstanceQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: GameInstanceQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("pickemGame")
    // Each game identifier is wrapped in obj(), so it is written as its own braced object under
    // its key.
    GameInstanceUidInputType_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.pickemGame)
    writer.name("survivorGame")
    GameInstanceUidInputType_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.survivorGame)
    writer.name("includeSimulatedSeasons")
    // This is written as a JSON boolean and is present even when false, because there is no
    // Optional check.
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeSimulatedSeasons)
    writer.name("simulatedPickemGame")
    GameInstanceUidInputType_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.simulatedPickemGame)
    writer.name("simulatedSurvivorGame")
    GameInstanceUidInputType_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.simulatedSurvivorGame)
  }
}
