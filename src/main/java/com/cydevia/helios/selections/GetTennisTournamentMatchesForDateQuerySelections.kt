/*
 * Selection shape for a tennis tournament's matches request, with no date in the arguments. It
 * reads the tournament's id and names plus its child tournaments, filtered by the levels, types
 * and leagueAbbrevs variables. Each child tournament is filled by the HeliosTennisSegment fragment
 * selections.
 */
package com.cydevia.helios.selections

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
import com.cydevia.helios.type.GraphQLID
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.Query

object GetTennisTournamentMatchesForDateQuerySelections {
  /**
   * Each child tournament gets __typename plus the HeliosTennisSegment fragment on Competition.
   * All other child fields come from that fragment.
   */
  private val __childTournaments: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Competition", listOf("Competition")).selections(HeliosTennisSegmentSelections.__root).build()
  )

  /**
   * id and name are non-null and alternateName may be null. childTournaments is a nullable list of
   * non-null Competitions.
   */
  private val __tournament: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("name", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("alternateName", GraphQLString.type).build(),
    CompiledField.Builder("childTournaments", Competition.type.notNull().list()).arguments(listOf(
          CompiledArgument.Builder(CompetitionParent.__childTournaments_levels).value(CompiledVariable("levels")).build(),
          CompiledArgument.Builder(CompetitionParent.__childTournaments_types).value(CompiledVariable("types")).build(),
          CompiledArgument.Builder(CompetitionParent.__childTournaments_leagueAbbrevs).value(CompiledVariable("leagueAbbrevs")).build()
        )).selections(__childTournaments).build()
  )

  /**
   * The tournamentId variable supplies the tournament's id argument, and the nullable result is
   * shaped by __tournament.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("tournament", CompetitionParent.type).arguments(listOf(
          CompiledArgument.Builder(Query.__tournament_id).value(CompiledVariable("tournamentId")).build()
        )).selections(__tournament).build()
  )
}
