/*
 * Defines one GraphQL query that loads a common entry by id together with its pool and the entry's
 * picking details. The query object carries the variables: Apollo reads id(), document() and
 * name() to identify the operation, calls serializeVariables to write the variables, and parses
 * the response through adapter() into the nested Data classes. Those classes follow the selection
 * set: Data holds a CommonEntry, which holds a Pool, which splits into a pick'em branch and a
 * survivor branch, each with its own periods, settings, membership and season. The
 * requestAvailablePoolPeriods flag drives an @include on poolPeriods, matching the nullable type
 * of both poolPeriods lists.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.EntryPicksQuery_ResponseAdapter
import com.cydevia.picks.adapter.EntryPicksQuery_VariablesAdapter
import com.cydevia.picks.fragment.CommonPickingInfo
import com.cydevia.picks.fragment.CommonPoolPeriod
import com.cydevia.picks.fragment.CommonPoolPeriodLabels
import com.cydevia.picks.fragment.CommonSurvivorPoolPeriod
import com.cydevia.picks.fragment.CommonSurvivorPoolPeriodLabels
import com.cydevia.picks.selections.EntryPicksQuerySelections
import com.cydevia.picks.type.EntryEntryPicksInput
import com.cydevia.picks.type.GameSportTypeEnumType
import com.cydevia.picks.type.GamesPerPeriodEnumType
import com.cydevia.picks.type.SpreadEnumType
import com.cydevia.picks.type.WeightingOptionOPMEnumType

/**
 * The constructor properties are the query variables. commonEntryId goes to commonEntry(id:), and
 * poolId to homeTeamSpread in the pool event fragment. poolPeriodId feeds entryTiebreakersAnswers
 * and defaultAvailableWeights, while poolPeriodInput feeds entryPicks. Both optional ones default
 * to Optional.absent(), which leaves the variable out, unlike Optional.present(null), which sends
 * an explicit null.
 */
