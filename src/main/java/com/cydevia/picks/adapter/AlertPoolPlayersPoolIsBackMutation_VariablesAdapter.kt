/*
 * Turns an AlertPoolPlayersPoolIsBackMutation into its GraphQL variables JSON by handing the
 * nested input object to SendPoolMessageInput_InputAdapter.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.AlertPoolPlayersPoolIsBackMutation
import com.cydevia.picks.type.adapter.SendPoolMessageInput_InputAdapter

object AlertPoolPlayersPoolIsBackMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: AlertPoolPlayersPoolIsBackMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The writer must already be inside an open JSON object. obj(false) then writes the braces
    // around the input's own fields without buffering them.
    writer.name("input")
    SendPoolMessageInput_InputAdapter.obj(false).toJson(writer,
        customScalarAdapters, value.input)
  }
}
