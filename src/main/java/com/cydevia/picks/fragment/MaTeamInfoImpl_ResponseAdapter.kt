/*
 * Converts a team-information object between JSON and typed models through a set of Apollo Adapter
 * objects, one per nested shape. MaTeamInfo.fromJson walks the fields of the outer object and
 * hands each nested object or list to the matching nested adapter. Those calls are wrapped in
 * obj(), list() and nullable(), which handle object boundaries, arrays and nulls. Each nested
 * adapter recurses the same way down to games, teams and stat entries. Every adapter keeps a
 * RESPONSE_NAMES list whose positions are the branch numbers in its when, and its toJson writes
 * the same names in the same order. No adapter holds state between calls; partial values live only
 * in the locals of each fromJson call.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.picks.type.GameSportTypeEnumType
import com.cydevia.picks.type.adapter.GameSportTypeEnumType_ResponseAdapter

/**
 * Silences compiler and lint warnings for naming and style patterns repeated in every adapter
 * below, such as nested objects reusing model names; none of the suppressions change behaviour.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantModalityModifier", "RedundantVisibilityModifier", "PrivatePropertyName",
    "UNCHECKED_CAST", "SENSELESS_COMPARISON")
/**
 * Groups one stateless adapter per shape. Adapters refer to each other by their short names, so
 * renaming one object means updating every obj() call that uses it as well as its model reference.
 */
object MaTeamInfoImpl_ResponseAdapter {

