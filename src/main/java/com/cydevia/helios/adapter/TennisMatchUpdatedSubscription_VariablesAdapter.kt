/*
 * Writes the single matchIds variable of a TennisMatchUpdatedSubscription into a JSON object the
 * caller has already opened.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.cydevia.helios.TennisMatchUpdatedSubscription

object TennisMatchUpdatedSubscription_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: TennisMatchUpdatedSubscription,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("matchIds")
    // list() wraps StringAdapter so the match ids become one JSON array of strings.
    StringAdapter.list().toJson(writer, customScalarAdapters, value.matchIds)
  }
}
