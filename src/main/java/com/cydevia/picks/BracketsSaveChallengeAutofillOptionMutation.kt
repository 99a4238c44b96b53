/*
 * Defines a GraphQL mutation for Apollo Kotlin that sends one SaveAutofillOptionPicksInput and
 * reads back the updated challenge entry. The runtime writes the $input variable through
 * serializeVariables and sends the operation text with its name. It then decodes the JSON reply
 * with adapter() into Data, whose only field pairs the __typename with
 * BracketChallengeUpdatedEntryFragment. Each instance holds only its input, so data-class equality
 * and hashing follow that input alone.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.BracketsSaveChallengeAutofillOptionMutation_ResponseAdapter
import com.cydevia.picks.adapter.BracketsSaveChallengeAutofillOptionMutation_VariablesAdapter
import com.cydevia.picks.fragment.BracketChallengeUpdatedEntryFragment
import com.cydevia.picks.selections.BracketsSaveChallengeAutofillOptionMutationSelections
import com.cydevia.picks.type.SaveAutofillOptionPicksInput

data class BracketsSaveChallengeAutofillOptionMutation(
  val input: SaveAutofillOptionPicksInput
) : Mutation<BracketsSaveChallengeAutofillOptionMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The variables adapter writes the single $input variable from this.input, passing the scalar
    // adapters on for any custom scalar fields inside it.
    BracketsSaveChallengeAutofillOptionMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() turns the compound Data adapter into an Adapter<Data> that reads one whole JSON object.
   */
  override fun adapter(): Adapter<Data> =
      BracketsSaveChallengeAutofillOptionMutation_ResponseAdapter.Data.obj()

  /**
   * Describes the response tree under the Mutation root type; the Selections field list and
   * OPERATION_DOCUMENT describe the same shape, so a change to one needs the matching change to
   * the other.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.cydevia.picks.type.Mutation.type)
      .selections(BracketsSaveChallengeAutofillOptionMutationSelections.__root)
      .build()

  data class Data(
    val saveNcaaBasketballBracketChallengeAutofillOption:
        SaveNcaaBasketballBracketChallengeAutofillOption
  ) : Mutation.Data

  /**
   * The fragment is typed on NcaaBasketballBracketChallengeEntry and carries picks, tiebreaker
   * answers, champion, pool and user data, read alongside __typename.
   */
  data class SaveNcaaBasketballBracketChallengeAutofillOption(
    val __typename: String,
    val bracketChallengeUpdatedEntryFragment: BracketChallengeUpdatedEntryFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "8dc4bd5cc1b3a1acb60ddb006bbb93a67375f544ae5a40ff16715caefe323499"

    /**
     * Both fragment definitions are included because BracketChallengeUpdatedEntryFragment spreads
     * APICurrentUserFragment on its user field, and a document that spreads an undefined fragment
     * fails GraphQL validation.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation BracketsSaveChallengeAutofillOption(\$input: SaveAutofillOptionPicksInput!) { saveNcaaBasketballBracketChallengeAutofillOption(input: \$input) { __typename ...BracketChallengeUpdatedEntryFragment } }  fragment APICurrentUserFragment on User { bpcEntriesMen: entries(first: 1, gameInstanceUid: \"cbs-ncaab-tournament-challenge\") { edges { node { id } } } bpcEntriesWomen: entries(first: 1, gameInstanceUid: \"cbs-ncaaw-tournament-challenge\") { edges { node { id } } } }  fragment BracketChallengeUpdatedEntryFragment on NcaaBasketballBracketChallengeEntry { gameInstanceUid canDeleteEntry tiebreakerAnswers { id answer } championTeam { id abbrev } pool { id } picks { bracketMatchupSlotIds team { cbsTeamId } } user { __typename ...APICurrentUserFragment } }"

    const val OPERATION_NAME: String = "BracketsSaveChallengeAutofillOption"
  }
}
