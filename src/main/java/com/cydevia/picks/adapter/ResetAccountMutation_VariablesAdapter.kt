/*
 * Writes the reset-account mutation's single variable, the required userId, as a "userId" string
 * pair inside the JSON object the caller has opened.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.ResetAccountMutation

object ResetAccountMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    __value: ResetAccountMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("userId")
    StringAdapter.toJson(writer, customScalarAdapters, __value.userId)
  }
}
