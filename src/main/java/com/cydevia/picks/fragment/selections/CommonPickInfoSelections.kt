/*
 * Describes, as an Apollo compiled selection tree, the pick details read for standings: ids of the
 * picked item and slot, its pick and trending statuses, an optional spread, and the event with
 * both teams. Each private list is the sub-selection of one object field and is wired into the
 * public __root. __root must stay declared after those lists because object properties initialize
 * in written order.
 */
package com.cydevia.picks.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.FootballSurvivorStandingsSpread
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLInt
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.PoolEvent
import com.cydevia.picks.type.StandingsPickStatus
import com.cydevia.picks.type.StandingsTrendingStatus
import com.cydevia.picks.type.Team

object CommonPickInfoSelections {
  /**
   * Read only when spread is non-null; once a spread exists, both value (a string) and
   * forCbsItemId (an int) are required.
   */
  private val __spread: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "forCbsItemId",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  private val __awayTeam: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "cbsTeamId",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "shortName",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Holds the same fields as __awayTeam but in a separate list, so the two sides can be edited
   * independently.
   */
  private val __homeTeam: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "cbsTeamId",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "shortName",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * event itself is non-null, but awayTeam and homeTeam are nullable, so either side can be absent
   * while the event is present.
   */
  private val __event: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "awayTeam",
      type = Team.type
    ).selections(
      selections = __awayTeam
    ).build(),
    CompiledField.Builder(
      name = "homeTeam",
      type = Team.type
    ).selections(
      selections = __homeTeam
    ).build()
  )

  /**
   * cbsItemId, cbsSlotId, itemId and both status enums are non-null; at this level only spread may
   * be null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "cbsItemId",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "cbsSlotId",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "itemId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "pickStatus",
      type = StandingsPickStatus.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "spread",
      type = FootballSurvivorStandingsSpread.type
    ).selections(
      selections = __spread
    ).build(),
    CompiledField.Builder(
      name = "trendingStatus",
      type = StandingsTrendingStatus.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "event",
      type = PoolEvent.type.notNull()
    ).selections(
      selections = __event
    ).build()
  )
}