  // Nested adapter objects shadow the model types, so the models are referenced by their full names.
  object MaTeamInfo : Adapter<com.cydevia.picks.fragment.MaTeamInfo> {
    /**
     * Reads the fields of an object the reader has already entered, since no beginObject call
     * happens here; the nested adapters below are reached through obj(), which supplies those
     * boundaries. Fields may arrive in any order, and each value waits in a local until the loop
     * ends. If a name appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.MaTeamInfo {
      // Every local starts as null so an absent field can be detected after the loop. For the
      // optional fields, null is also the final value when the field is missing or null in the
      // JSON.
      var id: String? = null
      var userPickPercent: Double? = null
      var rank: Int? = null
      var situationalStatistics: List<com.cydevia.picks.fragment.MaTeamInfo.SituationalStatistic>? = null
      var team: com.cydevia.picks.fragment.MaTeamInfo.Team? = null
      var teamComparison: List<com.cydevia.picks.fragment.MaTeamInfo.TeamComparison>? = null
      var previousGames: com.cydevia.picks.fragment.MaTeamInfo.PreviousGames? = null
      var teamStatistics: List<com.cydevia.picks.fragment.MaTeamInfo.TeamStatistic>? = null
      var keyPlayers: List<com.cydevia.picks.fragment.MaTeamInfo.KeyPlayer>? = null
      var injuredPlayers: List<com.cydevia.picks.fragment.MaTeamInfo.InjuredPlayer>? = null
      // Loops until selectName reports no further field this adapter has a branch for; each pass
      // consumes exactly one recognised name and its value.
      while(true) {
        // selectName maps the next field name to its position in RESPONSE_NAMES. For example,
        // "team" gives 4 and routes to the Team adapter. Any result without a branch ends the
        // loop, so these numbers must stay in step with that list.
        when(reader.selectName(MaTeamInfo.RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> userPickPercent = DoubleAdapter.fromJson(reader, customScalarAdapters)
          // rank uses the nullable adapter and is not checked afterwards, so a missing or null
          // rank simply stays null.
          2 -> rank = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // obj() wraps each element in object boundaries and list() reads the surrounding array.
          // Without nullable(), this list is treated as required: if the field is absent, the
          // check below fails.
          3 -> situationalStatistics = SituationalStatistic.obj().list().fromJson(reader, customScalarAdapters)
          4 -> team = Team.obj().fromJson(reader, customScalarAdapters)
          5 -> teamComparison = TeamComparison.obj().list().fromJson(reader, customScalarAdapters)
          // previousGames is the only nested object at this level that may be null; nullable()
          // lets a JSON null through before obj() tries to open an object.
          6 -> previousGames = PreviousGames.obj().nullable().fromJson(reader, customScalarAdapters)
          7 -> teamStatistics = TeamStatistic.obj().list().fromJson(reader, customScalarAdapters)
          // The order of wrappers matters. list().nullable() lets the whole list be null or
          // absent, while each element inside a present list must still be a full KeyPlayer
          // object; injuredPlayers below follows the same rule.
          8 -> keyPlayers = KeyPlayer.obj().list().nullable().fromJson(reader, customScalarAdapters)
          9 -> injuredPlayers = InjuredPlayer.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField never returns normally, so after these six checks each required local is
      // known non-null and can go straight into the constructor. Only the first absent field in
      // this check order is reported, because that failure stops the read.
      if (id == null) {
        missingField(reader, "id")
      }
      if (userPickPercent == null) {
        missingField(reader, "userPickPercent")
      }
      if (situationalStatistics == null) {
        missingField(reader, "situationalStatistics")
      }
      if (team == null) {
        missingField(reader, "team")
      }
      if (teamComparison == null) {
        missingField(reader, "teamComparison")
      }
      if (teamStatistics == null) {
        missingField(reader, "teamStatistics")
      }
      // rank, previousGames, keyPlayers and injuredPlayers pass through unchecked and may be null
      // here.
      return com.cydevia.picks.fragment.MaTeamInfo(
        id = id,
        userPickPercent = userPickPercent,
        rank = rank,
        situationalStatistics = situationalStatistics,
        team = team,
        teamComparison = teamComparison,
        previousGames = previousGames,
        teamStatistics = teamStatistics,
        keyPlayers = keyPlayers,
        injuredPlayers = injuredPlayers
      )
    }

    /**
     * Writes each field name followed by its value, always in RESPONSE_NAMES order and always
     * including every name. Optional values that are null still emit their name and go through the
     * nullable adapters. Like fromJson, this does not open or close the object, so the caller must
     * already have begun one on the writer. Both directions use the same names and adapters, so
     * fromJson can read this output back into equal field values.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.picks.fragment.MaTeamInfo) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("userPickPercent")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.userPickPercent)
      writer.name("rank")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.rank)
      writer.name("situationalStatistics")
      SituationalStatistic.obj().list().toJson(writer, customScalarAdapters, value.situationalStatistics)
      writer.name("team")
      Team.obj().toJson(writer, customScalarAdapters, value.team)
      writer.name("teamComparison")
      TeamComparison.obj().list().toJson(writer, customScalarAdapters, value.teamComparison)
      writer.name("previousGames")
      // A null previousGames is handed to nullable() rather than skipped, so the name written just
      // above is always followed by a value.
      PreviousGames.obj().nullable().toJson(writer, customScalarAdapters, value.previousGames)
      writer.name("teamStatistics")
      TeamStatistic.obj().list().toJson(writer, customScalarAdapters, value.teamStatistics)
      writer.name("keyPlayers")
      KeyPlayer.obj().list().nullable().toJson(writer, customScalarAdapters, value.keyPlayers)
      writer.name("injuredPlayers")
      InjuredPlayer.obj().list().nullable().toJson(writer, customScalarAdapters, value.injuredPlayers)
    }

    /**
     * The position in this list is the number selectName returns. Inserting a name shifts every
     * later branch in fromJson, so keep both in step and mirror the change in toJson.
     */
    val RESPONSE_NAMES = listOf("id", "userPickPercent", "rank", "situationalStatistics", "team", "teamComparison", "previousGames", "teamStatistics", "keyPlayers", "injuredPlayers")
  }

