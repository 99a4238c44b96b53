/*
 * Describes the response shape of a subscription that pushes judge scores for the fights named in
 * the fightIds variable. __root selects mmaFightJudgeScoresUpdated, and each private list is the
 * sub-selection of one nested object. They link from leaf to root: judge, per-corner scores, round
 * scores, scorecards, scoreboard, then the fight itself. Every level also selects __typename. Each
 * list is declared before the list that embeds it, since object properties initialize top to
 * bottom.
 */
package com.cydevia.helios.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.type.DateTime
import com.cydevia.helios.type.GraphQLID
import com.cydevia.helios.type.GraphQLInt
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.MMACorner
import com.cydevia.helios.type.MMAFight
import com.cydevia.helios.type.MMAFightScoreboard
import com.cydevia.helios.type.MMAJudge
import com.cydevia.helios.type.MMAJudgeFighterScore
import com.cydevia.helios.type.MMAJudgeRoundScore
import com.cydevia.helios.type.MMAJudgeScorecard
import com.cydevia.helios.type.Subscription

object MMAFightJudgeScoresUpdatedSubscriptionSelections {
  /**
   * Identifies the judge behind a scorecard; only id is required, and both name parts may be null.
   */
  private val __judge: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("firstName", GraphQLString.type).build(),
    CompiledField.Builder("lastName", GraphQLString.type).build()
  )

  /**
   * Per-corner score inside one round; both corner and score are non-null.
   */
  private val __fighterScores: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("corner", MMACorner.type.notNull()).build(),
    CompiledField.Builder("score", GraphQLInt.type.notNull()).build()
  )

  /**
   * notNull().list().notNull() makes fighterScores a non-null list whose elements are also
   * non-null, and roundNumber is required.
   */
  private val __roundScores: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("fighterScores", MMAJudgeFighterScore.type.notNull().list().notNull()).selections(__fighterScores).build(),
    CompiledField.Builder("roundNumber", GraphQLInt.type.notNull()).build()
  )

  /**
   * Same fields as __fighterScores but attached to the totalScores path; the two lists are
   * separate objects, so editing one leaves the other unchanged.
   */
  private val __totalScores: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("corner", MMACorner.type.notNull()).build(),
    CompiledField.Builder("score", GraphQLInt.type.notNull()).build()
  )

  /**
   * Every field of a scorecard is required, and roundScores and totalScores are both non-null
   * lists of non-null entries.
   */
  private val __judgeScorecards: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("judge", MMAJudge.type.notNull()).selections(__judge).build(),
    CompiledField.Builder("roundScores", MMAJudgeRoundScore.type.notNull().list().notNull()).selections(__roundScores).build(),
    CompiledField.Builder("totalScores", MMAJudgeFighterScore.type.notNull().list().notNull()).selections(__totalScores).build()
  )

  /**
   * judgeScorecards is a nullable list of non-null scorecards, unlike the non-null lists inside
   * each scorecard.
   */
  private val __scoreboard: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("judgeScorecards", MMAJudgeScorecard.type.notNull().list()).selections(__judgeScorecards).build()
  )

  /**
   * id is the only required field of the fight here; scoreboard and updatedAt may come back null.
   */
  private val __mmaFightJudgeScoresUpdated: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("scoreboard", MMAFightScoreboard.type).selections(__scoreboard).build(),
    CompiledField.Builder("updatedAt", DateTime.type).build()
  )

  /**
   * The subscribed field is non-null, and its single argument is bound to the fightIds variable,
   * which the operation must supply.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("mmaFightJudgeScoresUpdated", MMAFight.type.notNull()).arguments(listOf(
          CompiledArgument.Builder(Subscription.__mmaFightJudgeScoresUpdated_fightIds).value(CompiledVariable("fightIds")).build()
        )).selections(__mmaFightJudgeScoresUpdated).build()
  )
}
