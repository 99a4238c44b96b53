/*
 * Builds the compiled selections for a tennis tournament: its id, names, its seasons within an
 * active window with each season's start and end dates, and its child tournaments. Each child is a
 * Competition that receives the full segment selection set. Every variable the segment uses,
 * including the match window, page size and sort, must therefore also be declared by the operation
 * using this fragment. Private lists run innermost first, from __node to __edges to __season,
 * because object properties initialize in order.
 */
package com.cydevia.helios.fragment.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.fragment.selections.HeliosTennisSegmentSelections
import com.cydevia.helios.type.Competition
import com.cydevia.helios.type.CompetitionParent
import com.cydevia.helios.type.CompetitionSeason
import com.cydevia.helios.type.CompetitionSeasonsConnection
import com.cydevia.helios.type.CompetitionSeasonsEdge
import com.cydevia.helios.type.DateTime
import com.cydevia.helios.type.GraphQLID
import com.cydevia.helios.type.GraphQLString

object HeliosTennisTournamentSelections {
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("seasonId", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("tournamentStartDt", DateTime.type).build(),
    CompiledField.Builder("tournamentEndDt", DateTime.type).build()
  )

  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("node", CompetitionSeason.type.notNull()).selections(__node).build()
  )

  private val __season: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("edges", CompetitionSeasonsEdge.type.notNull().list().notNull()).selections(__edges).build()
  )

  /**
   * Each child competition takes every field of HeliosTennisSegmentSelections.__root.
   * childTournaments itself is a nullable list of non-null competitions.
   */
  private val __childTournaments: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Competition", listOf("Competition")).selections(HeliosTennisSegmentSelections.__root).build()
  )

  /**
   * The season arguments here are defined on CompetitionParent rather than Competition. They bind
   * the same activeSince and activeUntil variables as each child segment's season field, so the
   * parent and its children are queried with one active window.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("name", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("alternateName", GraphQLString.type).build(),
    CompiledField.Builder("season", CompetitionSeasonsConnection.type).arguments(listOf(
          CompiledArgument.Builder(CompetitionParent.__season_activeSince).value(CompiledVariable("activeSince")).build(),
          CompiledArgument.Builder(CompetitionParent.__season_activeUntil).value(CompiledVariable("activeUntil")).build()
        )).selections(__season).build(),
    CompiledField.Builder("childTournaments", Competition.type.notNull().list()).selections(__childTournaments).build()
  )
}
