/*
 * Writes the three variables of an AuthenticatedUserDetailsQuery as named JSON fields in a fixed
 * order: includeViewerDetails and includePrefs as booleans, then custId as an integer. Only names
 * and values are written, so the caller must already have opened the enclosing JSON object.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.AuthenticatedUserDetailsQuery

object AuthenticatedUserDetailsQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: AuthenticatedUserDetailsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("includeViewerDetails")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeViewerDetails)
    writer.name("includePrefs")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includePrefs)
    writer.name("custId")
    IntAdapter.toJson(writer, customScalarAdapters, value.custId)
  }
}
