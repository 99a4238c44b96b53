/*
 * Describes a mutation that requests a single access token. Its one root field is aliased and
 * nullable, and it takes an input built from three variables and a fixed tenant. It returns only
 * __typename and a non-null token string.
 */
package com.cydevia.helios.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.type.CMSPollAccessToken
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.Mutation

public object CMSPollVoteAccessTokenMutationSelections {
  private val __cmsPollVoteAccessToken: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "token",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Because of the alias, the response key is accessTokenForSinglePollVote rather than
   * cmsPollVoteAccessToken, so readers of the data must use the alias. Unlike the cast-vote input,
   * this input has no token key, and the user variable is named userIdentifier.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "cmsPollVoteAccessToken",
      type = CMSPollAccessToken.type
    ).alias("accessTokenForSinglePollVote")
    .arguments(
      listOf(
        CompiledArgument.Builder(
          Mutation.__cmsPollVoteAccessToken_input
        ).value(
          mapOf<String, Any?>(
            "userIdentifier" to com.apollographql.apollo.api.CompiledVariable("userIdentifier"),
            "pollId" to com.apollographql.apollo.api.CompiledVariable("pollId"),
            "tenant" to mapOf<String, Any>(
              "businessUnit" to "CBSS",
              "siteId" to 1
            ),
            "pollAnswerId" to com.apollographql.apollo.api.CompiledVariable("pollAnswerId")
          )
        ).build()
      )
    ).selections(__cmsPollVoteAccessToken)
    .build()
  )
}
