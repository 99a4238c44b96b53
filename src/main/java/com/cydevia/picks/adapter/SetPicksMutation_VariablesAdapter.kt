/*
 * Writes the set-picks mutation's variables as JSON fields. picks and entryId are always written,
 * while tiebreaker is written only when the caller supplied it.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.cydevia.picks.SetPicksMutation
import com.cydevia.picks.type.adapter.PickInput_InputAdapter
import com.cydevia.picks.type.adapter.TiebreakerAnswerInputType_InputAdapter

object SetPicksMutation_VariablesAdapter {
    fun serializeVariables(writer: JsonWriter, value: SetPicksMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("picks")
                  // Each PickInput is written as its own object inside a JSON array.
                  PickInput_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.picks)
        writer.name("entryId")
                  StringAdapter.toJson(writer, customScalarAdapters, value.entryId)
        // Optional.Absent leaves out the tiebreaker key entirely. For a Present value, present()
        // unwraps it and its list of answers is written as an array of objects.
        if (value.tiebreaker is Optional.Present) {
          writer.name("tiebreaker")
              TiebreakerAnswerInputType_InputAdapter.obj().list().present().toJson(writer, customScalarAdapters, value.tiebreaker)
        }
    }
}
