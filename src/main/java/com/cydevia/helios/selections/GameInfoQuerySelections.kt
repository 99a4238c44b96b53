/*
 * Selection shape for one game fetched by the gameId variable. It covers the league, both teams,
 * season type, scoreboard period, status, scores, shootout goals, scheduled time, ranking data for
 * both sides and the winning team. Each private list is a nested selection set attached to its
 * parent through selections(...). __game gathers them, and __root wraps __game in the game(id:)
 * field. Child lists sit above their parents because object properties initialize in declaration
 * order.
 */
package com.cydevia.helios.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.cydevia.helios.type.DateTime
import com.cydevia.helios.type.Game
import com.cydevia.helios.type.GameScoreboard
import com.cydevia.helios.type.GameStatus
import com.cydevia.helios.type.GameTeam
import com.cydevia.helios.type.GraphQLID
import com.cydevia.helios.type.GraphQLInt
import com.cydevia.helios.type.GraphQLString
import com.cydevia.helios.type.League
import com.cydevia.helios.type.Query
import com.cydevia.helios.type.ScheduleMetaData
import com.cydevia.helios.type.Season
import com.cydevia.helios.type.SeasonType
import com.cydevia.helios.type.Team
import com.cydevia.helios.type.TeamRankingData

object GameInfoQuerySelections {
  /**
   * Only the league id is read. __game declares league non-null, the only nested object there that
   * is not nullable.
   */
  private val __league: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build()
  )

  /**
   * __awayTeam and __homeTeam are identical but separate lists, one per field. Editing one leaves
   * the other unchanged, so the two team shapes only stay alike if both are edited together.
   */
  private val __awayTeam: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("abbrev", GraphQLString.type).build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("shortName", GraphQLString.type).build(),
    CompiledField.Builder("mediumName", GraphQLString.type).build()
  )

  private val __homeTeam: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("abbrev", GraphQLString.type).build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("shortName", GraphQLString.type).build(),
    CompiledField.Builder("mediumName", GraphQLString.type).build()
  )

  /**
   * seasonType is non-null inside season, but season itself is nullable in __game.
   */
  private val __season: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("seasonType", SeasonType.type.notNull()).build()
  )

  /**
   * currentPeriod comes from the scoreboard object, while __game also selects a top-level period.
   * The two are separate nullable Ints.
   */
  private val __scoreboard: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("currentPeriod", GraphQLInt.type).build()
  )

  /**
   * Five nullable ranking and seed numbers for the home side. __away repeats the same five fields
   * for the away side as a separate list.
   */
  private val __home: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("ranking", GraphQLInt.type).build(),
    CompiledField.Builder("rankingSeed", GraphQLInt.type).build(),
    CompiledField.Builder("playoffRanking", GraphQLInt.type).build(),
    CompiledField.Builder("conferenceSeed", GraphQLInt.type).build(),
    CompiledField.Builder("playoffSeed", GraphQLInt.type).build()
  )

  private val __away: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("ranking", GraphQLInt.type).build(),
    CompiledField.Builder("rankingSeed", GraphQLInt.type).build(),
    CompiledField.Builder("playoffRanking", GraphQLInt.type).build(),
    CompiledField.Builder("conferenceSeed", GraphQLInt.type).build(),
    CompiledField.Builder("playoffSeed", GraphQLInt.type).build()
  )

  /**
   * Both home and away are nullable TeamRankingData objects, so either side's ranking data may be
   * missing even when scheduleMetaData is present.
   */
  private val __scheduleMetaData: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("home", TeamRankingData.type).selections(__home).build(),
    CompiledField.Builder("away", TeamRankingData.type).selections(__away).build()
  )

  /**
   * Only the winning team's id is read. It can be compared with the id selected in __awayTeam or
   * __homeTeam.
   */
  private val __winningTeam: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build()
  )

  /**
   * Apart from __typename and id, league is the only non-null member. status and scheduledTime are
   * leaf fields of the GameStatus and DateTime types and have no sub-selection.
   */
  private val __game: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("league", League.type.notNull()).selections(__league).build(),
    CompiledField.Builder("awayTeam", GameTeam.type).selections(__awayTeam).build(),
    CompiledField.Builder("homeTeam", GameTeam.type).selections(__homeTeam).build(),
    CompiledField.Builder("season", Season.type).selections(__season).build(),
    CompiledField.Builder("scoreboard", GameScoreboard.type).selections(__scoreboard).build(),
    CompiledField.Builder("status", GameStatus.type).build(),
    CompiledField.Builder("homeTeamScore", GraphQLInt.type).build(),
    CompiledField.Builder("awayTeamScore", GraphQLInt.type).build(),
    CompiledField.Builder("homeTeamShootoutGoals", GraphQLInt.type).build(),
    CompiledField.Builder("awayTeamShootoutGoals", GraphQLInt.type).build(),
    CompiledField.Builder("period", GraphQLInt.type).build(),
    CompiledField.Builder("scheduledTime", DateTime.type).build(),
    CompiledField.Builder("scheduleMetaData", ScheduleMetaData.type).selections(__scheduleMetaData).build(),
    CompiledField.Builder("winningTeam", Team.type).selections(__winningTeam).build()
  )

  /**
   * The gameId variable supplies the id argument of game, and the result is shaped by __game.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("game", Game.type).arguments(listOf(
          CompiledArgument.Builder(Query.__game_id).value(CompiledVariable("gameId")).build()
        )).selections(__game).build()
  )
}
