/*
 * Converts the JSON response of the tennis tournament info query into the nested
 * GetTennisTournamentInfoQuery model classes and writes those classes back to JSON, with one
 * adapter object per selection. Data is the entry point: its matchDates branch goes through child
 * tournaments, seasons, edges and nodes down to scheduled match times, and its tournament branch
 * goes down to date ranges, leagues, levels and a season fragment. Each parent adapter combines
 * its children through obj(), list() and nullable(), so those wrappers, not the child adapters,
 * handle braces, arrays and JSON null. Each fromJson starts reading keys at once, so its object
 * must already be open.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.helios.GetTennisTournamentInfoQuery
import com.cydevia.helios.fragment.HeliosTennisSeasonImpl_ResponseAdapter
import com.cydevia.helios.type.CompetitionLevel
import com.cydevia.helios.type.adapter.CompetitionLevel_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
        "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
        "RedundantVisibilityModifier", "PrivatePropertyName", "unused")
/**
 * Holds no mutable state; each nested object is a singleton whose only field is its key list, so
 * one instance serves every caller.
 */
object GetTennisTournamentInfoQuery_ResponseAdapter {
  object ChildTournament : Adapter<GetTennisTournamentInfoQuery.ChildTournament> {
    /**
     * The position of each key here is the index that selectName returns and that the when
     * branches in fromJson switch on, so reordering this list without renumbering the branches
     * would store values in the wrong variables.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "season"
    )

    /**
     * Collects fields into local nullable variables as keys arrive, then builds the model once no
     * listed key remains. For example, {"__typename":"A","season":null} sets __typename to "A" at
     * index 0, leaves season null at index 1, then ends the loop, giving ChildTournament("A",
     * null).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTennisTournamentInfoQuery.ChildTournament {
      var __typename: String? = null
      var season: GetTennisTournamentInfoQuery.Season? = null
      // Runs until selectName returns something other than 0 or 1; each branch reads exactly one
      // value with its adapter, which leaves the reader at the next key.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> season =
              Season.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename is required: if the key never appeared, missingField throws instead of building
      // the object, while an absent season simply stays null.
      return GetTennisTournamentInfoQuery.ChildTournament(
        __typename = __typename ?: missingField(reader, "__typename"),
        season = season
      )
    }

    /**
     * Writes only keys and values; the enclosing braces come from the obj() wrapper the parent
     * uses, so the writer must already be inside an open object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTennisTournamentInfoQuery.ChildTournament,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("season")
      // The nullable wrapper writes a JSON null when value.season is null, so the season key is
      // emitted even without a season.
      Season.obj().nullable().toJson(writer, customScalarAdapters,
          value.season)
    }
  }

  object ChildTournament1 : Adapter<GetTennisTournamentInfoQuery.ChildTournament1> {
    /**
     * Same key-to-index rule as the other lists: index 1 is level, 2 league and 3 season in
     * fromJson below.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "level",
      "league",
      "season"
    )

    /**
     * Only __typename is mandatory; level, league and season stay null both when their key is
     * missing and when the JSON value is null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTennisTournamentInfoQuery.ChildTournament1 {
      var __typename: String? = null
      var level: CompetitionLevel? = null
      var league: GetTennisTournamentInfoQuery.League? = null
      var season: GetTennisTournamentInfoQuery.Season2? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // The enum adapter is wrapped in nullable, so a JSON null becomes a null level before
          // any enum conversion is attempted.
          1 -> level =
              CompetitionLevel_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          2 -> league =
              League.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> season =
              Season2.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetTennisTournamentInfoQuery.ChildTournament1(
        __typename = __typename ?: missingField(reader, "__typename"),
        level = level,
        league = league,
        season = season
      )
    }

    /**
     * Emits the four keys in list order, writing each nullable field as an explicit null when it
     * is unset.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTennisTournamentInfoQuery.ChildTournament1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("level")
      CompetitionLevel_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.level)
      writer.name("league")
      League.obj().nullable().toJson(writer, customScalarAdapters, value.league)
      writer.name("season")
      Season2.obj().nullable().toJson(writer, customScalarAdapters,
          value.season)
    }
  }

  /**
   * Top of the response tree and the only adapter here without a __typename key.
   */
  object Data : Adapter<GetTennisTournamentInfoQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "matchDates",
      "tournament"
    )

