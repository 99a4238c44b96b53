/*
 * Converts the pool-standings fragment between Apollo JSON and its Kotlin model, in both
 * directions. The top adapter reads scalar pool fields, a required list of the user's entries and
 * an optional standings connection made of edges and nodes. Each entry and each node is read
 * twice: once for `__typename` and, after a rewind, again by the shared entry-fragment adapter.
 * That rewind only works because their parents wrap them with `obj(true)`, which buffers each
 * object before it is parsed.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

public object BracketChallengePoolStandingsPoolFragmentImpl_ResponseAdapter {
  public object BracketChallengePoolStandingsPoolFragment :
      Adapter<com.cydevia.picks.fragment.BracketChallengePoolStandingsPoolFragment> {
    /**
     * Each key's position here is the number that `selectName` returns in `fromJson`, so
     * reordering this list without renumbering the `when` branches would store values in the wrong
     * fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "name",
      "url",
      "maxEntriesPerUser",
      "seasonId",
      "lastScoredAt",
      "myEntries",
      "standings",
    )

    /**
     * Keys may arrive in any order, because each one is matched by name. Every field starts as
     * null and is filled only when its key is seen, so a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.BracketChallengePoolStandingsPoolFragment {
      var _id: String? = null
      var _name: String? = null
      var _url: String? = null
      var _maxEntriesPerUser: Int? = null
      var _seasonId: String? = null
      var _lastScoredAt: Double? = null
      var _myEntries: List<com.cydevia.picks.fragment.BracketChallengePoolStandingsPoolFragment.MyEntry>? = null
      var _standings: com.cydevia.picks.fragment.BracketChallengePoolStandingsPoolFragment.Standings? = null
      // The loop ends as soon as `selectName` returns a number outside 0..7, such as at the end of
      // the object.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _maxEntriesPerUser = IntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _seasonId = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _lastScoredAt = DoubleAdapter.fromJson(reader, customScalarAdapters)
          // `obj(true)` buffers each entry object so that `MyEntry.fromJson` can rewind it. The
          // list itself is required and holds no null entries.
          6 -> _myEntries = MyEntry.obj(true).list().fromJson(reader, customScalarAdapters)
          // `standings` may be JSON null. Because no missing-field check follows for it, it also
          // stays null when the key is absent altogether.
          7 -> _standings = Standings.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // `missingField` throws. So only the seven non-standings fields are enforced here, and
      // parsing stops at the first absent one in this order, starting with `id`.
      if (_id == null) {
        missingField(reader, "id")
      }
      if (_name == null) {
        missingField(reader, "name")
      }
      if (_url == null) {
        missingField(reader, "url")
      }
      if (_maxEntriesPerUser == null) {
        missingField(reader, "maxEntriesPerUser")
      }
      if (_seasonId == null) {
        missingField(reader, "seasonId")
      }
      if (_lastScoredAt == null) {
        missingField(reader, "lastScoredAt")
      }
      if (_myEntries == null) {
        missingField(reader, "myEntries")
      }
      // Arguments are passed by position, so their order must follow the model's constructor.
      return com.cydevia.picks.fragment.BracketChallengePoolStandingsPoolFragment(
        _id,
        _name,
        _url,
        _maxEntriesPerUser,
        _seasonId,
        _lastScoredAt,
        _myEntries,
        _standings
      )
    }

    /**
     * Writes all eight keys in a fixed order, with `standings` written as null when absent. The
     * braces of the enclosing object are left to the caller.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.BracketChallengePoolStandingsPoolFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("maxEntriesPerUser")
      IntAdapter.toJson(writer, customScalarAdapters, value.maxEntriesPerUser)
      writer.name("seasonId")
      StringAdapter.toJson(writer, customScalarAdapters, value.seasonId)
      writer.name("lastScoredAt")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.lastScoredAt)
      writer.name("myEntries")
      // The write side uses the same buffered adapter as the read side, so the two paths stay
      // symmetric.
      MyEntry.obj(true).list().toJson(writer, customScalarAdapters, value.myEntries)
      writer.name("standings")
      Standings.obj().nullable().toJson(writer, customScalarAdapters, value.standings)
    }
  }

  /**
   * Builds one entry of `myEntries` from its `__typename` plus the entry fragment, both taken from
   * the same JSON object.
   */
  public object MyEntry :
      Adapter<com.cydevia.picks.fragment.BracketChallengePoolStandingsPoolFragment.MyEntry> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.BracketChallengePoolStandingsPoolFragment.MyEntry {
      var __typename: String? = null
      // Only `__typename` is matched here. The loop stops at the first unmatched result, and the
      // rewind below lets the fragment adapter read every key afresh.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The same object is read again for the fragment's fields.
      reader.rewind()
      // This works only on a rewindable reader, which is why this adapter is always wrapped with
      // `obj(true)` in this object.
      val bracketChallengePoolStandingsEntryFragment =
          BracketChallengePoolStandingsEntryFragmentImpl_ResponseAdapter.BracketChallengePoolStandingsEntryFragment.fromJson(reader,
          customScalarAdapters)
      // The check runs after the fragment has been parsed, so a missing `__typename` is reported
      // only if the fragment read succeeded.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return com.cydevia.picks.fragment.BracketChallengePoolStandingsPoolFragment.MyEntry(
        __typename,
        bracketChallengePoolStandingsEntryFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.BracketChallengePoolStandingsPoolFragment.MyEntry
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's keys go into the same object right after `__typename`, with no nesting,
      // matching the flat shape that `fromJson` reads.
      BracketChallengePoolStandingsEntryFragmentImpl_ResponseAdapter.BracketChallengePoolStandingsEntryFragment.toJson(writer,
          customScalarAdapters, value.bracketChallengePoolStandingsEntryFragment)
    }
  }

  public object Standings :
      Adapter<com.cydevia.picks.fragment.BracketChallengePoolStandingsPoolFragment.Standings> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "edges",
    )

    /**
     * The standings connection carries a single required `edges` list.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.BracketChallengePoolStandingsPoolFragment.Standings {
      var _edges: List<com.cydevia.picks.fragment.BracketChallengePoolStandingsPoolFragment.Edge>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Edges use unbuffered `obj()` because `Edge.fromJson` reads straight through without
          // rewinding.
          0 -> _edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // An empty `edges` array passes this check; only an absent or null key fails.
      if (_edges == null) {
        missingField(reader, "edges")
      }
      return com.cydevia.picks.fragment.BracketChallengePoolStandingsPoolFragment.Standings(
        _edges
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.BracketChallengePoolStandingsPoolFragment.Standings
    ) {
      writer.name("edges")
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  /**
   * Each edge wraps exactly one required node.
   */
  public object Edge :
      Adapter<com.cydevia.picks.fragment.BracketChallengePoolStandingsPoolFragment.Edge> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "node",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.BracketChallengePoolStandingsPoolFragment.Edge {
      var _node: com.cydevia.picks.fragment.BracketChallengePoolStandingsPoolFragment.Node? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The node object is buffered because `Node.fromJson` rewinds it to read the fragment.
          0 -> _node = Node.obj(true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      if (_node == null) {
        missingField(reader, "node")
      }
      return com.cydevia.picks.fragment.BracketChallengePoolStandingsPoolFragment.Edge(
        _node
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.BracketChallengePoolStandingsPoolFragment.Edge
    ) {
      writer.name("node")
      // Mirrors the read side so the node is written inside its own object.
      Node.obj(true).toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Same two-pass pattern as `MyEntry`: it reads `__typename`, then rewinds and hands the object
   * to the shared entry fragment.
   */
  public object Node :
      Adapter<com.cydevia.picks.fragment.BracketChallengePoolStandingsPoolFragment.Node> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.BracketChallengePoolStandingsPoolFragment.Node {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The same object is read again for the fragment's fields.
      reader.rewind()
      // This needs the buffering supplied by `Node.obj(true)` in `Edge`. Without it the rewind
      // would have no saved object to replay.
      val bracketChallengePoolStandingsEntryFragment =
          BracketChallengePoolStandingsEntryFragmentImpl_ResponseAdapter.BracketChallengePoolStandingsEntryFragment.fromJson(reader,
          customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return com.cydevia.picks.fragment.BracketChallengePoolStandingsPoolFragment.Node(
        __typename,
        bracketChallengePoolStandingsEntryFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.BracketChallengePoolStandingsPoolFragment.Node
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // As in `MyEntry`, the fragment's keys are merged into the node object after `__typename`.
      BracketChallengePoolStandingsEntryFragmentImpl_ResponseAdapter.BracketChallengePoolStandingsEntryFragment.toJson(writer,
          customScalarAdapters, value.bracketChallengePoolStandingsEntryFragment)
    }
  }
}
