/*
 * Writes both required string ids for the copy-picks mutation, entryIdToCopy before entryId. Both
 * are plain strings, so if the caller swaps the two values, nothing here notices.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.CopyPicksMutation

object CopyPicksMutation_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    `value`: CopyPicksMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("entryIdToCopy")
    StringAdapter.toJson(writer, customScalarAdapters, value.entryIdToCopy)
    writer.name("entryId")
    StringAdapter.toJson(writer, customScalarAdapters, value.entryId)
  }
}
