/*
 * Writes the mutation's variables as JSON under a single "input" key. The value is serialized by
 * the CreateSurvivorPoolInput adapter, and obj() wraps it as a JSON object.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.FootballPicksCreateSurvivorPoolMutation
import com.cydevia.picks.type.adapter.CreateSurvivorPoolInput_InputAdapter

object FootballPicksCreateSurvivorPoolMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: FootballPicksCreateSurvivorPoolMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
      writer.name("input")
      // obj() writes the object's opening and closing braces around the fields that the input
      // adapter writes.
      CreateSurvivorPoolInput_InputAdapter.obj().toJson(writer,
          customScalarAdapters, value.input)
  }

}
