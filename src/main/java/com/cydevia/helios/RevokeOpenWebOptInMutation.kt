/*
 * Describes a GraphQL mutation with no variables that reads back success, reason and resultCode.
 * With no constructor properties it is a plain class whose equals and hashCode depend only on its
 * runtime class, so any two instances are equal. Apollo uses id, document and name to identify it,
 * adapter and rootField to parse the response, and serializeVariables writes nothing.
 */
package com.cydevia.helios

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.helios.adapter.RevokeOpenWebOptInMutation_ResponseAdapter
import com.cydevia.helios.selections.RevokeOpenWebOptInMutationSelections

class RevokeOpenWebOptInMutation() : Mutation<RevokeOpenWebOptInMutation.Data> {
  data class Data(
    val revokeOpenWebOptIn: RevokeOpenWebOptIn
  ) : Mutation.Data

  data class RevokeOpenWebOptIn(
    val success: Boolean,
    val reason: String?,
    val resultCode: Int
  )

  /**
   * Equality compares Java classes; with no fields, any two instances are interchangeable, for
   * example as map keys.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class.java ==
      this::class.java

  /**
   * Hashing the class keeps hashCode consistent with equals, since all equal instances share that
   * class.
   */
  override fun hashCode(): Int = this::class.hashCode()

  companion object {
    const val OPERATION_ID: String = "2565c1ef0d5861cbb9f02f9a576da91f483d139c1280f2312825221c0f484d11"

    // The document declares no variable list, which is why serializeVariables below leaves the
    // writer untouched.
    val OPERATION_DOCUMENT: String
      get() = "mutation RevokeOpenWebOptIn { revokeOpenWebOptIn { success reason resultCode } }"

    const val OPERATION_NAME: String = "RevokeOpenWebOptIn"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = RevokeOpenWebOptInMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.cydevia.helios.type.Mutation.type
  ).selections(RevokeOpenWebOptInMutationSelections.__root).build()

  /**
   * The writer is left as given; any variables object around it stays empty.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // This operation takes no variables
  }
}
