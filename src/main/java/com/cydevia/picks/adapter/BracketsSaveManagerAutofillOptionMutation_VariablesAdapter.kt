/*
 * Writes the variables of the manager autofill save mutation as JSON: a single "input" entry,
 * whose body comes from the SaveAutofillOptionPicksInput input adapter wrapped with obj() so it is
 * framed as one JSON object.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.BracketsSaveManagerAutofillOptionMutation
import com.cydevia.picks.type.adapter.SaveAutofillOptionPicksInput_InputAdapter

object BracketsSaveManagerAutofillOptionMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: BracketsSaveManagerAutofillOptionMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("input")
    SaveAutofillOptionPicksInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
