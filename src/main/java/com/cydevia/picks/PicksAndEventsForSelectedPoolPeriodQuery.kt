/*
 * Describes one GraphQL query that loads a common entry with its picking info and its pool, adding
 * fields that depend on the pool's type: pickem manager pools add tiebreaker questions and one
 * period's events, and survivor pools add the selected period, a round's period labels and the
 * current round. The class carries the query text, name and id, and hands variable writing and
 * response reading to separate adapter objects. Parsed results fill the nested Data, CommonEntry
 * and Pool classes, whose fragment fields hold the shared fragment types.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.PicksAndEventsForSelectedPoolPeriodQuery_ResponseAdapter
import com.cydevia.picks.adapter.PicksAndEventsForSelectedPoolPeriodQuery_VariablesAdapter
import com.cydevia.picks.fragment.CommonPickingInfo
import com.cydevia.picks.fragment.CommonPoolPeriod
import com.cydevia.picks.fragment.CommonSurvivorPoolPeriod
import com.cydevia.picks.fragment.CommonSurvivorPoolPeriodLabels
import com.cydevia.picks.selections.PicksAndEventsForSelectedPoolPeriodQuerySelections
import com.cydevia.picks.type.EntryEntryPicksInput

/**
 * Only commonEntryId and poolId are required, matching ID! in the document; the three Optional
 * variables default to Absent. poolPeriodId feeds poolPeriod on both pool types,
 * entryTiebreakersAnswers and defaultAvailableWeights, poolRoundId feeds only the survivor
 * poolPeriods, poolPeriodInput feeds entryPicks on both entry types, and poolId feeds only
 * homeTeamSpread.
 */