  /**
   * Handles one entry of the situationalStatistics array, made of three required strings; the
   * list() wrapper in the parent calls it once per element.
   */
  object SituationalStatistic : Adapter<com.cydevia.picks.fragment.MaTeamInfo.SituationalStatistic> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.MaTeamInfo.SituationalStatistic {
      var label: String? = null
      var key: String? = null
      var formattedValue: String? = null
      while(true) {
        when(reader.selectName(SituationalStatistic.RESPONSE_NAMES)) {
          0 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> formattedValue = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three fields are required. An entry missing any one of them fails the whole outer
      // read, because nothing in this file catches the exception thrown by missingField.
      if (label == null) {
        missingField(reader, "label")
      }
      if (key == null) {
        missingField(reader, "key")
      }
      if (formattedValue == null) {
        missingField(reader, "formattedValue")
      }
      return com.cydevia.picks.fragment.MaTeamInfo.SituationalStatistic(
        label = label,
        key = key,
        formattedValue = formattedValue
      )
    }

    /**
     * Writes the three strings in list order; the surrounding object is opened and closed by the
     * obj() wrapper at the call site.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.picks.fragment.MaTeamInfo.SituationalStatistic) {
      writer.name("label")
      StringAdapter.toJson(writer, customScalarAdapters, value.label)
      writer.name("key")
      StringAdapter.toJson(writer, customScalarAdapters, value.key)
      writer.name("formattedValue")
      StringAdapter.toJson(writer, customScalarAdapters, value.formattedValue)
    }

    val RESPONSE_NAMES = listOf("label", "key", "formattedValue")
  }

  /**
   * Reads the team object, which the parent requires. abbrev, mediumName and location are required
   * strings, while the colour strings and conferenceName may be null. Wins, losses and ties are
   * required integers, and sportType is decoded into GameSportTypeEnumType by its own adapter.
   */
  object Team : Adapter<com.cydevia.picks.fragment.MaTeamInfo.Team> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.MaTeamInfo.Team {
      var abbrev: String? = null
      var colorHexDex: String? = null
      var colorPrimaryHex: String? = null
      var colorSecondaryHex: String? = null
      var conferenceName: String? = null
      var wins: Int? = null
      var losses: Int? = null
      var ties: Int? = null
      var sportType: GameSportTypeEnumType? = null
      var mediumName: String? = null
      var location: String? = null
      while(true) {
        when(reader.selectName(Team.RESPONSE_NAMES)) {
          0 -> abbrev = StringAdapter.fromJson(reader, customScalarAdapters)
          // The three colour strings and conferenceName use the nullable adapter and are left out
          // of the checks below, so any of them may end up null.
          1 -> colorHexDex = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> colorPrimaryHex = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> colorSecondaryHex = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> conferenceName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The counts go through IntAdapter, so a 10-3-1 record arrives as three separate
          // required numbers (10, 3 and 1) rather than one string.
          5 -> wins = IntAdapter.fromJson(reader, customScalarAdapters)
          6 -> losses = IntAdapter.fromJson(reader, customScalarAdapters)
          7 -> ties = IntAdapter.fromJson(reader, customScalarAdapters)
          // Enum decoding is delegated to the enum type's own adapter, which decides how a raw
          // value maps to GameSportTypeEnumType.
          8 -> sportType = GameSportTypeEnumType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          9 -> mediumName = StringAdapter.fromJson(reader, customScalarAdapters)
          10 -> location = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Seven checks match the seven non-nullable reads above. A team missing only ties fails even
      // when the other ten fields are present.
      if (abbrev == null) {
        missingField(reader, "abbrev")
      }
      if (wins == null) {
        missingField(reader, "wins")
      }
      if (losses == null) {
        missingField(reader, "losses")
      }
      if (ties == null) {
        missingField(reader, "ties")
      }
      if (sportType == null) {
        missingField(reader, "sportType")
      }
      if (mediumName == null) {
        missingField(reader, "mediumName")
      }
      if (location == null) {
        missingField(reader, "location")
      }
      return com.cydevia.picks.fragment.MaTeamInfo.Team(
        abbrev = abbrev,
        colorHexDex = colorHexDex,
        colorPrimaryHex = colorPrimaryHex,
        colorSecondaryHex = colorSecondaryHex,
        conferenceName = conferenceName,
        wins = wins,
        losses = losses,
        ties = ties,
        sportType = sportType,
        mediumName = mediumName,
        location = location
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.picks.fragment.MaTeamInfo.Team) {
      writer.name("abbrev")
      StringAdapter.toJson(writer, customScalarAdapters, value.abbrev)
      writer.name("colorHexDex")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.colorHexDex)
      writer.name("colorPrimaryHex")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.colorPrimaryHex)
      writer.name("colorSecondaryHex")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.colorSecondaryHex)
      writer.name("conferenceName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.conferenceName)
      writer.name("wins")
      IntAdapter.toJson(writer, customScalarAdapters, value.wins)
      writer.name("losses")
      IntAdapter.toJson(writer, customScalarAdapters, value.losses)
      writer.name("ties")
      IntAdapter.toJson(writer, customScalarAdapters, value.ties)
      writer.name("sportType")
      // The enum goes back out through the same adapter that read it, keeping the written form
      // consistent with what fromJson accepts.
      GameSportTypeEnumType_ResponseAdapter.toJson(writer, customScalarAdapters, value.sportType)
      writer.name("mediumName")
      StringAdapter.toJson(writer, customScalarAdapters, value.mediumName)
      writer.name("location")
      StringAdapter.toJson(writer, customScalarAdapters, value.location)
    }

    /**
     * Eleven names, at indices 0 to 10, match the eleven branches in fromJson one for one.
     */
    val RESPONSE_NAMES = listOf("abbrev", "colorHexDex", "colorPrimaryHex", "colorSecondaryHex", "conferenceName", "wins", "losses", "ties", "sportType", "mediumName", "location")
  }

  /**
   * Reads one row of teamComparison. Unlike TeamStatistic, the numeric value here is nullable,
   * while rank is a required string rather than a number.
   */
  object TeamComparison : Adapter<com.cydevia.picks.fragment.MaTeamInfo.TeamComparison> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.MaTeamInfo.TeamComparison {
      var id: String? = null
      var label: String? = null
      var key: String? = null
      var formattedValue: String? = null
      var value: Double? = null
      var rank: String? = null
      var isInverted: Boolean? = null
      while(true) {
        when(reader.selectName(TeamComparison.RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> formattedValue = StringAdapter.fromJson(reader, customScalarAdapters)
          // value is the only optional field of this shape, so it is the one field absent from the
          // checks below.
          4 -> value = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> rank = StringAdapter.fromJson(reader, customScalarAdapters)
          // isInverted is read as a required boolean and checked below like the string fields.
          6 -> isInverted = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Six checks cover every field except value. A row with only value missing still builds; a
      // row missing rank does not.
      if (id == null) {
        missingField(reader, "id")
      }
      if (label == null) {
        missingField(reader, "label")
      }
      if (key == null) {
        missingField(reader, "key")
      }
      if (formattedValue == null) {
        missingField(reader, "formattedValue")
      }
      if (rank == null) {
        missingField(reader, "rank")
      }
      if (isInverted == null) {
        missingField(reader, "isInverted")
      }
      return com.cydevia.picks.fragment.MaTeamInfo.TeamComparison(
        id = id,
        label = label,
        key = key,
        formattedValue = formattedValue,
        value = value,
        rank = rank,
        isInverted = isInverted
      )
    }

    /**
     * value goes through the nullable adapter, so a row without a number still emits the "value"
     * name followed by a null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.picks.fragment.MaTeamInfo.TeamComparison) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("label")
      StringAdapter.toJson(writer, customScalarAdapters, value.label)
      writer.name("key")
      StringAdapter.toJson(writer, customScalarAdapters, value.key)
      writer.name("formattedValue")
      StringAdapter.toJson(writer, customScalarAdapters, value.formattedValue)
      writer.name("value")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("rank")
      StringAdapter.toJson(writer, customScalarAdapters, value.rank)
      writer.name("isInverted")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isInverted)
    }

    /**
     * Seven names at indices 0 to 6. Here rank precedes isInverted, which is the reverse of
     * TeamStatistic's order.
     */
    val RESPONSE_NAMES = listOf("id", "label", "key", "formattedValue", "value", "rank", "isInverted")
  }

  /**
   * Reads the optional previousGames object. Once the object is present, all of its fields are
   * required, including the games list.
   */
  object PreviousGames : Adapter<com.cydevia.picks.fragment.MaTeamInfo.PreviousGames> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.MaTeamInfo.PreviousGames {
      var id: String? = null
      var record: String? = null
      var homeRecord: String? = null
      var awayRecord: String? = null
      var neutralRecord: String? = null
      var games: List<com.cydevia.picks.fragment.MaTeamInfo.Game>? = null
      while(true) {
        when(reader.selectName(PreviousGames.RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> record = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> homeRecord = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> awayRecord = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> neutralRecord = StringAdapter.fromJson(reader, customScalarAdapters)
          // Each game is read by the Game adapter inside obj(). This list has no nullable()
          // wrapper, so an absent games field fails the check below, even though the parent allows
          // the whole previousGames object to be null.
          5 -> games = Game.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The record strings are kept exactly as received; nothing in this adapter parses them into
      // numbers.
      if (id == null) {
        missingField(reader, "id")
      }
      if (record == null) {
        missingField(reader, "record")
      }
      if (homeRecord == null) {
        missingField(reader, "homeRecord")
      }
      if (awayRecord == null) {
        missingField(reader, "awayRecord")
      }
      if (neutralRecord == null) {
        missingField(reader, "neutralRecord")
      }
      if (games == null) {
        missingField(reader, "games")
      }
      return com.cydevia.picks.fragment.MaTeamInfo.PreviousGames(
        id = id,
        record = record,
        homeRecord = homeRecord,
        awayRecord = awayRecord,
        neutralRecord = neutralRecord,
        games = games
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.picks.fragment.MaTeamInfo.PreviousGames) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("record")
      StringAdapter.toJson(writer, customScalarAdapters, value.record)
      writer.name("homeRecord")
      StringAdapter.toJson(writer, customScalarAdapters, value.homeRecord)
      writer.name("awayRecord")
      StringAdapter.toJson(writer, customScalarAdapters, value.awayRecord)
      writer.name("neutralRecord")
      StringAdapter.toJson(writer, customScalarAdapters, value.neutralRecord)
      writer.name("games")
      // Writes every game through the same obj().list() chain used for reading, so the array is
      // rebuilt element by element.
      Game.obj().list().toJson(writer, customScalarAdapters, value.games)
    }

    val RESPONSE_NAMES = listOf("id", "record", "homeRecord", "awayRecord", "neutralRecord", "games")
  }

  /**
   * Reads one past game. Both team objects may be null, the two scores are required integers, and
   * the status text and period are optional.
   */
  object Game : Adapter<com.cydevia.picks.fragment.MaTeamInfo.Game> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.MaTeamInfo.Game {
      var homeTeam: com.cydevia.picks.fragment.MaTeamInfo.HomeTeam? = null
      var awayTeam: com.cydevia.picks.fragment.MaTeamInfo.AwayTeam? = null
      var homeTeamScore: Int? = null
      var awayTeamScore: Int? = null
      var gameStatusDesc: String? = null
      var gamePeriod: Int? = null
      while(true) {
        when(reader.selectName(Game.RESPONSE_NAMES)) {
          // nullable() wraps obj(), so a JSON null for a team is accepted without trying to open
          // an object.
          0 -> homeTeam = HomeTeam.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> awayTeam = AwayTeam.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> homeTeamScore = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> awayTeamScore = IntAdapter.fromJson(reader, customScalarAdapters)
          4 -> gameStatusDesc = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> gamePeriod = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only the two scores are checked. A game with neither team present still builds, with both
      // team fields null.
      if (homeTeamScore == null) {
        missingField(reader, "homeTeamScore")
      }
      if (awayTeamScore == null) {
        missingField(reader, "awayTeamScore")
      }
      return com.cydevia.picks.fragment.MaTeamInfo.Game(
        homeTeam = homeTeam,
        awayTeam = awayTeam,
        homeTeamScore = homeTeamScore,
        awayTeamScore = awayTeamScore,
        gameStatusDesc = gameStatusDesc,
        gamePeriod = gamePeriod
      )
    }

    /**
     * Writes the teams through their nullable wrappers, so a game whose teams are null still
     * carries both names, each followed by null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.picks.fragment.MaTeamInfo.Game) {
      writer.name("homeTeam")
      HomeTeam.obj().nullable().toJson(writer, customScalarAdapters, value.homeTeam)
      writer.name("awayTeam")
      AwayTeam.obj().nullable().toJson(writer, customScalarAdapters, value.awayTeam)
      writer.name("homeTeamScore")
      IntAdapter.toJson(writer, customScalarAdapters, value.homeTeamScore)
      writer.name("awayTeamScore")
      IntAdapter.toJson(writer, customScalarAdapters, value.awayTeamScore)
      writer.name("gameStatusDesc")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.gameStatusDesc)
      writer.name("gamePeriod")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.gamePeriod)
    }

    val RESPONSE_NAMES = listOf("homeTeam", "awayTeam", "homeTeamScore", "awayTeamScore", "gameStatusDesc", "gamePeriod")
  }

  /**
   * Reads the home team of a past game, made of four required strings. Here sportType is a plain
   * string, unlike the enum that Team uses.
   */
  object HomeTeam : Adapter<com.cydevia.picks.fragment.MaTeamInfo.HomeTeam> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.MaTeamInfo.HomeTeam {
      var abbrev: String? = null
      var sportType: String? = null
      var mediumName: String? = null
      var nickName: String? = null
      while(true) {
        when(reader.selectName(HomeTeam.RESPONSE_NAMES)) {
          0 -> abbrev = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> sportType = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> mediumName = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> nickName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (abbrev == null) {
        missingField(reader, "abbrev")
      }
      if (sportType == null) {
        missingField(reader, "sportType")
      }
      if (mediumName == null) {
        missingField(reader, "mediumName")
      }
      if (nickName == null) {
        missingField(reader, "nickName")
      }
      return com.cydevia.picks.fragment.MaTeamInfo.HomeTeam(
        abbrev = abbrev,
        sportType = sportType,
        mediumName = mediumName,
        nickName = nickName
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.picks.fragment.MaTeamInfo.HomeTeam) {
      writer.name("abbrev")
      StringAdapter.toJson(writer, customScalarAdapters, value.abbrev)
      writer.name("sportType")
      StringAdapter.toJson(writer, customScalarAdapters, value.sportType)
      writer.name("mediumName")
      StringAdapter.toJson(writer, customScalarAdapters, value.mediumName)
      writer.name("nickName")
      StringAdapter.toJson(writer, customScalarAdapters, value.nickName)
    }

    val RESPONSE_NAMES = listOf("abbrev", "sportType", "mediumName", "nickName")
  }

  /**
   * Has the same four required strings as HomeTeam but builds a distinct model type, so a change
   * to one shape does not carry over to the other.
   */
  object AwayTeam : Adapter<com.cydevia.picks.fragment.MaTeamInfo.AwayTeam> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.MaTeamInfo.AwayTeam {
      var abbrev: String? = null
      var sportType: String? = null
      var mediumName: String? = null
      var nickName: String? = null
      while(true) {
        when(reader.selectName(AwayTeam.RESPONSE_NAMES)) {
          0 -> abbrev = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> sportType = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> mediumName = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> nickName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (abbrev == null) {
        missingField(reader, "abbrev")
      }
      if (sportType == null) {
        missingField(reader, "sportType")
      }
      if (mediumName == null) {
        missingField(reader, "mediumName")
      }
      if (nickName == null) {
        missingField(reader, "nickName")
      }
      return com.cydevia.picks.fragment.MaTeamInfo.AwayTeam(
        abbrev = abbrev,
        sportType = sportType,
        mediumName = mediumName,
        nickName = nickName
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.picks.fragment.MaTeamInfo.AwayTeam) {
      writer.name("abbrev")
      StringAdapter.toJson(writer, customScalarAdapters, value.abbrev)
      writer.name("sportType")
      StringAdapter.toJson(writer, customScalarAdapters, value.sportType)
      writer.name("mediumName")
      StringAdapter.toJson(writer, customScalarAdapters, value.mediumName)
      writer.name("nickName")
      StringAdapter.toJson(writer, customScalarAdapters, value.nickName)
    }

    val RESPONSE_NAMES = listOf("abbrev", "sportType", "mediumName", "nickName")
  }

  /**
   * Reads one row of teamStatistics. Every field is required, and normalizedValue is a required
   * double, unlike the nullable value in TeamComparison.
   */
  object TeamStatistic : Adapter<com.cydevia.picks.fragment.MaTeamInfo.TeamStatistic> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.MaTeamInfo.TeamStatistic {
      var id: String? = null
      var label: String? = null
      var key: String? = null
      var formattedValue: String? = null
      var normalizedValue: Double? = null
      var isInverted: Boolean? = null
      var rank: String? = null
      while(true) {
        when(reader.selectName(TeamStatistic.RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> formattedValue = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> normalizedValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> isInverted = BooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> rank = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Seven checks for seven fields: a row lacking normalizedValue fails instead of falling back
      // to a default.
      if (id == null) {
        missingField(reader, "id")
      }
      if (label == null) {
        missingField(reader, "label")
      }
      if (key == null) {
        missingField(reader, "key")
      }
      if (formattedValue == null) {
        missingField(reader, "formattedValue")
      }
      if (normalizedValue == null) {
        missingField(reader, "normalizedValue")
      }
      if (isInverted == null) {
        missingField(reader, "isInverted")
      }
      if (rank == null) {
        missingField(reader, "rank")
      }
      return com.cydevia.picks.fragment.MaTeamInfo.TeamStatistic(
        id = id,
        label = label,
        key = key,
        formattedValue = formattedValue,
        normalizedValue = normalizedValue,
        isInverted = isInverted,
        rank = rank
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.picks.fragment.MaTeamInfo.TeamStatistic) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("label")
      StringAdapter.toJson(writer, customScalarAdapters, value.label)
      writer.name("key")
      StringAdapter.toJson(writer, customScalarAdapters, value.key)
      writer.name("formattedValue")
      StringAdapter.toJson(writer, customScalarAdapters, value.formattedValue)
      writer.name("normalizedValue")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.normalizedValue)
      writer.name("isInverted")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isInverted)
      writer.name("rank")
      StringAdapter.toJson(writer, customScalarAdapters, value.rank)
    }

    /**
     * Here isInverted comes before rank, so the branch numbers are not interchangeable with
     * TeamComparison's, even though the two shapes share most names.
     */
    val RESPONSE_NAMES = listOf("id", "label", "key", "formattedValue", "normalizedValue", "isInverted", "rank")
  }

  /**
   * Reads one key player. The name and position abbreviation are required, while keyStats is an
   * optional list of KeyStat entries.
   */
  object KeyPlayer : Adapter<com.cydevia.picks.fragment.MaTeamInfo.KeyPlayer> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.MaTeamInfo.KeyPlayer {
      var name: String? = null
      var positionAbbrev: String? = null
      var keyStats: List<com.cydevia.picks.fragment.MaTeamInfo.KeyStat>? = null
      while(true) {
        when(reader.selectName(KeyPlayer.RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> positionAbbrev = StringAdapter.fromJson(reader, customScalarAdapters)
          // An absent or null keyStats leaves the local null, and it is not checked below, so a
          // player without stats still builds.
          2 -> keyStats = KeyStat.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (name == null) {
        missingField(reader, "name")
      }
      if (positionAbbrev == null) {
        missingField(reader, "positionAbbrev")
      }
      return com.cydevia.picks.fragment.MaTeamInfo.KeyPlayer(
        name = name,
        positionAbbrev = positionAbbrev,
        keyStats = keyStats
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.picks.fragment.MaTeamInfo.KeyPlayer) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("positionAbbrev")
      StringAdapter.toJson(writer, customScalarAdapters, value.positionAbbrev)
      writer.name("keyStats")
      KeyStat.obj().list().nullable().toJson(writer, customScalarAdapters, value.keyStats)
    }

    val RESPONSE_NAMES = listOf("name", "positionAbbrev", "keyStats")
  }

  /**
   * Reads one stat entry of a key player; all three strings are required.
   */
  object KeyStat : Adapter<com.cydevia.picks.fragment.MaTeamInfo.KeyStat> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.MaTeamInfo.KeyStat {
      var id: String? = null
      var label: String? = null
      var formattedValue: String? = null
      while(true) {
        when(reader.selectName(KeyStat.RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> formattedValue = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (id == null) {
        missingField(reader, "id")
      }
      if (label == null) {
        missingField(reader, "label")
      }
      if (formattedValue == null) {
        missingField(reader, "formattedValue")
      }
      return com.cydevia.picks.fragment.MaTeamInfo.KeyStat(
        id = id,
        label = label,
        formattedValue = formattedValue
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.picks.fragment.MaTeamInfo.KeyStat) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("label")
      StringAdapter.toJson(writer, customScalarAdapters, value.label)
      writer.name("formattedValue")
      StringAdapter.toJson(writer, customScalarAdapters, value.formattedValue)
    }

    val RESPONSE_NAMES = listOf("id", "label", "formattedValue")
  }

  /**
   * Reads one injured player. Beyond the required name and position, the return estimate, injury
   * type and status are nullable strings. keyStats is an optional list read with KeyStat1, not
   * KeyStat.
   */
  object InjuredPlayer : Adapter<com.cydevia.picks.fragment.MaTeamInfo.InjuredPlayer> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.MaTeamInfo.InjuredPlayer {
      var name: String? = null
      var positionAbbrev: String? = null
      var estReturn: String? = null
      var injuryType: String? = null
      var injuryStatus: String? = null
      var keyStats: List<com.cydevia.picks.fragment.MaTeamInfo.KeyStat1>? = null
      while(true) {
        when(reader.selectName(InjuredPlayer.RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> positionAbbrev = StringAdapter.fromJson(reader, customScalarAdapters)
          // The three injury strings may each be null or absent and none is checked, so any
          // combination of them can reach the model.
          2 -> estReturn = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> injuryType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> injuryStatus = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> keyStats = KeyStat1.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only name and positionAbbrev are required; any of the remaining four fields may be null in
      // the built model.
      if (name == null) {
        missingField(reader, "name")
      }
      if (positionAbbrev == null) {
        missingField(reader, "positionAbbrev")
      }
      return com.cydevia.picks.fragment.MaTeamInfo.InjuredPlayer(
        name = name,
        positionAbbrev = positionAbbrev,
        estReturn = estReturn,
        injuryType = injuryType,
        injuryStatus = injuryStatus,
        keyStats = keyStats
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.picks.fragment.MaTeamInfo.InjuredPlayer) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("positionAbbrev")
      StringAdapter.toJson(writer, customScalarAdapters, value.positionAbbrev)
      writer.name("estReturn")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.estReturn)
      writer.name("injuryType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.injuryType)
      writer.name("injuryStatus")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.injuryStatus)
      writer.name("keyStats")
      KeyStat1.obj().list().nullable().toJson(writer, customScalarAdapters, value.keyStats)
    }

    val RESPONSE_NAMES = listOf("name", "positionAbbrev", "estReturn", "injuryType", "injuryStatus", "keyStats")
  }

  /**
   * Has the same three required strings as KeyStat but is bound to the separate KeyStat1 model
   * used by injured players, so editing one adapter leaves the other unchanged.
   */
  object KeyStat1 : Adapter<com.cydevia.picks.fragment.MaTeamInfo.KeyStat1> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.MaTeamInfo.KeyStat1 {
      var id: String? = null
      var label: String? = null
      var formattedValue: String? = null
      while(true) {
        when(reader.selectName(KeyStat1.RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> formattedValue = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (id == null) {
        missingField(reader, "id")
      }
      if (label == null) {
        missingField(reader, "label")
      }
      if (formattedValue == null) {
        missingField(reader, "formattedValue")
      }
      return com.cydevia.picks.fragment.MaTeamInfo.KeyStat1(
        id = id,
        label = label,
        formattedValue = formattedValue
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.picks.fragment.MaTeamInfo.KeyStat1) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("label")
      StringAdapter.toJson(writer, customScalarAdapters, value.label)
      writer.name("formattedValue")
      StringAdapter.toJson(writer, customScalarAdapters, value.formattedValue)
    }

    /**
     * Three names at indices 0 to 2, matching the three branches in fromJson and the write order
     * in toJson.
     */
    val RESPONSE_NAMES = listOf("id", "label", "formattedValue")
  }
}
