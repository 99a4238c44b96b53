/*
 * Converts the JSON response of the bracket lobby query to and from typed objects, one nested
 * adapter object per level: currentUser, its two entry connections (bpcEntries and bpmEntries),
 * their edge lists and each edge's node. Each fromJson runs the same loop: selectName maps a field
 * name to its index in that adapter's RESPONSE_NAMES, the value is parsed by the child adapter,
 * and required fields are then checked. The two entry branches have the same shape but use
 * separate types (Edge/Node and Edge1/Node1). At each node, the JSON object is buffered so that
 * __typename and the lobby entry fragment can both read it.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.cydevia.picks.BracketLobbyQuery
import com.cydevia.picks.fragment.APILobbyEntryFragmentImpl_ResponseAdapter

object BracketLobbyQuery_ResponseAdapter {
  /**
   * Adapter for the top-level data object, which holds only the required currentUser object.
   */
  object Data : Adapter<BracketLobbyQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BracketLobbyQuery.Data {
      var _currentUser: BracketLobbyQuery.CurrentUser? = null
      // Each selectName result is an index into RESPONSE_NAMES; any result outside those indices
      // ends the loop. A field that appears twice keeps the later value because each match
      // reassigns the local.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _currentUser = CurrentUser.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the response has no currentUser key, missingField throws rather than building Data with
      // a null.
      return BracketLobbyQuery.Data(
        _currentUser ?: missingField(reader, "currentUser")
      )
    }

    /**
     * Writes only the field name and its object; the enclosing beginObject/endObject comes from
     * the obj() wrapper used by whoever calls this adapter.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BracketLobbyQuery.Data) {
      writer.name("currentUser")
      CurrentUser.obj().toJson(writer, customScalarAdapters, value.currentUser)
    }

    /**
     * The position of each name here is the index that the when branches in fromJson match on, so
     * reordering this list without updating the branches would store values in the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("currentUser")
  }

  object CurrentUser : Adapter<BracketLobbyQuery.CurrentUser> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BracketLobbyQuery.CurrentUser {
      // Locals start as null so that, once the loop ends, a required field the response never sent
      // can be told apart from one it did send.
      var _id: String? = null
      var _picksDbId: String? = null
      var _firstName: String? = null
      var _lastName: String? = null
      var _preferredEntryName: String? = null
      var _bpcEntries: BracketLobbyQuery.BpcEntries? = null
      var _bpmEntries: BracketLobbyQuery.BpmEntries? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // The four name fields accept JSON null and may be absent entirely; either way they stay
          // null, and no error is raised for them.
          1 -> _picksDbId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _preferredEntryName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _bpcEntries = BpcEntries.obj().fromJson(reader, customScalarAdapters)
          6 -> _bpmEntries = BpmEntries.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only id, bpcEntries and bpmEntries are checked with missingField. For example, a user
      // object with only id and bpcEntries throws for bpmEntries.
      return BracketLobbyQuery.CurrentUser(
        _id ?: missingField(reader, "id"),
        _picksDbId,
        _firstName,
        _lastName,
        _preferredEntryName,
        _bpcEntries ?: missingField(reader, "bpcEntries"),
        _bpmEntries ?: missingField(reader, "bpmEntries")
      )
    }

    /**
     * Writes all seven fields in RESPONSE_NAMES order, emitting JSON null for any null name field,
     * so serialized output always has every key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BracketLobbyQuery.CurrentUser) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("picksDbId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.picksDbId)

      writer.name("firstName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)

      writer.name("lastName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)

      writer.name("preferredEntryName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.preferredEntryName)

      writer.name("bpcEntries")
      BpcEntries.obj().toJson(writer, customScalarAdapters, value.bpcEntries)

      writer.name("bpmEntries")
      BpmEntries.obj().toJson(writer, customScalarAdapters, value.bpmEntries)
    }

    val RESPONSE_NAMES: List<String> = listOf("id", "picksDbId", "firstName", "lastName",
        "preferredEntryName", "bpcEntries", "bpmEntries")
  }

  object BpcEntries : Adapter<BracketLobbyQuery.BpcEntries> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BracketLobbyQuery.BpcEntries {
      var _edges: List<BracketLobbyQuery.Edge>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array and applies the object adapter to each element, so an empty
          // array gives an empty list, not a missing field.
          0 -> _edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BracketLobbyQuery.BpcEntries(
        _edges ?: missingField(reader, "edges")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BracketLobbyQuery.BpcEntries) {
      writer.name("edges")
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }

    val RESPONSE_NAMES: List<String> = listOf("edges")
  }

  object Edge : Adapter<BracketLobbyQuery.Edge> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BracketLobbyQuery.Edge {
      var _node: BracketLobbyQuery.Node? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole node object so that Node.fromJson can rewind and read it a
          // second time; a plain obj() would not allow the rewind done there.
          0 -> _node = Node.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BracketLobbyQuery.Edge(
        _node ?: missingField(reader, "node")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BracketLobbyQuery.Edge) {
      writer.name("node")
      Node.obj(true).toJson(writer, customScalarAdapters, value.node)
    }

    val RESPONSE_NAMES: List<String> = listOf("node")
  }

  /**
   * Reads a node in two passes over the same buffered object: once for __typename, then again from
   * the start for the fragment.
   */
  object Node : Adapter<BracketLobbyQuery.Node> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BracketLobbyQuery.Node {
      var __typename: String? = null
      while(true) {
        // Only __typename is matched here; other fields are skipped in this pass and read later by
        // the fragment adapter.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns the reader to the start of the object, so the fragment adapter sees every field,
      // including those skipped by the loop above.
      reader.rewind()
      val aPILobbyEntryFragment =
          APILobbyEntryFragmentImpl_ResponseAdapter.APILobbyEntryFragment.fromJson(reader,
          customScalarAdapters)
      // The missingField check runs only after the fragment has parsed, so a node without
      // __typename still fails.
      return BracketLobbyQuery.Node(
        __typename = __typename ?: missingField(reader, "__typename"),
        aPILobbyEntryFragment = aPILobbyEntryFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BracketLobbyQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same JSON object as __typename, not under a
      // nested key, which mirrors how fromJson reads them from one object.
      APILobbyEntryFragmentImpl_ResponseAdapter.APILobbyEntryFragment.toJson(writer,
          customScalarAdapters, value.aPILobbyEntryFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Same structure as BpcEntries, but its edges parse into Edge1, so the two connections stay
   * separate types.
   */
  object BpmEntries : Adapter<BracketLobbyQuery.BpmEntries> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BracketLobbyQuery.BpmEntries {
      var _edges: List<BracketLobbyQuery.Edge1>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _edges = Edge1.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BracketLobbyQuery.BpmEntries(
        _edges ?: missingField(reader, "edges")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BracketLobbyQuery.BpmEntries) {
      writer.name("edges")
      Edge1.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }

    val RESPONSE_NAMES: List<String> = listOf("edges")
  }

  object Edge1 : Adapter<BracketLobbyQuery.Edge1> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BracketLobbyQuery.Edge1 {
      var _node: BracketLobbyQuery.Node1? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered for the same reason as in Edge: Node1 rewinds to parse the fragment.
          0 -> _node = Node1.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BracketLobbyQuery.Edge1(
        _node ?: missingField(reader, "node")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BracketLobbyQuery.Edge1) {
      writer.name("node")
      Node1.obj(true).toJson(writer, customScalarAdapters, value.node)
    }

    val RESPONSE_NAMES: List<String> = listOf("node")
  }

  /**
   * Same two-pass read as Node, producing Node1 from __typename and the lobby entry fragment.
   */
  object Node1 : Adapter<BracketLobbyQuery.Node1> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BracketLobbyQuery.Node1 {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without this rewind, the fragment adapter would start where the __typename loop stopped
      // and miss earlier fields.
      reader.rewind()
      val aPILobbyEntryFragment =
          APILobbyEntryFragmentImpl_ResponseAdapter.APILobbyEntryFragment.fromJson(reader,
          customScalarAdapters)
      return BracketLobbyQuery.Node1(
        __typename = __typename ?: missingField(reader, "__typename"),
        aPILobbyEntryFragment = aPILobbyEntryFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BracketLobbyQuery.Node1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      APILobbyEntryFragmentImpl_ResponseAdapter.APILobbyEntryFragment.toJson(writer,
          customScalarAdapters, value.aPILobbyEntryFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
