package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.EntryDetailsQuery_ResponseAdapter
import com.cydevia.picks.adapter.EntryDetailsQuery_VariablesAdapter
import com.cydevia.picks.selections.EntryDetailsQuerySelections
import com.cydevia.picks.type.PoolType
import com.cydevia.picks.type.TiebreakerEnumType

data class EntryDetailsQuery(
  val entryId: String
) : Query<EntryDetailsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // entryId is declared ID! in the document, so it is always written.
    EntryDetailsQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = EntryDetailsQuery_ResponseAdapter.Data.obj()

  /**
   * Mirrors the selection set in OPERATION_DOCUMENT under a root named "data". Both must change
   * together.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.cydevia.picks.type.Query.type).selections(
      EntryDetailsQuerySelections.__root).build()

  data class Data(
    val entry: Entry
  ) : Query.Data

  data class Entry(
    /**
     * Entry id
     */
    val id: String,
    /**
     * Entry name
     */
    val name: String,
    /**
     * ID of the current game instance
     */
    val gameInstanceUid: String,
    /**
     * Can the entry be deleted?
     */
    val canDeleteEntry: Boolean,
    /**
     * Returns a list of tiebreaker answer objects.
     */
    val tiebreakerAnswers: List<TiebreakerAnswer>,
    /**
     * The selected champion team for an entry
     */
    val championTeam: ChampionTeam?,
    /**
     * Returns the pool for the entry.
     */
    val pool: Pool,
    /**
     * Returns a list of pick objects.
     */
    val picks: List<Pick>
  )

  /**
   * A tiebreaker answer of an entry.
   */
  data class TiebreakerAnswer(
    /**
     * Tiebreaker answer id
     */
    val id: String,
    /**
     * ID of the question associated with the answer
     */
    val tiebreakerQuestionId: String,
    /**
     * Value of the answers to tiebreaker questions
     */
    val value: String
  )

  /**
   * The selected champion team for an entry
   */
  data class ChampionTeam(
    /**
     * App id of the team.
     */
    val id: String,
    /**
     * Abbreviation of the team.
     */
    val abbrev: String
  )

  data class OnPoolSettings(
    /**
     * The pool's tiebreaker question
     */
    val mainTiebreaker: TiebreakerEnumType
  )

  /**
   * One pick names a single team but can cover several bracket slots.
   */
  data class Pick(
    /**
     * Application ID for the team
     */
    val cbsTeamId: Int,
    /**
     * A list of all the bracketMatchupSlotIds associated to the bracket pick.
     */
    val bracketMatchupSlotIds: List<Int?>
  )

  /**
   * The pool of an Entry.
   */
  data class Pool(
    val id: String,
    val name: String,
    val poolType: PoolType,
    val poolSettings: PoolSettings
  )

  /**
   * The query spreads `... on PoolSettings` over poolSettings, so onPoolSettings is null whenever
   * the returned __typename is another type. __typename is always selected so the parser can tell
   * which case applies.
   */
  data class PoolSettings(
    val __typename: String,
    val onPoolSettings: OnPoolSettings?
  )

  companion object {
    /**
     * This id is sent in place of the document text when queries are persisted, so it must stay
     * paired with OPERATION_DOCUMENT.
     */
    const val OPERATION_ID: String =
        "cc6c4870beeaf8a1f63be9f0d2620bd490f71180b4c137eac8b1fd0ada8481e6"

    const val OPERATION_NAME: String = "EntryDetails"

    /**
     * The picks field asks only for the period "current", so picks from other periods are never in
     * the response. Any edit to this text must be matched by a new OPERATION_ID.
     */
    val OPERATION_DOCUMENT: String
      get() = "query EntryDetails(\$entryId: ID!) { entry(id: \$entryId) { id name gameInstanceUid canDeleteEntry tiebreakerAnswers { id tiebreakerQuestionId value } championTeam { id abbrev } pool { id name poolType poolSettings { __typename ... on PoolSettings { mainTiebreaker } } } picks(period: { periodId: \"current\" } ) { cbsTeamId bracketMatchupSlotIds } } }"
  }
}
