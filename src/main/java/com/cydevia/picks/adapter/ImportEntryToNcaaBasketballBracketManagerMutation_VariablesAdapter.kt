/*
 * Writes the import-to-bracket-manager mutation's variables as one "input" entry, with the
 * bracket-manager input adapter encoding the input object itself.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.ImportEntryToNcaaBasketballBracketManagerMutation
import com.cydevia.picks.type.adapter.ImportEntryToNcaaBasketballBracketManagerInput_InputAdapter

object ImportEntryToNcaaBasketballBracketManagerMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: ImportEntryToNcaaBasketballBracketManagerMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    // The unbuffered obj() wrapper is enough here because output is written in a single pass.
    ImportEntryToNcaaBasketballBracketManagerInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
