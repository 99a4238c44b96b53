/*
 * Defines one GraphQL mutation for the Apollo client: an instance carries only its import input,
 * and the client reads its name, document and id to send the request. The variables adapter writes
 * that input as the single `$input` argument. The response adapter parses the reply into Data,
 * whose one result object mirrors the selection set in OPERATION_DOCUMENT, so the document,
 * selections and adapters must change together.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.ImportEntryToNcaaBasketballBracketChallengeMutation_ResponseAdapter
import com.cydevia.picks.adapter.ImportEntryToNcaaBasketballBracketChallengeMutation_VariablesAdapter
import com.cydevia.picks.fragment.BracketChallengeUpdatedEntryFragment
import com.cydevia.picks.selections.ImportEntryToNcaaBasketballBracketChallengeMutationSelections
import com.cydevia.picks.type.ImportEntryToNcaaBasketballBracketChallengeInput

data class ImportEntryToNcaaBasketballBracketChallengeMutation(
  val input: ImportEntryToNcaaBasketballBracketChallengeInput
) : Mutation<ImportEntryToNcaaBasketballBracketChallengeMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Delegates to the variables adapter, which writes `input` under the `$input` name declared in
   * the document and passes withDefaultValues through unchanged.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    ImportEntryToNcaaBasketballBracketChallengeMutation_VariablesAdapter.serializeVariables(writer,
        this, customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the Data adapter as an object adapter for the top-level `data` object of the
   * response.
   */
  override fun adapter(): Adapter<Data> =
      ImportEntryToNcaaBasketballBracketChallengeMutation_ResponseAdapter.Data.obj()

  /**
   * Gives the response shape as a tree rooted at a field named `data` of the schema's Mutation
   * type, so Apollo can walk it, for example for a normalized cache, without parsing the document
   * text.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = com.cydevia.picks.type.Mutation.type
    ).selections(ImportEntryToNcaaBasketballBracketChallengeMutationSelections.__root).build()
  }

  data class Data(
    val importEntryToNcaaBasketballBracketChallenge: ImportEntryToNcaaBasketballBracketChallenge
  ) : Mutation.Data

  /**
   * The fragment fields come from the same JSON object as `__typename`, not from a nested one, and
   * the response adapter fills both from it.
   */
  data class ImportEntryToNcaaBasketballBracketChallenge(
    val __typename: String,
    val bracketChallengeUpdatedEntryFragment: BracketChallengeUpdatedEntryFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "5632c7ab0a325e3b7fa8a98bfb2ac7cefd595d9c9b2d9064619fd521000e3bf0"

    const val OPERATION_NAME: String = "ImportEntryToNcaaBasketballBracketChallenge"

    /**
     * The user part asks for at most one entry (`first: 1`) for each of two game instance uids,
     * under two aliases, so it only shows whether such an entry exists and its id.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation ImportEntryToNcaaBasketballBracketChallenge(\$input: ImportEntryToNcaaBasketballBracketChallengeInput!) { importEntryToNcaaBasketballBracketChallenge(input: \$input) { __typename ...BracketChallengeUpdatedEntryFragment } }  fragment APICurrentUserFragment on User { bpcEntriesMen: entries(first: 1, gameInstanceUid: \"cbs-ncaab-tournament-challenge\") { edges { node { id } } } bpcEntriesWomen: entries(first: 1, gameInstanceUid: \"cbs-ncaaw-tournament-challenge\") { edges { node { id } } } }  fragment BracketChallengeUpdatedEntryFragment on NcaaBasketballBracketChallengeEntry { gameInstanceUid canDeleteEntry tiebreakerAnswers { id answer } championTeam { id abbrev } pool { id } picks { bracketMatchupSlotIds team { cbsTeamId } } user { __typename ...APICurrentUserFragment } }"
  }
}
