/*
 * Defines a GraphQL mutation that saves a user's bracket picks and, when asked, a tiebreaker
 * answer in one request. The constructor values are written out as variables by the variables
 * adapter, the server reply is parsed by the response adapter into Data, and rootField gives the
 * selection tree that parsing follows.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.SaveBracketManagerPicksMutation_ResponseAdapter
import com.cydevia.picks.adapter.SaveBracketManagerPicksMutation_VariablesAdapter
import com.cydevia.picks.fragment.BracketManagerUpdatedEntryFragment
import com.cydevia.picks.selections.SaveBracketManagerPicksMutationSelections
import com.cydevia.picks.type.SaveBracketManagerPicksInput
import com.cydevia.picks.type.SaveBracketTiebreakerAnswerInput

/**
 * The document declares all three variables non-null, so tiebreakerInput must be given even when
 * includeTiebreaker is false.
 */
data class SaveBracketManagerPicksMutation(
  val input: SaveBracketManagerPicksInput,
  val tiebreakerInput: SaveBracketTiebreakerAnswerInput,
  val includeTiebreaker: Boolean,
) : Mutation<SaveBracketManagerPicksMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // withDefaultValues is passed through unchanged, so the variables adapter alone decides how
    // defaults are written.
    SaveBracketManagerPicksMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = SaveBracketManagerPicksMutation_ResponseAdapter.Data.obj()

  /**
   * The root is named data and typed as the schema's Mutation, with the generated selections
   * attached beneath it.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.cydevia.picks.type.Mutation.type
  ).selections(
    selections = SaveBracketManagerPicksMutationSelections.__root
  ).build()

  companion object {
    const val OPERATION_ID: String =
        "e926ee2351b12eaa5cf0581c5dfb86b1d77fbbcb1f10ccab33d46dd8a95b0401"

    // Both fragment definitions are in the text because BracketManagerUpdatedEntryFragment spreads
    // APICurrentUserFragment, and the server needs every spread fragment defined.
    val OPERATION_DOCUMENT: String
      get() =
        "mutation SaveBracketManagerPicks(\$input: SaveBracketManagerPicksInput!, \$tiebreakerInput: SaveBracketTiebreakerAnswerInput!, \$includeTiebreaker: Boolean!) { saveBracketManagerTiebreakerAnswer(input: \$tiebreakerInput) @include(if: \$includeTiebreaker) { tiebreakerAnswers { id answer } } saveBracketManagerPicks(input: \$input) { __typename ...BracketManagerUpdatedEntryFragment } }  fragment APICurrentUserFragment on User { bpcEntriesMen: entries(first: 1, gameInstanceUid: \"cbs-ncaab-tournament-challenge\") { edges { node { id } } } bpcEntriesWomen: entries(first: 1, gameInstanceUid: \"cbs-ncaaw-tournament-challenge\") { edges { node { id } } } }  fragment BracketManagerUpdatedEntryFragment on NcaaBasketballBracketManagerEntry { gameInstanceUid canDeleteEntry tiebreakerAnswers { id answer } championTeam { id abbrev } pool { id } picks { bracketMatchupSlotIds team { cbsTeamId } } user { __typename ...APICurrentUserFragment } }"

    const val OPERATION_NAME: String = "SaveBracketManagerPicks"
  }

  data class Data(
    val saveBracketManagerTiebreakerAnswer: SaveBracketManagerTiebreakerAnswer?,
    val saveBracketManagerPicks: SaveBracketManagerPicks,
  ) : Mutation.Data

  data class SaveBracketManagerTiebreakerAnswer(
    val tiebreakerAnswers: List<TiebreakerAnswer>,
  )

  data class TiebreakerAnswer(
    val id: String,
    val answer: Int,
  )

  /**
   * __typename sits beside the fragment because the document selects it next to the fragment
   * spread.
   */
  data class SaveBracketManagerPicks(
    val __typename: String,
    val bracketManagerUpdatedEntryFragment: BracketManagerUpdatedEntryFragment,
  )
}
