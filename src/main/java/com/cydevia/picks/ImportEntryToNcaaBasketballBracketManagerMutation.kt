/*
 * Wraps the bracket manager import mutation for the Apollo client, following the same pattern as
 * the bracket challenge mutation but with its own input type, id, name and fragment. The client
 * takes the id, name and document from this object and writes the input through the variables
 * adapter. It then reads the reply through the response adapter into Data. The document text, the
 * selections tree and both adapters describe the same fields and must stay in step.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.ImportEntryToNcaaBasketballBracketManagerMutation_ResponseAdapter
import com.cydevia.picks.adapter.ImportEntryToNcaaBasketballBracketManagerMutation_VariablesAdapter
import com.cydevia.picks.fragment.BracketManagerUpdatedEntryFragment
import com.cydevia.picks.selections.ImportEntryToNcaaBasketballBracketManagerMutationSelections
import com.cydevia.picks.type.ImportEntryToNcaaBasketballBracketManagerInput

data class ImportEntryToNcaaBasketballBracketManagerMutation(
  val input: ImportEntryToNcaaBasketballBracketManagerInput
) : Mutation<ImportEntryToNcaaBasketballBracketManagerMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Only `input` is written, as the `$input` variable; withDefaultValues is passed through to the
   * variables adapter.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    ImportEntryToNcaaBasketballBracketManagerMutation_VariablesAdapter.serializeVariables(writer,
        this, customScalarAdapters, withDefaultValues)
  }

  /**
   * Reads the top-level `data` object of the response into Data through the object adapter that
   * obj() builds.
   */
  override fun adapter(): Adapter<Data> =
      ImportEntryToNcaaBasketballBracketManagerMutation_ResponseAdapter.Data.obj()

  /**
   * Builds the root field `data` of the Mutation type with the selections object that mirrors the
   * document text.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = com.cydevia.picks.type.Mutation.type
    ).selections(ImportEntryToNcaaBasketballBracketManagerMutationSelections.__root).build()
  }

  data class Data(
    val importEntryToNcaaBasketballBracketManager: ImportEntryToNcaaBasketballBracketManager
  ) : Mutation.Data

  /**
   * Holds `__typename` and the fragment data that the response adapter reads from one JSON object,
   * so a field added to the fragment appears here only through BracketManagerUpdatedEntryFragment.
   */
  data class ImportEntryToNcaaBasketballBracketManager(
    val __typename: String,
    val bracketManagerUpdatedEntryFragment: BracketManagerUpdatedEntryFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "23ef335d21961dfec6cc9d924694d90d1f1304cf9ba87b0c516eb806dd629b73"

    const val OPERATION_NAME: String = "ImportEntryToNcaaBasketballBracketManager"

    /**
     * Apart from its operation and fragment names, this selects the same fields as the bracket
     * challenge mutation, down to the two aliased user entry lookups.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation ImportEntryToNcaaBasketballBracketManager(\$input: ImportEntryToNcaaBasketballBracketManagerInput!) { importEntryToNcaaBasketballBracketManager(input: \$input) { __typename ...BracketManagerUpdatedEntryFragment } }  fragment APICurrentUserFragment on User { bpcEntriesMen: entries(first: 1, gameInstanceUid: \"cbs-ncaab-tournament-challenge\") { edges { node { id } } } bpcEntriesWomen: entries(first: 1, gameInstanceUid: \"cbs-ncaaw-tournament-challenge\") { edges { node { id } } } }  fragment BracketManagerUpdatedEntryFragment on NcaaBasketballBracketManagerEntry { gameInstanceUid canDeleteEntry tiebreakerAnswers { id answer } championTeam { id abbrev } pool { id } picks { bracketMatchupSlotIds team { cbsTeamId } } user { __typename ...APICurrentUserFragment } }"
  }
}
