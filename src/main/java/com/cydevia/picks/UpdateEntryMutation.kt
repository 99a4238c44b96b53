/*
 * Wraps one Apollo GraphQL mutation that renames an entry through upsertEntry. The period is fixed
 * to "current" inside the query text. The variables adapter writes entryId and name. The response
 * adapter reads the updated entry into UpsertEntry and Entry, which carry APIEntryDetailsFragment.
 * That fragment spreads APILobbyEntryFragment, which in turn spreads APIBracketsPoolSettings.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.UpdateEntryMutation_ResponseAdapter
import com.cydevia.picks.adapter.UpdateEntryMutation_VariablesAdapter
import com.cydevia.picks.fragment.APIEntryDetailsFragment
import com.cydevia.picks.selections.UpdateEntryMutationSelections

/**
 * Renames an entry of the current period; the response carries the updated entry.
 */
data class UpdateEntryMutation(
  val entryId: String,
  val name: String,
) : Mutation<UpdateEntryMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writes entryId and name as the request variables; periodId is not one of them.
    UpdateEntryMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * The response adapter reads the data object, then upsertEntry, entry and the fragment fields.
   */
  override fun adapter(): Adapter<Data> = UpdateEntryMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.cydevia.picks.type.Mutation.type
  ).selections(
    selections = UpdateEntryMutationSelections.__root
  ).build()

  /**
   * upsertEntry may be null, so callers must handle a response without an entry.
   */
  data class Data(
    val upsertEntry: UpsertEntry?,
  ) : Mutation.Data

  /**
   * Holds the updated entry that upsertEntry returned.
   */
  data class UpsertEntry(
    val entry: Entry,
  )

  /**
   * __typename and the APIEntryDetailsFragment fields are read from the same entry object.
   */
  data class Entry(
    val __typename: String,
    val aPIEntryDetailsFragment: APIEntryDetailsFragment,
  )

  companion object {
    const val OPERATION_ID: String = "7cd8dc22c61f37ec972ee3d02f8b3f496c81104f465cbd4f1c97abe6dedd915f"

    /**
     * periodId "current" is a literal in both the mutation and the picks field, written with
     * escaped quotes. Changing the period therefore means changing this text, not a variable. All
     * three fragment definitions must stay, because each one spreads the next.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation UpdateEntry(${'$'}entryId: ID!, ${'$'}name: String!) { upsertEntry(entryId: ${'$'}entryId, periodId: \"current\", name: ${'$'}name) { entry { __typename ...APIEntryDetailsFragment } } }  fragment APIBracketsPoolSettings on PoolSettings { maxEntriesPerUser mainTiebreaker roundBonusType roundBonuses roundModifiers openInvites }  fragment APILobbyEntryFragment on Entry { id gameInstanceUid name fantasyPoints poolPassword poolRank championTeam { id abbrev } url maxPicksCount totalPicksCount needsToMakePicks tiebreakerAnswers { id tiebreakerQuestionId value } avatarUrl member { isManager } periodPoint { poolRank fantasyPoints } pool { id name url inviteUrl usesMagicLink poolType parentPoolId poolSettings { __typename ...APIBracketsPoolSettings } maxEntriesPerUser season { masterProductId isCurrent } } isVisible }  fragment APIEntryDetailsFragment on Entry { __typename ...APILobbyEntryFragment picks(period: { periodId: \"current\" } ) { tournamentRound roundOrdinal cbsTeamId bracketMatchupSlotIds } }"

    const val OPERATION_NAME: String = "UpdateEntry"
  }
}
