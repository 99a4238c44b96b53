/*
 * Selection shape for a golf cup leaderboard fetched by the eventId variable. It reads the event
 * name and format, the list of rounds with their number and format, the current round, tournament
 * status, local time zone and the teams. Each team includes its score and its captain's name.
 */
package com.cydevia.helios.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.type.GolfCupLeaderboard
import com.cydevia.helios.type.GolfCupRound
import com.cydevia.helios.type.GolfCupTeam
import com.cydevia.helios.type.GolfEvent
import com.cydevia.helios.type.GolfFormat
import com.cydevia.helios.type.GolfTournamentStatus
import com.cydevia.helios.type.Golfer
import com.cydevia.helios.type.GraphQLFloat
import com.cydevia.helios.type.GraphQLID
import com.cydevia.helios.type.GraphQLInt
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.Query
import com.cydevia.helios.type.RoundFormat
import com.cydevia.helios.type.TimeZone

object GolfCupLeaderboardQuerySelections {
  /**
   * name is non-null, while the golf format may be null.
   */
  private val __event: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("name", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("format", GolfFormat.type).build()
  )

  /**
   * Each round has a non-null number and a nullable RoundFormat.
   */
  private val __rounds: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("number", GraphQLInt.type.notNull()).build(),
    CompiledField.Builder("format", RoundFormat.type).build()
  )

  /**
   * Both captain name parts are nullable, so a captain may be present with either name missing.
   */
  private val __captain: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("lastName", GraphQLString.type).build(),
    CompiledField.Builder("firstName", GraphQLString.type).build()
  )

  /**
   * Only name is non-null per team. abbr and the Float score may each be null, as may captain.
   */
  private val __teams: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("abbr", GraphQLString.type).build(),
    CompiledField.Builder("name", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("score", GraphQLFloat.type).build(),
    CompiledField.Builder("captain", Golfer.type).selections(__captain).build()
  )

  /**
   * rounds and teams are nullable lists of non-null elements. currentRound is a separate nullable
   * Int that can be matched against a round's number.
   */
  private val __golfCupLeaderboard: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("event", GolfEvent.type).selections(__event).build(),
    CompiledField.Builder("rounds", GolfCupRound.type.notNull().list()).selections(__rounds).build(),
    CompiledField.Builder("currentRound", GraphQLInt.type).build(),
    CompiledField.Builder("tournamentStatus", GolfTournamentStatus.type).build(),
    CompiledField.Builder("localTimezone", TimeZone.type).build(),
    CompiledField.Builder("teams", GolfCupTeam.type.notNull().list()).selections(__teams).build()
  )

  /**
   * The eventId variable supplies golfCupLeaderboard's eventId argument, and the nullable result
   * is shaped by __golfCupLeaderboard.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("golfCupLeaderboard", GolfCupLeaderboard.type).arguments(listOf(
          CompiledArgument.Builder(Query.__golfCupLeaderboard_eventId).value(CompiledVariable("eventId")).build()
        )).selections(__golfCupLeaderboard).build()
  )
}
