/*
 * Turns the JSON data of the tennis scores query into GetTennisScoresQuery objects and back. Data
 * reads the two top-level tournament fields and passes each one to MensTennisTournament or
 * WomensTennisTournaments. Those adapters pass every element of nodes to Node or Node1. The node
 * adapters read __typename, rewind the buffered element and read it again through the shared
 * HeliosTennisTournament fragment adapter, so the node lists must be read with buffering. Writing
 * runs the same nesting in reverse.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.helios.GetTennisScoresQuery
import com.cydevia.helios.fragment.HeliosTennisTournamentImpl_ResponseAdapter

public object GetTennisScoresQuery_ResponseAdapter {
  /**
   * Reads and writes the query's root object. Both fields are nullable and have no missingField
   * check, so neither a JSON null nor an absent key raises an error.
   */
  public object Data : Adapter<GetTennisScoresQuery.Data> {
    /**
     * Order matters: selectName returns an index into this list, and the when branches below match
     * it by position.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
        "mensTennisTournament",
        "womensTennisTournaments"
    )

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTennisScoresQuery.Data {
      var _mensTennisTournament: GetTennisScoresQuery.MensTennisTournament? = null
      var _womensTennisTournaments: GetTennisScoresQuery.WomensTennisTournaments? = null
      // Loops over the object's keys until selectName returns an index the when does not match,
      // filling whichever field was named. A key that appears twice keeps its last value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _mensTennisTournament = MensTennisTournament.obj().nullable().fromJson(reader,
              customScalarAdapters)
          1 -> _womensTennisTournaments = WomensTennisTournaments.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Fields that were never found stay null here, unlike in the nested adapters, which fail on
      // a missing field.
      return GetTennisScoresQuery.Data(
        mensTennisTournament = _mensTennisTournament,
        womensTennisTournaments = _womensTennisTournaments
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTennisScoresQuery.Data,
    ) {
      // Always writes both names, emitting a JSON null for an absent tournament instead of
      // dropping the key.
      writer.name("mensTennisTournament")
      MensTennisTournament.obj().nullable().toJson(writer, customScalarAdapters,
          value.mensTennisTournament)
      writer.name("womensTennisTournaments")
      WomensTennisTournaments.obj().nullable().toJson(writer, customScalarAdapters,
          value.womensTennisTournaments)
    }
  }

  /**
   * Reads one tournament wrapper whose __typename and nodes are both required.
   */
  public object MensTennisTournament : Adapter<GetTennisScoresQuery.MensTennisTournament> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "nodes"
    )

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTennisScoresQuery.MensTennisTournament {
      var __typename: String? = null
      var nodes: List<GetTennisScoresQuery.Node>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // The true argument to obj buffers each element so that Node.fromJson can rewind it and
          // read it a second time. An empty JSON array gives an empty list.
          1 -> nodes = Node.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField ends parsing with an error when a required key never appeared, so the object
      // is only built when both values are set.
      return GetTennisScoresQuery.MensTennisTournament(
        __typename = __typename ?: missingField(reader, "__typename"),
        nodes = nodes ?: missingField(reader, "nodes")
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTennisScoresQuery.MensTennisTournament,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("nodes")
      Node.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  /**
   * Reads a node that holds only __typename itself and takes all its other fields from the
   * HeliosTennisTournament fragment, which reads the same JSON object.
   */
  public object Node : Adapter<GetTennisScoresQuery.Node> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTennisScoresQuery.Node {
      var __typename: String? = null
      // This first pass only looks for __typename; the fragment adapter reads the rest of the
      // object after the rewind.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      // Relies on the reader being rewindable, which the obj(true) wrapping in
      // MensTennisTournament provides. The fragment is parsed before the __typename check below,
      // so an error inside the fragment is reported first.
      val heliosTennisTournament = HeliosTennisTournamentImpl_ResponseAdapter.HeliosTennisTournament.fromJson(reader, customScalarAdapters)
      // Fails the parse when __typename was absent. Because missingField never returns, __typename
      // is known to be non-null when it reaches the constructor.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return GetTennisScoresQuery.Node(
        __typename,
        heliosTennisTournament
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTennisScoresQuery.Node,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Writes the fragment's fields into the same JSON object right after __typename, not as a
      // nested object. This mirrors how fromJson reads both from one object.
      HeliosTennisTournamentImpl_ResponseAdapter.HeliosTennisTournament.toJson(writer, customScalarAdapters, value.heliosTennisTournament)
    }
  }

  /**
   * Uses the same two-pass reading as Node, for the elements of the women's tournament list.
   */
  public object Node1 : Adapter<GetTennisScoresQuery.Node1> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTennisScoresQuery.Node1 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      val heliosTennisTournament = HeliosTennisTournamentImpl_ResponseAdapter.HeliosTennisTournament.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return GetTennisScoresQuery.Node1(
        __typename,
        heliosTennisTournament
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTennisScoresQuery.Node1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      HeliosTennisTournamentImpl_ResponseAdapter.HeliosTennisTournament.toJson(writer, customScalarAdapters, value.heliosTennisTournament)
    }
  }

  /**
   * Mirrors MensTennisTournament, but reads its nodes with Node1; both keys are required.
   */
  public object WomensTennisTournaments : Adapter<GetTennisScoresQuery.WomensTennisTournaments> {
    public val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "nodes"
    )

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTennisScoresQuery.WomensTennisTournaments {
      var __typename: String? = null
      var nodes: List<GetTennisScoresQuery.Node1>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Buffered for the same reason as in MensTennisTournament: Node1 rewinds each element.
          1 -> nodes = Node1.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetTennisScoresQuery.WomensTennisTournaments(
        __typename = __typename ?: missingField(reader, "__typename"),
        nodes = nodes ?: missingField(reader, "nodes")
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTennisScoresQuery.WomensTennisTournaments,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("nodes")
      Node1.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }
}
