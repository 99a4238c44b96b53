/*
 * Builds Apollo CompiledSelection trees describing the fields a team-analysis fragment reads. The
 * public __root list names the top-level fields. Each object- or list-typed field links through
 * selections(...) to one of the private lists above it, and those can nest again: previousGames
 * leads to games, which leads to homeTeam and awayTeam. Every field carries its GraphQL type, with
 * notNull() and list() recording nullability and list shape, and three root fields also carry
 * fixed argument values. Kotlin runs object property initializers in textual order, so each list
 * must be declared before any list that references it.
 */
package com.cydevia.picks.fragment.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.cydevia.picks.type.GameSportTypeEnumType
import com.cydevia.picks.type.GraphQLBoolean
import com.cydevia.picks.type.GraphQLFloat
import com.cydevia.picks.type.GraphQLID
import com.cydevia.picks.type.GraphQLInt
import com.cydevia.picks.type.GraphQLString
import com.cydevia.picks.type.NcaaBasketballMatchupAnalysisPreviousGames
import com.cydevia.picks.type.NcaaBasketballMatchupAnalysisTeamAnalysis
import com.cydevia.picks.type.NcaaBasketballPlayer
import com.cydevia.picks.type.NcaaBasketballStatistics
import com.cydevia.picks.type.PrimpyEvent
import com.cydevia.picks.type.PrimpyTeam
import com.cydevia.picks.type.Team

/**
 * Every member is an immutable list built once, when the object is first accessed, and nothing
 * here changes afterwards.
 */
