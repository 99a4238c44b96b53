/*
 * Selection shape for a tennis tournament detail request, built from two reads of the same
 * tournament field by tournamentId. The plain tournament branch reads the name, the tournament's
 * season start and end dates, and each child tournament's level, league id and season. Those
 * season nodes are filled by the HeliosTennisSeason fragment selections. The aliased matchDates
 * branch, enabled by includeMatchDates, walks child tournaments down to each match's
 * scheduledTimeEpoch. Numbered suffixes separate lists that share a field name: unsuffixed and 1
 * belong to match dates, 2 to the tournament's own season, and 3 to the child season fragment.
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
import com.cydevia.helios.fragment.selections.HeliosTennisSeasonSelections
import com.cydevia.helios.type.Competition
import com.cydevia.helios.type.CompetitionLevel
import com.cydevia.helios.type.CompetitionParent
import com.cydevia.helios.type.CompetitionSeason
import com.cydevia.helios.type.CompetitionSeasonMatchConnection
import com.cydevia.helios.type.CompetitionSeasonMatchEdge
import com.cydevia.helios.type.CompetitionSeasonsConnection
import com.cydevia.helios.type.CompetitionSeasonsEdge
import com.cydevia.helios.type.DateTime
import com.cydevia.helios.type.GraphQLID
import com.cydevia.helios.type.GraphQLInt
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.League
import com.cydevia.helios.type.Match
import com.cydevia.helios.type.Query

object GetTennisTournamentInfoQuerySelections {
  /**
   * Innermost level of the match-dates branch. For each match only scheduledTimeEpoch, a non-null
   * Int, is read.
   */
  private val __node1: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("scheduledTimeEpoch", GraphQLInt.type.notNull()).build()
  )

  private val __edges1: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("node", Match.type.notNull()).selections(__node1).build()
  )

  /**
   * edges is [CompetitionSeasonMatchEdge!]!, so an existing matches connection always carries a
   * non-null list of non-null edges. The connection itself is nullable.
   */
  private val __matches: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("edges", CompetitionSeasonMatchEdge.type.notNull().list().notNull()).selections(__edges1).build()
  )

  /**
   * The first variable is passed as the matches connection's first argument for every season node
   * in the match-dates branch.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("matches", CompetitionSeasonMatchConnection.type).arguments(listOf(
          CompiledArgument.Builder(CompetitionSeason.__matches_first).value(CompiledVariable("first")).build()
        )).selections(__matches).build()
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
   * season takes the seasonId variable. The same variable feeds every season field in this object,
   * so all branches read the same season.
   */
  private val __childTournaments: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("season", CompetitionSeasonsConnection.type).arguments(listOf(
          CompiledArgument.Builder(Competition.__season_seasonId).value(CompiledVariable("seasonId")).build()
        )).selections(__season).build()
  )

  /**
   * childTournaments is a nullable list of non-null Competitions. It is filtered by the types,
   * levels and leagueAbbrevs variables, the same three that __tournament passes, though in a
   * different order.
   */
  private val __matchDates: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("childTournaments", Competition.type.notNull().list()).arguments(listOf(
          CompiledArgument.Builder(CompetitionParent.__childTournaments_types).value(CompiledVariable("types")).build(),
          CompiledArgument.Builder(CompetitionParent.__childTournaments_levels).value(CompiledVariable("levels")).build(),
          CompiledArgument.Builder(CompetitionParent.__childTournaments_leagueAbbrevs).value(CompiledVariable("leagueAbbrevs")).build()
        )).selections(__childTournaments).build()
  )

  /**
   * Start and end DateTimes of the parent tournament's season. Both are nullable.
   */
  private val __node2: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("tournamentStartDt", DateTime.type).build(),
    CompiledField.Builder("tournamentEndDt", DateTime.type).build()
  )

  /**
   * Each edge wraps a non-null CompetitionSeason node, which is shaped by __node2.
   */
  private val __edges2: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("node", CompetitionSeason.type.notNull()).selections(__node2).build()
  )

  private val __season1: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("edges", CompetitionSeasonsEdge.type.notNull().list().notNull()).selections(__edges2).build()
  )

  /**
   * Only the child tournament's league id is read.
   */
  private val __league: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build()
  )

  /**
   * Each child season node gets __typename plus the HeliosTennisSeason fragment on
   * CompetitionSeason.
   */
  private val __node3: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("CompetitionSeason", listOf("CompetitionSeason")).selections(HeliosTennisSeasonSelections.__root).build()
  )

  private val __edges3: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("node", CompetitionSeason.type.notNull()).selections(__node3).build()
  )

  private val __season2: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("edges", CompetitionSeasonsEdge.type.notNull().list().notNull()).selections(__edges3).build()
  )

  /**
   * For each child tournament, this reads its level, its league and its season selected by
   * seasonId. level and league are both nullable.
   */
  private val __childTournaments1: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("level", CompetitionLevel.type).build(),
    CompiledField.Builder("league", League.type).selections(__league).build(),
    CompiledField.Builder("season", CompetitionSeasonsConnection.type).arguments(listOf(
          CompiledArgument.Builder(Competition.__season_seasonId).value(CompiledVariable("seasonId")).build()
        )).selections(__season2).build()
  )

  /**
   * name is non-null and alternateName may be null. The season here uses CompetitionParent's
   * season argument, while child tournaments use Competition's.
   */
  private val __tournament: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("name", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("alternateName", GraphQLString.type).build(),
    CompiledField.Builder("season", CompetitionSeasonsConnection.type).arguments(listOf(
          CompiledArgument.Builder(CompetitionParent.__season_seasonId).value(CompiledVariable("seasonId")).build()
        )).selections(__season1).build(),
    CompiledField.Builder("childTournaments", Competition.type.notNull().list()).arguments(listOf(
          CompiledArgument.Builder(CompetitionParent.__childTournaments_levels).value(CompiledVariable("levels")).build(),
          CompiledArgument.Builder(CompetitionParent.__childTournaments_types).value(CompiledVariable("types")).build(),
          CompiledArgument.Builder(CompetitionParent.__childTournaments_leagueAbbrevs).value(CompiledVariable("leagueAbbrevs")).build()
        )).selections(__childTournaments1).build()
  )

  /**
   * Both entries query tournament with the same tournamentId variable, and the alias lets them
   * coexist under different arguments. When includeMatchDates is false, only the plain tournament
   * branch is requested.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("tournament", CompetitionParent.type).alias("matchDates").condition(listOf(CompiledCondition("includeMatchDates", false))).arguments(listOf(
          CompiledArgument.Builder(Query.__tournament_id).value(CompiledVariable("tournamentId")).build()
        )).selections(__matchDates).build(),
    CompiledField.Builder("tournament", CompetitionParent.type).arguments(listOf(
          CompiledArgument.Builder(Query.__tournament_id).value(CompiledVariable("tournamentId")).build()
        )).selections(__tournament).build()
  )
}
