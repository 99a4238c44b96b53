/*
 * Apollo mutation that accepts a pool invite by upserting the user's entry in the current period.
 * The request variables are poolId plus optional invitationId and password. serializeVariables and
 * adapter hand the JSON work to the generated adapters. The response is parsed as Data, then
 * UpsertEntry, then Entry, with the entry's fields held in APIEntryDetailsFragment.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.AcceptInviteMutation_ResponseAdapter
import com.cydevia.picks.adapter.AcceptInviteMutation_VariablesAdapter
import com.cydevia.picks.fragment.APIEntryDetailsFragment
import com.cydevia.picks.selections.AcceptInviteMutationSelections

data class AcceptInviteMutation(
  val poolId: String,
  val invitationId: Optional<String?> = Optional.Absent,
  val password: Optional<String?> = Optional.Absent,
) : Mutation<AcceptInviteMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // withDefaultValues is not passed on; the variables adapter writes from this object only.
    AcceptInviteMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = AcceptInviteMutation_ResponseAdapter.Data.obj()
   
  /**
   * Builds the selection tree under the "data" root, which Apollo's normalized cache uses to read
   * and write the response.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.cydevia.picks.type.Mutation.type
  ).selections(
    selections = AcceptInviteMutationSelections.__root
  ).build()

  /**
   * @param [upsertEntry] Create an entry in given pool, or edit entry if entry already exists.
   */
  data class Data(
    val upsertEntry: UpsertEntry?,
  ) : Mutation.Data

  /**
   * Create an entry in given pool, or edit entry if entry already exists.
   *
   * @param [entry] The entry that was upserted.
   */
  data class UpsertEntry(
    val entry: Entry,
  )

  /**
   * __typename is read along with the fragment fields, which live in aPIEntryDetailsFragment.
   */
  data class Entry(
    val __typename: String,
    val aPIEntryDetailsFragment: APIEntryDetailsFragment,
  )

  companion object {
    const val OPERATION_ID: String = "3bfcafe3653f8865f2dd506e14792a248d550550e134b15e6c40b1c658f0b71b"

    /**
     * The getter builds the string on each access, and ${'$'} yields a literal $ for the GraphQL
     * variables. periodId is fixed to "current" in both upsertEntry and picks.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation AcceptInvite(${'$'}poolId: ID!, ${'$'}invitationId: ID, ${'$'}password: String) { upsertEntry(poolId: ${'$'}poolId, periodId: \"current\", invitationId: ${'$'}invitationId, password: ${'$'}password) { entry { __typename ...APIEntryDetailsFragment } } }  fragment APIBracketsPoolSettings on PoolSettings { maxEntriesPerUser mainTiebreaker roundBonusType roundBonuses roundModifiers openInvites }  fragment APILobbyEntryFragment on Entry { id gameInstanceUid name fantasyPoints poolPassword poolRank championTeam { id abbrev } url maxPicksCount totalPicksCount needsToMakePicks tiebreakerAnswers { id tiebreakerQuestionId value } avatarUrl member { isManager } periodPoint { poolRank fantasyPoints } pool { id name url inviteUrl usesMagicLink poolType parentPoolId poolSettings { __typename ...APIBracketsPoolSettings } maxEntriesPerUser season { masterProductId isCurrent } } isVisible }  fragment APIEntryDetailsFragment on Entry { __typename ...APILobbyEntryFragment picks(period: { periodId: \"current\" } ) { tournamentRound roundOrdinal cbsTeamId bracketMatchupSlotIds } }"

    const val OPERATION_NAME: String = "AcceptInvite"
  }
}
