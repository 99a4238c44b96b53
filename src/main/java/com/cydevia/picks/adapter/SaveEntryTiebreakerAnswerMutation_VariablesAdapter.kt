/*
 * Serializes the tiebreaker-save mutation's variables, where "input" is a list of tiebreaker
 * answer input objects written by that input type's adapter.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.cydevia.picks.SaveEntryTiebreakerAnswerMutation
import com.cydevia.picks.type.adapter.SaveTiebreakerAnswerInput_InputAdapter

object SaveEntryTiebreakerAnswerMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    __value: SaveEntryTiebreakerAnswerMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("input")
    // The adapters compose inside out: obj() writes each element as a JSON object and list() wraps
    // them in an array, so two answers become [{...},{...}] and an empty list becomes [].
    SaveTiebreakerAnswerInput_InputAdapter.obj().list().toJson(writer, customScalarAdapters,
        __value.input)
  }
}
