/*
 * Selection shape for a tennis scores request that fetches two tournament connections in one
 * query, one for ATP and one for WTA. The nodes of each are filled by the HeliosTennisTournament
 * fragment selections. Both come from the same tennisTournaments field, kept apart by aliases and
 * switched on or off independently by the includeAtp and includeWta variables.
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
import com.cydevia.helios.fragment.selections.HeliosTennisTournamentSelections
import com.cydevia.helios.type.CompetitionParent
import com.cydevia.helios.type.CompetitionParentConnection
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.Query

object GetTennisScoresQuerySelections {
  /**
   * __nodes and __nodes1 hold the same selections, one list per alias. Each node gets __typename
   * plus the tournament fragment on CompetitionParent.
   */
  private val __nodes: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("CompetitionParent", listOf("CompetitionParent")).selections(HeliosTennisTournamentSelections.__root).build()
  )

  /**
   * nodes is [CompetitionParent!]!, so whenever the connection is present its node list and every
   * element are non-null. The connection itself is nullable.
   */
  private val __mensTennisTournament: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("nodes", CompetitionParent.type.notNull().list().notNull()).selections(__nodes).build()
  )

  private val __nodes1: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("CompetitionParent", listOf("CompetitionParent")).selections(HeliosTennisTournamentSelections.__root).build()
  )

  private val __womensTennisTournaments: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("nodes", CompetitionParent.type.notNull().list().notNull()).selections(__nodes1).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("tennisTournaments", CompetitionParentConnection.type).alias("mensTennisTournament").condition(listOf(CompiledCondition("includeAtp", false))).arguments(listOf(
          CompiledArgument.Builder(Query.__tennisTournaments_activeSince).value(CompiledVariable("activeSince")).build(),
          CompiledArgument.Builder(Query.__tennisTournaments_activeUntil).value(CompiledVariable("activeUntil")).build(),
          CompiledArgument.Builder(Query.__tennisTournaments_leagueAbbrevs).value(listOf("ATP")).build(),
          CompiledArgument.Builder(Query.__tennisTournaments_types).value(CompiledVariable("types")).build(),
          CompiledArgument.Builder(Query.__tennisTournaments_levels).value(CompiledVariable("atpLevels")).build()
        )).selections(__mensTennisTournament).build(),
    CompiledField.Builder("tennisTournaments", CompetitionParentConnection.type).alias("womensTennisTournaments").condition(listOf(CompiledCondition("includeWta", false))).arguments(listOf(
          CompiledArgument.Builder(Query.__tennisTournaments_activeSince).value(CompiledVariable("activeSince")).build(),
          CompiledArgument.Builder(Query.__tennisTournaments_activeUntil).value(CompiledVariable("activeUntil")).build(),
          CompiledArgument.Builder(Query.__tennisTournaments_leagueAbbrevs).value(listOf("WTA")).build(),
          CompiledArgument.Builder(Query.__tennisTournaments_types).value(CompiledVariable("types")).build(),
          CompiledArgument.Builder(Query.__tennisTournaments_levels).value(CompiledVariable("wtaLevels")).build()
        )).selections(__womensTennisTournaments).build()
  )
}
