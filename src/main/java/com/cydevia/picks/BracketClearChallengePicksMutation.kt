/*
 * Describes the GraphQL mutation that clears the picks of one bracket entry, identified by
 * entryId, and wraps the updated entry the server returns. Variables go out through the generated
 * variables adapter, the reply comes back through the response adapter into Data, and rootField
 * exposes the selection tree on the Mutation type. Unlike the pool query, the fragment field here
 * is non-null, so every reply must carry the updated entry fields.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.BracketClearChallengePicksMutation_ResponseAdapter
import com.cydevia.picks.adapter.BracketClearChallengePicksMutation_VariablesAdapter
import com.cydevia.picks.fragment.BracketChallengeUpdatedEntryFragment
import com.cydevia.picks.selections.BracketClearChallengePicksMutationSelections

data class BracketClearChallengePicksMutation(
  val entryId: String,
) : Mutation<BracketClearChallengePicksMutation.Data> {
  data class ClearNcaaBasketballBracketChallengePicks(
    val __typename: String,
    val bracketChallengeUpdatedEntryFragment: BracketChallengeUpdatedEntryFragment,
  )

  data class Data(
    val clearNcaaBasketballBracketChallengePicks:
        `BracketClearChallengePicksMutation`.`ClearNcaaBasketballBracketChallengePicks`,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        """1a694636760e6894bb6d69bcd4b5db63b7f216ff803a81cec027db90f69fca92"""

    const val OPERATION_NAME: String = """BracketClearChallengePicks"""

    /**
     * The document must carry every fragment it reaches: BracketChallengeUpdatedEntryFragment
     * spreads APICurrentUserFragment under user, so both definitions follow the mutation. That
     * user fragment aliases entries twice, each with first: 1 and a different gameInstanceUid, so
     * the reply holds at most one entry id per aliased list.
     */
    val OPERATION_DOCUMENT: String
      get() = """mutation BracketClearChallengePicks(${'$'}entryId: ID!) { clearNcaaBasketballBracketChallengePicks(entryId: ${'$'}entryId) { __typename ...BracketChallengeUpdatedEntryFragment } }  fragment APICurrentUserFragment on User { bpcEntriesMen: entries(first: 1, gameInstanceUid: "cbs-ncaab-tournament-challenge") { edges { node { id } } } bpcEntriesWomen: entries(first: 1, gameInstanceUid: "cbs-ncaaw-tournament-challenge") { edges { node { id } } } }  fragment BracketChallengeUpdatedEntryFragment on NcaaBasketballBracketChallengeEntry { gameInstanceUid canDeleteEntry tiebreakerAnswers { id answer } championTeam { id abbrev } pool { id } picks { bracketMatchupSlotIds team { cbsTeamId } } user { __typename ...APICurrentUserFragment } }"""
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    BracketClearChallengePicksMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<`BracketClearChallengePicksMutation`.`Data`> =
      BracketClearChallengePicksMutation_ResponseAdapter.`Data`.obj()

  /**
   * Builds the field tree rooted at the schema's Mutation type rather than Query, matching the
   * operation kind.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(
        name = "data",
        type = com.cydevia.picks.type.Mutation.type
    ).selections(BracketClearChallengePicksMutationSelections.__root).build()
  }
}
