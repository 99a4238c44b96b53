/*
 * Writes the eight variables of PickemPoolSettingsQuery into a JSON object that the caller has
 * already opened, always all of them and in a fixed order. poolId uses StringAdapter, the four
 * game identifiers share GameInstanceUidInputType_InputAdapter, and the three flags use
 * BooleanAdapter.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.PickemPoolSettingsQuery
import com.cydevia.picks.type.adapter.GameInstanceUidInputType_InputAdapter

object PickemPoolSettingsQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: PickemPoolSettingsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("poolId")
    // poolId is written first as a plain string.
    StringAdapter.toJson(writer, customScalarAdapters, value.poolId)
    writer.name("pickemGame")
    // Each game identifier is wrapped in obj(), so it appears as its own braced object under its
    // key.
    GameInstanceUidInputType_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.pickemGame)
    writer.name("survivorGame")
    GameInstanceUidInputType_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.survivorGame)
    writer.name("includeSimulatedSeasons")
    // None of the flags is Optional, so a false value is still written as an explicit false rather
    // than left out.
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeSimulatedSeasons)
    writer.name("simulatedPickemGame")
    GameInstanceUidInputType_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.simulatedPickemGame)
    writer.name("simulatedSurvivorGame")
    GameInstanceUidInputType_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.simulatedSurvivorGame)
    writer.name("includeSurvivorSeason")
    // includeSurvivorSeason and includePickemSeason are separate booleans, so the two flags are
    // written independently of each other.
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeSurvivorSeason)
    writer.name("includePickemSeason")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includePickemSeason)
  }
}
