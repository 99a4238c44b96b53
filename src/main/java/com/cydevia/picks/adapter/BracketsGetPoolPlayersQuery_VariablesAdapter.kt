/*
 * Writes the query's input variables as name/value pairs into a JSON object that the caller has
 * already opened. poolId and first are always written. after and searchTerm are written only when
 * they hold Optional.Present, so an absent variable is left out entirely.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.cydevia.picks.BracketsGetPoolPlayersQuery

object BracketsGetPoolPlayersQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: BracketsGetPoolPlayersQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
      writer.name("poolId")
    StringAdapter.toJson(writer, customScalarAdapters, value.poolId)
      writer.name("first")
    IntAdapter.toJson(writer, customScalarAdapters, value.first)
    // Example: after = Optional.Present(null) writes the after key with a JSON null, while
    // Optional.Absent omits the key.
    if (value.after is Optional.Present) {
      writer.name("after")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.after)
    }
    if (value.searchTerm is Optional.Present) {
      writer.name("searchTerm")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.searchTerm)
    }
  }
}
