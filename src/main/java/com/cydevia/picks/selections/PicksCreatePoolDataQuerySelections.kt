/*
 * Describes, as Apollo compiled selections, the fields a pool-creation query asks for, so the
 * Apollo runtime can read and write the response (for example through its normalized cache)
 * without the query text. __root is the only public entry. It holds four aliased gameInstance
 * fields, each bound to its own variable and each pointing to a private tree that descends
 * gameInstance, currentSeason, allWeeksFor, an AllWeeksForOPM fragment, then lists of week
 * objects. The pickem trees carry nfl, combo and ncaaf week lists with playoff fields, while the
 * survivor trees carry only nfl weeks without them. Every nested list is declared above the list
 * that uses it, because an object's properties initialize top to bottom and a forward reference
 * would still be null when read.
 */
package com.cydevia.picks.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledCondition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.AllWeeksForUnion
import com.cydevia.picks.type.GameInstance
import com.cydevia.picks.type.GraphQLBoolean
import com.cydevia.picks.type.GraphQLFloat
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLInt
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.OPMStartWeek
import com.cydevia.picks.type.Query
import com.cydevia.picks.type.Season

object PicksCreatePoolDataQuerySelections {
  /**
   * Week fields for the nfl list of the first pickem tree. id, isCurrent, order, startsAt, endsAt
   * and isPlayOff are non-null, while playoffWeekNumber is nullable, so a null there is valid.
   * startsAt and endsAt are typed as GraphQL Float, not Int.
   */
  private val __nfl: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isCurrent",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "order",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startsAt",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endsAt",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isPlayOff",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "playoffWeekNumber",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * Holds the same seven fields as __nfl but as a separate list for the combo branch. Editing one
   * copy does not change the others, so any change to the week fields must be repeated in every
   * copy, including the suffixed ones further down.
   */
  private val __combo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isCurrent",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "order",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startsAt",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endsAt",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isPlayOff",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "playoffWeekNumber",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * The ncaaf copy of the seven week fields, used only by the first pickem tree's fragment.
   */
  private val __ncaaf: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isCurrent",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "order",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startsAt",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endsAt",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isPlayOff",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "playoffWeekNumber",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * Contents of the AllWeeksForOPM inline fragment for pickem. All three lists are typed
   * [OPMStartWeek!]!, so both the list and every element are required: an empty list is valid, but
   * a null list or a null week breaks the declared type.
   */
  private val __onAllWeeksForOPM: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nfl",
      type = OPMStartWeek.type.notNull().list().notNull()
    ).selections(__nfl).build(),
    CompiledField.Builder(
      name = "combo",
      type = OPMStartWeek.type.notNull().list().notNull()
    ).selections(__combo).build(),
    CompiledField.Builder(
      name = "ncaaf",
      type = OPMStartWeek.type.notNull().list().notNull()
    ).selections(__ncaaf).build()
  )

  /**
   * Selections on the allWeeksFor union. __typename is requested so the runtime can tell which
   * member type came back. The nfl, combo and ncaaf lists apply only when that name is
   * AllWeeksForOPM; for any other member, only __typename is read.
   */
  private val __allWeeksFor: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "AllWeeksForOPM",
      possibleTypes = listOf("AllWeeksForOPM")
    ).selections(__onAllWeeksForOPM).build()
  )

  /**
   * currentSeason selects its id plus the nullable allWeeksFor union, so a season with no week
   * data still yields its id.
   */
  private val __currentSeason: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "allWeeksFor",
      type = AllWeeksForUnion.type
    ).selections(__allWeeksFor).build()
  )

  /**
   * Tree below the pickemGameInstance alias. currentSeason is nullable, so a game instance without
   * a current season ends the response here.
   */
  private val __gameInstance: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentSeason",
      type = Season.type
    ).selections(__currentSeason).build()
  )

  /**
   * Survivor week fields: the same first five fields as the pickem lists, but without isPlayOff
   * and playoffWeekNumber.
   */
  private val __nfl1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isCurrent",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "order",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startsAt",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endsAt",
      type = GraphQLFloat.type.notNull()
    ).build()
  )

  /**
   * The survivor fragment asks only for the nfl list, so combo and ncaaf are never read on this
   * path.
   */
  private val __onAllWeeksForOPM1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nfl",
      type = OPMStartWeek.type.notNull().list().notNull()
    ).selections(__nfl1).build()
  )

  /**
   * Same union handling as __allWeeksFor, wired to the nfl-only survivor fragment.
   */
  private val __allWeeksFor1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "AllWeeksForOPM",
      possibleTypes = listOf("AllWeeksForOPM")
    ).selections(__onAllWeeksForOPM1).build()
  )

  private val __currentSeason1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "allWeeksFor",
      type = AllWeeksForUnion.type
    ).selections(__allWeeksFor1).build()
  )

  /**
   * Tree below survivorGameInstance, laid out like __gameInstance but ending in the survivor
   * weeks.
   */
  private val __gameInstance1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentSeason",
      type = Season.type
    ).selections(__currentSeason1).build()
  )

  /**
   * Start of the second pickem tree, used by simPickemGameInstance. __nfl2, __combo1 and __ncaaf1
   * repeat the fields of __nfl, __combo and __ncaaf. Each suffix counts earlier lists that share a
   * field name: nfl has appeared twice before, so this copy is 2, while combo and ncaaf get 1.
   */
  private val __nfl2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isCurrent",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "order",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startsAt",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endsAt",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isPlayOff",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "playoffWeekNumber",
      type = GraphQLInt.type
    ).build()
  )

  private val __combo1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isCurrent",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "order",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startsAt",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endsAt",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isPlayOff",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "playoffWeekNumber",
      type = GraphQLInt.type
    ).build()
  )

  private val __ncaaf1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isCurrent",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "order",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startsAt",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endsAt",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isPlayOff",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "playoffWeekNumber",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * Mirrors __onAllWeeksForOPM field for field, pointing at the second set of week lists.
   */
  private val __onAllWeeksForOPM2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nfl",
      type = OPMStartWeek.type.notNull().list().notNull()
    ).selections(__nfl2).build(),
    CompiledField.Builder(
      name = "combo",
      type = OPMStartWeek.type.notNull().list().notNull()
    ).selections(__combo1).build(),
    CompiledField.Builder(
      name = "ncaaf",
      type = OPMStartWeek.type.notNull().list().notNull()
    ).selections(__ncaaf1).build()
  )

  private val __allWeeksFor2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "AllWeeksForOPM",
      possibleTypes = listOf("AllWeeksForOPM")
    ).selections(__onAllWeeksForOPM2).build()
  )

  private val __currentSeason2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "allWeeksFor",
      type = AllWeeksForUnion.type
    ).selections(__allWeeksFor2).build()
  )

  /**
   * Tree below simPickemGameInstance, with the same shape as the pickemGameInstance tree.
   */
  private val __gameInstance2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentSeason",
      type = Season.type
    ).selections(__currentSeason2).build()
  )

  /**
   * Second survivor week list, for simSurvivorGameInstance, with the same five fields as __nfl1.
   */
  private val __nfl3: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isCurrent",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "order",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startsAt",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endsAt",
      type = GraphQLFloat.type.notNull()
    ).build()
  )

  private val __onAllWeeksForOPM3: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nfl",
      type = OPMStartWeek.type.notNull().list().notNull()
    ).selections(__nfl3).build()
  )

  private val __allWeeksFor3: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "AllWeeksForOPM",
      possibleTypes = listOf("AllWeeksForOPM")
    ).selections(__onAllWeeksForOPM3).build()
  )

  private val __currentSeason3: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "allWeeksFor",
      type = AllWeeksForUnion.type
    ).selections(__allWeeksFor3).build()
  )

  /**
   * Tree below simSurvivorGameInstance, with the same shape as the survivorGameInstance tree.
   */
  private val __gameInstance3: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentSeason",
      type = Season.type
    ).selections(__currentSeason3).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "gameInstance",
      type = GameInstance.type.notNull()
    ).alias("pickemGameInstance").arguments(listOf(
      CompiledArgument.Builder(
        Query.__gameInstance_game
      ).value(CompiledVariable("pickemGame")).build()
    )).selections(__gameInstance).build(),
    CompiledField.Builder(
      name = "gameInstance",
      type = GameInstance.type.notNull()
    ).alias("survivorGameInstance").arguments(listOf(
      CompiledArgument.Builder(
        Query.__gameInstance_game
      ).value(CompiledVariable("survivorGame")).build()
    )).selections(__gameInstance1).build(),
    CompiledField.Builder(
      name = "gameInstance",
      type = GameInstance.type.notNull()
    ).alias("simPickemGameInstance").condition(listOf(
      CompiledCondition("includeSimulatedSeasons", false)
    )).arguments(listOf(
      CompiledArgument.Builder(
        Query.__gameInstance_game
      ).value(CompiledVariable("simulatedPickemGame")).build()
    )).selections(__gameInstance2).build(),
    CompiledField.Builder(
      name = "gameInstance",
      type = GameInstance.type.notNull()
    ).alias("simSurvivorGameInstance").condition(listOf(
      CompiledCondition("includeSimulatedSeasons", false)
    )).arguments(listOf(
      CompiledArgument.Builder(
        Query.__gameInstance_game
      ).value(CompiledVariable("simulatedSurvivorGame")).build()
    )).selections(__gameInstance3).build()
  )
}
