/*
 * Converts the JSON response of GameInfoQuery into its Kotlin model classes and back, using Apollo
 * Kotlin's Adapter interface. Data reads the top-level "game" member and hands it to Game, which
 * passes each nested object to the matching adapter object; ScheduleMetaData in turn passes its
 * two sides to Home and Away. Every fromJson follows one pattern: it collects members into local
 * nullables in whatever order the reader yields them, then builds the model, calling missingField
 * for any required member still null. Every toJson writes all members as name/value pairs in
 * RESPONSE_NAMES order and leaves the enclosing braces to the obj() wrapper its caller applies.
 * The adapter objects hold no state between calls.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.helios.GameInfoQuery
import com.cydevia.helios.type.GameStatus
import com.cydevia.helios.type.SeasonType
import com.cydevia.helios.type.adapter.GameStatus_ResponseAdapter
import com.cydevia.helios.type.adapter.SeasonType_ResponseAdapter

/**
 * Holds one adapter object per object type in the query result, and the adapters refer to each
 * other by name. Game depends on League, AwayTeam, HomeTeam, Season, Scoreboard, ScheduleMetaData
 * and WinningTeam, and ScheduleMetaData depends on Home and Away.
 */
object GameInfoQuery_ResponseAdapter {

  // Game -> ScheduleMetaData -> Away
  object Away: Adapter<GameInfoQuery.Away> {
    /**
     * The position of each name is the index selectName returns and the when branches in fromJson
     * switch on it, so inserting, removing or reordering a name means renumbering those branches
     * to match.
     */
    val RESPONSE_NAMES = listOf("__typename", "ranking", "rankingSeed", "playoffRanking", "conferenceSeed", "playoffSeed")

    /**
     * Reads the members of an object the reader is already inside; the obj() wrapper that
     * ScheduleMetaData applies consumes the braces. Only __typename is required: for input
     * {"ranking": 3} the loop sets ranking to 3 and ends, and missingField then throws because
     * __typename was never assigned.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameInfoQuery.Away {
      // Every slot starts null so that a member absent from the JSON is left unset; for the
      // nullable Int members, absence and an explicit JSON null give the same result.
      var __typename: String? = null
      var ranking: Int? = null
      var rankingSeed: Int? = null
      var playoffRanking: Int? = null
      var conferenceSeed: Int? = null
      var playoffSeed: Int? = null
      
      
      // Members may arrive in any order, and each pass matches the next member name against
      // RESPONSE_NAMES to pick the slot. A repeated name overwrites the earlier value, so the last
      // one wins.
      while (true) {
        // Any result outside 0..5 falls to the else branch and leaves the loop, which is how the
        // read stops once the current object has no further member names.
        when(reader.selectName(RESPONSE_NAMES)) {
          0 ->__typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableIntAdapter maps a JSON null to Kotlin null, so a ranking sent as null and a
          // ranking left out both leave this slot null.
          1 ->ranking = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 ->rankingSeed = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 ->playoffRanking = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 ->conferenceSeed = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 ->playoffSeed = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename is the only member whose absence makes the read fail; every ranking and seed
      // value passes through as read, null included.
      return GameInfoQuery.Away(
        __typename = __typename ?: missingField(reader, "__typename"),
        ranking = ranking,
        rankingSeed = rankingSeed,
        playoffRanking = playoffRanking,
        conferenceSeed = conferenceSeed,
        playoffSeed = playoffSeed
      )
    }

    /**
     * Writes the six members without beginObject or endObject, so it must run through obj() or
     * inside an object the caller has already opened. Null values are written as JSON null rather
     * than omitted, so reading the output back with fromJson gives the same field values.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameInfoQuery.Away) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      
      writer.name("ranking")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.ranking)
      
      writer.name("rankingSeed")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.rankingSeed)
      
      writer.name("playoffRanking")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.playoffRanking)
      
      writer.name("conferenceSeed")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.conferenceSeed)
      
      writer.name("playoffSeed")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.playoffSeed)
      
    }
  }

  // Game -> AwayTeam
  object AwayTeam: Adapter<GameInfoQuery.AwayTeam> {
    /**
     * Follows the same index contract as the other RESPONSE_NAMES lists: "id" sits at position 2
     * and must stay aligned with the branch that reads it.
     */
    val RESPONSE_NAMES = listOf("__typename", "abbrev", "id", "shortName", "mediumName")

