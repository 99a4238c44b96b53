/*
 * Writes the import-to-bracket-challenge mutation's variables as one "input" entry, leaving the
 * encoding of the input object to its input adapter.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.ImportEntryToNcaaBasketballBracketChallengeMutation
import com.cydevia.picks.type.adapter.ImportEntryToNcaaBasketballBracketChallengeInput_InputAdapter

object ImportEntryToNcaaBasketballBracketChallengeMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: ImportEntryToNcaaBasketballBracketChallengeMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    // obj() is used here without buffering, since the input object is only written and never
    // rewound.
    ImportEntryToNcaaBasketballBracketChallengeInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
