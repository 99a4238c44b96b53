/*
 * Defines a GraphQL query that loads one bracket entry by `entryId`, along with the typed model of
 * its response. The Apollo runtime takes the request text from document(), name() and id().
 * serializeVariables writes `entryId` through the variables adapter, and adapter() reads the JSON
 * reply into `Data`. rootField() describes the same selection tree for the runtime, so it has to
 * stay in step with OPERATION_DOCUMENT. The response's `commonEntry` has two nullable branches,
 * one for challenge entries and one for manager entries, matching the two inline fragments in the
 * query.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.BracketEntryDetailsQuery_ResponseAdapter
import com.cydevia.picks.adapter.BracketEntryDetailsQuery_VariablesAdapter
import com.cydevia.picks.fragment.BracketChallengeEntryFragment
import com.cydevia.picks.fragment.BracketChallengePoolFragment
import com.cydevia.picks.fragment.BracketManagerEntryFragment
import com.cydevia.picks.fragment.BracketManagerPoolFragment
import com.cydevia.picks.selections.BracketEntryDetailsQuerySelections

/**
 * `entryId` is the only variable and the only constructor property, so two instances with the same
 * id are equal as data classes.
 */
data class BracketEntryDetailsQuery(
  val entryId: String,
) : Query<BracketEntryDetailsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writing is delegated to the variables adapter, which receives this query and passes
    // `withDefaultValues` through unchanged.
    BracketEntryDetailsQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * The response adapter is wrapped with obj() so it reads `Data` as a JSON object.
   */
  override fun adapter(): Adapter<Data> = BracketEntryDetailsQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named "data" and typed as the schema's Query type, with its children taken
   * from the selections object.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.cydevia.picks.type.Query.type
  ).selections(selections = BracketEntryDetailsQuerySelections.__root).build()

  data class Data(
    val commonEntry: CommonEntry,
  ) : Query.Data

  /**
   * Each `on…` field is filled only when the entry's concrete type matches that inline fragment,
   * so callers must handle both being null.
   */
  data class CommonEntry(
    val __typename: String,
    val gameInstanceUid: String,
    val onNcaaBasketballBracketChallengeEntry: OnNcaaBasketballBracketChallengeEntry?,
    val onNcaaBasketballBracketManagerEntry: OnNcaaBasketballBracketManagerEntry?,
  )

  /**
   * `challengePicks` is the alias `challengePicks: picks` in the document, so it reads the same
   * server field with the same selection as `picks`.
   */
  data class OnNcaaBasketballBracketChallengeEntry(
    val __typename: String,
    val picks: List<Pick>,
    val pool: Pool,
    val challengePicks: List<ChallengePick>,
    val bracketChallengeEntryFragment: BracketChallengeEntryFragment,
  )

  data class Pick(
    val cbsItemId: Int,
    val bracketMatchupSlotIds: List<Int>,
  )

  /**
   * The fragment is declared on NcaaBasketballBracketChallengePool, so it is null when the pool
   * has any other type.
   */
  data class Pool(
    val __typename: String,
    val bracketChallengePoolFragment: BracketChallengePoolFragment?,
  )

  data class ChallengePick(
    val cbsItemId: Int,
    val bracketMatchupSlotIds: List<Int>,
  )

  /**
   * `managerPicks` is also an alias of `picks`, given its own name in the query.
   */
  data class OnNcaaBasketballBracketManagerEntry(
    val __typename: String,
    val pool: Pool1,
    val managerPicks: List<ManagerPick>,
    val bracketManagerEntryFragment: BracketManagerEntryFragment,
  )

  /**
   * Pool1 stands apart from Pool because this branch selects BracketManagerPoolFragment instead of
   * the challenge pool fragment.
   */
  data class Pool1(
    val __typename: String,
    val bracketManagerPoolFragment: BracketManagerPoolFragment?,
  )

  data class ManagerPick(
    val cbsItemId: Int,
    val bracketMatchupSlotIds: List<Int>,
  )

  companion object {
    const val OPERATION_ID: String = "5af78aa694122acece3d07fae8f55c5d2326282846d32a40ebe5093937bce5c9"

    /**
     * The query text is built as a string on each read. ${'$'} writes a literal dollar sign, so
     * `$entryId` stays a GraphQL variable and is not a Kotlin template. The text defines every
     * fragment it references, including the nested settings fragments.
     */
    val OPERATION_DOCUMENT: String
      get() = "query BracketEntryDetails(${'$'}entryId: ID!) { commonEntry(id: ${'$'}entryId) { __typename gameInstanceUid ... on NcaaBasketballBracketChallengeEntry { __typename ...BracketChallengeEntryFragment picks { cbsItemId bracketMatchupSlotIds } pool { __typename ...BracketChallengePoolFragment } challengePicks: picks { cbsItemId bracketMatchupSlotIds } } ... on NcaaBasketballBracketManagerEntry { __typename ...BracketManagerEntryFragment pool { __typename ...BracketManagerPoolFragment } managerPicks: picks { cbsItemId bracketMatchupSlotIds } } } }  fragment BracketChallengeEntryFragment on NcaaBasketballBracketChallengeEntry { id name gameInstanceUid poolRank championTeam { id abbrev } url maxPicksCount picksCount needsToMakePicks avatarUrl member { isManager } canDeleteEntry }  fragment BracketChallengePoolSettingsFragment on PoolSettingsNCAABasketballBracketChallenge { maxEntriesPerUser roundBonuses roundModifiers }  fragment BracketChallengePoolFragment on NcaaBasketballBracketChallengePool { id name url seasonId season { isCurrent } poolSettings { __typename ...BracketChallengePoolSettingsFragment } }  fragment BracketManagerEntryFragment on NcaaBasketballBracketManagerEntry { id name gameInstanceUid poolRank championTeam { id abbrev } isVisible url maxPicksCount picksCount needsToMakePicks tiebreakerAnswers { id tiebreakerQuestionId answer } avatarUrl member { isManager } canDeleteEntry }  fragment BracketManagerPoolSettingsFragment on PoolSettingsNCAABasketballBracketManager { maxEntriesPerUser tiebreaker roundBonuses roundModifiers openInvites }  fragment BracketManagerPoolFragment on NcaaBasketballBracketManagerPool { id parentPoolId name url inviteUrl seasonId season { isCurrent } password usesMagicLink constitution myEntries { id } poolSettings { __typename ...BracketManagerPoolSettingsFragment } }"

    /**
     * This must equal the operation name declared in OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "BracketEntryDetails"
  }
}
