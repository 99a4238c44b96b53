/*
 * Describes the response shape of a subscription that pushes status changes for the fights in the
 * fightIds variable. Besides id and the required status, it reads each fighter's outcome. It also
 * reads a scoreboard with current round, clock values, result method and the last fight night
 * tracking action. __root is built last because it reads __mmaFightStatusUpdated, which in turn
 * reads the smaller lists above it during initialization.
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
import com.cydevia.helios.type.MMAFight
import com.cydevia.helios.type.MMAFightNightTrackingAction
import com.cydevia.helios.type.MMAFightNightTrackingActionType
import com.cydevia.helios.type.MMAFightOutcome
import com.cydevia.helios.type.MMAFightScoreboard
import com.cydevia.helios.type.MMAMatchFighterDetails
import com.cydevia.helios.type.MMAResultMethod
import com.cydevia.helios.type.MatchStatus
import com.cydevia.helios.type.Subscription

object MMAFightStatusUpdatedSubscriptionSelections {
  /**
   * One entry per fighter detail; only outcome is read, and it may be null.
   */
  private val __fighterDetails: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("outcome", MMAFightOutcome.type).build()
  )

  /**
   * actionType is required; the round number and display time can be null.
   */
  private val __lastFNTAction: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("actionType", MMAFightNightTrackingActionType.type.notNull()).build(),
    CompiledField.Builder("roundNumber", GraphQLInt.type).build(),
    CompiledField.Builder("roundTimeDisplay", GraphQLString.type).build()
  )

  /**
   * Clock values come back as strings, not numbers, and every field except __typename may be null.
   */
  private val __scoreboard: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("currentRound", GraphQLInt.type).build(),
    CompiledField.Builder("timeRemaining", GraphQLString.type).build(),
    CompiledField.Builder("elapsedTime", GraphQLString.type).build(),
    CompiledField.Builder("resultMethod", MMAResultMethod.type).build(),
    CompiledField.Builder("lastFNTAction", MMAFightNightTrackingAction.type).selections(__lastFNTAction).build()
  )

  /**
   * fighterDetails is a non-null list of non-null entries, so a null element would not match this
   * shape; status is required.
   */
  private val __mmaFightStatusUpdated: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("status", MatchStatus.type.notNull()).build(),
    CompiledField.Builder("fighterDetails", MMAMatchFighterDetails.type.notNull().list().notNull()).selections(__fighterDetails).build(),
    CompiledField.Builder("scoreboard", MMAFightScoreboard.type).selections(__scoreboard).build(),
    CompiledField.Builder("updatedAt", DateTime.type).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("mmaFightStatusUpdated", MMAFight.type.notNull()).arguments(listOf(
          CompiledArgument.Builder(Subscription.__mmaFightStatusUpdated_fightIds).value(CompiledVariable("fightIds")).build()
        )).selections(__mmaFightStatusUpdated).build()
  )
}
