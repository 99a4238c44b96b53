/*
 * Defines a GraphQL mutation that saves an entry's picks and optional tiebreaker answers for the
 * "current" period. The three constructor values become the operation's variables through the
 * variables adapter. The companion object supplies the fixed identity, document and name returned
 * by id, document and name. The response adapter reads the reply into Data, where the nested entry
 * and user each pair a __typename with a fragment object. rootField exposes the selection tree
 * rooted at the Mutation type.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.SetPicksMutation_ResponseAdapter
import com.cydevia.picks.adapter.SetPicksMutation_VariablesAdapter
import com.cydevia.picks.fragment.APICurrentUserFragment
import com.cydevia.picks.fragment.APIUpdatedEntryFragment
import com.cydevia.picks.selections.SetPicksMutationSelections
import com.cydevia.picks.type.PickInput
import com.cydevia.picks.type.TiebreakerAnswerInputType
import java.io.IOException

data class SetPicksMutation(
    val picks: List<PickInput>,
    val entryId: String,
    val tiebreaker: Optional<List<TiebreakerAnswerInputType>> = Optional.Absent
) : Mutation<SetPicksMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // Passes this instance so the adapter reads picks, entryId and tiebreaker straight from the
    // data class properties.
    SetPicksMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * obj() wraps the Data adapter so it reads the response as a JSON object.
   */
  override fun adapter(): Adapter<Data> = SetPicksMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.cydevia.picks.type.Mutation.type)
      .selections(SetPicksMutationSelections.__root)
          .build()

  /**
   * upsertEntry is nullable, so callers must handle a null result even when the response parses
   * successfully.
   */
  data class Data(
    val upsertEntry: UpsertEntry?
  ) : Mutation.Data

  /**
   * Both fields are non-null, so a response that lacks either one fails to parse.
   */
  data class UpsertEntry(
    val entry: Entry,
    val currentUser: CurrentUser
  )

  /**
   * __typename sits beside the fragment, and the fragment's fields are read from the same JSON
   * object.
   */
  data class Entry(
    val __typename: String,
    val aPIUpdatedEntryFragment: APIUpdatedEntryFragment
  )

  data class CurrentUser(
    val __typename: String,
    val aPICurrentUserFragment: APICurrentUserFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "81c9a395f4b1542ab57f6767190ae16d421b8acf43ed49f79b3c99e83e428224"

    /**
     * The string hard-codes periodId "current" twice, once for the update and once for the
     * returned picks. Each entries alias asks for at most one entry.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation SetPicks(\$picks: [PickInput!]!, \$entryId: ID!, \$tiebreaker: [TiebreakerAnswerInputType!]) { upsertEntry(entryId: \$entryId, periodId: \"current\", tiebreakerAnswers: \$tiebreaker, picks: \$picks) { entry { __typename ...APIUpdatedEntryFragment } currentUser { __typename ...APICurrentUserFragment } } }  fragment APIUpdatedEntryFragment on Entry { id gameInstanceUid canDeleteEntry tiebreakerAnswers { id tiebreakerQuestionId value } championTeam { id abbrev } pool { id poolType } picks(period: { periodId: \"current\" } ) { bracketMatchupSlotIds cbsTeamId } }  fragment APICurrentUserFragment on User { bpcEntriesMen: entries(first: 1, gameInstanceUid: \"cbs-ncaab-tournament-challenge\") { edges { node { id } } } bpcEntriesWomen: entries(first: 1, gameInstanceUid: \"cbs-ncaaw-tournament-challenge\") { edges { node { id } } } }"

    const val OPERATION_NAME: String = "SetPicks"
  }
}