    /**
     * Neither field is required, so an empty object {} yields Data(null, null) with no
     * missingField error.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTennisTournamentInfoQuery.Data {
      var matchDates: GetTennisTournamentInfoQuery.MatchDates? = null
      var tournament: GetTennisTournamentInfoQuery.Tournament? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> matchDates =
              MatchDates.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> tournament =
              Tournament.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent key and an explicit JSON null both end up as null here, so the two cases cannot
      // be told apart after parsing.
      return GetTennisTournamentInfoQuery.Data(
        matchDates = matchDates,
        tournament = tournament
      )
    }

    /**
     * Writes matchDates before tournament, handing each subtree to its own adapter wrapped in
     * obj() and nullable().
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTennisTournamentInfoQuery.Data,
    ) {
      writer.name("matchDates")
      MatchDates.obj().nullable().toJson(writer, customScalarAdapters,
          value.matchDates)
      writer.name("tournament")
      Tournament.obj().nullable().toJson(writer, customScalarAdapters,
          value.tournament)
    }
  }

  /**
   * Edge, Edge1, Edge2 and Edge3 share one shape and differ only in the node adapter they hand the
   * node value to.
   */
  object Edge : Adapter<GetTennisTournamentInfoQuery.Edge> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "node"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTennisTournamentInfoQuery.Edge {
      var __typename: String? = null
      var node: GetTennisTournamentInfoQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Node is wrapped in obj() but not in nullable(), matching the non-null node field, so
          // the value must be a JSON object.
          1 -> node = Node.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required; an edge whose node key never appeared makes missingField throw.
      return GetTennisTournamentInfoQuery.Edge(
        __typename = __typename ?: missingField(reader, "__typename"),
        node = node ?: missingField(reader, "node")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTennisTournamentInfoQuery.Edge,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("node")
      // No nullable wrapper here either, since value.node can never be null in the model.
      Node.obj().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Same shape as Edge, but its node carries one match's scheduled time through Node1.
   */
  object Edge1 : Adapter<GetTennisTournamentInfoQuery.Edge1> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "node"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTennisTournamentInfoQuery.Edge1 {
      var __typename: String? = null
      var node: GetTennisTournamentInfoQuery.Node1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> node = Node1.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetTennisTournamentInfoQuery.Edge1(
        __typename = __typename ?: missingField(reader, "__typename"),
        node = node ?: missingField(reader, "node")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTennisTournamentInfoQuery.Edge1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("node")
      Node1.obj().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Edge in the top-level tournament's season; its node carries the tournament date range through
   * Node2.
   */
  object Edge2 : Adapter<GetTennisTournamentInfoQuery.Edge2> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "node"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTennisTournamentInfoQuery.Edge2 {
      var __typename: String? = null
      var node: GetTennisTournamentInfoQuery.Node2? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> node = Node2.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetTennisTournamentInfoQuery.Edge2(
        __typename = __typename ?: missingField(reader, "__typename"),
        node = node ?: missingField(reader, "node")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTennisTournamentInfoQuery.Edge2,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("node")
      Node2.obj().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Edge in a child tournament's season; unlike the other edges, its node is read and written
   * through a buffered object adapter.
   */
  object Edge3 : Adapter<GetTennisTournamentInfoQuery.Edge3> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "node"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTennisTournamentInfoQuery.Edge3 {
      var __typename: String? = null
      var node: GetTennisTournamentInfoQuery.Node3? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Buffered, because Node3 rewinds the reader to read its fragment
          1 -> node = Node3.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetTennisTournamentInfoQuery.Edge3(
        __typename = __typename ?: missingField(reader, "__typename"),
        node = node ?: missingField(reader, "node")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTennisTournamentInfoQuery.Edge3,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("node")
      // Uses the same obj(true) wrapper as fromJson, so Node3 is wrapped the same way in both
      // directions.
      Node3.obj(true).toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * A league is reduced here to its typename and id, both required.
   */
  object League : Adapter<GetTennisTournamentInfoQuery.League> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTennisTournamentInfoQuery.League {
      var __typename: String? = null
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // id uses StringAdapter rather than NullableStringAdapter, matching the non-null id
          // field of League.
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetTennisTournamentInfoQuery.League(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTennisTournamentInfoQuery.League,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * First level of the matchDates branch: a typename plus an optional list of child tournaments.
   */
  object MatchDates : Adapter<GetTennisTournamentInfoQuery.MatchDates> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "childTournaments"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTennisTournamentInfoQuery.MatchDates {
      var __typename: String? = null
      var childTournaments: List<GetTennisTournamentInfoQuery.ChildTournament>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // list() inside nullable(): a JSON null gives a null list and [] an empty one, while
          // each element has no nullable wrapper and must be an object read by ChildTournament.
          1 -> childTournaments =
              ChildTournament.obj().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetTennisTournamentInfoQuery.MatchDates(
        __typename = __typename ?: missingField(reader, "__typename"),
        childTournaments = childTournaments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTennisTournamentInfoQuery.MatchDates,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("childTournaments")
      ChildTournament.obj().list().nullable().toJson(writer, customScalarAdapters,
          value.childTournaments)
    }
  }

  /**
   * Match list of a season node; the edges list is required even when it is empty.
   */
  object Matches : Adapter<GetTennisTournamentInfoQuery.Matches> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "edges"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTennisTournamentInfoQuery.Matches {
      var __typename: String? = null
      var edges: List<GetTennisTournamentInfoQuery.Edge1>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // No nullable wrapper on the list, so edges must be a JSON array; an absent key falls
          // through to missingField below.
          1 -> edges = Edge1.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetTennisTournamentInfoQuery.Matches(
        __typename = __typename ?: missingField(reader, "__typename"),
        edges = edges ?: missingField(reader, "edges")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTennisTournamentInfoQuery.Matches,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("edges")
      Edge1.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  /**
   * Node of a child tournament's season edge, holding the optional matches connection.
   */
  object Node : Adapter<GetTennisTournamentInfoQuery.Node> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "matches"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTennisTournamentInfoQuery.Node {
      var __typename: String? = null
      var matches: GetTennisTournamentInfoQuery.Matches? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> matches =
              Matches.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // matches is null both when its key is absent and when it is an explicit null.
      return GetTennisTournamentInfoQuery.Node(
        __typename = __typename ?: missingField(reader, "__typename"),
        matches = matches
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTennisTournamentInfoQuery.Node,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("matches")
      Matches.obj().nullable().toJson(writer, customScalarAdapters,
          value.matches)
    }
  }

  /**
   * Leaf of the matchDates branch, holding one match's scheduled time.
   */
  object Node1 : Adapter<GetTennisTournamentInfoQuery.Node1> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "scheduledTimeEpoch"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTennisTournamentInfoQuery.Node1 {
      var __typename: String? = null
      var scheduledTimeEpoch: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Read as a Kotlin Int through IntAdapter; the value is required, so an absent key makes
          // missingField throw below.
          1 -> scheduledTimeEpoch = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetTennisTournamentInfoQuery.Node1(
        __typename = __typename ?: missingField(reader, "__typename"),
        scheduledTimeEpoch = scheduledTimeEpoch ?: missingField(reader, "scheduledTimeEpoch")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTennisTournamentInfoQuery.Node1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("scheduledTimeEpoch")
      IntAdapter.toJson(writer, customScalarAdapters, value.scheduledTimeEpoch)
    }
  }

  /**
   * Holds the tournament start and end values, typed Any? because they are read as raw JSON
   * values, not as a parsed date type.
   */
  object Node2 : Adapter<GetTennisTournamentInfoQuery.Node2> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "tournamentStartDt",
      "tournamentEndDt"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTennisTournamentInfoQuery.Node2 {
      var __typename: String? = null
      var tournamentStartDt: Any? = null
      var tournamentEndDt: Any? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableAnyAdapter keeps whatever JSON value arrives, or null, so callers must
          // interpret the value themselves; no format check happens here.
          1 -> tournamentStartDt =
              NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> tournamentEndDt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetTennisTournamentInfoQuery.Node2(
        __typename = __typename ?: missingField(reader, "__typename"),
        tournamentStartDt = tournamentStartDt,
        tournamentEndDt = tournamentEndDt
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTennisTournamentInfoQuery.Node2,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("tournamentStartDt")
      // Writes each stored value back as a raw JSON value, including null.
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.tournamentStartDt)
      writer.name("tournamentEndDt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.tournamentEndDt)
    }
  }

  /**
   * Reads its object twice: once for __typename, and once more after a rewind for the
   * HeliosTennisSeason fragment, which needs the buffered reader that Edge3 supplies through
   * obj(true).
   */
  object Node3 : Adapter<GetTennisTournamentInfoQuery.Node3> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTennisTournamentInfoQuery.Node3 {
      var __typename: String? = null
      // Only __typename is listed, so the loop ends at the first result that is not index 0 and
      // leaves the fragment fields to the second pass.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Moves the buffered reader back to the start of this object, so the fragment adapter sees
      // every field again; without the buffering from obj(true) there would be no earlier position
      // to go back to.
      reader.rewind()
      // The fragment result is stored whole on Node3 rather than copied into separate fields.
      val heliosTennisSeason = HeliosTennisSeasonImpl_ResponseAdapter.HeliosTennisSeason.fromJson(reader,
          customScalarAdapters)
      // __typename is checked only after the fragment read, so a missing typename still throws,
      // but only once the fragment has been parsed.
      return GetTennisTournamentInfoQuery.Node3(
        __typename = __typename ?: missingField(reader, "__typename"),
        heliosTennisSeason = heliosTennisSeason
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTennisTournamentInfoQuery.Node3,
    ) {
      // Writes __typename, then lets the fragment adapter add its own keys to the same open
      // object, so the output is one flat object rather than a nested one.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      HeliosTennisSeasonImpl_ResponseAdapter.HeliosTennisSeason.toJson(writer,
          customScalarAdapters, value.heliosTennisSeason)
    }
  }

  /**
   * Season, Season1 and Season2 have the same keys and differ only in which edge adapter reads the
   * required edges list.
   */
  object Season : Adapter<GetTennisTournamentInfoQuery.Season> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "edges"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTennisTournamentInfoQuery.Season {
      var __typename: String? = null
      var edges: List<GetTennisTournamentInfoQuery.Edge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Edges must be present as an array; [] gives an empty list, and a missing key throws
          // below.
          1 -> edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetTennisTournamentInfoQuery.Season(
        __typename = __typename ?: missingField(reader, "__typename"),
        edges = edges ?: missingField(reader, "edges")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTennisTournamentInfoQuery.Season,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("edges")
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  /**
   * Season of the top-level tournament; its edges lead to the date range in Node2.
   */
  object Season1 : Adapter<GetTennisTournamentInfoQuery.Season1> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "edges"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTennisTournamentInfoQuery.Season1 {
      var __typename: String? = null
      var edges: List<GetTennisTournamentInfoQuery.Edge2>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> edges = Edge2.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetTennisTournamentInfoQuery.Season1(
        __typename = __typename ?: missingField(reader, "__typename"),
        edges = edges ?: missingField(reader, "edges")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTennisTournamentInfoQuery.Season1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("edges")
      Edge2.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  /**
   * Season of a child tournament; its edges lead through Edge3 to Node3 and the season fragment.
   */
  object Season2 : Adapter<GetTennisTournamentInfoQuery.Season2> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "edges"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTennisTournamentInfoQuery.Season2 {
      var __typename: String? = null
      var edges: List<GetTennisTournamentInfoQuery.Edge3>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> edges = Edge3.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetTennisTournamentInfoQuery.Season2(
        __typename = __typename ?: missingField(reader, "__typename"),
        edges = edges ?: missingField(reader, "edges")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTennisTournamentInfoQuery.Season2,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("edges")
      Edge3.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  /**
   * Root of the tournament branch; only __typename and name are required, and the other three
   * fields stay null when absent or null.
   */
  object Tournament : Adapter<GetTennisTournamentInfoQuery.Tournament> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "name",
      "alternateName",
      "season",
      "childTournaments"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTennisTournamentInfoQuery.Tournament {
      var __typename: String? = null
      var name: String? = null
      var alternateName: String? = null
      var season: GetTennisTournamentInfoQuery.Season1? = null
      var childTournaments: List<GetTennisTournamentInfoQuery.ChildTournament1>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // alternateName uses NullableStringAdapter, unlike name, so a JSON null is kept as a
          // null value.
          2 -> alternateName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> season =
              Season1.obj().nullable().fromJson(reader, customScalarAdapters)
          // For example, "childTournaments":[] gives an empty list and null gives null; each
          // element is read through ChildTournament1.
          4 -> childTournaments = ChildTournament1.obj().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // For example, {"__typename":"T","name":"N"} yields Tournament("T", "N", null, null, null),
      // while dropping name makes missingField throw.
      return GetTennisTournamentInfoQuery.Tournament(
        __typename = __typename ?: missingField(reader, "__typename"),
        name = name ?: missingField(reader, "name"),
        alternateName = alternateName,
        season = season,
        childTournaments = childTournaments
      )
    }

    /**
     * Writes all five keys in list order, with explicit nulls for alternateName, season and
     * childTournaments when they are unset.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTennisTournamentInfoQuery.Tournament,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("alternateName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.alternateName)
      writer.name("season")
      Season1.obj().nullable().toJson(writer, customScalarAdapters,
          value.season)
      writer.name("childTournaments")
      ChildTournament1.obj().list().nullable().toJson(writer, customScalarAdapters, value.childTournaments)
    }
  }
}
