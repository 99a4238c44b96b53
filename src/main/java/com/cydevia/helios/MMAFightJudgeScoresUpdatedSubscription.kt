/*
 * Defines a GraphQL subscription that pushes judge scorecard updates for the fights whose ids are
 * given. The Apollo runtime reads the operation's id, text and name from the companion constants
 * and writes fightIds through the variables adapter. It parses each pushed payload with the
 * response adapter into the nested Data classes, which run from the fight down to per-round
 * fighter scores. rootField exposes the same selection tree.
 */
package com.cydevia.helios

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.helios.adapter.MMAFightJudgeScoresUpdatedSubscription_ResponseAdapter
import com.cydevia.helios.adapter.MMAFightJudgeScoresUpdatedSubscription_VariablesAdapter
import com.cydevia.helios.selections.MMAFightJudgeScoresUpdatedSubscriptionSelections
import com.cydevia.helios.type.MMACorner

/**
 * fightIds fills the required $fightIds variable, whose type [ID!]! rules out both a null list and
 * null entries, as List<String> does here.
 */
data class MMAFightJudgeScoresUpdatedSubscription(
    val fightIds: List<String>
) : Subscription<MMAFightJudgeScoresUpdatedSubscription.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Passes this so the variables adapter can read fightIds; withDefaultValues is forwarded
    // unchanged.
    MMAFightJudgeScoresUpdatedSubscription_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
   }

  /**
   * obj() wraps the Data adapter so it reads the payload as a JSON object.
   */
  override fun adapter(): Adapter<Data> =
      MMAFightJudgeScoresUpdatedSubscription_ResponseAdapter.Data.obj()

  /**
   * Root field "data" typed as the schema's Subscription type, carrying selections that mirror
   * OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.cydevia.helios.type.Subscription.type
  ).selections(
    selections = MMAFightJudgeScoresUpdatedSubscriptionSelections.__root
  ).build()

  data class Data(
    val mmaFightJudgeScoresUpdated: MmaFightJudgeScoresUpdated
  ) : Subscription.Data

  /**
   * updatedAt is typed Any?, so callers must check its runtime type before use.
   */
  data class MmaFightJudgeScoresUpdated(
    val __typename: String,
    val id: String,
    /**
     * Scoreboard with judge scorecards
     */
    val scoreboard: Scoreboard?,
    val updatedAt: Any?
  )

  /**
   * Both scoreboard and judgeScorecards may be null, so reaching a scorecard takes two null
   * checks; the lists inside a scorecard are non-null.
   */
  data class Scoreboard(
    val __typename: String,
    val judgeScorecards: List<JudgeScorecard>?
  )

  data class JudgeScorecard(
    val __typename: String,
    /**
     * Judge information
     */
    val judge: Judge,
    /**
     * Round-by-round scores
     */
    val roundScores: List<RoundScore>,
    /**
     * Total scores for this judge
     */
    val totalScores: List<TotalScore>
  )

  data class Judge(
    val __typename: String,
    val id: String,
    val firstName: String?,
    val lastName: String?
  )

  data class RoundScore(
    val __typename: String,
    /**
     * Individual fighter scores for this round
     */
    val fighterScores: List<FighterScore>,
    val roundNumber: Int
  )

  /**
   * FighterScore and TotalScore share one shape but stay separate types, one per selection: a
   * round's scores versus a judge's totals, each keyed by corner.
   */
  data class FighterScore(
    val __typename: String,
    val corner: MMACorner,
    val score: Int
  )

  data class TotalScore(
    val __typename: String,
    val corner: MMACorner,
    val score: Int
  )

  companion object {
    const val OPERATION_ID: String = "d9a416907c313e009b449242d8fef1b68c3344aa0713956fc16fe5790087d4cf"

    /**
     * The getter rebuilds the text on each read, and ${'$'} yields a literal dollar sign so
     * $fightIds is not taken as a Kotlin template.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "subscription MMAFightJudgeScoresUpdated(${'$'}fightIds: [ID!]!) { mmaFightJudgeScoresUpdated(fightIds: ${'$'}fightIds) { __typename id scoreboard { __typename judgeScorecards { __typename judge { __typename id firstName lastName } roundScores { __typename fighterScores { __typename corner score } roundNumber } totalScores { __typename corner score } } } updatedAt } }"

    /**
     * Must match the operation name inside OPERATION_DOCUMENT; name() returns it.
     */
    const val OPERATION_NAME: String = "MMAFightJudgeScoresUpdated"
  }
}
