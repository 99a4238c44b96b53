/*
 * Fetches the finances of one pool by id through Apollo Kotlin. The generated variables adapter
 * writes the single poolId variable. The response adapter reads the JSON reply into the nested
 * data classes below, whose shapes mirror the query text in OPERATION_DOCUMENT. Because the shapes
 * follow that text, each inline fragment gets its own copy of classes that look alike. Survivor
 * pools carry only totals and per-member rows, while Pickem manager pools add payouts and pool
 * settings.
 */
package com.cydevia.picks

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.adapter.FootballPickemPoolFinancesQuery_ResponseAdapter
import com.cydevia.picks.adapter.FootballPickemPoolFinancesQuery_VariablesAdapter
import com.cydevia.picks.selections.FootballPickemPoolFinancesQuerySelections
import com.cydevia.picks.type.FinancesFeesFrequencyOPMEnumType
import com.cydevia.picks.type.FinancesTrackWinningsOPMEnumType

/**
 * Gets finances data for a pool.
 */
data class FootballPickemPoolFinancesQuery(
  val poolId: String,
) : Query<FootballPickemPoolFinancesQuery.Data> {
  /**
   * Returns the fixed identifier from the companion, which Apollo can send in place of the full
   * document text.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name() = OPERATION_NAME

  /**
   * Delegates to the generated variables adapter and passes this instance so that poolId gets
   * written; withDefaultValues is forwarded unchanged.
   */
  override fun serializeVariables(
    writer: JsonWriter, 
    customScalarAdapters: CustomScalarAdapters, 
    withDefaultValues: Boolean,
  ) = FootballPickemPoolFinancesQuery_VariablesAdapter.serializeVariables(writer, this,
      customScalarAdapters, withDefaultValues)

  /**
   * Parsing starts here: obj() wraps the Data adapter so that it reads a JSON object, and that
   * adapter builds commonPool and every nested class beneath it.
   */
  override fun adapter(): Adapter<Data> =
      FootballPickemPoolFinancesQuery_ResponseAdapter.Data.obj()

  /**
   * Gives the same selection tree as the document in structured form, rooted at a field named
   * "data" of the schema's Query type, so Apollo can walk the selected fields without parsing the
   * document string.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.cydevia.picks.type.Query.type
  ).selections(FootballPickemPoolFinancesQuerySelections.__root).build()

  /**
   * One row of the weekly payout table; payoutAmount may be null even though both formatted
   * strings are non-null.
   */
  data class WeeklyPayout(
    val place: Int,
    val totalFormatted: String,
    val payoutAmountFormatted: String,
    val payoutAmount: Double?,
  )

  /**
   * The current user's membership in a survivor pool, kept separate from MyMembership1 because
   * each inline fragment gets its own class even when the fields match.
   */
  data class MyMembership(
    val isManager: Boolean,
    val id: String,
  )

  data class MyMembership1(
    val isManager: Boolean,
    val id: String,
  )

  /**
   * Payout settings info
   */
  data class Payout(
    val weekly: Weekly,
    val season: Season,
  )

  /**
   * Pool-wide sums for a Pickem manager pool, with the same fields as Total but belonging to that
   * fragment.
   */
  data class Total1(
    val entryFee: Double,
    val paid: Double,
    val paidOut: Double,
    val winnings: Double,
    val adjustment: Double,
    val balance: Double,
  )

  /**
   * One member's ledger row in a survivor pool, keyed by memberId and carrying the same amounts as
   * Total at member level.
   */
  data class MembersFinance(
    val memberId: String,
    val fullName: String,
    val entryFee: Double,
    val paid: Double,
    val paidOut: Double,
    val winnings: Double,
    val adjustment: Double,
    val balance: Double,
  )

  data class MembersFinance1(
    val memberId: String,
    val fullName: String,
    val entryFee: Double,
    val paid: Double,
    val paidOut: Double,
    val winnings: Double,
    val adjustment: Double,
    val balance: Double,
  )

  /**
   * The entry fee amount and how often it is charged, read from pool settings.
   */
  data class Fees(
    val entryFee: Double,
    val frequency: FinancesFeesFrequencyOPMEnumType,
  )

  /**
   * Finances of a Pickem manager pool; unlike Finances, it also carries poolPayout.
   */
  data class Finances1(
    val total: Total1,
    val membersFinances: List<MembersFinance1>,
    val poolPayout: PoolPayout,
  )

  data class Weekly(
    val usesWeeklyPayout: Boolean,
  )

  /**
   * Pool finances for Survivor pool
   */
  data class OnFootballSurvivorPool(
    val myMembership: MyMembership?,
    val finances: Finances,
  )

  data class Season(
    val usesSeasonPayout: Boolean,
  )

  /**
   * Finances settings info
   */
  data class Finances2(
    val trackWinnings: FinancesTrackWinningsOPMEnumType,
    val fees: Fees,
    val payout: Payout,
    val managerPlaysForFree: Boolean,
  )

  /**
   * The two fragment fields are nullable because each applies only to its own pool type, so a pool
   * of another type has neither and carries just id and name.
   */
  data class CommonPool(
    val __typename: String,
    val id: String,
    val name: String,
    /**
     * Pool finances for Survivor pool
     */
    val onFootballSurvivorPool: OnFootballSurvivorPool?,
    /**
     * Pool finances for Pickem manager pool
     */
    val onFootballPickemManagerPool: OnFootballPickemManagerPool?,
  )

  /**
   * Finances of a survivor pool: totals and member rows only, with no payout data.
   */
  data class Finances(
    val total: Total,
    val membersFinances: List<MembersFinance>,
  )

  data class Total(
    val entryFee: Double,
    val paid: Double,
    val paidOut: Double,
    val winnings: Double,
    val adjustment: Double,
    val balance: Double,
  )

  /**
   * Same shape as WeeklyPayout, used for the season payout rows.
   */
  data class SeasonPayout(
    val place: Int,
    val totalFormatted: String,
    val payoutAmountFormatted: String,
    val payoutAmount: Double?,
  )

  /**
   * Weekly and season payouts
   */
  data class PoolPayout(
    val weeklyPayouts: List<WeeklyPayout>,
    val seasonPayouts: List<SeasonPayout>,
  )

  /**
   * Pool finances for Pickem manager pool
   */
  data class OnFootballPickemManagerPool(
    val myMembership: MyMembership1?,
    val finances: Finances1,
    val poolSettings: PoolSettings,
  )

  data class PoolSettings(
    val finances: Finances2,
  )

  data class Data(
    /**
     * Pool corresponding to input id parameter
     */
    val commonPool: CommonPool,
  ) : Query.Data

  companion object {
    const val OPERATION_ID: String =
        "0442cf6ab179805d1c56ea49720445b97462d1ee4ff7e671dc8c07c7e1358d53"

    /**
     * The $ signs are escaped so that Kotlin does not read $poolId as a string template, and
     * poolId is declared ID!, so it is required; poolSettings is selected only inside the
     * FootballPickemManagerPool fragment.
     */
    val OPERATION_DOCUMENT: String =
        "query FootballPickemPoolFinances(\$poolId: ID!) { commonPool(id: \$poolId) { __typename id name ... on FootballSurvivorPool { myMembership { isManager id } finances { total { entryFee paid paidOut winnings adjustment balance } membersFinances { memberId fullName entryFee paid paidOut winnings adjustment balance } } } ... on FootballPickemManagerPool { myMembership { isManager id } finances { total { entryFee paid paidOut winnings adjustment balance } membersFinances { memberId fullName entryFee paid paidOut winnings adjustment balance } poolPayout { weeklyPayouts { place totalFormatted payoutAmountFormatted payoutAmount } seasonPayouts { place totalFormatted payoutAmountFormatted payoutAmount } } } poolSettings { finances { trackWinnings fees { entryFee frequency } payout { weekly { usesWeeklyPayout } season { usesSeasonPayout } } managerPlaysForFree } } } } }"

    /**
     * Matches the operation name declared in the document and is returned by name().
     */
    const val OPERATION_NAME: String = "FootballPickemPoolFinances"
  }
}
