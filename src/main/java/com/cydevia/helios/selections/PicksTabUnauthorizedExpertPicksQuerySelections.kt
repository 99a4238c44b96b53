/*
 * Describes the response shape of a query that always requests two expert-pick connections, each
 * renamed by an alias: promotedPicks from the promotedExpertPicks field and lockedExpertPicks from
 * the expertPicks field. Neither field carries a condition, so both keys are requested on every
 * call. Each connection selects only __typename and a nullable list of non-null edges, whose nodes
 * take their fields from ExpertPickNodeFragmentSelections.__root. The lists are declared bottom-up
 * with __root last, so every reference points to an already initialized value.
 */
package com.cydevia.helios.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.fragment.selections.ExpertPickNodeFragmentSelections
import com.cydevia.helios.type.ExpertPicksConnection
import com.cydevia.helios.type.ExpertPicksEdge
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.Query

object PicksTabUnauthorizedExpertPicksQuerySelections {
  /**
   * The edge's __typename is what the parser matches against possibleTypes. Since only
   * ExpertPicksEdge is listed, the fragment applies to each edge of that type.
   */
  private val promotedEdges: List<CompiledSelection> = listOf(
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
   * No totalCount is selected here, so the promoted connection exposes only its edges.
   */
  private val promotedExpertPicks: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "edges",
      type = ExpertPicksEdge.type.notNull().list()
    )
      .selections(
      selections = promotedEdges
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
      name = "edges",
      type = ExpertPicksEdge.type.notNull().list()
    )
      .selections(
      selections = edges
    ).build()
  )

  /**
   * The promoted field sends no first argument, so no limit is passed for it, while the locked
   * field is limited by expertPicksLimit. expertPicksSortBy feeds both fields, and the two filters
   * come from separate variables.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "promotedExpertPicks",
      type = ExpertPicksConnection.type
    )
      .alias("promotedPicks")
      .arguments(listOf(
        CompiledArgument.Builder(Query.__promotedExpertPicks_filter)
          .value(CompiledVariable("freePicksFilter")).build(),
        CompiledArgument.Builder(Query.__promotedExpertPicks_sortBy)
          .value(CompiledVariable("expertPicksSortBy")).build()
      ))
      .selections(
      selections = promotedExpertPicks
    ).build(),
    CompiledField.Builder(
      name = "expertPicks",
      type = ExpertPicksConnection.type
    )
      .alias("lockedExpertPicks")
      .arguments(listOf(
        CompiledArgument.Builder(Query.__expertPicks_filter)
          .value(CompiledVariable("expertPicksFilter")).build(),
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
