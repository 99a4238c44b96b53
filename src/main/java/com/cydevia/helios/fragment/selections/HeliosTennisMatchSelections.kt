/*
 * Builds the compiled selections for a tennis match: status, scheduled time, venue, TV networks,
 * round, winner ids, the competitors on each side, and the live and per-set scoreboard. __root
 * draws on eleven private lists, each declared above whatever embeds it because Kotlin initializes
 * object properties in order. The competitor lists pass each side's entries to
 * HeliosTennisPlayerSelections.__root under the MatchCompetitorProfile type condition. Scores
 * split into currentStatus, which describes the game in progress, and setScores, which holds a
 * non-null list of sets.
 */
package com.cydevia.helios.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.fragment.selections.HeliosTennisPlayerSelections
import com.cydevia.helios.type.GameScore
import com.cydevia.helios.type.GraphQLBoolean
import com.cydevia.helios.type.GraphQLID
import com.cydevia.helios.type.GraphQLInt
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.MatchCompetitorProfile
import com.cydevia.helios.type.MatchCompetitors
import com.cydevia.helios.type.MatchExtendedStatus
import com.cydevia.helios.type.MatchRound
import com.cydevia.helios.type.MatchStatus
import com.cydevia.helios.type.SetScore
import com.cydevia.helios.type.TVNetwork
import com.cydevia.helios.type.TennisCourtPosition
import com.cydevia.helios.type.TennisScoreboard
import com.cydevia.helios.type.TennisSet
import com.cydevia.helios.type.Venue

object HeliosTennisMatchSelections {
  private val __venue: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("name", GraphQLString.type.notNull()).build()
  )

  /**
   * Each TV network contributes only its nullable abbrev.
   */
  private val __tvNetworks: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("abbrev", GraphQLString.type).build()
  )

  /**
   * winnerPlayer uses the same MatchCompetitorProfile type as home and away, but this list selects
   * only the id rather than the full player fragment.
   */
  private val __winnerPlayer: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build()
  )

  /**
   * __home and __away hold identical selections. A change to one side's fields must be made in
   * both to keep the sides alike.
   */
  private val __home: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("MatchCompetitorProfile", listOf("MatchCompetitorProfile")).selections(HeliosTennisPlayerSelections.__root).build()
  )

  private val __away: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("MatchCompetitorProfile", listOf("MatchCompetitorProfile")).selections(HeliosTennisPlayerSelections.__root).build()
  )

  /**
   * Both sides are required lists of required profiles. An empty list fits this type, but a null
   * list or a null entry does not.
   */
  private val __competitors: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("home", MatchCompetitorProfile.type.notNull().list().notNull()).selections(__home).build(),
    CompiledField.Builder("away", MatchCompetitorProfile.type.notNull().list().notNull()).selections(__away).build()
  )

  private val __gameScore: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("home", GraphQLInt.type).build(),
    CompiledField.Builder("away", GraphQLInt.type).build()
  )

  /**
   * Covers the game in progress: the set, serving side, advantage side, tie-break flag and game
   * points. Every field here, including gameScore and its home and away values, is nullable.
   */
  private val __currentStatus: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("set", GraphQLInt.type).build(),
    CompiledField.Builder("serving", TennisCourtPosition.type).build(),
    CompiledField.Builder("advantage", TennisCourtPosition.type).build(),
    CompiledField.Builder("tieBreak", GraphQLBoolean.type).build(),
    CompiledField.Builder("gameScore", GameScore.type).selections(__gameScore).build()
  )

  /**
   * Within each set, home, away and number are required, while homeTieBreakScore and
   * awayTieBreakScore may be null.
   */
  private val __sets: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("home", GraphQLInt.type.notNull()).build(),
    CompiledField.Builder("homeTieBreakScore", GraphQLInt.type).build(),
    CompiledField.Builder("away", GraphQLInt.type.notNull()).build(),
    CompiledField.Builder("awayTieBreakScore", GraphQLInt.type).build(),
    CompiledField.Builder("number", GraphQLInt.type.notNull()).build()
  )

  private val __setScores: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("sets", TennisSet.type.notNull().list().notNull()).selections(__sets).build()
  )

  /**
   * currentStatus and setScores share the SetScore type but select different fields, so each gets
   * its own selection list.
   */
  private val __scores: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("currentStatus", SetScore.type).selections(__currentStatus).build(),
    CompiledField.Builder("setScores", SetScore.type).selections(__setScores).build()
  )

  /**
   * id, status and scheduledTimeEpoch are required. extendedStatus, isEstimated, venue, round,
   * competitors and scores may all be null, and tvNetworks and winnerPlayer are nullable lists of
   * non-null entries.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("status", MatchStatus.type.notNull()).build(),
    CompiledField.Builder("extendedStatus", MatchExtendedStatus.type).build(),
    CompiledField.Builder("scheduledTimeEpoch", GraphQLInt.type.notNull()).build(),
    CompiledField.Builder("isEstimated", GraphQLBoolean.type).build(),
    CompiledField.Builder("venue", Venue.type).selections(__venue).build(),
    CompiledField.Builder("tvNetworks", TVNetwork.type.notNull().list()).selections(__tvNetworks).build(),
    CompiledField.Builder("round", MatchRound.type).build(),
    CompiledField.Builder("winnerPlayer", MatchCompetitorProfile.type.notNull().list()).selections(__winnerPlayer).build(),
    CompiledField.Builder("competitors", MatchCompetitors.type).selections(__competitors).build(),
    CompiledField.Builder("scores", TennisScoreboard.type).selections(__scores).build()
  )
}
