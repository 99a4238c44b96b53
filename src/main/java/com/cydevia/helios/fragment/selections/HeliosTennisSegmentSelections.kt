/*
 * Builds the compiled selections for a tennis competition segment: its name, type and level, its
 * seasons within an active window, and its matches within a scheduled window. Both connections
 * take their arguments from operation variables, so any query using this fragment must declare
 * activeSince, activeUntil, scheduledSince, scheduledUntil, first and sort. Season nodes use
 * HeliosTennisSeasonSelections.__root and match nodes use HeliosTennisMatchSelections.__root. The
 * numbered names __node1 and __edges1 keep the match path's lists apart from the season path's
 * lists within one object.
 */
package com.cydevia.helios.fragment.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.fragment.selections.HeliosTennisMatchSelections
import com.cydevia.helios.fragment.selections.HeliosTennisSeasonSelections
import com.cydevia.helios.type.Competition
import com.cydevia.helios.type.CompetitionLevel
import com.cydevia.helios.type.CompetitionMatchConnection
import com.cydevia.helios.type.CompetitionMatchEdge
import com.cydevia.helios.type.CompetitionSeason
import com.cydevia.helios.type.CompetitionSeasonsConnection
import com.cydevia.helios.type.CompetitionSeasonsEdge
import com.cydevia.helios.type.CompetitionType
import com.cydevia.helios.type.GraphQLBoolean
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.Match
import com.cydevia.helios.type.PageInfo

object HeliosTennisSegmentSelections {
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("CompetitionSeason", listOf("CompetitionSeason")).selections(HeliosTennisSeasonSelections.__root).build()
  )

  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("node", CompetitionSeason.type.notNull()).selections(__node).build()
  )

  /**
   * Season edges form a required list of required edges, each with a required node, unlike the
   * match path below.
   */
  private val __season: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("edges", CompetitionSeasonsEdge.type.notNull().list().notNull()).selections(__edges).build()
  )

  private val __node1: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Match", listOf("Match")).selections(HeliosTennisMatchSelections.__root).build()
  )

  /**
   * Match edges form a nullable list of nullable entries, and each node may also be null, so code
   * walking matches must handle null at the list, edge and node levels.
   */
  private val __edges1: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("node", Match.type).selections(__node1).build()
  )

  /**
   * Only hasNextPage is selected, so the page info tells whether more matches exist but carries no
   * cursor.
   */
  private val __pageInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("hasNextPage", GraphQLBoolean.type.notNull()).build()
  )

  private val __matches: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("edges", CompetitionMatchEdge.type.list()).selections(__edges1).build(),
    CompiledField.Builder("pageInfo", PageInfo.type.notNull()).selections(__pageInfo).build()
  )

  /**
   * Each argument value is a CompiledVariable resolved from the operation's variables when the
   * cache computes the field key. Different activeSince and activeUntil values, or different
   * scheduled windows, first and sort, are therefore stored as separate season and matches fields.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("name", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("type", CompetitionType.type).build(),
    CompiledField.Builder("level", CompetitionLevel.type).build(),
    CompiledField.Builder("season", CompetitionSeasonsConnection.type).arguments(listOf(
          CompiledArgument.Builder(Competition.__season_activeSince).value(CompiledVariable("activeSince")).build(),
          CompiledArgument.Builder(Competition.__season_activeUntil).value(CompiledVariable("activeUntil")).build()
        )).selections(__season).build(),
    CompiledField.Builder("matches", CompetitionMatchConnection.type).arguments(listOf(
          CompiledArgument.Builder(Competition.__matches_scheduledSince).value(CompiledVariable("scheduledSince")).build(),
          CompiledArgument.Builder(Competition.__matches_scheduledUntil).value(CompiledVariable("scheduledUntil")).build(),
          CompiledArgument.Builder(Competition.__matches_first).value(CompiledVariable("first")).build(),
          CompiledArgument.Builder(Competition.__matches_sort).value(CompiledVariable("sort")).build()
        )).selections(__matches).build()
  )
}
