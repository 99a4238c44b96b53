/*
 * Writes the bracket lobby query's two variables as named JSON fields into an object the caller
 * has already opened: bpcProductAbbrev as a string, then includeBpmPools as a boolean.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.NcaaBasketballBracketLobbyQuery

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object NcaaBasketballBracketLobbyQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: NcaaBasketballBracketLobbyQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Both variables are written on every call, always in this order.
    writer.name("bpcProductAbbrev")
    StringAdapter.toJson(writer, customScalarAdapters, value.bpcProductAbbrev)
    writer.name("includeBpmPools")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeBpmPools)
  }
}
