/*
 * Describes, as a fixed tree of compiled selections, the response shape of a query that can fetch
 * expert picks grouped per league and a second set of picks under a favorites filter. The nested
 * lists are built bottom-up, and each parent field's selections point at a list declared above it,
 * ending at __root. Both top-level branches are gated by boolean variables, so the response may
 * hold either, both or neither. The expertPicksLimit and expertPicksSortBy variables feed both
 * branches, so one value governs both.
 */
package com.cydevia.helios.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledCondition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.fragment.selections.ExpertPickNodeFragmentSelections
import com.cydevia.helios.type.ExpertPicksConnection
import com.cydevia.helios.type.ExpertPicksEdge
import com.cydevia.helios.type.GraphQLID
import com.cydevia.helios.type.GraphQLInt
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.League
import com.cydevia.helios.type.Query

object PicksTabExpertPicksQuerySelections {
  /**
   * Edge selection for the per-league branch. __typename is requested so the parser can match it
   * against possibleTypes before applying the node fields taken from
   * ExpertPickNodeFragmentSelections.__root.
   */
  private val byLeagueEdges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ExpertPicksEdge",
      possibleTypes = listOf(
        "ExpertPicksEdge"
      )
    ).selections(
      selections = ExpertPickNodeFragmentSelections.__root
    ).build()
  )

  /**
   * The edges field is aliased, so its data arrives under the key byLeagueEdges rather than edges.
   * Its type reads as a nullable list of non-null edges: the whole list may be null, but a null
   * element inside it breaks the declared type.
   */
  private val expertPicksByLeague: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "totalCount",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "edges",
      type = ExpertPicksEdge.type.notNull().list()
    )
      .alias("byLeagueEdges")
      .selections(
      selections = byLeagueEdges
    ).build()
  )

  /**
   * League fields. expertPicks is itself nullable, and its three arguments are bound to operation
   * variables whose values are supplied with each request, not stored here.
   */
  private val leaguesByAbbrev: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "abbrev",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "expertPicks",
      type = ExpertPicksConnection.type
    )
      .arguments(listOf(
        CompiledArgument.Builder(League.__expertPicks_filter)
          .value(CompiledVariable("expertPicksFilter")).build(),
        CompiledArgument.Builder(League.__expertPicks_first)
          .value(CompiledVariable("expertPicksLimit")).build(),
        CompiledArgument.Builder(League.__expertPicks_sortBy)
          .value(CompiledVariable("expertPicksSortBy")).build()
      ))
      .selections(
      selections = expertPicksByLeague
    ).build()
  )

  private val edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ExpertPicksEdge",
      possibleTypes = listOf(
        "ExpertPicksEdge"
      )
    ).selections(
      selections = ExpertPickNodeFragmentSelections.__root
    ).build()
  )

  private val expertPicks: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "totalCount",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "edges",
      type = ExpertPicksEdge.type.notNull().list()
    )
      .selections(
      selections = edges
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "leaguesByAbbrev",
      type = League.type.list().notNull()
    )
      .alias("expertPicksByLeague")
      .condition(listOf(
        CompiledCondition("includeExpertPicks", false)
      ))
      .arguments(listOf(
        CompiledArgument.Builder(Query.__leaguesByAbbrev_abbrevs)
          .value(CompiledVariable("leagueAbbrevs")).build()
      ))
      .selections(
      selections = leaguesByAbbrev
    ).build(),
    CompiledField.Builder(
      name = "expertPicks",
      type = ExpertPicksConnection.type
    )
      .alias("favoriteExpertsPicks")
      .condition(listOf(
        CompiledCondition("includeFavoriteExpertsPicks", false)
      ))
      .arguments(listOf(
        CompiledArgument.Builder(Query.__expertPicks_filter)
          .value(CompiledVariable("favoriteExpertsFilter")).build(),
        CompiledArgument.Builder(Query.__expertPicks_first)
          .value(CompiledVariable("expertPicksLimit")).build(),
        CompiledArgument.Builder(Query.__expertPicks_sortBy)
          .value(CompiledVariable("expertPicksSortBy")).build()
      ))
      .selections(
      selections = expertPicks
    ).build()
  )
}
