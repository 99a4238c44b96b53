/*
 * Defines the manager-entry counterpart of the challenge autofill mutation: the same
 * SaveAutofillOptionPicksInput is sent to saveNcaaBasketballBracketManagerAutofillOption. The
 * runtime writes $input through serializeVariables, sends the document and name, and decodes the
 * reply with adapter() into Data. Data wraps __typename plus BracketManagerUpdatedEntryFragment.
 * Only the input is held per instance, and no state is shared between calls.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.BracketsSaveManagerAutofillOptionMutation_ResponseAdapter
import com.cydevia.picks.adapter.BracketsSaveManagerAutofillOptionMutation_VariablesAdapter
import com.cydevia.picks.fragment.BracketManagerUpdatedEntryFragment
import com.cydevia.picks.selections.BracketsSaveManagerAutofillOptionMutationSelections
import com.cydevia.picks.type.SaveAutofillOptionPicksInput

data class BracketsSaveManagerAutofillOptionMutation(
  val input: SaveAutofillOptionPicksInput
) : Mutation<BracketsSaveManagerAutofillOptionMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writes the single $input variable from this.input, with the scalar adapters handed on for
    // any custom scalars it holds.
    BracketsSaveManagerAutofillOptionMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() lets the compound Data adapter read one whole JSON object as an Adapter<Data>.
   */
  override fun adapter(): Adapter<Data> =
      BracketsSaveManagerAutofillOptionMutation_ResponseAdapter.Data.obj()

  /**
   * The Selections tree under the Mutation root must describe the same fields as
   * OPERATION_DOCUMENT, so edits must be kept in step.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.cydevia.picks.type.Mutation.type)
      .selections(BracketsSaveManagerAutofillOptionMutationSelections.__root)
      .build()

  data class Data(
    val saveNcaaBasketballBracketManagerAutofillOption: SaveNcaaBasketballBracketManagerAutofillOption
  ) : Mutation.Data

  /**
   * The fragment is typed on NcaaBasketballBracketManagerEntry and selects the same fields as the
   * challenge variant, including picks keyed by bracketMatchupSlotIds.
   */
  data class SaveNcaaBasketballBracketManagerAutofillOption(
    val __typename: String,
    val bracketManagerUpdatedEntryFragment: BracketManagerUpdatedEntryFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "7a72c05cde84106180e60e1ca832be28b3dd7f8fe5c514926616b20ac42bc846"

    /**
     * APICurrentUserFragment must be defined here because the manager entry fragment spreads it on
     * user; otherwise the document would not validate.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation BracketsSaveManagerAutofillOption(\$input: SaveAutofillOptionPicksInput!) { saveNcaaBasketballBracketManagerAutofillOption(input: \$input) { __typename ...BracketManagerUpdatedEntryFragment } }  fragment APICurrentUserFragment on User { bpcEntriesMen: entries(first: 1, gameInstanceUid: \"cbs-ncaab-tournament-challenge\") { edges { node { id } } } bpcEntriesWomen: entries(first: 1, gameInstanceUid: \"cbs-ncaaw-tournament-challenge\") { edges { node { id } } } }  fragment BracketManagerUpdatedEntryFragment on NcaaBasketballBracketManagerEntry { gameInstanceUid canDeleteEntry tiebreakerAnswers { id answer } championTeam { id abbrev } pool { id } picks { bracketMatchupSlotIds team { cbsTeamId } } user { __typename ...APICurrentUserFragment } }"

    const val OPERATION_NAME: String = "BracketsSaveManagerAutofillOption"
  }
}
