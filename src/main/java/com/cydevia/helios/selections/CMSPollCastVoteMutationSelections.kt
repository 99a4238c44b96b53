/*
 * Describes a vote-casting mutation whose single root field takes one input object and returns an
 * abstract result type. The input object is built from four variables plus a fixed tenant. The
 * response is matched by __typename against four inline fragments: one success shape and three
 * error shapes. Each fragment list is declared before __cmsPollCastVote, and that list before
 * __root, because object properties initialize top-down.
 */
package com.cydevia.helios.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.type.CMSPollVoteResult
import com.cydevia.helios.type.GraphQLBoolean
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.Mutation

public object CMSPollCastVoteMutationSelections {
  /**
   * Read only when __typename is SuccessResult, and success must be a non-null Boolean.
   */
  private val __onSuccessResult: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "success",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Each error fragment selects only a non-null message. The three error lists have the same shape
   * but are separate objects, so adding a field to one error type leaves the other two unchanged.
   */
  private val __onCMSPollVoteUserAlreadyVotedError: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "message",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __onCMSPollVoteInvalidTokenError: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "message",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __onCMSPollVoteForbiddenError: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "message",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * __typename is selected first so a reader can choose the fragment whose possibleTypes contains
   * it. For example, a CMSPollVoteForbiddenError response reads message through the last fragment.
   * A type that matches no fragment yields only __typename.
   */
  private val __cmsPollCastVote: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SuccessResult",
      possibleTypes = listOf("SuccessResult")
    ).selections(__onSuccessResult)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "CMSPollVoteUserAlreadyVotedError",
      possibleTypes = listOf("CMSPollVoteUserAlreadyVotedError")
    ).selections(__onCMSPollVoteUserAlreadyVotedError)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "CMSPollVoteInvalidTokenError",
      possibleTypes = listOf("CMSPollVoteInvalidTokenError")
    ).selections(__onCMSPollVoteInvalidTokenError)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "CMSPollVoteForbiddenError",
      possibleTypes = listOf("CMSPollVoteForbiddenError")
    ).selections(__onCMSPollVoteForbiddenError)
    .build()
  )

  /**
   * The variable userId feeds the input key userIdentifier, so the operation must declare $userId.
   * The tenant is a literal map with siteId 1, not a variable. cmsPollCastVote is non-null, so a
   * null result does not fit this shape.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "cmsPollCastVote",
      type = CMSPollVoteResult.type.notNull()
    ).arguments(
      listOf(
        CompiledArgument.Builder(
          Mutation.__cmsPollCastVote_input
        ).value(
          mapOf<String, Any?>(
            "userIdentifier" to com.apollographql.apollo.api.CompiledVariable("userId"),
            "pollId" to com.apollographql.apollo.api.CompiledVariable("pollId"),
            "tenant" to mapOf<String, Any>(
              "businessUnit" to "CBSS",
              "siteId" to 1
            ),
            "token" to com.apollographql.apollo.api.CompiledVariable("token"),
            "pollAnswerId" to com.apollographql.apollo.api.CompiledVariable("pollAnswerId")
          )
        ).build()
      )
    ).selections(__cmsPollCastVote)
    .build()
  )
}
