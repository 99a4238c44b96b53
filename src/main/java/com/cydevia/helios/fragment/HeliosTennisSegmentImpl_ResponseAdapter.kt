/*
 * Converts the JSON of a tennis segment to and from the HeliosTennisSegment model classes. The
 * segment has a name, a competition type and level, season edges and a paged list of match edges.
 * Each adapter reads the fields of one object in a selectName loop, then checks its required
 * fields, which throws through missingField if one is absent. Node and Node1 read __typename,
 * rewind, and pass the same object to the season or match fragment adapter. That only works
 * because their callers wrap them in obj(true). Each toJson writes the same field names in a fixed
 * order.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.helios.type.CompetitionLevel
import com.cydevia.helios.type.CompetitionType
import com.cydevia.helios.type.adapter.CompetitionLevel_ResponseAdapter
import com.cydevia.helios.type.adapter.CompetitionType_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object HeliosTennisSegmentImpl_ResponseAdapter {
  /**
   * Reads the season connection, whose __typename and edges are both required. The edge items have
   * no nullable() wrapper, unlike the match edges in Matches, so each item must be a full Edge
   * object.
   */
  object Season : Adapter<com.cydevia.helios.fragment.HeliosTennisSegment.Season> {
    /**
     * Position i in this list is the index that selectName returns for that key, and it must match
     * branch i of the when in fromJson. Reordering or inserting a name without updating the
     * branches would put values into the wrong variables.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.HeliosTennisSegment.Season {
      var __typename: String? = null
      var edges: List<com.cydevia.helios.fragment.HeliosTennisSegment.Edge>? = null
      // Keys may arrive in any order. The loop runs until selectName yields an index with no
      // branch, which hits break. A key that repeats overwrites the value read earlier.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The required checks run only after the loop, so an absent field is detected only once the
      // whole object has been read.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (edges == null) {
        missingField(reader, "edges")
      }
      return com.cydevia.helios.fragment.HeliosTennisSegment.Season(
        __typename = __typename,
        edges = edges
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.HeliosTennisSegment.Season
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("edges")
      // The obj() wrapper writes the braces around each Edge, while Edge.toJson itself emits only
      // names and values. The same split applies to reading.
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge : Adapter<com.cydevia.helios.fragment.HeliosTennisSegment.Edge> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.HeliosTennisSegment.Edge {
      var __typename: String? = null
      var node: com.cydevia.helios.fragment.HeliosTennisSegment.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the whole node object before handing it to Node.fromJson.
          // Node.fromJson needs that buffer, because it calls reader.rewind(), which an unbuffered
          // reader cannot do.
          1 -> node = Node.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (node == null) {
        missingField(reader, "node")
      }
      return com.cydevia.helios.fragment.HeliosTennisSegment.Edge(
        __typename = __typename,
        node = node
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.HeliosTennisSegment.Edge
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("node")
      // The write side uses the same buffered wrapper as the read side in fromJson above.
      Node.obj(true).toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * A Node carries both its own __typename and the season fragment, and both are parsed from one
   * JSON object.
   */
  object Node : Adapter<com.cydevia.helios.fragment.HeliosTennisSegment.Node> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.HeliosTennisSegment.Node {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // After the loop the reader sits past the object's fields. rewind returns it to the start of
      // the buffered object, so the fragment adapter sees every key, including the ones the loop
      // skipped.
      reader.rewind()
      val heliosTennisSeason = HeliosTennisSeasonImpl_ResponseAdapter.HeliosTennisSeason.fromJson(reader, customScalarAdapters)
      // This check runs after the fragment has been parsed. If the fragment adapter fails first,
      // its error surfaces instead of the missing __typename.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return com.cydevia.helios.fragment.HeliosTennisSegment.Node(
        __typename = __typename,
        heliosTennisSeason = heliosTennisSeason
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.HeliosTennisSegment.Node
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No writer.name is written before this call. The fragment's fields therefore go into the
      // same JSON object as __typename, not into a nested one.
      HeliosTennisSeasonImpl_ResponseAdapter.HeliosTennisSeason.toJson(writer, customScalarAdapters, value.heliosTennisSeason)
    }
  }

  /**
   * Top-level adapter for the segment. Only __typename and name are required; the other four
   * fields may be absent or null.
   */
  object HeliosTennisSegment : Adapter<com.cydevia.helios.fragment.HeliosTennisSegment> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "name", "type", "level",
        "season", "matches")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.HeliosTennisSegment {
      var __typename: String? = null
      var name: String? = null
      var type: CompetitionType? = null
      var level: CompetitionLevel? = null
      var season: com.cydevia.helios.fragment.HeliosTennisSegment.Season? = null
      var matches: com.cydevia.helios.fragment.HeliosTennisSegment.Matches? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // The nullable() wrapper turns a JSON null into Kotlin null. An absent key also leaves
          // the variable null, and no check follows for type, level, season or matches.
          2 -> type = CompetitionType_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          3 -> level = CompetitionLevel_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          4 -> season = Season.obj().nullable().fromJson(reader, customScalarAdapters)
          5 -> matches = Matches.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only these two fields may stop the parse. For example, an object holding just __typename
      // and name yields a segment whose other four fields are null.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (name == null) {
        missingField(reader, "name")
      }
      return com.cydevia.helios.fragment.HeliosTennisSegment(
        __typename = __typename,
        name = name,
        type = type,
        level = level,
        season = season,
        matches = matches
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.HeliosTennisSegment
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("type")
      // A null type or level is written as an explicit JSON null, not left out. The same holds for
      // season and matches below.
      CompetitionType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
      writer.name("level")
      CompetitionLevel_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.level)
      writer.name("season")
      Season.obj().nullable().toJson(writer, customScalarAdapters, value.season)
      writer.name("matches")
      Matches.obj().nullable().toJson(writer, customScalarAdapters, value.matches)
    }
  }

  /**
   * Reads the match connection. pageInfo is required, but edges may be null, and so may each entry
   * in it.
   */
  object Matches : Adapter<com.cydevia.helios.fragment.HeliosTennisSegment.Matches> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "edges", "pageInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.HeliosTennisSegment.Matches {
      var __typename: String? = null
      var edges: List<com.cydevia.helios.fragment.HeliosTennisSegment.Edge1?>? = null
      var pageInfo: com.cydevia.helios.fragment.HeliosTennisSegment.PageInfo? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // The first nullable() applies to each item and the second to the whole list. For
          // example, "edges": [null, {…}] gives a two-item list whose first item is null, while
          // "edges": null gives null.
          1 -> edges = Edge1.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          2 -> pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      // There is no edges check, so a connection that carries only __typename and pageInfo is
      // accepted.
      if (pageInfo == null) {
        missingField(reader, "pageInfo")
      }
      return com.cydevia.helios.fragment.HeliosTennisSegment.Matches(
        __typename = __typename,
        edges = edges,
        pageInfo = pageInfo
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.HeliosTennisSegment.Matches
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("edges")
      Edge1.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  /**
   * Same shape as Edge, but the node is optional. The check after the loop covers only __typename.
   */
  object Edge1 : Adapter<com.cydevia.helios.fragment.HeliosTennisSegment.Edge1> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.HeliosTennisSegment.Edge1 {
      var __typename: String? = null
      var node: com.cydevia.helios.fragment.HeliosTennisSegment.Node1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // A JSON null node becomes null without calling the match fragment adapter. A non-null
          // node is buffered so that Node1 can rewind.
          1 -> node = Node1.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return com.cydevia.helios.fragment.HeliosTennisSegment.Edge1(
        __typename = __typename,
        node = node
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.HeliosTennisSegment.Edge1
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("node")
      Node1.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node1 : Adapter<com.cydevia.helios.fragment.HeliosTennisSegment.Node1> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.HeliosTennisSegment.Node1 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Works as it does in Node, but hands the object to the match fragment adapter instead of
      // the season one.
      reader.rewind()
      val heliosTennisMatch = HeliosTennisMatchImpl_ResponseAdapter.HeliosTennisMatch.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return com.cydevia.helios.fragment.HeliosTennisSegment.Node1(
        __typename = __typename,
        heliosTennisMatch = heliosTennisMatch
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.HeliosTennisSegment.Node1
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The match fragment's fields are merged into the same object as __typename, with no nested
      // key.
      HeliosTennisMatchImpl_ResponseAdapter.HeliosTennisMatch.toJson(writer, customScalarAdapters, value.heliosTennisMatch)
    }
  }

  /**
   * Carries the paging flag for the match connection.
   */
  object PageInfo : Adapter<com.cydevia.helios.fragment.HeliosTennisSegment.PageInfo> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "hasNextPage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.HeliosTennisSegment.PageInfo {
      var __typename: String? = null
      var hasNextPage: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      // Only an absent or null value fails this check. "hasNextPage": false is kept as false.
      if (hasNextPage == null) {
        missingField(reader, "hasNextPage")
      }
      return com.cydevia.helios.fragment.HeliosTennisSegment.PageInfo(
        __typename = __typename,
        hasNextPage = hasNextPage
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.helios.fragment.HeliosTennisSegment.PageInfo
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
  }
}
