/*
 * Writes the mutation's only variable, deleteOpenWebUserInput, as a named field whose value the
 * input-type adapter serializes as a nested object.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.helios.DeleteOpenWebUserMutation
import com.cydevia.helios.type.adapter.DeleteOpenWebUserInput_InputAdapter

public object DeleteOpenWebUserMutation_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    value: DeleteOpenWebUserMutation,
    customScalarAdapters: CustomScalarAdapters,
    @Suppress("UNUSED_PARAMETER") withDefaultValues: Boolean
  ) {
    // withDefaultValues does not change the output, because the same single field is written
    // either way.
    writer.name("deleteOpenWebUserInput")
    DeleteOpenWebUserInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.deleteOpenWebUserInput)
  }
}
