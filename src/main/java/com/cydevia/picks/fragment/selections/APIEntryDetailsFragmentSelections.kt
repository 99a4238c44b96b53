/*
 * Describes, as Apollo compiled selections, the fields a pick-entry fragment requests: the type
 * name, the lobby-entry fragment's fields on Entry, and the picks for the current period.
 */
package com.cydevia.picks.fragment.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.Entry
import com.cydevia.picks.type.GraphQLInt
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.Pick

object APIEntryDetailsFragmentSelections {
  /**
   * Sub-selection for each pick; bracketMatchupSlotIds is a required list whose items may be null,
   * unlike the other three fields, which are required ints.
   */
  private val __picks: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "tournamentRound",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "roundOrdinal",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "cbsTeamId",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "bracketMatchupSlotIds",
      type = GraphQLInt.type.list().notNull()
    ).build()
  )

  /**
   * The picks field takes one argument, built from Entry.__picks_period with periodId set to
   * "current", so only that period's picks are selected; picks is a required list of required Pick
   * objects.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Entry",
      possibleTypes = listOf("Entry")
    ).selections(
      selections = APILobbyEntryFragmentSelections.__root
    ).build(),
    CompiledField.Builder(
      name = "picks",
      type = Pick.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Entry.__picks_period).value(mapOf<String, String>(
          "periodId" to "current"
        )
      ).build()
    )).selections(__picks).build()
  )
}
