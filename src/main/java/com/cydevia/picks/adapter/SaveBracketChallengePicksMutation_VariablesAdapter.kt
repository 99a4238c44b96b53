/*
 * Writes the mutation's variables as a single "input" key whose value is the mutation's input,
 * serialized as a JSON object through the input type's adapter.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.SaveBracketChallengePicksMutation
import com.cydevia.picks.type.adapter.SaveBracketChallengePicksInput_InputAdapter

object SaveBracketChallengePicksMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: SaveBracketChallengePicksMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("input")
    SaveBracketChallengePicksInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
