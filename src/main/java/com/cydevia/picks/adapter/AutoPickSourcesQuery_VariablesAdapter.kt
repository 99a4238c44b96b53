/*
 * Writes the auto-pick sources query's variables, all of them optional, into the caller's open
 * JSON object. When every field is Absent, no keys are written and the object stays empty.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.cydevia.picks.AutoPickSourcesQuery

object AutoPickSourcesQuery_VariablesAdapter {
  /**
   * withDefaultValues is part of the shared signature but is never read, hence the suppression.
   */
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    `value`: AutoPickSourcesQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    if (value.poolId is Optional.Present) {
      writer.name("poolId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.poolId)
    }
    // BooleanAdapter is non-nullable, so a Present flag always writes true or false and never
    // null.
    if (value.userSubscriptionsNeedsRefresh is Optional.Present) {
      writer.name("userSubscriptionsNeedsRefresh")
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.userSubscriptionsNeedsRefresh)
    }
  }
}