data class PicksAndEventsForSelectedPoolPeriodQuery(
    val commonEntryId: String,
    val poolPeriodId: Optional<String> = Optional.Absent,
    val poolRoundId: Optional<String> = Optional.Absent,
    val poolPeriodInput: Optional<EntryEntryPicksInput> = Optional.Absent,
    val poolId: String
) : Query<PicksAndEventsForSelectedPoolPeriodQuery.Data> {
  /**
   * Returns the fixed OPERATION_ID, so every variable set of this query reports the same id.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Passes this whole instance to the variables adapter, which writes the five variables;
   * withDefaultValues is forwarded unchanged.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) = PicksAndEventsForSelectedPoolPeriodQuery_VariablesAdapter.serializeVariables(writer, this,
      customScalarAdapters, withDefaultValues)

  /**
   * obj() wraps the Data adapter so it reads the response as a JSON object.
   */
  override fun adapter(): Adapter<Data> = PicksAndEventsForSelectedPoolPeriodQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the selection tree from a root field named "data", typed as the schema's Query type.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.cydevia.picks.type.Query.type
  ).selections(PicksAndEventsForSelectedPoolPeriodQuerySelections.__root).build()

  /**
   * ---------------------------------
   *  Common entry
   *  ---------------------------------
   */
  data class CommonEntry(
    val __typename: String,
    val pool: Pool,
    val commonPickingInfo: CommonPickingInfo
  )

  /**
   * Holds the single non-null commonEntry field selected by commonEntry(id:) in the document.
   */
  data class Data(
    val commonEntry: CommonEntry
  ) : Query.Data

  companion object {
    const val OPERATION_ID: String =
        "75ca7df9b16dcd3ceed4527e9f5c5aca9cd557d800acbd3926e1b77d52af4163"

    /**
     * The getter builds the string on each read; each ${'$'} puts a literal dollar sign into the
     * text, so the variables appear as GraphQL variables. The six fragment definitions follow the
     * operation inside the same string.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query PicksAndEventsForSelectedPoolPeriod(${'$'}commonEntryId: ID!, ${'$'}poolPeriodId: ID, ${'$'}poolRoundId: ID, ${'$'}poolPeriodInput: EntryEntryPicksInput, ${'$'}poolId: ID!) { commonEntry(id: ${'$'}commonEntryId) { __typename ...commonPickingInfo pool { __typename id ... on FootballPickemManagerPool { entryTiebreakerQuestions { id } poolPeriod(poolPeriodId: ${'$'}poolPeriodId) { __typename ...commonPoolPeriod } } ... on FootballSurvivorPool { poolPeriod(poolPeriodId: ${'$'}poolPeriodId) { __typename ...commonSurvivorPoolPeriod } poolPeriods(poolRoundId: ${'$'}poolRoundId) { __typename ...commonSurvivorPoolPeriodLabels } poolRound { id } } } } }  fragment commonPick on EntryPick { id itemId slotId cbsItemId cbsSlotId weight }  fragment commonPickingInfo on CommonEntry { __typename ... on FootballSurvivorEntry { pickStatus remainingMulligans usedMulligans { count poolPeriod { isCurrent id } } survivorEntryStatus alreadyPickedTeams { poolPeriodId cbsTeamId } eliminatedInPoolPeriod { id order description } entryPicks(input: ${'$'}poolPeriodInput) { __typename ...commonPick } } ... on FootballPickemEntry { pickStatus entryPicks(input: ${'$'}poolPeriodInput) { __typename ...commonPick } entryTiebreakersAnswers(input: { poolPeriodId: ${'$'}poolPeriodId } ) { id poolPeriodId tiebreakerQuestionId value } defaultAvailableWeights(poolPeriodId: ${'$'}poolPeriodId) } }  fragment commonPoolEvent on PoolEvent { id awayTeam { id cbsTeamId imageUrl nickName shortName mediumName location ties wins losses colorPrimaryHex abbrev } homeTeam { id cbsTeamId imageUrl nickName shortName mediumName location ties wins losses colorPrimaryHex abbrev } extra { awayTeamRank homeTeamRank homeTeamPickemPercentOwned awayTeamPickemPercentOwned homeTeamPickemPercentOwnedAgainstSpread awayTeamPickemPercentOwnedAgainstSpread } awayTeamId startsAt tvNetworks { callLetters countryName typeName } awayTeamScore gamePeriod markedFinalAt homeTeamScore homeTeamSpread(input: { poolId: ${'$'}poolId } ) timeRemaining homeTeamId gameStatus cbsEventId sportType isLocked tiebreakerOrder }  fragment commonPoolPeriod on PoolPeriod { id order isPlayOff poolEvents { __typename ...commonPoolEvent } }  fragment commonSurvivorPoolPeriod on SurvivorPoolPeriod { id order isPlayOff poolEvents { __typename ...commonPoolEvent } }  fragment commonSurvivorPoolPeriodLabels on SurvivorPoolPeriod { id description }"

    /**
     * Matches the operation name written at the start of OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "PicksAndEventsForSelectedPoolPeriod"
  }

  /**
   * ---------------------------------
   *  Pool
   *  ---------------------------------
   */
  data class Pool(
    val __typename: String,
    val id: String,
    /**
     * Only relevant for pickem pools
     */
    val onFootballPickemManagerPool: OnFootballPickemManagerPool?,
    /**
     * Only relevant for survivor pools
     */
    val onFootballSurvivorPool: OnFootballSurvivorPool?
  )

  /**
   * Mirrors the inline fragment on FootballPickemManagerPool; both fields are nullable, so either
   * may be null even for a pickem pool.
   */
  data class OnFootballPickemManagerPool(
    val entryTiebreakerQuestions: List<EntryTiebreakerQuestion>?,
    val poolPeriod: PoolPeriod?
  )

  /**
   * Mirrors the inline fragment on FootballSurvivorPool; poolPeriods is a non-null list, so a
   * round with no periods gives an empty list rather than null.
   */
  data class OnFootballSurvivorPool(
    val poolPeriod: PoolPeriod1?,
    val poolPeriods: List<PoolPeriod2>,
    val poolRound: PoolRound?
  )

  /**
   * Only the question id is selected here.
   */
  data class EntryTiebreakerQuestion(
    val id: String
  )

  /**
   * ---------------------------------
   *  Pool period
   *  ---------------------------------
   */
  data class PoolPeriod(
    val __typename: String,
    val commonPoolPeriod: CommonPoolPeriod
  )

  /**
   * poolRound takes no argument in the document, unlike poolPeriods, which is filtered by
   * poolRoundId.
   */
  data class PoolRound(
    val id: String
  )

  /**
   * Holds the full survivor period with its events, chosen by poolPeriodId.
   */
  data class PoolPeriod1(
    val __typename: String,
    val commonSurvivorPoolPeriod: CommonSurvivorPoolPeriod
  )

  /**
   * Holds only the id and description labels of each period in the round, a lighter selection than
   * PoolPeriod1.
   */
  data class PoolPeriod2(
    val __typename: String,
    val commonSurvivorPoolPeriodLabels: CommonSurvivorPoolPeriodLabels
  )
}
