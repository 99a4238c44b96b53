/*
 * Converts a tennis tournament fragment between JSON and Kotlin objects using Apollo adapters. The
 * top-level adapter reads the fields it knows by name and hands each nested object to the Season,
 * Edge, Node or ChildTournament adapter, so a tournament is built from the leaves up: Node inside
 * Edge inside Season, with a list of child tournaments alongside. ChildTournament reads its own
 * typename, rewinds the reader and lets the segment fragment adapter read the same object again.
 * Reading throws via missingField when a required field never appeared, and writing emits every
 * field in a fixed order.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object HeliosTennisTournamentImpl_ResponseAdapter {

  /**
   * Reads and writes the root tournament object, delegating season and child tournaments to the
   * nested adapters below.
   */
  object HeliosTennisTournament : Adapter<com.cydevia.helios.fragment.HeliosTennisTournament> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.HeliosTennisTournament {
      // Each local stays null until its name is read, so the null checks after the loop can tell
      // absent required fields from optional ones.
      var __typename: String?  = null
      var id: String?  = null
      var name: String?  = null
      var alternateName: String? = null
      var season: com.cydevia.helios.fragment.HeliosTennisTournament.Season?  = null
      var childTournaments: List<com.cydevia.helios.fragment.HeliosTennisTournament.ChildTournament>? = null
      while (true) {
        // selectName returns the position of the next name within RESPONSE_NAMES and skips names
        // not in the list; it returns -1 once the object has no more names, which ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> alternateName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Because of nullable(), a JSON null for season gives a null Season instead of reaching
          // the Season adapter.
          4 -> season = Season.obj().nullable().fromJson(reader, customScalarAdapters)
          // obj(true) buffers each child object, which is what allows ChildTournament.fromJson to
          // call reader.rewind() and read the same object a second time.
          5 -> childTournaments =
              ChildTournament.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Missing __typename, id or name throws here, for example an object with only __typename and
      // id fails on name; an absent alternateName, season or childTournaments just stays null.
      return com.cydevia.helios.fragment.HeliosTennisTournament(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id"),
        name = name ?: missingField(reader, "name"),
        alternateName = alternateName,
        season = season,
        childTournaments = childTournaments
      )
    }

    /**
     * Writes only name/value pairs, with null optionals written as JSON null; opening and closing
     * the enclosing object happens outside this method, as obj() does for the nested adapters.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.HeliosTennisTournament
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("alternateName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.alternateName)
      writer.name("season")
      Season.obj().nullable().toJson(writer, customScalarAdapters, value.season)
      writer.name("childTournaments")
      ChildTournament.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.childTournaments)
    }

    /**
     * The order must match the indices in fromJson's when branches; reordering this list would
     * assign values to the wrong fields.
     */
    val RESPONSE_NAMES = listOf<String>(
      "__typename",
      "id",
      "name",
      "alternateName",
      "season",
      "childTournaments"
    )
  }

  /**
   * Reads and writes a season, which holds only its typename and a list of edges.
   */
  object Season : Adapter<com.cydevia.helios.fragment.HeliosTennisTournament.Season> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.HeliosTennisTournament.Season {
      var __typename: String?  = null
      var edges: List<com.cydevia.helios.fragment.HeliosTennisTournament.Edge>?  = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Unlike season itself, edges has no nullable() wrapper and is checked by missingField,
          // so a season without edges fails to read.
          1 -> edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.cydevia.helios.fragment.HeliosTennisTournament.Season(
        __typename = __typename ?: missingField(reader, "__typename"),
        edges = edges ?: missingField(reader, "edges")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.HeliosTennisTournament.Season
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("edges")
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }

    val RESPONSE_NAMES = listOf<String>(
      "__typename",
      "edges"
    )
  }

  /**
   * Reads and writes one edge, which wraps exactly one required node.
   */
  object Edge : Adapter<com.cydevia.helios.fragment.HeliosTennisTournament.Edge> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.HeliosTennisTournament.Edge {
      var __typename: String?  = null
      var node: com.cydevia.helios.fragment.HeliosTennisTournament.Node?  = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // node has no nullable() wrapper, and an edge whose node field never appears throws in
          // the constructor call below.
          1 -> node = Node.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.cydevia.helios.fragment.HeliosTennisTournament.Edge(
        __typename = __typename ?: missingField(reader, "__typename"),
        node = node ?: missingField(reader, "node")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.HeliosTennisTournament.Edge
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("node")
      Node.obj().toJson(writer, customScalarAdapters, value.node)
    }

    val RESPONSE_NAMES = listOf<String>(
      "__typename",
      "node"
    )
  }

  /**
   * Reads and writes a season node; seasonId is required while both dates are optional.
   */
  object Node : Adapter<com.cydevia.helios.fragment.HeliosTennisTournament.Node> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.HeliosTennisTournament.Node {
      var __typename: String?  = null
      var seasonId: String?  = null
      var tournamentStartDt: Any? = null
      var tournamentEndDt: Any? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> seasonId = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableAnyAdapter keeps whatever JSON value appears, such as a string or number, as
          // an untyped Any?, so the date fields are not parsed into a date type here.
          2 -> tournamentStartDt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          3 -> tournamentEndDt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.cydevia.helios.fragment.HeliosTennisTournament.Node(
        __typename = __typename ?: missingField(reader, "__typename"),
        seasonId = seasonId ?: missingField(reader, "seasonId"),
        tournamentStartDt = tournamentStartDt,
        tournamentEndDt = tournamentEndDt
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.HeliosTennisTournament.Node
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("seasonId")
      StringAdapter.toJson(writer, customScalarAdapters, value.seasonId)
      writer.name("tournamentStartDt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.tournamentStartDt)
      writer.name("tournamentEndDt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.tournamentEndDt)
    }

    val RESPONSE_NAMES = listOf<String>(
      "__typename",
      "seasonId",
      "tournamentStartDt",
      "tournamentEndDt"
    )
  }

  /**
   * Reads and writes one child tournament, whose fields come mostly from the segment fragment
   * rather than from this adapter.
   */
  object ChildTournament : Adapter<com.cydevia.helios.fragment.HeliosTennisTournament.ChildTournament> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.HeliosTennisTournament.ChildTournament {
      var __typename: String? = null

      // Only __typename is matched here; every other name in the object is skipped on this first
      // pass.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewind so the segment fragment adapter reads the same object from the start
      reader.rewind()
      // Reads the whole object again from its start after the rewind, so the segment adapter sees
      // all fields, including those the loop above skipped.
      val heliosTennisSegment = HeliosTennisSegmentImpl_ResponseAdapter.HeliosTennisSegment.fromJson(reader, customScalarAdapters)
      return com.cydevia.helios.fragment.HeliosTennisTournament.ChildTournament(
        __typename = __typename ?: missingField(reader, "__typename"),
        heliosTennisSegment = heliosTennisSegment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.HeliosTennisTournament.ChildTournament
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the segment fragment's fields into the same object right after __typename, with no
      // nested object of their own.
      HeliosTennisSegmentImpl_ResponseAdapter.HeliosTennisSegment.toJson(writer, customScalarAdapters, value.heliosTennisSegment)
    }

    /**
     * A single name, so selectName matches only index 0 and returns -1 for the end of the object.
     */
    val RESPONSE_NAMES = listOf<String>(
      "__typename"
    )
  }
}
