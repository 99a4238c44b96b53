/*
 * Serialises the entryId of a DeleteNcaaBasketballBracketChallengeEntryMutation as the mutation's
 * only variable.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.DeleteNcaaBasketballBracketChallengeEntryMutation

object DeleteNcaaBasketballBracketChallengeEntryMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: DeleteNcaaBasketballBracketChallengeEntryMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The value is a non-null String, so the field is always written as a JSON string and the
    // caller closes the object.
    writer.name("entryId")
    StringAdapter.toJson(writer, customScalarAdapters, value.entryId)
  }
}
