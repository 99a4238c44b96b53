/*
 * Defines a GraphQL subscription for Apollo Kotlin that streams stats updates for a list of
 * fights, with `fightIds` as its only variable. The client reads the id, document and name from
 * the companion constants. Writing variables and parsing responses are delegated to generated
 * adapter objects. Each payload becomes nested data classes, from `Data` down through the
 * scoreboard to per-round fighter stats, with the stat numbers carried by the shared
 * `MMAStatsFragment`.
 */
package com.cydevia.helios

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.helios.adapter.MMAFightStatsUpdatedSubscription_ResponseAdapter
import com.cydevia.helios.adapter.MMAFightStatsUpdatedSubscription_VariablesAdapter
import com.cydevia.helios.fragment.MMAStatsFragment
import com.cydevia.helios.selections.MMAFightStatsUpdatedSubscriptionSelections

data class MMAFightStatsUpdatedSubscription(
  val fightIds: List<String>
) : Subscription<MMAFightStatsUpdatedSubscription.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Passing `this` lets the adapter read `fightIds`; `withDefaultValues` is forwarded unchanged.
    MMAFightStatsUpdatedSubscription_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * `obj()` wraps the generated `Data` adapter, so a response is parsed as a JSON object into
   * `Data`.
   */
  override fun adapter(): Adapter<Data> = MMAFightStatsUpdatedSubscription_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data",
      com.cydevia.helios.type.Subscription.type).selections(MMAFightStatsUpdatedSubscriptionSelections.__root).build()

  data class Data(
    val mmaFightStatsUpdated: MmaFightStatsUpdated
  ) : Subscription.Data

  /**
   * `scoreboard` and `updatedAt` may be null, and `updatedAt` is typed `Any?`, so readers must
   * check its runtime type before use.
   */
  data class MmaFightStatsUpdated(
    val __typename: String,
    val id: String,
    val scoreboard: Scoreboard?,
    val updatedAt: Any?
  )

  /**
   * Both lists and their elements may be null, unlike `Round.fighterStats`, whose list is non-null
   * but holds nullable entries.
   */
  data class Scoreboard(
    val __typename: String,
    val totalFighterStats: List<TotalFighterStat?>?,
    val rounds: List<Round?>?
  )

  /**
   * This shares `MMAStatsFragment` with `FighterStat`, so one stats reader can handle both totals
   * and per-round figures.
   */
  data class TotalFighterStat(
    val __typename: String,
    val mMAStatsFragment: MMAStatsFragment
  )

  data class Round(
    val __typename: String,
    val fighterStats: List<FighterStat?>,
    val number: Int
  )

  data class FighterStat(
    val __typename: String,
    val mMAStatsFragment: MMAStatsFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "87cfe06b3d9bc3b1741bb094986a704fad2014e62ce780262626db9d65acd61e"

    /**
     * `${'$'}` emits a literal dollar sign, so `$fightIds` is not treated as Kotlin interpolation.
     * The fragment definition is appended so the document is self-contained.
     */
    val OPERATION_DOCUMENT: String
      get() = "subscription MMAFightStatsUpdated(${'$'}fightIds: [ID!]!) { mmaFightStatsUpdated(fightIds: ${'$'}fightIds) { __typename id scoreboard { __typename totalFighterStats { __typename ...MMAStatsFragment } rounds { __typename fighterStats { __typename ...MMAStatsFragment } number } } updatedAt } }  fragment MMAStatsFragment on MMAFighterStats { __typename controlTime clinchControlTime groundControlTime backControlTime knockdowns submissionsAttempted takedownsAccuracy takedownsAttempted takedownsLanded totalStrikesAttempted totalStrikesLanded totalLegStrikesLanded totalLegStrikesAttempted totalHeadStrikesLanded totalHeadStrikesAttempted totalBodyStrikesLanded totalBodyStrikesAttempted sigStrikesAttempted sigStrikesLanded sigStrikesAccuracy sigDistanceStrikesLanded sigDistanceStrikesAttempted sigClinchStrikesLanded sigClinchStrikesAttempted sigGroundStrikesLanded sigGroundStrikesAttempted sigBodyStrikesLanded sigHeadStrikesLanded sigLegStrikesLanded reversals fighter { __typename id } }"

    const val OPERATION_NAME: String = "MMAFightStatsUpdated"
  }
}
