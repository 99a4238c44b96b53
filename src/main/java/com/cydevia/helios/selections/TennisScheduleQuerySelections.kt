/*
 * Describes the response shape of a tennis schedule query for one league, chosen by the leagueAbbr
 * variable. Each node in the schedule pairs a competition with a season. The competition carries
 * its names and the levels of its child tournaments. The season carries tournament dates, year,
 * surface and venue. Sub-selections are built from the leaves up, so every list exists before the
 * one that embeds it.
 */
package com.cydevia.helios.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.type.Competition
import com.cydevia.helios.type.CompetitionLevel
import com.cydevia.helios.type.CompetitionSeason
import com.cydevia.helios.type.Complex
import com.cydevia.helios.type.DateTime
import com.cydevia.helios.type.GraphQLID
import com.cydevia.helios.type.GraphQLInt
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.Query
import com.cydevia.helios.type.TennisLeagueSchedule
import com.cydevia.helios.type.TennisLeagueScheduleConnection

object TennisScheduleQuerySelections {
  /**
   * Only the level of each child tournament is read, and it may be null.
   */
  private val __childTournaments: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("level", CompetitionLevel.type).build()
  )

  /**
   * childTournaments is a nullable list of non-null competitions; id and name are required.
   */
  private val __competition: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("alternateName", GraphQLString.type).build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("name", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("childTournaments", Competition.type.notNull().list()).selections(__childTournaments).build()
  )

  /**
   * Venue of the season; name is required and every location part is nullable.
   */
  private val __complex: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("cbsOverwriteName", GraphQLString.type).build(),
    CompiledField.Builder("city", GraphQLString.type).build(),
    CompiledField.Builder("countryName", GraphQLString.type).build(),
    CompiledField.Builder("name", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("state", GraphQLString.type).build()
  )

  /**
   * competitionId and seasonId are required strings, not IDs; dates, year, surface and complex may
   * be null.
   */
  private val __season: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("competitionId", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("seasonId", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("complex", Complex.type).selections(__complex).build(),
    CompiledField.Builder("surface", GraphQLString.type).build(),
    CompiledField.Builder("tournamentEndDt", DateTime.type).build(),
    CompiledField.Builder("tournamentStartDt", DateTime.type).build(),
    CompiledField.Builder("tournamentYear", GraphQLInt.type).build()
  )

  /**
   * Both halves of a schedule entry are required, so a node always carries a competition and a
   * season.
   */
  private val __nodes: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("competition", Competition.type.notNull()).selections(__competition).build(),
    CompiledField.Builder("season", CompetitionSeason.type.notNull()).selections(__season).build()
  )

  /**
   * nodes is a non-null list of non-null schedule entries.
   */
  private val __tennisLeagueSchedule: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("nodes", TennisLeagueSchedule.type.notNull().list().notNull()).selections(__nodes).build()
  )

  /**
   * tennisLeagueSchedule itself is nullable, so the whole connection may be absent; its
   * leagueAbbrev argument comes from the leagueAbbr variable.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("tennisLeagueSchedule", TennisLeagueScheduleConnection.type).arguments(listOf(
          CompiledArgument.Builder(Query.__tennisLeagueSchedule_leagueAbbrev).value(CompiledVariable("leagueAbbr")).build()
        )).selections(__tennisLeagueSchedule).build()
  )
}
