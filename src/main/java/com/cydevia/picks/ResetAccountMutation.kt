/*
 * Describes the ResetAccount GraphQL mutation, which sends one user id and receives the resetUser
 * result. serializeVariables writes userId through the variables adapter. adapter() and
 * rootField() then parse the reply into Data under the schema's Mutation type.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.ResetAccountMutation_ResponseAdapter
import com.cydevia.picks.adapter.ResetAccountMutation_VariablesAdapter
import com.cydevia.picks.selections.ResetAccountMutationSelections

import java.io.IOException

/**
 * userId fills the non-null ID! variable of the document, so it is always sent and cannot be
 * omitted the way an Optional field can.
 */
public data class ResetAccountMutation(
  public val userId: String,
) : Mutation<ResetAccountMutation.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit {
    ResetAccountMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  public override fun adapter(): Adapter<Data> =
      ResetAccountMutation_ResponseAdapter.Data.obj()

  /**
   * The selections attached here must match the single resetUser field in OPERATION_DOCUMENT for
   * the reply to be read into Data.
   */
  public override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.cydevia.picks.type.Mutation.type)
      .selections(ResetAccountMutationSelections.__root)
      .build()

  public data class Data(
    public val resetUser: List<String?>?,
  ) : Mutation.Data

  public companion object {
    public const val OPERATION_ID: String =
        "e57aef759dba5b17f3bf200f746a2c82404f49b6b7d3ec7af12fc68c00819870"

    public val OPERATION_DOCUMENT: String
      get() = "mutation ResetAccount(${'$'}userId: ID!) { resetUser(id: ${'$'}userId) }"

    public const val OPERATION_NAME: String = "ResetAccount"
  }
}
