/*
 * Writes the SportsLine query's variables: the required "input" object every time, then
 * userSubscriptionsNeedsRefresh only when the caller supplied it.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.cydevia.picks.BracketsSportsLineQuery
import com.cydevia.picks.type.adapter.NcaaBasketballMatchupAnalysisInput_InputAdapter

object BracketsSportsLineQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: BracketsSportsLineQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("input")
    NcaaBasketballMatchupAnalysisInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    // Optional.Absent leaves the key out entirely, while Present(null) still writes the key, and
    // present() unwraps the value to a JSON null.
    if (value.userSubscriptionsNeedsRefresh is Optional.Present) {
      writer.name("userSubscriptionsNeedsRefresh")
      com.apollographql.apollo.api.NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.userSubscriptionsNeedsRefresh)
    }
  }
}
