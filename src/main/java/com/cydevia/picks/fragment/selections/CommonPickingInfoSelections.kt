/*
 * Describes the picking details read from an entry whose concrete type decides what is selected.
 * __root asks for __typename, then applies one of two type-condition fragments, one for survivor
 * entries and one for pick'em entries. Each fragment nests the smaller private lists declared
 * above it, and both embed CommonPickSelections.__root for the picks themselves. Several fields
 * take arguments bound to the operation variables poolPeriodInput and poolPeriodId, so an
 * operation using this selection must declare both. Nested lists come before the lists that use
 * them because object properties initialize in declaration order.
 */
package com.cydevia.picks.fragment.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.EntryPick
import com.cydevia.picks.type.EntryPickStatus
import com.cydevia.picks.type.EntryTiebreakerAnswer
import com.cydevia.picks.type.FootballPickemEntry
import com.cydevia.picks.type.FootballSurvivorEntry
import com.cydevia.picks.type.GraphQLBoolean
import com.cydevia.picks.type.GraphQLFloat
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLInt
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.SurvivorEntryStatus
import com.cydevia.picks.type.SurvivorPickedTeam
import com.cydevia.picks.type.SurvivorPoolPeriod
import com.cydevia.picks.type.UsedMulligan

object CommonPickingInfoSelections {
  /**
   * Period attached to a used mulligan: only isCurrent and id, both non-null, unlike the period
   * selected under eliminatedInPoolPeriod.
   */
  private val __poolPeriod: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "isCurrent",
        type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "id",
        type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * One used mulligan: a required count and the pool period it belongs to, whose fields come from
   * __poolPeriod declared just above.
   */
  private val __usedMulligans: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "count",
        type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "poolPeriod",
        type = SurvivorPoolPeriod.type.notNull()
    ).selections(__poolPeriod).build()
  )

  /**
   * Each already picked team pairs a required pool period ID with a required numeric team ID; no
   * team object is selected.
   */
  private val __alreadyPickedTeams: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "poolPeriodId",
        type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "cbsTeamId",
        type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * The parent field's type is nullable, so the whole period object may be null, while its three
   * fields are required whenever it is present.
   */
  private val __eliminatedInPoolPeriod: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "id",
        type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "order",
        type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "description",
        type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * __typename plus a fragment whose only possible type is EntryPick, so the shared pick fields
   * apply when the returned typename is EntryPick and any other typename leaves only __typename.
   */
  private val __entryPicks: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
        typeCondition = "EntryPick",
        possibleTypes = listOf("EntryPick")
    ).selections(
        selections = com.cydevia.picks.fragment.selections.CommonPickSelections.__root
    ).build()
  )

  /**
   * Selected only when __typename is FootballSurvivorEntry. Fields typed
   * notNull().list().notNull() may be empty lists but never null or hold null items. entryPicks
   * passes the whole poolPeriodInput variable as the argument named by
   * FootballSurvivorEntry.__entryPicks_input, its value taken from the operation's variables at
   * execution.
   */
  private val __onFootballSurvivorEntry: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "pickStatus",
        type = EntryPickStatus.type
    ).build(),
    CompiledField.Builder(
        name = "remainingMulligans",
        type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "usedMulligans",
        type = UsedMulligan.type.notNull().list().notNull()
    ).selections(__usedMulligans).build(),
    CompiledField.Builder(
        name = "survivorEntryStatus",
        type = SurvivorEntryStatus.type
    ).build(),
    CompiledField.Builder(
        name = "alreadyPickedTeams",
        type = SurvivorPickedTeam.type.notNull().list().notNull()
    ).selections(__alreadyPickedTeams).build(),
    CompiledField.Builder(
        name = "eliminatedInPoolPeriod",
        type = SurvivorPoolPeriod.type
    ).selections(__eliminatedInPoolPeriod).build(),
    CompiledField.Builder(
        name = "entryPicks",
        type = EntryPick.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
          FootballSurvivorEntry.__entryPicks_input
      ).value(CompiledVariable("poolPeriodInput")).build())).selections(__entryPicks).build()
  )

  /**
   * Same fields as __entryPicks but a separate list for the pick'em fragment, so editing one
   * leaves the other unchanged.
   */
  private val __entryPicks1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
        typeCondition = "EntryPick",
        possibleTypes = listOf("EntryPick")
    ).selections(
        selections = com.cydevia.picks.fragment.selections.CommonPickSelections.__root
    ).build()
  )

  private val __entryTiebreakersAnswers: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "id",
        type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "poolPeriodId",
        type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "tiebreakerQuestionId",
        type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "value",
        type = GraphQLFloat.type.notNull()
    ).build()
  )

  /**
   * Selected only for FootballPickemEntry. entryPicks passes poolPeriodInput whole,
   * entryTiebreakersAnswers builds an input object whose poolPeriodId key is filled from the
   * poolPeriodId variable, and defaultAvailableWeights passes that same variable directly.
   * defaultAvailableWeights is a nullable list of non-null Ints: the list may be null, but a
   * present list holds no null entries.
   */
  private val __onFootballPickemEntry: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "pickStatus",
        type = EntryPickStatus.type
    ).build(),
    CompiledField.Builder(
        name = "entryPicks",
        type = EntryPick.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
          FootballPickemEntry.__entryPicks_input
      ).value(CompiledVariable("poolPeriodInput")).build())).selections(__entryPicks1).build(),
    CompiledField.Builder(
        name = "entryTiebreakersAnswers",
        type = EntryTiebreakerAnswer.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
          FootballPickemEntry.__entryTiebreakersAnswers_input
      ).value(mapOf<String, CompiledVariable>(
        "poolPeriodId" to CompiledVariable("poolPeriodId")
      )).build())).selections(__entryTiebreakersAnswers).build(),
    CompiledField.Builder(
        name = "defaultAvailableWeights",
        type = GraphQLInt.type.notNull().list()
    ).arguments(listOf(
      CompiledArgument.Builder(
          FootballPickemEntry.__defaultAvailableWeights_poolPeriodId
      ).value(CompiledVariable("poolPeriodId")).build())).build()
  )

  /**
   * __typename comes first because the fragments are matched against it: FootballSurvivorEntry
   * gets the survivor fields, FootballPickemEntry the pick'em fields, and any other type only
   * __typename.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
        typeCondition = "FootballSurvivorEntry",
        possibleTypes = listOf("FootballSurvivorEntry")
    ).selections(
        selections = __onFootballSurvivorEntry
    ).build(),
    CompiledFragment.Builder(
        typeCondition = "FootballPickemEntry",
        possibleTypes = listOf("FootballPickemEntry")
    ).selections(
        selections = __onFootballPickemEntry
    ).build()
  )
}
