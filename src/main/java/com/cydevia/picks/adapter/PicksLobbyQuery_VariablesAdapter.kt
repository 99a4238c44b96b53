/*
 * Serializes the lobby query's two required variables, productAbbrev as a string and
 * includeRelatedSeasons as a boolean, as consecutive name/value pairs in the caller's JSON object.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.PicksLobbyQuery

object PicksLobbyQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    __value: PicksLobbyQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("productAbbrev")
    StringAdapter.toJson(writer, customScalarAdapters, __value.productAbbrev)
    // Each name must come directly before its value; swapping the two pairs only changes their
    // order in the output.
    writer.name("includeRelatedSeasons")
    BooleanAdapter.toJson(writer, customScalarAdapters, __value.includeRelatedSeasons)
  }
}
