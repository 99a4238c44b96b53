/*
 * Turns the JSON response of MMAEventsByDateQuery into its model objects and back, with one
 * adapter object per level: Data holds leagueByAbbrev, which holds events, which holds a list of
 * nodes. Each fromJson matches names by their index in its RESPONSE_NAMES and builds the model
 * once selectName returns no handled index. Each toJson writes the same names in the same order.
 * Node is the one level that reads __typename first; for MMAEvent nodes it rewinds and passes the
 * whole object to the MMAEventFragment adapter, and the obj(true) wrapping on nodes buffers each
 * node so that this rewind can work.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.cydevia.helios.MMAEventsByDateQuery
import com.cydevia.helios.fragment.MMAEventFragment
import com.cydevia.helios.fragment.MMAEventFragmentImpl_ResponseAdapter

object MMAEventsByDateQuery_ResponseAdapter {

  object Data : Adapter<MMAEventsByDateQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "leagueByAbbrev",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MMAEventsByDateQuery.Data {
      var _leagueByAbbrev: MMAEventsByDateQuery.LeagueByAbbrev? = null


      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null and a field that never appears both leave leagueByAbbrev null, because
          // _leagueByAbbrev starts out as null.
          0 -> _leagueByAbbrev = LeagueByAbbrev.obj().nullable().fromJson(reader, customScalarAdapters)
          else ->                return MMAEventsByDateQuery.Data(
              leagueByAbbrev = _leagueByAbbrev,
                      )
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: MMAEventsByDateQuery.Data) {
      writer.name("leagueByAbbrev")
      LeagueByAbbrev.obj().nullable().toJson(writer, customScalarAdapters, value.leagueByAbbrev)
    }
  }

  object LeagueByAbbrev : Adapter<MMAEventsByDateQuery.LeagueByAbbrev> {
    /**
     * The indices 0, 1 and 2 in fromJson follow the order of this list, so reordering it means
     * renumbering the when branches.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "abbrev",
      "events",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MMAEventsByDateQuery.LeagueByAbbrev {
      var __typename: String? = null
      var abbrev: String? = null
      var events: MMAEventsByDateQuery.Events? = null


      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> abbrev = StringAdapter.fromJson(reader, customScalarAdapters)
          // events may stay null, but __typename and abbrev may not; if either was never seen when
          // the loop ends, missingField is called instead of building the model.
          2 -> events = Events.obj().nullable().fromJson(reader, customScalarAdapters)
          else ->                return MMAEventsByDateQuery.LeagueByAbbrev(
              `__typename` = __typename ?: missingField(reader, "__typename"),
              abbrev = abbrev ?: missingField(reader, "abbrev"),
              events = events,
                      )
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: MMAEventsByDateQuery.LeagueByAbbrev) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.`__typename`)

      writer.name("abbrev")
      StringAdapter.toJson(writer, customScalarAdapters, value.abbrev)

      writer.name("events")
      Events.obj().nullable().toJson(writer, customScalarAdapters, value.events)
    }
  }

  object Events : Adapter<MMAEventsByDateQuery.Events> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "nodes",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MMAEventsByDateQuery.Events {
      var __typename: String? = null
      var nodes: List<MMAEventsByDateQuery.Node?>? = null


      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Reads a nullable list of nullable nodes: a JSON null list gives null, and a null entry
          // such as the first in [null, {...}] gives a null element, while obj(true) buffers each
          // non-null entry.
          1 -> nodes = Node.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else ->                return MMAEventsByDateQuery.Events(
              `__typename` = __typename ?: missingField(reader, "__typename"),
              nodes = nodes,
                      )
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: MMAEventsByDateQuery.Events) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.`__typename`)

      writer.name("nodes")
      Node.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  object Node : Adapter<MMAEventsByDateQuery.Node> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )

    /**
     * The first pass reads only __typename and breaks as soon as selectName returns anything other
     * than 0.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MMAEventsByDateQuery.Node {
      var mmaEventFragment: MMAEventFragment? = null
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Unlike the other levels, a missing __typename here throws IllegalStateException, because
      // the type check below cannot run without it.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // The fragment is read from the start of the object only for MMAEvent nodes
      if (possibleTypes("MMAEvent").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The first pass has already used up __typename and possibly more, so the reader goes back
        // to the node's start and the fragment adapter reads every field itself; a node with
        // __typename "MMAEvent" is therefore read twice, while any other typename leaves
        // mmaEventFragment null.
        reader.rewind()
        mmaEventFragment = MMAEventFragmentImpl_ResponseAdapter.MMAEventFragment.fromJson(reader, customScalarAdapters)
      }
      return MMAEventsByDateQuery.Node(
        `__typename`,
        mmaEventFragment,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: MMAEventsByDateQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.`__typename`)

      // The fragment's fields go into this same node object, with no name of their own, and only
      // when the fragment is non-null.
      value.mMAEventFragment?.let { MMAEventFragmentImpl_ResponseAdapter.MMAEventFragment.toJson(writer, customScalarAdapters, it) }
    }
  }
}