    /**
     * Two members are required, __typename and id, while abbrev and the two name fields may be
     * absent or null. For {"__typename": "T", "abbrev": null} the read fails on id, because that
     * slot is still null after the loop.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameInfoQuery.AwayTeam {
      var __typename: String? = null
      var abbrev: String? = null
      var id: String? = null
      var shortName: String? = null
      var mediumName: String? = null
      
      
      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 ->__typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 ->abbrev = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // id goes through StringAdapter rather than the nullable variant, so whenever it is
          // present it is expected to hold a string.
          2 ->id = StringAdapter.fromJson(reader, customScalarAdapters)
          3 ->shortName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 ->mediumName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The elvis checks run in argument order, so when both required members are missing, the
      // error names __typename first.
      return GameInfoQuery.AwayTeam(
        __typename = __typename ?: missingField(reader, "__typename"),
        abbrev = abbrev,
        id = id ?: missingField(reader, "id"),
        shortName = shortName,
        mediumName = mediumName
      )
    }

    /**
     * Mirrors the member order of fromJson and, like every toJson here, relies on its caller to
     * open and close the enclosing object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameInfoQuery.AwayTeam) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      
      writer.name("abbrev")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.abbrev)
      
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      
      writer.name("shortName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortName)
      
      writer.name("mediumName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mediumName)
      
    }
  }

  /**
   * Serves as the entry point for the response's data object; unlike the nested adapters, it has
   * no __typename member.
   */
  object Data: Adapter<GameInfoQuery.Data> {
    val RESPONSE_NAMES = listOf("game")

    /**
     * If "game" is absent or JSON null, the slot stays null and Data is built with game = null
     * without failing. A game object that is present but lacks a required member still fails
     * inside Game.fromJson.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameInfoQuery.Data {
      var game: GameInfoQuery.Game? = null
      
      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // obj() consumes the braces of the nested object around Game.fromJson, and nullable()
          // turns a JSON null into Kotlin null instead of passing it to Game.
          0 ->game = Game.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GameInfoQuery.Data(
        game = game
      )
    }

    /**
     * Writes only the "game" member, and a null game is written as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameInfoQuery.Data) {
      writer.name("game")
      Game.obj().nullable().toJson(writer, customScalarAdapters, value.game)
      
    }
  }

  // Game
  object Game: Adapter<GameInfoQuery.Game> {
    /**
     * Sixteen names are indexed 0 to 15, with one when branch in fromJson for each, so any other
     * index ends the loop.
     */
    val RESPONSE_NAMES = listOf("__typename", "id", "league", "awayTeam", "homeTeam", "season", "scoreboard", "status", "homeTeamScore", "awayTeamScore", "homeTeamShootoutGoals", "awayTeamShootoutGoals", "period", "scheduledTime", "scheduleMetaData", "winningTeam")

