/*
 * Writes the comment-info query's sole variable, eventId, under that key as a JSON string through
 * the non-null StringAdapter.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.GolfEventCommentInfoQuery

object GolfEventCommentInfoQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: GolfEventCommentInfoQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("eventId")
    StringAdapter.toJson(writer, customScalarAdapters, value.eventId)
  }
}