@Suppress("MemberVisibilityCanBePrivate")
data class EntryPicksQuery(
        val commonEntryId: String,
        val poolId: String,
        val requestAvailablePoolPeriods: Boolean,
        val poolPeriodId: Optional<String?> = Optional.absent(),
        val poolPeriodInput: Optional<EntryEntryPicksInput?> = Optional.absent()
) : Query<EntryPicksQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Delegates to the variables adapter and passes withDefaultValues through unchanged, so this
   * class holds no serialization logic of its own.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    EntryPicksQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * obj() wraps the Data adapter so it reads the response as a JSON object.
   */
  override fun adapter(): Adapter<Data> = EntryPicksQuery_ResponseAdapter.Data.obj()

  /**
   * Uses the fully qualified schema type because the name Query here already means Apollo's Query
   * interface. The selections object must describe the same fields as OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data",
      com.cydevia.picks.type.Query.type).selections(EntryPicksQuerySelections.__root).build()

  data class Data(
    val commonEntry: CommonEntry
  ) : Query.Data

  /**
   * commonPickingInfo holds the fragment fields read from this same object. Per the document, that
   * fragment branches on survivor and pick'em entry types.
   */
  data class CommonEntry(
    val __typename: String,
    val name: String,
    val pool: Pool,
    val id: String,
    val commonPickingInfo: CommonPickingInfo
  )

  /**
   * Each On… field is non-null only when the pool's concrete type matches that type condition. For
   * any other pool type, both are null, so callers must check both.
   */
  data class Pool(
    val __typename: String,
    val id: String,
    val name: String,
    val url: String,
    val onFootballPickemManagerPool: OnFootballPickemManagerPool?,
    val onFootballSurvivorPool: OnFootballSurvivorPool?
  )

  /**
   * Pick'em branch. Its id repeats Pool.id, because the document selects id again inside the type
   * condition. Only this branch selects canSelectCustomGames and entryTiebreakerQuestions.
   */
  data class OnFootballPickemManagerPool(
    val id: String,
    val password: String?,
    val usesMagicLink: Boolean,
    val parentPoolId: String?,
    val hasStarted: Boolean,
    val hasEnded: Boolean,
    val areGamesAvailable: Boolean,
    val canSelectCustomGames: Boolean,
    val inviteUrl: String,
    val entryTiebreakerQuestions: List<EntryTiebreakerQuestion>?,
    val myMembership: MyMembership?,
    val poolSettings: PoolSettings,
    val poolPeriods: List<PoolPeriod>?,
    val currentPoolPeriod: CurrentPoolPeriod?,
    val isUsingSpread: Boolean,
    val season: Season
  )

  /**
   * Wraps the labels fragment for pick'em periods. The numbered classes (PoolPeriod1,
   * CurrentPoolPeriod1 and the others) keep same-named selections from the two branches apart.
   */
  data class PoolPeriod(
    val __typename: String,
    val commonPoolPeriodLabels: CommonPoolPeriodLabels
  )

  data class CurrentPoolPeriod(
    val __typename: String,
    val commonPoolPeriod: CommonPoolPeriod
  )

  data class OnFootballSurvivorPool(
    val id: String,
    val password: String?,
    val usesMagicLink: Boolean,
    val parentPoolId: String?,
    val hasStarted: Boolean,
    val hasEnded: Boolean,
    val areGamesAvailable: Boolean,
    val inviteUrl: String,
    val poolPeriods: List<PoolPeriod1>?,
    val currentPoolPeriod: CurrentPoolPeriod1?,
    val poolRounds: List<PoolRound>,
    val isUsingSpread: Boolean,
    val poolSettings: PoolSettings1,
    val myMembership: MyMembership1?,
    val season: Season1
  )

  data class PoolPeriod1(
    val __typename: String,
    val commonSurvivorPoolPeriodLabels: CommonSurvivorPoolPeriodLabels
  )

  data class CurrentPoolPeriod1(
    val __typename: String,
    val commonSurvivorPoolPeriod: CommonSurvivorPoolPeriod
  )

  data class EntryTiebreakerQuestion(
    val id: String
  )

  data class MyMembership(
    val id: String,
    val isManager: Boolean
  )

  /**
   * numPicksPerPeriodCount and openInvites may be null. The tiebreaker and weights are nested
   * objects that the document always selects.
   */
  data class PoolSettings(
    val gamesPerPeriod: GamesPerPeriodEnumType,
    val showPickPercentages: Boolean,
    val spreadType: SpreadEnumType,
    val sportTypes: List<GameSportTypeEnumType>,
    val numPicksPerPeriodCount: Int?,
    val tiebreaker: Tiebreaker,
    val openInvites: Boolean?,
    val weights: Weights,
    val startWeek: Int
  )

  data class Tiebreaker(
    val totalScore: Boolean
  )

  data class Weights(
    val weightingOption: WeightingOptionOPMEnumType
  )

  data class Season(
    val year: Int,
    val id: String
  )

  data class MyMembership1(
    val id: String,
    val isManager: Boolean
  )

  /**
   * startPoolPeriodId links a round to a pool period by id.
   */
  data class PoolRound(
    val description: String,
    val id: String,
    val round: Int,
    val startPoolPeriodId: String
  )

  data class Season1(
    val year: Int,
    val id: String
  )

  /**
   * Survivor settings add countTiesAsWins and numMulligans and have no tiebreaker or weights.
   */
  data class PoolSettings1(
    val gamesPerPeriod: GamesPerPeriodEnumType,
    val sportTypes: List<GameSportTypeEnumType>,
    val showPickPercentages: Boolean,
    val spreadType: SpreadEnumType,
    val countTiesAsWins: Boolean,
    val openInvites: Boolean?,
    val numMulligans: Int,
    val startWeek: Int
  )

  companion object {
    // Returned by id(), so the operation can be referred to by this value instead of the full
    // document text.
    const val OPERATION_ID: String =
        "9b45af6278a36e54b3faeb096db8081d672095b5da52d3de0f97d7232b233042"

    // Holds the full query text followed by every fragment it spreads. The \$ escapes stop Kotlin
    // string templates from consuming the GraphQL variable names. Any edit here must be mirrored
    // in the selections and response adapter, which parse the response on their own.
    val OPERATION_DOCUMENT: String
      get() =
        "query EntryPicks(\$commonEntryId: ID!, \$poolId: ID!, \$requestAvailablePoolPeriods: Boolean!, \$poolPeriodId: ID, \$poolPeriodInput: EntryEntryPicksInput) { commonEntry(id: \$commonEntryId) { __typename ...commonPickingInfo name pool { __typename id name url ... on FootballPickemManagerPool { id password usesMagicLink parentPoolId hasStarted hasEnded areGamesAvailable canSelectCustomGames inviteUrl entryTiebreakerQuestions { id } myMembership { id isManager } poolSettings { gamesPerPeriod showPickPercentages spreadType sportTypes numPicksPerPeriodCount tiebreaker { totalScore } openInvites weights { weightingOption } startWeek } poolPeriods @include(if: \$requestAvailablePoolPeriods) { __typename ...commonPoolPeriodLabels } currentPoolPeriod { __typename ...commonPoolPeriod } isUsingSpread season { year id } } ... on FootballSurvivorPool { id password usesMagicLink parentPoolId hasStarted hasEnded areGamesAvailable inviteUrl poolPeriods @include(if: \$requestAvailablePoolPeriods) { __typename ...commonSurvivorPoolPeriodLabels } currentPoolPeriod { __typename ...commonSurvivorPoolPeriod } poolRounds { description id round startPoolPeriodId } isUsingSpread poolSettings { gamesPerPeriod sportTypes showPickPercentages spreadType gamesPerPeriod countTiesAsWins openInvites numMulligans startWeek } myMembership { id isManager } season { year id } } } id } }  fragment commonPick on EntryPick { id itemId slotId cbsItemId cbsSlotId weight }  fragment commonPickingInfo on CommonEntry { __typename ... on FootballSurvivorEntry { pickStatus remainingMulligans usedMulligans { count poolPeriod { isCurrent id } } survivorEntryStatus alreadyPickedTeams { poolPeriodId cbsTeamId } eliminatedInPoolPeriod { id order description } entryPicks(input: \$poolPeriodInput) { __typename ...commonPick } } ... on FootballPickemEntry { pickStatus entryPicks(input: \$poolPeriodInput) { __typename ...commonPick } entryTiebreakersAnswers(input: { poolPeriodId: \$poolPeriodId } ) { id poolPeriodId tiebreakerQuestionId value } defaultAvailableWeights(poolPeriodId: \$poolPeriodId) } }  fragment commonPoolPeriodLabels on PoolPeriod { id description }  fragment commonPoolEvent on PoolEvent { id awayTeam { id cbsTeamId imageUrl nickName shortName mediumName location ties wins losses colorPrimaryHex abbrev } homeTeam { id cbsTeamId imageUrl nickName shortName mediumName location ties wins losses colorPrimaryHex abbrev } extra { awayTeamRank homeTeamRank homeTeamPickemPercentOwned awayTeamPickemPercentOwned homeTeamPickemPercentOwnedAgainstSpread awayTeamPickemPercentOwnedAgainstSpread } awayTeamId startsAt tvNetworks { callLetters countryName typeName } awayTeamScore gamePeriod markedFinalAt homeTeamScore homeTeamSpread(input: { poolId: \$poolId } ) timeRemaining homeTeamId gameStatus cbsEventId sportType isLocked tiebreakerOrder }  fragment commonPoolPeriod on PoolPeriod { id order isPlayOff poolEvents { __typename ...commonPoolEvent } }  fragment commonSurvivorPoolPeriodLabels on SurvivorPoolPeriod { id description }  fragment commonSurvivorPoolPeriod on SurvivorPoolPeriod { id order isPlayOff poolEvents { __typename ...commonPoolEvent } }"

    // Must match the operation name declared in the document text, "query EntryPicks".
    const val OPERATION_NAME: String = "EntryPicks"
  }
}