    /**
     * Only __typename, id and league are required; every other member, including the nested team,
     * season and scoreboard objects, may be absent or null and reaches the constructor as null.
     * Each nested object is parsed as soon as its name comes up, so an error inside it, such as a
     * home team without id, surfaces before the Game's own required members are checked.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameInfoQuery.Game {
      var __typename: String? = null
      var id: String? = null
      var league: GameInfoQuery.League? = null
      var awayTeam: GameInfoQuery.AwayTeam? = null
      var homeTeam: GameInfoQuery.HomeTeam? = null
      var season: GameInfoQuery.Season? = null
      var scoreboard: GameInfoQuery.Scoreboard? = null
      var status: GameStatus? = null
      var homeTeamScore: Int? = null
      var awayTeamScore: Int? = null
      var homeTeamShootoutGoals: Int? = null
      var awayTeamShootoutGoals: Int? = null
      var period: Int? = null
      // scheduledTime is kept as an untyped value read by NullableAnyAdapter, so its Kotlin type
      // depends on the JSON value received.
      var scheduledTime: Any? = null
      var scheduleMetaData: GameInfoQuery.ScheduleMetaData? = null
      var winningTeam: GameInfoQuery.WinningTeam? = null
      
      
      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 ->__typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 ->id = StringAdapter.fromJson(reader, customScalarAdapters)
          // league is read with obj() but without nullable(), unlike the other nested objects, so
          // a JSON null here is not turned into Kotlin null by this branch.
          2 ->league = League.obj().fromJson(reader, customScalarAdapters)
          3 ->awayTeam = AwayTeam.obj().nullable().fromJson(reader, customScalarAdapters)
          4 ->homeTeam = HomeTeam.obj().nullable().fromJson(reader, customScalarAdapters)
          5 ->season = Season.obj().nullable().fromJson(reader, customScalarAdapters)
          6 ->scoreboard = Scoreboard.obj().nullable().fromJson(reader, customScalarAdapters)
          // status is decoded by the shared GameStatus enum adapter, with nullable() letting a
          // JSON null pass through as null.
          7 ->status = GameStatus_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // Scores, shootout goals and period all go through NullableIntAdapter, so a null or
          // missing value is carried as null rather than as zero.
          8 ->homeTeamScore = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          9 ->awayTeamScore = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          10 ->homeTeamShootoutGoals = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          11 ->awayTeamShootoutGoals = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          12 ->period = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          13 ->scheduledTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          14 ->scheduleMetaData = ScheduleMetaData.obj().nullable().fromJson(reader, customScalarAdapters)
          15 ->winningTeam = WinningTeam.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The three required checks run in the order written, so with both id and league missing,
      // the error names id.
      return GameInfoQuery.Game(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id"),
        league = league ?: missingField(reader, "league"),
        awayTeam = awayTeam,
        homeTeam = homeTeam,
        season = season,
        scoreboard = scoreboard,
        status = status,
        homeTeamScore = homeTeamScore,
        awayTeamScore = awayTeamScore,
        homeTeamShootoutGoals = homeTeamShootoutGoals,
        awayTeamShootoutGoals = awayTeamShootoutGoals,
        period = period,
        scheduledTime = scheduledTime,
        scheduleMetaData = scheduleMetaData,
        winningTeam = winningTeam
      )
    }

    /**
     * Writes all sixteen members in RESPONSE_NAMES order, using for each member the same adapter
     * chain that fromJson reads it with. Changing the chain on one side without the other breaks
     * the round trip.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameInfoQuery.Game) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      
      writer.name("league")
      // Matches the read side with no nullable() wrapper, so league is always written as an
      // object.
      League.obj().toJson(writer, customScalarAdapters, value.league)
      
      writer.name("awayTeam")
      AwayTeam.obj().nullable().toJson(writer, customScalarAdapters, value.awayTeam)
      
      writer.name("homeTeam")
      HomeTeam.obj().nullable().toJson(writer, customScalarAdapters, value.homeTeam)
      
      writer.name("season")
      Season.obj().nullable().toJson(writer, customScalarAdapters, value.season)
      
      writer.name("scoreboard")
      Scoreboard.obj().nullable().toJson(writer, customScalarAdapters, value.scoreboard)
      
      writer.name("status")
      GameStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.status)
      
      writer.name("homeTeamScore")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.homeTeamScore)
      
      writer.name("awayTeamScore")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.awayTeamScore)
      
      writer.name("homeTeamShootoutGoals")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.homeTeamShootoutGoals)
      
      writer.name("awayTeamShootoutGoals")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.awayTeamShootoutGoals)
      
      writer.name("period")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.period)
      
      writer.name("scheduledTime")
      // Writes the untyped scheduledTime back through the same NullableAnyAdapter that read it.
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.scheduledTime)
      
      writer.name("scheduleMetaData")
      ScheduleMetaData.obj().nullable().toJson(writer, customScalarAdapters, value.scheduleMetaData)
      
      writer.name("winningTeam")
      WinningTeam.obj().nullable().toJson(writer, customScalarAdapters, value.winningTeam)
      
    }
  }

  // Game -> ScheduleMetaData -> Home
  object Home: Adapter<GameInfoQuery.Home> {
    /**
     * Uses the same six names as Away, because the two adapters read the same shape into different
     * model classes.
     */
    val RESPONSE_NAMES = listOf("__typename", "ranking", "rankingSeed", "playoffRanking", "conferenceSeed", "playoffSeed")

