/*
 * Converts the JSON response of GolfCupLeaderboardQuery into its nested result objects and back.
 * Data holds one leaderboard, which holds an event, a list of rounds and a list of teams, and each
 * team may hold a captain. Each fromJson reads keys with selectName, keeps the values in local
 * nullable variables, and builds the object once the loop ends. Required fields are checked only
 * after the loop. Each toJson writes the fields in the same order as its RESPONSE_NAMES. The
 * adapter objects keep no state between calls, so one instance serves every parse.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableAnyAdapter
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
import com.cydevia.helios.GolfCupLeaderboardQuery
import com.cydevia.helios.type.GolfFormat
import com.cydevia.helios.type.GolfTournamentStatus
import com.cydevia.helios.type.RoundFormat
import com.cydevia.helios.type.adapter.GolfFormat_ResponseAdapter
import com.cydevia.helios.type.adapter.GolfTournamentStatus_ResponseAdapter
import com.cydevia.helios.type.adapter.RoundFormat_ResponseAdapter

@Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "USELESS_CAST",
)
object GolfCupLeaderboardQuery_ResponseAdapter {
  object Data : Adapter<GolfCupLeaderboardQuery.Data> {
    /**
     * The position of each name in RESPONSE_NAMES is the index selectName returns, and that index
     * picks the when branch. Reordering or inserting names without renumbering the branches would
     * store values in the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("golfCupLeaderboard")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GolfCupLeaderboardQuery.Data {
       var _golfCupLeaderboard_golfCupLeaderboard_GolfCupLeaderboard: GolfCupLeaderboardQuery.GolfCupLeaderboard? = null
      // The loop has no fixed count. It ends at the first selectName result that no branch
      // handles, so keys may arrive in any order.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() reads a nested JSON object with the GolfCupLeaderboard adapter, and nullable()
          // turns a JSON null into a Kotlin null. If the key is absent, the variable stays null.
          0 -> _golfCupLeaderboard_golfCupLeaderboard_GolfCupLeaderboard = GolfCupLeaderboard.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Data has no required field, so unlike the nested adapters it never calls missingField. An
      // empty response object gives Data(golfCupLeaderboard = null).
      return GolfCupLeaderboardQuery.Data(
        golfCupLeaderboard = _golfCupLeaderboard_golfCupLeaderboard_GolfCupLeaderboard
      )
    }

    /**
     * Only the name/value pair is written here, with no beginObject or endObject, so the caller
     * must already have opened the enclosing JSON object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GolfCupLeaderboardQuery.Data) {
      writer.name("golfCupLeaderboard")
      GolfCupLeaderboard.obj().nullable().toJson(writer, customScalarAdapters, value.golfCupLeaderboard)
    }
  }

  object GolfCupLeaderboard : Adapter<GolfCupLeaderboardQuery.GolfCupLeaderboard> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "event", "rounds",
        "currentRound", "tournamentStatus", "localTimezone", "teams")

    /**
     * Every local starts as null, so after the loop null means "absent or JSON null". The two
     * cases are not told apart.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GolfCupLeaderboardQuery.GolfCupLeaderboard {
       var __typename: String? = null
      var id: String? = null
      var event: GolfCupLeaderboardQuery.Event? = null
      var rounds: List<GolfCupLeaderboardQuery.Round>? = null
      var currentRound: Int? = null
      var tournamentStatus: GolfTournamentStatus? = null
      // NullableAnyAdapter keeps whatever JSON value arrives, whether string, number, list or map,
      // without converting it to a typed value, hence Any?.
      var localTimezone: Any? = null
      var teams: List<GolfCupLeaderboardQuery.Team>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> event = Event.obj().nullable().fromJson(reader, customScalarAdapters)
          // nullable() wraps the whole list: "rounds": null gives null, "rounds": [] gives an
          // empty list, and each element inside is read by the non-null Round adapter.
          3 -> rounds = Round.obj().list().nullable().fromJson(reader, customScalarAdapters)
          4 -> currentRound = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // The status is decoded by the generated enum adapter, and nullable() lets a JSON null
          // through as null.
          5 -> tournamentStatus = GolfTournamentStatus_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          6 -> localTimezone = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          7 -> teams = Team.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only __typename and id are required. For input {"id":"g1"} with no __typename,
      // missingField fails the parse instead of returning a partial object. All other fields may
      // stay null.
      return GolfCupLeaderboardQuery.GolfCupLeaderboard(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id"),
        event = event,
        rounds = rounds,
        currentRound = currentRound,
        tournamentStatus = tournamentStatus,
        localTimezone = localTimezone,
        teams = teams
      )
    }

    /**
     * Every field is written, including those whose value is null, so the output always has all
     * eight keys. Null values become JSON null through the nullable adapters.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GolfCupLeaderboardQuery.GolfCupLeaderboard) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("event")
      Event.obj().nullable().toJson(writer, customScalarAdapters, value.event)
      writer.name("rounds")
      Round.obj().list().nullable().toJson(writer, customScalarAdapters, value.rounds)
      writer.name("currentRound")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.currentRound)
      writer.name("tournamentStatus")
      GolfTournamentStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.tournamentStatus)
      writer.name("localTimezone")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.localTimezone)
      writer.name("teams")
      Team.obj().list().nullable().toJson(writer, customScalarAdapters, value.teams)
    }
  }

  object Team : Adapter<GolfCupLeaderboardQuery.Team> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "abbr", "name", "score",
        "captain")

    /**
     * Team requires __typename and name. abbr, score and captain are optional and stay null when
     * absent.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GolfCupLeaderboardQuery.Team {
       var __typename: String? = null
      var abbr: String? = null
      var name: String? = null
      // score is read as a nullable Double, so a team with no score yet yields null rather than
      // 0.0.
      var score: Double? = null
      var captain: GolfCupLeaderboardQuery.Captain? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> abbr = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> score = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> captain = Captain.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A team object carrying only "name":"Blue" still fails here, because __typename is also
      // required.
      return GolfCupLeaderboardQuery.Team(
        __typename = __typename ?: missingField(reader, "__typename"),
        abbr = abbr,
        name = name ?: missingField(reader, "name"),
        score = score,
        captain = captain
      )
    }

    /**
     * The field order matches RESPONSE_NAMES, so JSON written here reads back through fromJson
     * into an equal Team.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GolfCupLeaderboardQuery.Team) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("abbr")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.abbr)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("score")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.score)
      writer.name("captain")
      Captain.obj().nullable().toJson(writer, customScalarAdapters, value.captain)
    }
  }

  /**
   * Captain requires only __typename. Both name parts are read with NullableStringAdapter and may
   * be null together.
   */
  object Captain : Adapter<GolfCupLeaderboardQuery.Captain> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "lastName", "firstName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GolfCupLeaderboardQuery.Captain {
       var __typename: String? = null
      var lastName: String? = null
      var firstName: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A captain with neither name set is still built, so any display code must handle two null
      // name parts.
      return GolfCupLeaderboardQuery.Captain(
        __typename = __typename ?: missingField(reader, "__typename"),
        lastName = lastName,
        firstName = firstName
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GolfCupLeaderboardQuery.Captain) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("lastName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
      writer.name("firstName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
    }
  }

  /**
   * Event requires __typename and name. format is an optional enum decoded by
   * GolfFormat_ResponseAdapter.
   */
  object Event : Adapter<GolfCupLeaderboardQuery.Event> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "name", "format")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GolfCupLeaderboardQuery.Event {
       var __typename: String? = null
      var name: String? = null
      var format: GolfFormat? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> format = GolfFormat_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For an event with "name":"Cup" and "format":null, the result is Event(name = "Cup", format
      // = null).
      return GolfCupLeaderboardQuery.Event(
        __typename = __typename ?: missingField(reader, "__typename"),
        name = name ?: missingField(reader, "name"),
        format = format
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GolfCupLeaderboardQuery.Event) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("format")
      GolfFormat_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.format)
    }
  }

  /**
   * In Round, number is read with the non-null IntAdapter and is required. format is an optional
   * RoundFormat enum.
   */
  object Round : Adapter<GolfCupLeaderboardQuery.Round> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "number", "format")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GolfCupLeaderboardQuery.Round {
       var __typename: String? = null
      var number: Int? = null
      var format: RoundFormat? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> number = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> format = RoundFormat_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Because number is required, a round entry lacking "number" fails the whole response parse,
      // not just that list element.
      return GolfCupLeaderboardQuery.Round(
        __typename = __typename ?: missingField(reader, "__typename"),
        number = number ?: missingField(reader, "number"),
        format = format
      )
    }

    /**
     * The round is written with the same three keys it reads, in the same order.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GolfCupLeaderboardQuery.Round) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("number")
      IntAdapter.toJson(writer, customScalarAdapters, value.number)
      writer.name("format")
      RoundFormat_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.format)
    }
  }
}
