/*
 * Wraps one Apollo GraphQL mutation that declines an invitation by its id. The caller passes an
 * instance to the Apollo client. The variables adapter writes invitationId into the request, and
 * the response adapter reads the result back into Data.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.DeclineInviteMutation_ResponseAdapter
import com.cydevia.picks.adapter.DeclineInviteMutation_VariablesAdapter
import com.cydevia.picks.selections.DeclineInviteMutationSelections

/**
 * Declines a pool invitation; the response tells whether it was declined.
 */
data class DeclineInviteMutation(
  val invitationId: String,
) : Mutation<DeclineInviteMutation.Data> {
  /**
   * Returns the fixed OPERATION_ID string, which identifies this exact operation text.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writes this instance's invitationId as the request variables, passing withDefaultValues
    // through unchanged.
    DeclineInviteMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * obj() wraps the Data adapter so it reads the response's data object.
   */
  override fun adapter(): Adapter<Data> = DeclineInviteMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.cydevia.picks.type.Mutation.type
  ).selections(
    selections = DeclineInviteMutationSelections.__root
  ).build()

  /**
   * declineInvitation is non-null, so a response must carry it.
   */
  data class Data(
    val declineInvitation: Boolean,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String = "d84747edcc5d0d7c5637b14486c98ee32975159cf475cf8c183c2ac89d8516b4"

    /**
     * ${'$'} yields a literal dollar sign, so Kotlin does not read the GraphQL variable as string
     * interpolation.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation DeclineInvite(${'$'}invitationId: ID!) { declineInvitation(invitationId: ${'$'}invitationId) }"

    const val OPERATION_NAME: String = "DeclineInvite"
  }
}
