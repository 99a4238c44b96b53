/*
 * Writes the query's variables as a gameIds field whose value is a JSON array of strings, one per
 * list entry and in list order. The writer must already be inside an open JSON object.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.cydevia.helios.GamesCommentInfoQuery

object GamesCommentInfoQuery_VariablesAdapter {
    fun serializeVariables(writer: JsonWriter, value: GamesCommentInfoQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("gameIds")
        StringAdapter.list().toJson(writer, customScalarAdapters, value.gameIds)
    }
}
