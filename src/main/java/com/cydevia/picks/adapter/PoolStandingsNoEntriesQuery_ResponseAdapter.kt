/*
 * Converts the JSON response of PoolStandingsNoEntriesQuery into its Kotlin model classes and
 * writes those models back as JSON, with one Apollo Adapter object for each nested selection.
 * Parsing starts at Data and moves top-down: CurrentUser to Entries to Edge to Node, and Pool to
 * Players to PageInfo, Edge1, Node1 and UserInfo, with a side branch from Pool to PoolSettings to
 * OnPoolSettings. Each fromJson gathers fields into local nullable variables in a selectName loop,
 * then builds the model and calls missingField for any required field that is still null. The
 * adapters keep no mutable state. Node and PoolSettings depend on their parents wrapping them with
 * obj(true), which lets the reader rewind and read the same JSON object a second time for fragment
 * fields.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.cydevia.picks.PoolStandingsNoEntriesQuery
import com.cydevia.picks.fragment.APIPoolHomeEntryFragmentImpl_ResponseAdapter
import com.cydevia.picks.type.PoolType
import com.cydevia.picks.type.TiebreakerEnumType
import com.cydevia.picks.type.adapter.PoolType_ResponseAdapter
import com.cydevia.picks.type.adapter.TiebreakerEnumType_ResponseAdapter

/**
 * Holds no state of its own. Parents call the nested adapter objects by name from their fromJson
 * and toJson, so renaming one means changing both of its callers.
 */
object PoolStandingsNoEntriesQuery_ResponseAdapter {
   object Data: Adapter<PoolStandingsNoEntriesQuery.Data> {
      /**
       * Each position in this list is the index that the when branches below match on: selectName
       * gives 0 for currentUser and 1 for pool. Reordering or inserting names here without
       * renumbering the branches would put values into the wrong variables.
       */
      val RESPONSE_NAMES: List<String> = listOf("currentUser", "pool")

