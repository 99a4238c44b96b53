/*
 * Builds Apollo CompiledSelection lists for a matchup-team fragment: an id plus separate defense
 * and offense lists. Each item in those lists selects __typename and, through an inline fragment
 * on FootballMatchupAnalysisStatistics, the fields in CommonStatSelections.__root.
 */
package com.cydevia.picks.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.FootballMatchupAnalysisStatistics
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLString

object MatchupTeamSelections {
  /**
   * __typename is read so the runtime can check each item against possibleTypes before applying
   * the shared fields; __offense below repeats this shape exactly.
   */
  private val __defense = listOf<CompiledSelection>(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "FootballMatchupAnalysisStatistics",
      possibleTypes = listOf("FootballMatchupAnalysisStatistics")
    ).selections(CommonStatSelections.__root).build()
  )

  private val __offense = listOf<CompiledSelection>(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "FootballMatchupAnalysisStatistics",
      possibleTypes = listOf("FootballMatchupAnalysisStatistics")
    ).selections(CommonStatSelections.__root).build()
  )

  /**
   * Both lists are non-null with non-null items. Reading CommonStatSelections.__root while this
   * object initializes triggers that object's own initialization first.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "defense",
      type = FootballMatchupAnalysisStatistics.type.notNull().list().notNull()
    ).selections(__defense).build(),
    CompiledField.Builder(
      name = "offense",
      type = FootballMatchupAnalysisStatistics.type.notNull().list().notNull()
    ).selections(__offense).build()
  )
}
