/*
 * Writes this query's variables as one gameId string field. The surrounding JSON object is not
 * opened here, so the writer must already be inside one.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.GameInfoQuery

object GameInfoQuery_VariablesAdapter {
    fun serializeVariables(writer: JsonWriter, value: GameInfoQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("gameId")
        StringAdapter.toJson(writer, customScalarAdapters, value.gameId)
    }
}
