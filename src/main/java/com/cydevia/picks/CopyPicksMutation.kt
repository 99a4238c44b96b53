/*
 * Defines a GraphQL mutation that copies the picks of one entry into another through upsertEntry
 * and reads back the updated entry and the current user. The Apollo runtime serializes
 * entryIdToCopy and entryId through the variables adapter. It parses the reply through the
 * response adapter into Data. Entry and CurrentUser each hold __typename plus a fragment model
 * with the fields that the two fragments in OPERATION_DOCUMENT select.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.CopyPicksMutation_ResponseAdapter
import com.cydevia.picks.adapter.CopyPicksMutation_VariablesAdapter
import com.cydevia.picks.fragment.APICurrentUserFragment
import com.cydevia.picks.fragment.APIUpdatedEntryFragment
import com.cydevia.picks.selections.CopyPicksMutationSelections

/**
 * entryIdToCopy is the source and entryId the target, matching the upsertEntry arguments the
 * document binds them to.
 */
data class CopyPicksMutation(
  val entryIdToCopy: String,
  val entryId: String
) : Mutation<CopyPicksMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    CopyPicksMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = CopyPicksMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", com.cydevia.picks.type.Mutation.type).selections(CopyPicksMutationSelections.__root).build()

  /**
   * upsertEntry is nullable, so a reply without it gives Data with a null field; entry and
   * currentUser inside it are non-null.
   */
  data class Data(
    val upsertEntry: UpsertEntry?
  ) : Mutation.Data

  data class UpsertEntry(
    val entry: Entry,
    val currentUser: CurrentUser
  )

  /**
   * The fragment's fields, such as picks and tiebreakerAnswers, are reached through
   * aPIUpdatedEntryFragment rather than directly on Entry.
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
        "e9ef0f48952ac9dbe3d8727c5b82bfb0c1c734f3daf1d64939045494712fdfc2"

    /**
     * periodId is fixed to "current" both for the upsert and for the picks read back. The user
     * fragment asks for at most one entry (first: 1) for each of two game instances, under the
     * aliases bpcEntriesMen and bpcEntriesWomen.
     */
    val OPERATION_DOCUMENT: String =
        "mutation CopyPicks(\$entryIdToCopy: ID!, \$entryId: ID!) { upsertEntry(entryId: \$entryId, periodId: \"current\", entryIdToCopy: \$entryIdToCopy) { entry { __typename ...APIUpdatedEntryFragment } currentUser { __typename ...APICurrentUserFragment } } }  fragment APIUpdatedEntryFragment on Entry { id gameInstanceUid canDeleteEntry tiebreakerAnswers { id tiebreakerQuestionId value } championTeam { id abbrev } pool { id poolType } picks(period: { periodId: \"current\" } ) { bracketMatchupSlotIds cbsTeamId } }  fragment APICurrentUserFragment on User { bpcEntriesMen: entries(first: 1, gameInstanceUid: \"cbs-ncaab-tournament-challenge\") { edges { node { id } } } bpcEntriesWomen: entries(first: 1, gameInstanceUid: \"cbs-ncaaw-tournament-challenge\") { edges { node { id } } } }"

    const val OPERATION_NAME: String = "CopyPicks"
  }
}