    /**
     * Parses the home side of the schedule metadata the same way Away parses the away side: only
     * __typename is required, and each ranking or seed is kept as read, null included.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameInfoQuery.Home {
      var __typename: String? = null
      var ranking: Int? = null
      var rankingSeed: Int? = null
      var playoffRanking: Int? = null
      var conferenceSeed: Int? = null
      var playoffSeed: Int? = null
      
      
      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 ->__typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 ->ranking = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 ->rankingSeed = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 ->playoffRanking = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 ->conferenceSeed = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 ->playoffSeed = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GameInfoQuery.Home(
        __typename = __typename ?: missingField(reader, "__typename"),
        ranking = ranking,
        rankingSeed = rankingSeed,
        playoffRanking = playoffRanking,
        conferenceSeed = conferenceSeed,
        playoffSeed = playoffSeed
      )
    }

    /**
     * Writes the same members in the same order as Away.toJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameInfoQuery.Home) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      
      writer.name("ranking")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.ranking)
      
      writer.name("rankingSeed")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.rankingSeed)
      
      writer.name("playoffRanking")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.playoffRanking)
      
      writer.name("conferenceSeed")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.conferenceSeed)
      
      writer.name("playoffSeed")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.playoffSeed)
      
    }
  }

  // Game -> HomeTeam
  object HomeTeam: Adapter<GameInfoQuery.HomeTeam> {
    /**
     * Uses the same five names as AwayTeam, because the two lists describe the same shape and the
     * two fromJson branches line up index for index.
     */
    val RESPONSE_NAMES = listOf("__typename", "abbrev", "id", "shortName", "mediumName")

    /**
     * Requires __typename and id, as AwayTeam does, while abbrev, shortName and mediumName are
     * optional.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameInfoQuery.HomeTeam {
      var __typename: String? = null
      var abbrev: String? = null
      var id: String? = null
      var shortName: String? = null
      var mediumName: String? = null
      
      
      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 ->__typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 ->abbrev = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 ->id = StringAdapter.fromJson(reader, customScalarAdapters)
          3 ->shortName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 ->mediumName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GameInfoQuery.HomeTeam(
        __typename = __typename ?: missingField(reader, "__typename"),
        abbrev = abbrev,
        id = id ?: missingField(reader, "id"),
        shortName = shortName,
        mediumName = mediumName
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameInfoQuery.HomeTeam) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      
      writer.name("abbrev")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.abbrev)
      
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      
      writer.name("shortName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortName)
      
      writer.name("mediumName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mediumName)
      
    }
  }

  // Game -> League
  object League: Adapter<GameInfoQuery.League> {
    /**
     * League and WinningTeam use this same two-name list, and both members are required in each.
     */
    val RESPONSE_NAMES = listOf("__typename", "id")

