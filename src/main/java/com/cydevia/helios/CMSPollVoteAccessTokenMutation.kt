/*
 * Describes a GraphQL mutation that asks the server for an access token tied to one vote on a poll
 * answer, given the poll, the answer and a user identifier. The constructor values become the
 * request variables through the variables adapter, and the document string is sent with them. The
 * response JSON is parsed by the response adapter into Data. rootField and the selections object
 * describe the same result shape in compiled form.
 */
package com.cydevia.helios

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.helios.adapter.CMSPollVoteAccessTokenMutation_ResponseAdapter
import com.cydevia.helios.adapter.CMSPollVoteAccessTokenMutation_VariablesAdapter
import com.cydevia.helios.selections.CMSPollVoteAccessTokenMutationSelections

/**
 * All three properties fill non-null variables in the document (ID! and String!), so none can be
 * left out.
 */
data class CMSPollVoteAccessTokenMutation(
    val pollAnswerId: String,
    val pollId: String,
    val userIdentifier: String
) : Mutation<CMSPollVoteAccessTokenMutation.Data> {

  /**
   * The field is nullable, so a null result from the server parses to null here instead of a token
   * object.
   */
  data class Data(
    val accessTokenForSinglePollVote: AccessTokenForSinglePollVote?
  ) : Mutation.Data

  /**
   * The server field is cmsPollVoteAccessToken, and the document aliases it to
   * accessTokenForSinglePollVote, which is why the property name differs from the schema name.
   */
  data class AccessTokenForSinglePollVote(
    val __typename: String,
    val token: String
  )

  companion object {
    /**
     * ${'$'} inserts a literal dollar sign, so the GraphQL variable names are not read as Kotlin
     * string templates.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation CMSPollVoteAccessToken(${'$'}pollAnswerId: ID!, ${'$'}pollId: ID!, ${'$'}userIdentifier: String!) { accessTokenForSinglePollVote: cmsPollVoteAccessToken(input: { pollId: ${'$'}pollId pollAnswerId: ${'$'}pollAnswerId userIdentifier: ${'$'}userIdentifier } ) { __typename token } }"

    const val OPERATION_ID: String =
        "64ccfd3ce1602dde952022a4befccc432f8662d631864d87748ec37c67049701"

    const val OPERATION_NAME: String = "CMSPollVoteAccessToken"
  }

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = CMSPollVoteAccessTokenMutation_ResponseAdapter.Data.obj()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Passes this instance, so the adapter reads the three constructor properties as the variable
    // values.
    CMSPollVoteAccessTokenMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun rootField(): CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
        name = "data",
      type =
          com.cydevia.helios.type.Mutation.type
        ).selections(CMSPollVoteAccessTokenMutationSelections.__root)
      .build()
}