      /**
       * Reads the fields of the root object. The loop ends through the else branch once selectName
       * reports no further matching names. By then both children must have been read, or
       * missingField stops the parse with an error.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          PoolStandingsNoEntriesQuery.Data {
         var currentUser: PoolStandingsNoEntriesQuery.CurrentUser? = null
         var pool: PoolStandingsNoEntriesQuery.Pool? = null
         // If a key appears twice, the later value replaces the earlier one, because each branch
         // just reassigns its variable.
         while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
               // obj() wraps CurrentUser so that the wrapper opens and closes the nested JSON
               // object. CurrentUser.fromJson only reads the named fields inside it.
               0 -> currentUser =
                   CurrentUser.obj().fromJson(reader,
                   customScalarAdapters)
               1 -> pool =
                   Pool.obj().fromJson(reader,
                   customScalarAdapters)
               else -> break
            }
         }
         // missingField returns Nothing. A response without pool therefore throws here instead of
         // building a Data with a null child.
         return PoolStandingsNoEntriesQuery.Data(
           currentUser = currentUser ?: missingField(reader, "currentUser"),
           pool = pool ?: missingField(reader, "pool")
         )
      }

      /**
       * Writes the fields in the same order as RESPONSE_NAMES. This method never calls beginObject
       * or endObject, so the surrounding braces must come from the caller.
       */
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PoolStandingsNoEntriesQuery.Data,
      ) {
         writer.name("currentUser")
         CurrentUser.obj().toJson(writer,
             customScalarAdapters, value.currentUser)
         writer.name("pool")
         Pool.obj().toJson(writer,
             customScalarAdapters, value.pool)
      }
   }

   /**
    * currentUser object. id and entries are required, while preferredEntryName may be absent or
    * null.
    */
   object CurrentUser: Adapter<PoolStandingsNoEntriesQuery.CurrentUser> {
      public val RESPONSE_NAMES: List<String> = listOf("id", "preferredEntryName",
          "entries")

      public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          PoolStandingsNoEntriesQuery.CurrentUser {
         var id: String? = null
         var preferredEntryName: String? = null
         var entries: PoolStandingsNoEntriesQuery.Entries? = null
         while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
               0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
               // Read with the nullable adapter. A JSON null and a missing key both leave
               // preferredEntryName null, with no error.
               1 -> preferredEntryName = NullableStringAdapter.fromJson(reader,
                   customScalarAdapters)
               2 -> entries =
                   Entries.obj().fromJson(reader,
                   customScalarAdapters)
               else -> break
            }
         }
         // Only preferredEntryName skips missingField, so it is the only field of this model that
         // can be null.
         return PoolStandingsNoEntriesQuery.CurrentUser(
           id = id ?: missingField(reader, "id"),
           preferredEntryName = preferredEntryName,
           entries = entries ?: missingField(reader, "entries")
         )
      }

      public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PoolStandingsNoEntriesQuery.CurrentUser,
      ) {
         writer.name("id")
         StringAdapter.toJson(writer, customScalarAdapters, value.id)
         writer.name("preferredEntryName")
         NullableStringAdapter.toJson(writer, customScalarAdapters,
             value.preferredEntryName)
         writer.name("entries")
         Entries.obj().toJson(writer,
             customScalarAdapters, value.entries)
      }
   }

   /**
    * Wraps the edges array of the user's entries. The array is required, but it may hold no
    * elements.
    */
   object Entries: Adapter<PoolStandingsNoEntriesQuery.Entries> {
      public val RESPONSE_NAMES: List<String> = listOf("edges")

      public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          PoolStandingsNoEntriesQuery.Entries {
         var edges: List<PoolStandingsNoEntriesQuery.Edge>? = null
         while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
               // list() turns the element adapter into one that reads a JSON array and applies
               // Edge.obj() to each element in order. An empty array gives an empty list, which
               // counts as present, not missing.
               0 -> edges =
                   Edge.obj().list().fromJson(reader, customScalarAdapters)
               else -> break
            }
         }
         return PoolStandingsNoEntriesQuery.Entries(
           edges = edges ?: missingField(reader, "edges")
         )
      }

      public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PoolStandingsNoEntriesQuery.Entries,
      ) {
         writer.name("edges")
         Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
      }
   }

   /**
    * One element of the entries edges. Its single required field, node, is parsed through a
    * buffered wrapper.
    */
   object Edge: Adapter<PoolStandingsNoEntriesQuery.Edge> {
      public val RESPONSE_NAMES: List<String> = listOf("node")

      public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          PoolStandingsNoEntriesQuery.Edge {
         var node: PoolStandingsNoEntriesQuery.Node? = null
         while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
               // obj(true) buffers the whole node object before Node.fromJson runs. That buffering
               // is what lets Node.fromJson call reader.rewind() and read the object twice. With a
               // plain obj() the rewind would not work.
               0 -> node =
                   Node.obj(true).fromJson(reader,
                   customScalarAdapters)
               else -> break
            }
         }
         return PoolStandingsNoEntriesQuery.Edge(
           node = node ?: missingField(reader, "node")
         )
      }

      public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PoolStandingsNoEntriesQuery.Edge,
      ) {
         writer.name("node")
         // Writes through the same buffered wrapper that fromJson reads through.
         Node.obj(true).toJson(writer,
             customScalarAdapters, value.node)
      }
   }

   /**
    * A node carries __typename plus the fields of the APIPoolHomeEntryFragment fragment. All of
    * them sit in one flat JSON object, not under a nested key.
    */
   object Node: Adapter<PoolStandingsNoEntriesQuery.Node> {
      public val RESPONSE_NAMES: List<String> = listOf("__typename")

      public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          PoolStandingsNoEntriesQuery.Node {
         var __typename: String? = null
         // This first pass picks up only __typename. selectName skips every other key of the node
         // and leaves it for the fragment adapter.
         while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
               0 -> __typename =
                   StringAdapter.fromJson(reader, customScalarAdapters)
               else -> break
            }
         }
         // Moves the reader back to the start of the buffered node object, so the fragment adapter
         // sees every key again, including the ones the first pass skipped.
         reader.rewind()
         // The fragment adapter is called directly, without obj(), because after the rewind the
         // reader is already inside the object.
         val aPIPoolHomeEntryFragment = APIPoolHomeEntryFragmentImpl_ResponseAdapter.APIPoolHomeEntryFragment.fromJson(reader, customScalarAdapters)

         // The fragment is parsed before __typename is checked. A response that is missing both
         // therefore fails on the fragment's fields first.
         return PoolStandingsNoEntriesQuery.Node(
           __typename = __typename ?: missingField(reader, "__typename"),
           aPIPoolHomeEntryFragment = aPIPoolHomeEntryFragment
         )
      }

      public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PoolStandingsNoEntriesQuery.Node,
      ) {
         writer.name("__typename")
         StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

         // No writer.name call comes before this line. The fragment writes its own fields into the
         // current object, so the output stays flat, the same shape fromJson reads.
         APIPoolHomeEntryFragmentImpl_ResponseAdapter.APIPoolHomeEntryFragment.toJson(writer, customScalarAdapters, value.aPIPoolHomeEntryFragment)
      }
   }

   /**
    * The pool being viewed: scalar settings and counts, plus the poolSettings and players
    * sub-objects.
    */
   object Pool: Adapter<PoolStandingsNoEntriesQuery.Pool> {
      /**
       * Sixteen names, matched in order by branches 0 to 15. For example, index 4 is password,
       * index 7 is parentPoolId and index 14 is poolSettings.
       */
      public val RESPONSE_NAMES: List<String> = listOf("id", "lastScoredAt", "poolType",
          "name", "password", "usesMagicLink", "entriesCount", "parentPoolId", "inviteAllEmailSent",
          "entriesWithPicksCount", "maxEntriesPerUser", "url", "inviteUrl", "seasonId",
          "poolSettings", "players")

      public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          PoolStandingsNoEntriesQuery.Pool {
         var id: String? = null
         var lastScoredAt: Double? = null
         var poolType: PoolType? = null
         var name: String? = null
         var password: String? = null
         var usesMagicLink: Boolean? = null
         var entriesCount: Int? = null
         var parentPoolId: String? = null
         var inviteAllEmailSent: Boolean? = null
         var entriesWithPicksCount: Int? = null
         var maxEntriesPerUser: Int? = null
         var url: String? = null
         var inviteUrl: String? = null
         var seasonId: String? = null
         var poolSettings: PoolStandingsNoEntriesQuery.PoolSettings? = null
         var players: PoolStandingsNoEntriesQuery.Players? = null
         while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
               0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
               // DoubleAdapter reads lastScoredAt as a plain JSON number. No unit or date
               // conversion happens in this adapter.
               1 -> lastScoredAt = DoubleAdapter.fromJson(reader, customScalarAdapters)
               // The generated enum adapter for PoolType turns the JSON string into a PoolType.
               // How an unrecognised server value is mapped is decided in that adapter, not here.
               2 -> poolType = PoolType_ResponseAdapter.fromJson(reader, customScalarAdapters)
               3 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
               4 -> password = NullableStringAdapter.fromJson(reader, customScalarAdapters)
               5 -> usesMagicLink = BooleanAdapter.fromJson(reader, customScalarAdapters)
               6 -> entriesCount = IntAdapter.fromJson(reader, customScalarAdapters)
               7 -> parentPoolId = NullableStringAdapter.fromJson(reader,
                   customScalarAdapters)
               8 -> inviteAllEmailSent = BooleanAdapter.fromJson(reader,
                   customScalarAdapters)
               9 -> entriesWithPicksCount = IntAdapter.fromJson(reader,
                   customScalarAdapters)
               10 -> maxEntriesPerUser = IntAdapter.fromJson(reader, customScalarAdapters)
               11 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
               12 -> inviteUrl = StringAdapter.fromJson(reader, customScalarAdapters)
               13 -> seasonId = StringAdapter.fromJson(reader, customScalarAdapters)
               // Buffered for the same reason as Node in Edge: PoolSettings.fromJson rewinds the
               // reader to read its type-conditioned fields.
               14 -> poolSettings =
                   PoolSettings.obj(true).fromJson(reader, customScalarAdapters)
               15 -> players =
                   Players.obj().fromJson(reader,
                   customScalarAdapters)
               else -> break
            }
         }
         // Only password and parentPoolId may remain null. Each of the other fourteen fields
         // throws through missingField when the response leaves it out.
         return PoolStandingsNoEntriesQuery.Pool(
           id = id ?: missingField(reader, "id"),
           lastScoredAt = lastScoredAt ?: missingField(reader, "lastScoredAt"),
           poolType = poolType ?: missingField(reader, "poolType"),
           name = name ?: missingField(reader, "name"),
           password = password,
           usesMagicLink = usesMagicLink ?: missingField(reader, "usesMagicLink"),
           entriesCount = entriesCount ?: missingField(reader, "entriesCount"),
           parentPoolId = parentPoolId,
           inviteAllEmailSent = inviteAllEmailSent
               ?: missingField(reader, "inviteAllEmailSent"),
           entriesWithPicksCount = entriesWithPicksCount
               ?: missingField(reader, "entriesWithPicksCount"),
           maxEntriesPerUser = maxEntriesPerUser
               ?: missingField(reader, "maxEntriesPerUser"),
           url = url ?: missingField(reader, "url"),
           inviteUrl = inviteUrl ?: missingField(reader, "inviteUrl"),
           seasonId = seasonId ?: missingField(reader, "seasonId"),
           poolSettings = poolSettings ?: missingField(reader, "poolSettings"),
           players = players ?: missingField(reader, "players")
         )
      }

      /**
       * Writes all sixteen keys in list order. A null password or parentPoolId is still written,
       * as JSON null, through NullableStringAdapter.
       */
      public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PoolStandingsNoEntriesQuery.Pool,
      ) {
         writer.name("id")
         StringAdapter.toJson(writer, customScalarAdapters, value.id)
         writer.name("lastScoredAt")
         DoubleAdapter.toJson(writer, customScalarAdapters, value.lastScoredAt)
         writer.name("poolType")
         PoolType_ResponseAdapter.toJson(writer, customScalarAdapters, value.poolType)
         writer.name("name")
         StringAdapter.toJson(writer, customScalarAdapters, value.name)
         writer.name("password")
         NullableStringAdapter.toJson(writer, customScalarAdapters, value.password)
         writer.name("usesMagicLink")
         BooleanAdapter.toJson(writer, customScalarAdapters, value.usesMagicLink)
         writer.name("entriesCount")
         IntAdapter.toJson(writer, customScalarAdapters, value.entriesCount)
         writer.name("parentPoolId")
         NullableStringAdapter.toJson(writer, customScalarAdapters, value.parentPoolId)
         writer.name("inviteAllEmailSent")
         BooleanAdapter.toJson(writer, customScalarAdapters, value.inviteAllEmailSent)
         writer.name("entriesWithPicksCount")
         IntAdapter.toJson(writer, customScalarAdapters, value.entriesWithPicksCount)
         writer.name("maxEntriesPerUser")
         IntAdapter.toJson(writer, customScalarAdapters, value.maxEntriesPerUser)
         writer.name("url")
         StringAdapter.toJson(writer, customScalarAdapters, value.url)
         writer.name("inviteUrl")
         StringAdapter.toJson(writer, customScalarAdapters, value.inviteUrl)
         writer.name("seasonId")
         StringAdapter.toJson(writer, customScalarAdapters, value.seasonId)
         writer.name("poolSettings")
         // Uses the same buffered wrapper as fromJson, so the PoolSettings type-conditioned output
         // is written inside the poolSettings object.
         PoolSettings.obj(true).toJson(writer,
             customScalarAdapters, value.poolSettings)
         writer.name("players")
         Players.obj().toJson(writer,
             customScalarAdapters, value.players)
      }
   }

   /**
    * Paged players list: a pageInfo object and an edges array of Edge1. Both are required, and the
    * array may be empty.
    */
   object Players: Adapter<PoolStandingsNoEntriesQuery.Players> {
      public val RESPONSE_NAMES: List<String> = listOf("pageInfo", "edges")

      public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          PoolStandingsNoEntriesQuery.Players {
         var pageInfo: PoolStandingsNoEntriesQuery.PageInfo? = null
         var edges: List<PoolStandingsNoEntriesQuery.Edge1>? = null
         while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
               0 -> pageInfo =
                   PageInfo.obj().fromJson(reader,
                   customScalarAdapters)
               // Each array element goes through Edge1.obj(), and the elements are kept in the
               // order they appear in the array.
               1 -> edges =
                   Edge1.obj().list().fromJson(reader, customScalarAdapters)
               else -> break
            }
         }
         return PoolStandingsNoEntriesQuery.Players(
           pageInfo = pageInfo ?: missingField(reader, "pageInfo"),
           edges = edges ?: missingField(reader, "edges")
         )
      }

      public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PoolStandingsNoEntriesQuery.Players,
      ) {
         writer.name("pageInfo")
         PageInfo.obj().toJson(writer,
             customScalarAdapters, value.pageInfo)
         writer.name("edges")
         Edge1.obj().list().toJson(writer, customScalarAdapters, value.edges)
      }
   }

   /**
    * Page metadata for players. Only hasNextPage is required.
    */
   object PageInfo: Adapter<PoolStandingsNoEntriesQuery.PageInfo> {
      public val RESPONSE_NAMES: List<String> = listOf("hasNextPage", "startCursor",
          "endCursor", "totalCount")

      public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          PoolStandingsNoEntriesQuery.PageInfo {
         var hasNextPage: Boolean? = null
         var startCursor: String? = null
         var endCursor: String? = null
         var totalCount: Int? = null
         // Example: {"hasNextPage": false} with no other keys parses to PageInfo(false, null,
         // null, null), because the cursors and totalCount are never checked with missingField.
         while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
               0 -> hasNextPage =
                   BooleanAdapter.fromJson(reader, customScalarAdapters)
               1 -> startCursor =
                   NullableStringAdapter.fromJson(reader, customScalarAdapters)
               2 -> endCursor =
                   NullableStringAdapter.fromJson(reader, customScalarAdapters)
               // Unlike the counts in Pool, totalCount uses NullableIntAdapter, so a missing or
               // null value is not an error.
               3 -> totalCount =
                   NullableIntAdapter.fromJson(reader, customScalarAdapters)
               else -> break
            }
         }
         return PoolStandingsNoEntriesQuery.PageInfo(
           hasNextPage = hasNextPage ?: missingField(reader, "hasNextPage"),
           startCursor = startCursor,
           endCursor = endCursor,
           totalCount = totalCount
         )
      }

      public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PoolStandingsNoEntriesQuery.PageInfo,
      ) {
         writer.name("hasNextPage")
         BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
         writer.name("startCursor")
         NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)
         writer.name("endCursor")
         NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
         writer.name("totalCount")
         // totalCount is always written, as JSON null when it has no value, so the output keeps
         // all four keys.
         NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
      }
   }

   /**
    * A separate edge type from Edge because its node is Node1, not the fragment-backed Node. Plain
    * obj() is enough here because Node1 never rewinds.
    */
   public object Edge1: Adapter<PoolStandingsNoEntriesQuery.Edge1> {
      public val RESPONSE_NAMES: List<String> = listOf("node")

      public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          PoolStandingsNoEntriesQuery.Edge1 {
         var node: PoolStandingsNoEntriesQuery.Node1? = null
         while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
               // Node1 is read field by field in one pass, so no buffering is needed before it.
               0 -> node =
                   Node1.obj().fromJson(reader,
                   customScalarAdapters)
               else -> break
            }
         }
         return PoolStandingsNoEntriesQuery.Edge1(
           node = node ?: missingField(reader, "node")
         )
      }

      public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PoolStandingsNoEntriesQuery.Edge1,
      ) {
         writer.name("node")
         Node1.obj().toJson(writer,
             customScalarAdapters, value.node)
      }
   }

   /**
    * A player's entry in the pool. email is its only nullable scalar.
    */
   public object Node1: Adapter<PoolStandingsNoEntriesQuery.Node1> {
      /**
       * Seven names, matched in order by branches 0 to 6. For example, index 2 is the userInfo
       * object and index 5 is isMine.
       */
      public val RESPONSE_NAMES: List<String> = listOf("id", "userId", "userInfo", "name",
          "email", "isMine", "canLeavePool")

      public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          PoolStandingsNoEntriesQuery.Node1 {
         var id: String? = null
         var userId: String? = null
         var userInfo: PoolStandingsNoEntriesQuery.UserInfo? = null
         var name: String? = null
         var email: String? = null
         var isMine: Boolean? = null
         var canLeavePool: Boolean? = null
         while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
               0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
               1 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
               // userInfo is required as an object, although both of its own fields may be null.
               2 -> userInfo =
                   UserInfo.obj().fromJson(reader,
                   customScalarAdapters)
               3 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
               4 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
               5 -> isMine = BooleanAdapter.fromJson(reader, customScalarAdapters)
               6 -> canLeavePool = BooleanAdapter.fromJson(reader, customScalarAdapters)
               else -> break
            }
         }
         // If isMine or canLeavePool is absent, the parse fails. Callers can therefore treat both
         // as always set.
         return PoolStandingsNoEntriesQuery.Node1(
           id = id ?: missingField(reader, "id"),
           userId = userId ?: missingField(reader, "userId"),
           userInfo = userInfo ?: missingField(reader, "userInfo"),
           name = name ?: missingField(reader, "name"),
           email = email,
           isMine = isMine ?: missingField(reader, "isMine"),
           canLeavePool = canLeavePool ?: missingField(reader, "canLeavePool")
         )
      }

      public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PoolStandingsNoEntriesQuery.Node1,
      ) {
         writer.name("id")
         StringAdapter.toJson(writer, customScalarAdapters, value.id)
         writer.name("userId")
         StringAdapter.toJson(writer, customScalarAdapters, value.userId)
         writer.name("userInfo")
         UserInfo.obj().toJson(writer,
             customScalarAdapters, value.userInfo)
         writer.name("name")
         StringAdapter.toJson(writer, customScalarAdapters, value.name)
         writer.name("email")
         NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
         writer.name("isMine")
         BooleanAdapter.toJson(writer, customScalarAdapters, value.isMine)
         writer.name("canLeavePool")
         BooleanAdapter.toJson(writer, customScalarAdapters, value.canLeavePool)
      }
   }

   /**
    * Name parts of a player. Both are optional.
    */
   public object UserInfo: Adapter<PoolStandingsNoEntriesQuery.UserInfo> {
      public val RESPONSE_NAMES: List<String> = listOf("firstName", "lastName")

      public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          PoolStandingsNoEntriesQuery.UserInfo {
         var firstName: String? = null
         var lastName: String? = null
         while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
               0 -> firstName = NullableStringAdapter.fromJson(reader,
                   customScalarAdapters)
               1 -> lastName = NullableStringAdapter.fromJson(reader,
                   customScalarAdapters)
               else -> break
            }
         }
         // An empty JSON object {} gives UserInfo(null, null), because neither field is checked
         // with missingField.
         return PoolStandingsNoEntriesQuery.UserInfo(
           firstName = firstName,
           lastName = lastName
         )
      }

      public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PoolStandingsNoEntriesQuery.UserInfo,
      ) {
         writer.name("firstName")
         NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
         writer.name("lastName")
         NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
      }
   }

   /**
    * Holds __typename. The OnPoolSettings fields are read only when that type name satisfies the
    * PoolSettings type condition.
    */
   public object PoolSettings: Adapter<PoolStandingsNoEntriesQuery.PoolSettings> {
      public val RESPONSE_NAMES: List<String> = listOf("__typename")

      public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          PoolStandingsNoEntriesQuery.PoolSettings {
         var __typename: String? = null
         while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
               0 -> __typename =
                   StringAdapter.fromJson(reader, customScalarAdapters)
               else -> break
            }
         }
         // Throws IllegalStateException, not missingField's error, when __typename is absent,
         // because the type condition below cannot be evaluated without it.
         check(__typename != null) { "__typename was not found" }

         // The fragment fields are only read back when the typename matches PoolSettings
         var onPoolSettings: PoolStandingsNoEntriesQuery.OnPoolSettings? = null
         // possibleTypes("PoolSettings") holds only for that type name. evaluate also receives the
         // false variables and the deferred fragment identifiers carried by customScalarAdapters.
         // A __typename of "PoolSettings" therefore runs the branch, and any other name leaves
         // onPoolSettings null.
         if (possibleTypes("PoolSettings").evaluate(customScalarAdapters.falseVariables,
             __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
           // This rewind relies on Pool wrapping this adapter with obj(true). OnPoolSettings is
           // called without obj() because the reader stays inside the current object.
           reader.rewind()
           onPoolSettings = OnPoolSettings.fromJson(reader, customScalarAdapters)
         }

         // __typename is known to be non-null here because of the earlier check, so it needs no
         // elvis fallback.
         return PoolStandingsNoEntriesQuery.PoolSettings(
           __typename = __typename,
           onPoolSettings = onPoolSettings
         )
      }

      public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PoolStandingsNoEntriesQuery.PoolSettings,
      ) {
         writer.name("__typename")
         StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

         // When onPoolSettings is null, only __typename is written. This matches what fromJson
         // produced for a type that did not match the condition.
         if (value.onPoolSettings != null) {
           // Like the Node fragment, these fields are written into the current object with no key
           // of their own.
           OnPoolSettings.toJson(writer, customScalarAdapters, value.onPoolSettings)
         }
      }
   }

   /**
    * Fields read only after PoolSettings has confirmed the type. openInvites is optional, while
    * mainTiebreaker is required.
    */
   public object OnPoolSettings: Adapter<PoolStandingsNoEntriesQuery.OnPoolSettings> {
      public val RESPONSE_NAMES: List<String> = listOf("openInvites", "mainTiebreaker")

      public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          PoolStandingsNoEntriesQuery.OnPoolSettings {
         var openInvites: Boolean? = null
         var mainTiebreaker: TiebreakerEnumType? = null
         while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
               0 -> openInvites = NullableBooleanAdapter.fromJson(reader,
                   customScalarAdapters)
               // The generated enum adapter for TiebreakerEnumType turns the JSON string into the
               // enum value.
               1 -> mainTiebreaker = TiebreakerEnumType_ResponseAdapter.fromJson(reader,
                   customScalarAdapters)
               else -> break
            }
         }
         // A missing mainTiebreaker throws here. Because this runs inside PoolSettings, the error
         // fails the whole response, not just this sub-object.
         return PoolStandingsNoEntriesQuery.OnPoolSettings(
           openInvites = openInvites,
           mainTiebreaker = mainTiebreaker ?: missingField(reader, "mainTiebreaker")
         )
      }

      public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PoolStandingsNoEntriesQuery.OnPoolSettings,
      ) {
         writer.name("openInvites")
         // A null openInvites is written as JSON null, so both keys always appear in the output.
         NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.openInvites)
         writer.name("mainTiebreaker")
         TiebreakerEnumType_ResponseAdapter.toJson(writer, customScalarAdapters,
             value.mainTiebreaker)
      }
   }
}
