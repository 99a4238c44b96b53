/*
 * Writes the query's variables into an Apollo JSON writer: the single field codeA, serialized with
 * the string adapter. The withDefaultValues flag is not read.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.OpenWebSSOHandshakeQuery

object OpenWebSSOHandshakeQuery_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    `value`: OpenWebSSOHandshakeQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("codeA")
    StringAdapter.toJson(writer, customScalarAdapters, value.codeA)
  }
}
