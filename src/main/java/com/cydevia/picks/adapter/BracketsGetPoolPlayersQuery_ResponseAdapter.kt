/*
 * Converts the JSON response of the pool-players query into the BracketsGetPoolPlayersQuery model
 * classes, and writes those classes back to JSON. Each nested object has its own adapter object. A
 * parent calls its child through obj() or obj().list(), so parsing descends from Data to
 * CommonPool, then to OnNcaaBasketballBracketManagerPool and Players, which holds PageInfo and a
 * list of Edge, each Edge holding a Node and its UserInfo. Each adapter reads keys in any order
 * into local nullable variables, then builds the model and throws if a required field never
 * appeared. CommonPool decides whether to read its type-specific fragment from __typename, which
 * relies on the buffered reader that Data sets up.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.cydevia.picks.BracketsGetPoolPlayersQuery

object BracketsGetPoolPlayersQuery_ResponseAdapter {
  object Data : Adapter<BracketsGetPoolPlayersQuery.Data> {
    /**
     * selectName matches keys against this list by position, so the when branches below depend on
     * the order of the list. The same holds for every RESPONSE_NAMES in this file: reordering a
     * list means renumbering its branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("commonPool")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): BracketsGetPoolPlayersQuery.Data {
      // Starts null so that a response lacking commonPool can be caught after the loop, where
      // missingField throws instead of building Data.
      var commonPool: BracketsGetPoolPlayersQuery.CommonPool? = null
      // Keys may arrive in any order, and the loop runs until selectName reports no further wanted
      // name, at which point the else branch breaks out.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
       // obj(true) buffers the whole commonPool object before CommonPool.fromJson runs, and the
       // reader.rewind() call inside that adapter depends on this buffering.
       0 -> commonPool = CommonPool.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BracketsGetPoolPlayersQuery.Data(
        commonPool = commonPool ?: missingField(reader, "commonPool")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: BracketsGetPoolPlayersQuery.Data
    ) {
      writer.name("commonPool")
      // The same buffered wrapper is used on the writing side, so commonPool is emitted as a
      // nested JSON object.
      CommonPool.obj(true).toJson(writer, customScalarAdapters, value.commonPool)
    }
  }

  /**
   * Reads a pool object whose concrete GraphQL type is known only from its __typename; the
   * type-specific fields live in a separate fragment model.
   */
  object CommonPool : Adapter<BracketsGetPoolPlayersQuery.CommonPool> {
    /**
     * Only __typename is listed here, and the fragment's fields are picked up in a second pass
     * after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): BracketsGetPoolPlayersQuery.CommonPool {
      var __typename: String? = null
      // Stays null unless the typename check below matches, so this part of the model has to be
      // treated as optional.
      var onNcaaBasketballBracketManagerPool: BracketsGetPoolPlayersQuery.OnNcaaBasketballBracketManagerPool? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
       0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename throws IllegalStateException here rather than going through
      // missingField, and the fragment check below could not be evaluated without it.
      check(__typename != null) {
        "__typename was not found"
      }
      // The fragment is read from the start of the object again when the typename matches
      if (possibleTypes("NcaaBasketballBracketManagerPool").evaluate(customScalarAdapters.falseVariables,
          __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Example: with __typename "NcaaBasketballBracketManagerPool" the check is true and
        // OnNcaaBasketballBracketManagerPool reads its four fields. Any other typename leaves the
        // fragment null, and the model holds only __typename.
        reader.rewind()
        onNcaaBasketballBracketManagerPool =
            OnNcaaBasketballBracketManagerPool.fromJson(reader, customScalarAdapters)
      }
      return BracketsGetPoolPlayersQuery.CommonPool(
        __typename=__typename,
        onNcaaBasketballBracketManagerPool=onNcaaBasketballBracketManagerPool
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: BracketsGetPoolPlayersQuery.CommonPool
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
       // Fragment fields are written straight into the same JSON object as __typename, with no key
       // of their own, which gives the flat shape that fromJson reads. When the fragment is null,
       // only __typename is written.
       if (value.onNcaaBasketballBracketManagerPool != null) {
      OnNcaaBasketballBracketManagerPool.toJson(writer, customScalarAdapters,
      value.onNcaaBasketballBracketManagerPool)
    }
    }
  }

  object OnNcaaBasketballBracketManagerPool : Adapter<BracketsGetPoolPlayersQuery.OnNcaaBasketballBracketManagerPool> {
    val RESPONSE_NAMES: List<String> = listOf("entriesCount", "entriesWithPicksCount", "membersCount", "players")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): BracketsGetPoolPlayersQuery.OnNcaaBasketballBracketManagerPool {
      var entriesCount: Int? = null
      var entriesWithPicksCount: Int? = null
      var membersCount: Int? = null
      var players: BracketsGetPoolPlayersQuery.Players? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
       0 -> entriesCount = IntAdapter.fromJson(reader, customScalarAdapters)
       1 -> entriesWithPicksCount = IntAdapter.fromJson(reader, customScalarAdapters)
       2 -> membersCount = IntAdapter.fromJson(reader, customScalarAdapters)
       // Players.obj() wraps the nested read in the object's begin and end, so Players.fromJson
       // sees only the fields of players.
       3 -> players = Players.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each of the four fields is required. For example, a pool object that has all three counts
      // but no players key is read through to the end and still throws at the players line.
      return BracketsGetPoolPlayersQuery.OnNcaaBasketballBracketManagerPool(
        entriesCount = entriesCount ?: missingField(reader, "entriesCount"),
        entriesWithPicksCount = entriesWithPicksCount ?: missingField(reader, "entriesWithPicksCount"),
        membersCount = membersCount ?: missingField(reader, "membersCount"),
        players = players ?: missingField(reader, "players")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: BracketsGetPoolPlayersQuery.OnNcaaBasketballBracketManagerPool
    ) {
      writer.name("entriesCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.entriesCount)

      writer.name("entriesWithPicksCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.entriesWithPicksCount)

      writer.name("membersCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.membersCount)

      writer.name("players")
      Players.obj().toJson(writer, customScalarAdapters, value.players)
    }
  }

  /**
   * Pairs the pagination data in pageInfo with the list of edges for one page of results.
   */
  object Players : Adapter<BracketsGetPoolPlayersQuery.Players> {
    val RESPONSE_NAMES: List<String> = listOf("pageInfo", "edges")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): BracketsGetPoolPlayersQuery.Players {
      var pageInfo: BracketsGetPoolPlayersQuery.PageInfo? = null
      var edges: List<BracketsGetPoolPlayersQuery.Edge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
       0 -> pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
       // list() reads a JSON array and applies Edge.obj() to each element. An empty array yields
       // an empty list, while a missing edges key is rejected below by missingField.
       1 -> edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BracketsGetPoolPlayersQuery.Players(
        pageInfo = pageInfo ?: missingField(reader, "pageInfo"),
        edges = edges ?: missingField(reader, "edges")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: BracketsGetPoolPlayersQuery.Players
    ) {
      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)

      writer.name("edges")
      // Writes the edges as a JSON array in the order of value.edges, with each element as its own
      // object.
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object PageInfo : Adapter<BracketsGetPoolPlayersQuery.PageInfo> {
    val RESPONSE_NAMES: List<String> = listOf("hasNextPage", "startCursor", "endCursor")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): BracketsGetPoolPlayersQuery.PageInfo {
      var hasNextPage: Boolean? = null
      var startCursor: String? = null
      var endCursor: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
       0 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
       // The cursors use NullableStringAdapter and are not checked after the loop. An explicit
       // null and an absent key both leave them null, and only hasNextPage is required.
       1 -> startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
       2 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BracketsGetPoolPlayersQuery.PageInfo(
        hasNextPage = hasNextPage ?: missingField(reader, "hasNextPage"),
        startCursor = startCursor,
        endCursor = endCursor
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: BracketsGetPoolPlayersQuery.PageInfo
    ) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)

      writer.name("startCursor")
      // A null cursor is written as JSON null, so both cursor keys always appear in the output.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)

      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    }
  }

  /**
   * Each element of the edges array wraps one player object under the node key.
   */
  object Edge : Adapter<BracketsGetPoolPlayersQuery.Edge> {
    val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): BracketsGetPoolPlayersQuery.Edge {
      var node: BracketsGetPoolPlayersQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
       0 -> node = Node.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BracketsGetPoolPlayersQuery.Edge(
        node = node ?: missingField(reader, "node")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: BracketsGetPoolPlayersQuery.Edge
    ) {
      writer.name("node")
      Node.obj().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<BracketsGetPoolPlayersQuery.Node> {
    val RESPONSE_NAMES: List<String> = listOf("userId", "entriesCount", "entriesWithPicksCount", "userInfo", "isMine")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): BracketsGetPoolPlayersQuery.Node {
      var userId: String? = null
      var entriesCount: Int? = null
      var entriesWithPicksCount: Int? = null
      var userInfo: BracketsGetPoolPlayersQuery.UserInfo? = null
      var isMine: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
       0 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
       1 -> entriesCount = IntAdapter.fromJson(reader, customScalarAdapters)
       2 -> entriesWithPicksCount = IntAdapter.fromJson(reader, customScalarAdapters)
       3 -> userInfo = UserInfo.obj().fromJson(reader, customScalarAdapters)
       4 -> isMine = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, a node lacking isMine throws at the isMine line. Nothing shown here catches
      // the exception, so it propagates up through Edge and Players and ends the whole response
      // read.
      return BracketsGetPoolPlayersQuery.Node(
        userId = userId ?: missingField(reader, "userId"),
        entriesCount = entriesCount ?: missingField(reader, "entriesCount"),
        entriesWithPicksCount = entriesWithPicksCount ?: missingField(reader, "entriesWithPicksCount"),
        userInfo = userInfo ?: missingField(reader, "userInfo"),
        isMine = isMine ?: missingField(reader, "isMine")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: BracketsGetPoolPlayersQuery.Node
    ) {
      writer.name("userId")
      StringAdapter.toJson(writer, customScalarAdapters, value.userId)

      writer.name("entriesCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.entriesCount)

      writer.name("entriesWithPicksCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.entriesWithPicksCount)

      writer.name("userInfo")
      // userInfo is written as a nested object through the same obj() wrapper used to read it.
      UserInfo.obj().toJson(writer, customScalarAdapters, value.userInfo)

      writer.name("isMine")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isMine)
    }
  }

  object UserInfo : Adapter<BracketsGetPoolPlayersQuery.UserInfo> {
    val RESPONSE_NAMES: List<String> = listOf("fullName", "preferredEntryName")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): BracketsGetPoolPlayersQuery.UserInfo {
      var fullName: String? = null
      var preferredEntryName: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
       0 -> fullName = StringAdapter.fromJson(reader, customScalarAdapters)
       // preferredEntryName may be null or missing without error, whereas fullName must appear or
       // missingField throws below.
       1 -> preferredEntryName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BracketsGetPoolPlayersQuery.UserInfo(
        fullName = fullName ?: missingField(reader, "fullName"),
        preferredEntryName = preferredEntryName
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: BracketsGetPoolPlayersQuery.UserInfo
    ) {
      writer.name("fullName")
      StringAdapter.toJson(writer, customScalarAdapters, value.fullName)

      writer.name("preferredEntryName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.preferredEntryName)
    }
  }
}
