/*
 * Converts the JSON response of the tennis schedule query to and from the TennisScheduleQuery
 * model classes, with one adapter object per nested selection. Decoding starts at Data, which
 * reads tennisLeagueSchedule; each of its nodes holds a Competition, with optional ChildTournament
 * entries, and a Season, with an optional Complex. Each fromJson collects fields into local
 * nullable variables while selectName matches keys against RESPONSE_NAMES. It then builds the
 * model and turns any missing required field into a missingField error. Each toJson writes the
 * same keys in RESPONSE_NAMES order, and the object braces come from the obj() wrapper the caller
 * applies, not from these adapters.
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
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.helios.TennisScheduleQuery
import com.cydevia.helios.type.CompetitionLevel
import com.cydevia.helios.type.adapter.CompetitionLevel_ResponseAdapter

/**
 * Holds one nested adapter object per selection in the query, and the adapters reference each
 * other (Node uses Competition and Season, for example), so renaming one means updating its
 * callers too.
 */
object TennisScheduleQuery_ResponseAdapter {
  /**
   * Decodes and encodes one season entry; __typename, competitionId and seasonId are required,
   * while complex, surface, the two tournament dates and tournamentYear may be absent or null.
   */
  object Season: Adapter<TennisScheduleQuery.Season> {
    // The list of selected JSON field names for this type.
    val RESPONSE_NAMES = listOf<String>(
      "__typename",
      "competitionId",
      "seasonId",
      "complex",
      "surface",
      "tournamentEndDt",
      "tournamentStartDt",
      "tournamentYear")

