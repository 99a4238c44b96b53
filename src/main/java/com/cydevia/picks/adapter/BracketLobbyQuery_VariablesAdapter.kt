/*
 * Writes the bracket lobby query's two required game-instance strings, bpmGameInstance first and
 * then bpcGameInstance, into the caller's open JSON object. Neither is optional, so both keys
 * always appear.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.BracketLobbyQuery

object BracketLobbyQuery_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    `value`: BracketLobbyQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("bpmGameInstance")
    StringAdapter.toJson(writer, customScalarAdapters, value.bpmGameInstance)
    writer.name("bpcGameInstance")
    StringAdapter.toJson(writer, customScalarAdapters, value.bpcGameInstance)
  }
}
