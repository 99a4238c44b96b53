/*
 * Writes the mutation's variables as a single JSON entry named input. Its body comes from the
 * input-type adapter wrapped in obj(), so it is enclosed in its own braces inside the caller's
 * object.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.AddBracketChallengeEntryMutation
import com.cydevia.picks.type.adapter.AddBracketChallengeEntryInput_InputAdapter

public object AddBracketChallengeEntryMutation_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: AddBracketChallengeEntryMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    AddBracketChallengeEntryInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