    /**
     * Called with the reader already inside the season object, because the obj() wrapper used by
     * Node opens and closes the braces around this call.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TennisScheduleQuery.Season {
      var __typename: String? = null
      var competitionId: String? = null
      var seasonId: String? = null
      var complex: TennisScheduleQuery.Complex? = null
      var surface: String? = null
      var tournamentEndDt: Any? = null
      var tournamentStartDt: Any? = null
      var tournamentYear: Int? = null
      // selectName returns the position of the next key in RESPONSE_NAMES, so case 0 is __typename
      // and case 7 is tournamentYear; any other result ends the loop and leaves unread fields at
      // null.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> competitionId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> seasonId = StringAdapter.fromJson(reader, customScalarAdapters)
          // Complex may be JSON null here, in which case nullable() yields null; otherwise obj()
          // enters the nested object before Complex.fromJson reads its fields.
          3 -> complex = Complex.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> surface = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The dates are kept untyped, so whatever JSON value the server sends, such as a string
          // or a number, is stored as NullableAnyAdapter reads it.
          5 -> tournamentEndDt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          6 -> tournamentStartDt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          7 -> tournamentYear = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Required fields that are still null after the loop make missingField raise an error naming
      // the field; for example, a season without seasonId fails here, while one without surface
      // gets surface = null.
      return TennisScheduleQuery.Season(
        __typename = __typename ?: missingField(reader, "__typename")
,
        competitionId = competitionId ?: missingField(reader, "competitionId"),
        seasonId = seasonId ?: missingField(reader, "seasonId"),
        complex = complex,
        surface = surface,
        tournamentEndDt = tournamentEndDt,
        tournamentStartDt = tournamentStartDt,
        tournamentYear = tournamentYear
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TennisScheduleQuery.Season
    ) {
      // Writes keys in the same order as RESPONSE_NAMES without calling beginObject, so the obj()
      // wrapper that writes the enclosing braces must be used around this call.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("competitionId")
      StringAdapter.toJson(writer, customScalarAdapters, value.competitionId)
      writer.name("seasonId")
      StringAdapter.toJson(writer, customScalarAdapters, value.seasonId)
      writer.name("complex")
      Complex.obj().nullable().toJson(writer, customScalarAdapters, value.complex)
      writer.name("surface")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.surface)
      writer.name("tournamentEndDt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.tournamentEndDt)
      writer.name("tournamentStartDt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.tournamentStartDt)
      writer.name("tournamentYear")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.tournamentYear)
    }
  }

  /**
   * Adapter for a season's venue; only __typename and name are required, while cbsOverwriteName,
   * city, countryName and state may be null.
   */
  object Complex: Adapter<TennisScheduleQuery.Complex> {
    /**
     * The index order must match the branch numbers in fromJson; moving a name here without
     * renumbering the when cases would store values in the wrong variables.
     */
    val RESPONSE_NAMES = listOf<String>(
      "__typename",
      "cbsOverwriteName",
      "city",
      "countryName",
      "name",
      "state")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TennisScheduleQuery.Complex {
      var __typename: String? = null
      var cbsOverwriteName: String? = null
      var city: String? = null
      var countryName: String? = null
      var name: String? = null
      var state: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> cbsOverwriteName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> countryName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // name is the only field besides __typename read with the non-null StringAdapter, so a
          // JSON null here is rejected by that adapter instead of becoming null.
          4 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return TennisScheduleQuery.Complex(
        __typename = __typename ?: missingField(reader, "__typename")
,
        cbsOverwriteName = cbsOverwriteName,
        city = city,
        countryName = countryName,
        name = name ?: missingField(reader, "name"),
        state = state
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TennisScheduleQuery.Complex
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("cbsOverwriteName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.cbsOverwriteName)
      writer.name("city")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
      writer.name("countryName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.countryName)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("state")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
    }
  }

  /**
   * Root of the response; a missing or null tennisLeagueSchedule is not an error here, so callers
   * receive Data with a null schedule.
   */
  object Data: Adapter<TennisScheduleQuery.Data> {
    val RESPONSE_NAMES = listOf<String>(
      "tennisLeagueSchedule")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TennisScheduleQuery.Data {
      var tennisLeagueSchedule: TennisScheduleQuery.TennisLeagueSchedule? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> tennisLeagueSchedule = TennisLeagueSchedule.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return TennisScheduleQuery.Data(
        tennisLeagueSchedule = tennisLeagueSchedule
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TennisScheduleQuery.Data
    ) {
      // Writes tennisLeagueSchedule as JSON null when the schedule is null, through the nullable()
      // wrapper.
      writer.name("tennisLeagueSchedule")
      TennisLeagueSchedule.obj().nullable().toJson(writer, customScalarAdapters, value.tennisLeagueSchedule)
    }
  }

  /**
   * One schedule node, pairing a Competition with a Season; all three fields are required.
   */
  object Node: Adapter<TennisScheduleQuery.Node> {
    val RESPONSE_NAMES = listOf<String>(
      "__typename",
      "competition",
      "season")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TennisScheduleQuery.Node {
      var __typename: String? = null
      var competition: TennisScheduleQuery.Competition? = null
      var season: TennisScheduleQuery.Season? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // competition and season use obj() without nullable(), so a JSON null in either place
          // fails while reading instead of producing null.
          1 -> competition = Competition.obj().fromJson(reader, customScalarAdapters)
          2 -> season = Season.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent competition or season key leaves its variable null, and missingField then stops
      // decoding, so a node is never built half-filled.
      return TennisScheduleQuery.Node(
        __typename = __typename ?: missingField(reader, "__typename")
,
        competition = competition ?: missingField(reader, "competition"),
        season = season ?: missingField(reader, "season")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TennisScheduleQuery.Node
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("competition")
      Competition.obj().toJson(writer, customScalarAdapters, value.competition)
      writer.name("season")
      Season.obj().toJson(writer, customScalarAdapters, value.season)
    }
  }

  /**
   * Competition adapter; __typename, id and name are required, while alternateName and
   * childTournaments may be null.
   */
  object Competition: Adapter<TennisScheduleQuery.Competition> {
    val RESPONSE_NAMES = listOf<String>(
      "__typename",
      "alternateName",
      "id",
      "name",
      "childTournaments")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TennisScheduleQuery.Competition {
      var __typename: String? = null
      var alternateName: String? = null
      var id: String? = null
      var name: String? = null
      var childTournaments: List<TennisScheduleQuery.ChildTournament>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> alternateName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // The list itself may be null, but each element is read with obj() and no nullable(), so
          // a null entry inside the array is not accepted; an empty array yields an empty list.
          4 -> childTournaments = ChildTournament.obj().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return TennisScheduleQuery.Competition(
        __typename = __typename ?: missingField(reader, "__typename")
,
        alternateName = alternateName,
        id = id ?: missingField(reader, "id"),
        name = name ?: missingField(reader, "name"),
        childTournaments = childTournaments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TennisScheduleQuery.Competition
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("alternateName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.alternateName)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("childTournaments")
      ChildTournament.obj().list().nullable().toJson(writer, customScalarAdapters, value.childTournaments)
    }
  }

  /**
   * Child tournament adapter carrying only its level.
   */
  object ChildTournament: Adapter<TennisScheduleQuery.ChildTournament> {
    val RESPONSE_NAMES = listOf<String>(
      "__typename",
      "level")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TennisScheduleQuery.ChildTournament {
      var __typename: String? = null
      var level: CompetitionLevel? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // The level value itself is read by CompetitionLevel_ResponseAdapter; the nullable()
          // wrapper turns a JSON null into a null level before that adapter is called.
          1 -> level =
              CompetitionLevel_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename is the only required field here; a missing level key leaves level null.
      return TennisScheduleQuery.ChildTournament(
        __typename = __typename ?: missingField(reader, "__typename")
,
        level = level
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TennisScheduleQuery.ChildTournament
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("level")
      CompetitionLevel_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.level)
    }
  }

  /**
   * Holds the schedule's node list, which is required: unlike childTournaments, it has no
   * nullable() wrapper, so a null or missing nodes value fails.
   */
  object TennisLeagueSchedule: Adapter<TennisScheduleQuery.TennisLeagueSchedule> {
    val RESPONSE_NAMES = listOf<String>(
      "__typename",
      "nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TennisScheduleQuery.TennisLeagueSchedule {
      var __typename: String? = null
      var nodes: List<TennisScheduleQuery.Node>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // list() reads the JSON array and applies Node's obj() adapter to each element, so the
          // nodes keep the array's order.
          1 -> nodes = Node.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return TennisScheduleQuery.TennisLeagueSchedule(
        __typename = __typename ?: missingField(reader, "__typename")
,
        nodes = nodes ?: missingField(reader, "nodes")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TennisScheduleQuery.TennisLeagueSchedule
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("nodes")
      // Mirrors the reader: each node is written as a separate object inside one JSON array.
      Node.obj().list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }
}