    /**
     * Both members are required, so a league object holding only an id, such as {"id": "L1"},
     * fails on __typename.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameInfoQuery.League {
      var __typename: String? = null
      var id: String? = null
      
      
      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 ->__typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 ->id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GameInfoQuery.League(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameInfoQuery.League) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      
    }
  }

  // Game -> ScheduleMetaData
  object ScheduleMetaData: Adapter<GameInfoQuery.ScheduleMetaData> {
    /**
     * Index 1 routes to the Home adapter and index 2 to the Away adapter.
     */
    val RESPONSE_NAMES = listOf("__typename", "home", "away")

    /**
     * Either side may be missing or null without failing, since only __typename is checked here. A
     * side that is present is parsed in full by Home or Away, including that adapter's own
     * __typename check.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameInfoQuery.ScheduleMetaData {
      var __typename: String? = null
      var home: GameInfoQuery.Home? = null
      var away: GameInfoQuery.Away? = null
      
      
      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 ->__typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 ->home = Home.obj().nullable().fromJson(reader, customScalarAdapters)
          2 ->away = Away.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GameInfoQuery.ScheduleMetaData(
        __typename = __typename ?: missingField(reader, "__typename"),
        home = home,
        away = away
      )
    }

    /**
     * Writes home before away, and either one may be written as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameInfoQuery.ScheduleMetaData) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      
      writer.name("home")
      Home.obj().nullable().toJson(writer, customScalarAdapters, value.home)
      
      writer.name("away")
      Away.obj().nullable().toJson(writer, customScalarAdapters, value.away)
      
    }
  }

  // Game -> Scoreboard
  object Scoreboard: Adapter<GameInfoQuery.Scoreboard> {
    val RESPONSE_NAMES = listOf("__typename", "currentPeriod")

    /**
     * currentPeriod is optional, so {"__typename": "S"} yields a Scoreboard whose currentPeriod is
     * null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameInfoQuery.Scoreboard {
      var __typename: String? = null
      var currentPeriod: Int? = null
      
      
      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 ->__typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 ->currentPeriod = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GameInfoQuery.Scoreboard(
        __typename = __typename ?: missingField(reader, "__typename"),
        currentPeriod = currentPeriod
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameInfoQuery.Scoreboard) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      
      writer.name("currentPeriod")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.currentPeriod)
      
    }
  }

  // Game -> Season
  object Season: Adapter<GameInfoQuery.Season> {
    val RESPONSE_NAMES = listOf("__typename", "seasonType")

    /**
     * Both members are required here, and seasonType is read by SeasonType_ResponseAdapter without
     * nullable(), unlike status in Game.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameInfoQuery.Season {
      var __typename: String? = null
      var seasonType: SeasonType? = null
      
      
      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 ->__typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // If seasonType never appears, its slot stays null and the check below throws through
          // missingField.
          1 ->seasonType = SeasonType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GameInfoQuery.Season(
        __typename = __typename ?: missingField(reader, "__typename"),
        seasonType = seasonType ?: missingField(reader, "seasonType")
      )
    }

    /**
     * Writes seasonType through the same enum adapter that reads it.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameInfoQuery.Season) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      
      writer.name("seasonType")
      SeasonType_ResponseAdapter.toJson(writer, customScalarAdapters, value.seasonType)
      
    }
  }

  // Game -> WinningTeam
  object WinningTeam: Adapter<GameInfoQuery.WinningTeam> {
    /**
     * Has the same shape as League, read into its own model class.
     */
    val RESPONSE_NAMES = listOf("__typename", "id")

    /**
     * Both __typename and id must be present. The winning team is optional only at the Game level,
     * where a null or absent winningTeam never reaches this method.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameInfoQuery.WinningTeam {
      var __typename: String? = null
      var id: String? = null
      
      
      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 ->__typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 ->id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GameInfoQuery.WinningTeam(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id")
      )
    }

    /**
     * Writes __typename and then id, relying on the obj() wrapper in Game.toJson for the
     * surrounding braces.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameInfoQuery.WinningTeam) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      
    }
  }
}