object MaTeamInfoSelections {
  /**
   * Selects three non-null strings per situational statistic but no id, unlike the teamComparison
   * and teamStatistics items, which use the same NcaaBasketballStatistics type.
   */
  private val __situationalStatistics = listOf<CompiledSelection>(
    CompiledField.Builder(
      name = "label",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "key",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "formattedValue",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * The four colour and conference strings are the only nullable fields here; wins, losses and
   * ties are non-null Ints. sportType is read as the GameSportTypeEnumType enum here, but as a
   * plain string inside past games' teams.
   */
  private val __team = listOf<CompiledSelection>(
    CompiledField.Builder(
      name = "abbrev",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "colorHexDex",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "colorPrimaryHex",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "colorSecondaryHex",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "conferenceName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "wins",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "losses",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "ties",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "sportType",
      type = GameSportTypeEnumType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "mediumName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "location",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * value is a nullable Float while formattedValue is always present, so readers must handle a
   * comparison that has only its display string. rank is a String here, whereas the root-level
   * rank is a nullable Int.
   */
  private val __teamComparison = listOf<CompiledSelection>(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "label",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "key",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "formattedValue",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "value",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "rank",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isInverted",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Holds the fields read for a past game's home team; its content matches __awayTeam, but each
   * parent field gets its own list.
   */
  private val __homeTeam = listOf<CompiledSelection>(
    CompiledField.Builder(
      name = "abbrev",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "sportType",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "mediumName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "nickName",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Holds the fields read for a past game's away team; like __homeTeam, sportType is a String and
   * all four fields are non-null.
   */
  private val __awayTeam = listOf<CompiledSelection>(
    CompiledField.Builder(
      name = "abbrev",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "sportType",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "mediumName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "nickName",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Both team objects are nullable even though both scores are non-null Ints, so a game can carry
   * a score without a team; the status description and period are optional.
   */
  private val __games = listOf<CompiledSelection>(
    CompiledField.Builder(
      name = "homeTeam",
      type = PrimpyTeam.type
    ).selections(__homeTeam).build(),
    CompiledField.Builder(
      name = "awayTeam",
      type = PrimpyTeam.type
    ).selections(__awayTeam).build(),
    CompiledField.Builder(
      name = "homeTeamScore",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "awayTeamScore",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "gameStatusDesc",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "gamePeriod",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * Records are plain strings rather than counts. games is a non-null list of non-null events, so
   * whenever previousGames is present its games list exists, though it may be empty.
   */
  private val __previousGames = listOf<CompiledSelection>(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "record",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "homeRecord",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "awayRecord",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "neutralRecord",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "games",
      type = PrimpyEvent.type.notNull().list().notNull()
    ).selections(__games).build()
  )

  /**
   * normalizedValue is a non-null Float, unlike teamComparison's nullable value. This makes every
   * team statistic carry a number alongside its formatted text.
   */
  private val __teamStatistics = listOf<CompiledSelection>(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "label",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "key",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "formattedValue",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "normalizedValue",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isInverted",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "rank",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Selects the key stats nested under each key player: an id, a label and a display string, all
   * non-null.
   */
  private val __keyStats = listOf<CompiledSelection>(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "label",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "formattedValue",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * keyStats may be null as a whole, but when present it holds no null entries.
   */
  private val __keyPlayers = listOf<CompiledSelection>(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "positionAbbrev",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "keyStats",
      type = NcaaBasketballStatistics.type.notNull().list()
    ).selections(__keyStats).build()
  )

  /**
   * Has the same three fields as __keyStats, but as a separate list attached to injuredPlayers'
   * keyStats field.
   */
  private val __keyStats1 = listOf<CompiledSelection>(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "label",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "formattedValue",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Only name and positionAbbrev are guaranteed; the estimated return, injury type and injury
   * status may each be missing. keyStats follows the same nullable-list, non-null-item shape as it
   * does for key players.
   */
  private val __injuredPlayers = listOf<CompiledSelection>(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "positionAbbrev",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "estReturn",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "injuryType",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "injuryStatus",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "keyStats",
      type = NcaaBasketballStatistics.type.notNull().list()
    ).selections(__keyStats1).build()
  )

  /**
   * This is the only member visible outside the object. userPickPercent is a non-null Float, while
   * rank is a nullable Int. previousGames, keyPlayers and injuredPlayers pass fixed literals (10,
   * 1 and 5) to the argument definitions held on NcaaBasketballMatchupAnalysisTeamAnalysis, not
   * variables, so every use of this selection sends the same values. Because Apollo's normalized
   * cache keys fields by their arguments, changing a literal here changes which stored field is
   * read.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "userPickPercent",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "rank",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "situationalStatistics",
      type = NcaaBasketballStatistics.type.notNull().list().notNull()
    ).selections(__situationalStatistics).build(),
    CompiledField.Builder(
      name = "team",
      type = Team.type.notNull()
    ).selections(__team).build(),
    CompiledField.Builder(
      name = "teamComparison",
      type = NcaaBasketballStatistics.type.notNull().list().notNull()
    ).selections(__teamComparison).build(),
    CompiledField.Builder(
      name = "previousGames",
      type = NcaaBasketballMatchupAnalysisPreviousGames.type
    ).selections(__previousGames).arguments(listOf(
      CompiledArgument.Builder(NcaaBasketballMatchupAnalysisTeamAnalysis.__previousGames_limit).value(10).build())
    ).build(),
    CompiledField.Builder(
      name = "teamStatistics",
      type = NcaaBasketballStatistics.type.notNull().list().notNull()
    ).selections(__teamStatistics).build(),
    CompiledField.Builder(
      name = "keyPlayers",
      type = NcaaBasketballPlayer.type.notNull().list()
    ).selections(__keyPlayers).arguments(listOf(
      CompiledArgument.Builder(NcaaBasketballMatchupAnalysisTeamAnalysis.__keyPlayers_limit).value(1).build())
    ).build(),
    CompiledField.Builder(
      name = "injuredPlayers",
      type = NcaaBasketballPlayer.type.notNull().list()
    ).selections(__injuredPlayers).arguments(listOf(
      CompiledArgument.Builder(NcaaBasketballMatchupAnalysisTeamAnalysis.__injuredPlayers_limit).value(5).build())
    ).build()
  )
}
