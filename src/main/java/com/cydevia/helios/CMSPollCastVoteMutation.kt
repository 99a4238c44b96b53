/*
 * Describes one GraphQL mutation that casts a user's vote for a poll answer, using the pollId,
 * pollAnswerId, userId and token fields as its variables. The variables adapter writes those
 * fields to JSON. The response adapter reads the reply into Data, and the selections define the
 * field tree under the mutation root. CmsPollCastVote has one nullable field for each inline
 * fragment, so the returned __typename decides which fragment can be filled.
 */
package com.cydevia.helios

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.helios.adapter.CMSPollCastVoteMutation_ResponseAdapter
import com.cydevia.helios.adapter.CMSPollCastVoteMutation_VariablesAdapter
import com.cydevia.helios.selections.CMSPollCastVoteMutationSelections

data class CMSPollCastVoteMutation(
  val pollId: String,
  val pollAnswerId: String,
  val userId: String,
  val token: String
) : Mutation<CMSPollCastVoteMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Delegates to the variables adapter, which writes the four constructor properties as the
   * document's $-variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    CMSPollCastVoteMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> =
      CMSPollCastVoteMutation_ResponseAdapter.Data.obj()

  /**
   * Binds the root selections to the schema's Mutation type under the name "data", matching Data's
   * single field.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.cydevia.helios.type.Mutation.type
  ).selections(CMSPollCastVoteMutationSelections.__root)
      .build()

  data class Data(
    val cmsPollCastVote: CmsPollCastVote
  ) : Mutation.Data

  /**
   * The four fragment fields are nullable because the document selects each of them only through
   * its own "... on" fragment.
   */
  data class CmsPollCastVote(
    val __typename: String,
    val onSuccessResult: OnSuccessResult?,
    val onCMSPollVoteUserAlreadyVotedError: OnCMSPollVoteUserAlreadyVotedError?,
    val onCMSPollVoteInvalidTokenError: OnCMSPollVoteInvalidTokenError?,
    val onCMSPollVoteForbiddenError: OnCMSPollVoteForbiddenError?
  )

  data class OnSuccessResult(
    /**
     * A boolean value that indicates whether the operation was successful or not.
     */
    val success: Boolean
  )

  data class OnCMSPollVoteUserAlreadyVotedError(
    val message: String
  )

  data class OnCMSPollVoteInvalidTokenError(
    val message: String
  )

  data class OnCMSPollVoteForbiddenError(
    val message: String
  )

  companion object {
    const val OPERATION_ID: String =
        "6085e1786d81fdb6082c65c199e032b732ebd19a226f8993ee27f25b107e9288"

    const val OPERATION_NAME: String = "CMSPollCastVote"

    /**
     * Maps userId to the input field userIdentifier. pollId and pollAnswerId are sent as ID! and
     * the other two as String!, so editing this text means updating the adapters and selections
     * too.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "mutation CMSPollCastVote(\$pollId: ID!, \$pollAnswerId: ID!, \$userId: String!, \$token: String!) { cmsPollCastVote(input: { userIdentifier: \$userId pollId: \$pollId token: \$token pollAnswerId: \$pollAnswerId } ) { __typename ... on SuccessResult { success } ... on CMSPollVoteUserAlreadyVotedError { message } ... on CMSPollVoteInvalidTokenError { message } ... on CMSPollVoteForbiddenError { message } } }"
  }
}
