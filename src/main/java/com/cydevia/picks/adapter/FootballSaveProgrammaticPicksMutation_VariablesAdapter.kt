/*
 * Writes the single input variable of FootballSaveProgrammaticPicksMutation as a nested JSON
 * object, inside an object that the caller has already opened.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.FootballSaveProgrammaticPicksMutation
import com.cydevia.picks.type.adapter.SaveProgrammaticPicksInput_InputAdapter

object FootballSaveProgrammaticPicksMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: FootballSaveProgrammaticPicksMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    // obj() adds the braces around the fields that SaveProgrammaticPicksInput_InputAdapter writes.
    // Without nullable(), a null input cannot be written.
    SaveProgrammaticPicksInput_InputAdapter.obj().toJson(writer,
        customScalarAdapters, value.input)
  }
}
