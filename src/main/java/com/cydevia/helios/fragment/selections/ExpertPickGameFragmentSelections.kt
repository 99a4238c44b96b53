/*
 * Describes what an expert pick reads about its game: id, scheduled time, league id, the two teams
 * and, when requested, the standard odds. The odds path runs from standardOdds to its market
 * nodes, then to each market's cbsBookId and selections, and finally to selection nodes read
 * through the book-selection fragment. Its arguments come from operation variables rather than
 * literals. Lists are declared innermost first, so each one is already built when an outer list
 * refers to it.
 */
package com.cydevia.helios.fragment.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledCondition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.fragment.selections.BookSelectionFragmentSelections
import com.cydevia.helios.fragment.selections.ExpertPickGameTeamFragmentSelections
import com.cydevia.helios.type.BookSelectionConnection
import com.cydevia.helios.type.DateTime
import com.cydevia.helios.type.Game
import com.cydevia.helios.type.GameOddsConnection
import com.cydevia.helios.type.GameTeam
import com.cydevia.helios.type.GraphQLID
import com.cydevia.helios.type.GraphQLInt
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.League
import com.cydevia.helios.type.OddsBettingMarket
import com.cydevia.helios.type.SportsBookSelection

object ExpertPickGameFragmentSelections {
  /**
   * Only the league's required id is read.
   */
  private val __league: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build()
  )

  /**
   * awayTeam and homeTeam use wrappers with identical contents around the ExpertPickGameTeam
   * fragment.
   */
  private val __awayTeam: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("GameTeam", listOf("GameTeam")).selections(ExpertPickGameTeamFragmentSelections.__root).build()
  )

  private val __homeTeam: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("GameTeam", listOf("GameTeam")).selections(ExpertPickGameTeamFragmentSelections.__root).build()
  )

  /**
   * Each book selection is read through BookSelectionFragmentSelections' root list under a
   * SportsBookSelection type condition.
   */
  private val __nodes1: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("SportsBookSelection", listOf()).selections(BookSelectionFragmentSelections.__root).build()
  )

  /**
   * Connection wrapper whose nodes list is [SportsBookSelection!]!, always present and possibly
   * empty.
   */
  private val __selections: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("nodes", SportsBookSelection.type.notNull().list().notNull()).selections(__nodes1).build()
  )

  /**
   * Each market gives a required integer cbsBookId and a required selections connection.
   */
  private val __nodes: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("cbsBookId", GraphQLInt.type.notNull()).build(),
    CompiledField.Builder("selections", BookSelectionConnection.type.notNull()).selections(__selections).build()
  )

  /**
   * nodes is [OddsBettingMarket!]!, a non-null list of markets that may be empty.
   */
  private val __standardOdds: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("nodes", OddsBettingMarket.type.notNull().list().notNull()).selections(__nodes).build()
  )

  /**
   * standardOdds carries a non-inverted condition on the includeOdds variable, so it is requested
   * only when that variable is true. Its sportsBookIds and cbsMarketIds arguments are bound to
   * operation variables of the same names at execution time. league is required, while
   * scheduledTime and both teams may be null.
   */
  private val __game: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("scheduledTime", DateTime.type).build(),
    CompiledField.Builder("league", League.type.notNull()).selections(__league).build(),
    CompiledField.Builder("awayTeam", GameTeam.type).selections(__awayTeam).build(),
    CompiledField.Builder("homeTeam", GameTeam.type).selections(__homeTeam).build(),
    CompiledField.Builder("standardOdds", GameOddsConnection.type).condition(listOf(CompiledCondition("includeOdds", false))).arguments(listOf(
          CompiledArgument.Builder(Game.__standardOdds_sportsBookIds).value(CompiledVariable("sportsBookIds")).build(),
          CompiledArgument.Builder(Game.__standardOdds_cbsMarketIds).value(CompiledVariable("cbsMarketIds")).build()
        )).selections(__standardOdds).build()
  )

  /**
   * The game itself is nullable, so a pick may yield no game data at all.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("game", Game.type).selections(__game).build()
  )
}
