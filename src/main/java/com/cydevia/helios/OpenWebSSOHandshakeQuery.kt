/*
 * Describes a GraphQL query that passes a single codeA string and reads back a handshake result
 * with codeB, success, reason, resultCode and url. Apollo identifies the request with id, document
 * and name, writes codeA through the variables adapter, and parses the "data" object into Data via
 * adapter. rootField describes the same selections starting from the Query type. Instances carry
 * only codeA, and data-class equality follows it.
 */
package com.cydevia.helios

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.helios.adapter.OpenWebSSOHandshakeQuery_ResponseAdapter
import com.cydevia.helios.adapter.OpenWebSSOHandshakeQuery_VariablesAdapter
import com.cydevia.helios.selections.OpenWebSSOHandshakeQuerySelections

data class OpenWebSSOHandshakeQuery(
  val codeA: String
) : Query<OpenWebSSOHandshakeQuery.Data> {
  data class Data(
    val openWebSSOHandshake: OpenWebSSOHandshake
  ) : Query.Data

  /**
   * Only success and resultCode are non-null; callers must handle null for codeB, reason and url.
   */
  data class OpenWebSSOHandshake(
    val codeB: String?,
    val success: Boolean,
    val reason: String?,
    val resultCode: Int,
    val url: String?
  )

  companion object {
    const val OPERATION_ID: String = "1010c599da572f15c51960d5e667d5b0bb974cc64fc9c431ecb65fca8a1ef16b"

    /**
     * The dollar signs are escaped so Kotlin keeps $codeA literal instead of interpolating it; the
     * variable named here must be the one written for codeA.
     */
    val OPERATION_DOCUMENT: String
      get() = "query OpenWebSSOHandshake(\$codeA: String!) { openWebSSOHandshake(codeA: \$codeA) {" +
          " codeB success reason resultCode url } }"

    const val OPERATION_NAME: String = "OpenWebSSOHandshake"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Delegates to the variables adapter with this instance, so codeA is read from it; the flags
    // pass through unchanged.
    OpenWebSSOHandshakeQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = OpenWebSSOHandshakeQuery_ResponseAdapter.Data.obj()

  /**
   * Builds a root named "data" on the Query type with this operation's selections, matching the
   * shape Data is parsed from.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.cydevia.helios.type.Query.type
  ).selections(OpenWebSSOHandshakeQuerySelections.__root).build()
}
