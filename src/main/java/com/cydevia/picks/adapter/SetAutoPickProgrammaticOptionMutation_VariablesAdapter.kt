/*
 * Writes entryId, poolId and the auto-pick option as three required strings. The option travels as
 * a plain string, so no enum check happens here, and any text the caller passes is written
 * unchanged.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.SetAutoPickProgrammaticOptionMutation

object SetAutoPickProgrammaticOptionMutation_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    `value`: SetAutoPickProgrammaticOptionMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("entryId")
    StringAdapter.toJson(writer, customScalarAdapters, value.entryId)
    writer.name("poolId")
    StringAdapter.toJson(writer, customScalarAdapters, value.poolId)
    writer.name("autoPickProgrammaticOption")
    StringAdapter.toJson(writer, customScalarAdapters, value.autoPickProgrammaticOption)
  }
}
