/*
 * Converts a bracket pool's standings response between JSON and the typed fragment objects, in
 * both directions. The top-level adapter reads the pool's scalar fields itself and hands each
 * nested object to a sibling adapter in this object. Those calls are wrapped with obj(), list()
 * and nullable(), which open and close the JSON objects and arrays and handle null, so each inner
 * adapter only reads or writes field contents. The players and standings connections each nest a
 * page info and a list of edges holding nodes. Standings nodes and the user's own entries read a
 * __typename, rewind, and pass the same JSON object to the entry fragment adapter, so their
 * callers use obj(true). Apart from their constant name lists, the adapters keep no state, so one
 * shared instance serves every call.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.picks.type.NCAABasketballBracketTiebreakerEnumType
import com.cydevia.picks.type.adapter.NCAABasketballBracketTiebreakerEnumType_ResponseAdapter

/**
 * Groups one adapter per object shape in the pool fragment; siblings refer to each other by
 * qualified name, so renaming one means updating every call site that wraps it.
 */
object BracketManagerPoolStandingsPoolFragmentImpl_ResponseAdapter {
    /**
     * Adapter for the root pool object: all scalar pool fields plus the my-entries list, pool
     * settings and the two paged connections.
     */
    object BracketManagerPoolStandingsPoolFragment : Adapter<com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment> {
            /**
             * The position of each name is the index that selectName returns and that the when
             * branches in fromJson match on. Reordering, inserting or removing a name without
             * renumbering those branches would send values into the wrong variables.
             */
            val RESPONSE_NAMES = listOf(
                    "id", 
                    "parentPoolId", 
                    "password", 
                    "name", 
                    "url", 
                    "inviteUrl", 
                    "usesMagicLink", 
                    "maxEntriesPerUser", 
                    "seasonId", 
                    "lastScoredAt", 
                    "myEntries", 
                    "poolSettings", 
                    "membersCount", 
                    "players", 
                    "entriesCount", 
                    "entriesWithPicksCount", 
                    "inviteAllEmailSent", 
                    "standings"
                    )

            /**
             * Collects each field into a nullable local while the loop runs, then builds the
             * fragment in one step once the object's fields are used up. Keys may arrive in any
             * order. If a key appears twice, the later value overwrites the earlier one.
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment {
                // Each local starts as null so that after the loop, null means either "key never
                // seen" or "JSON null for an optional field"; the constructor call below tells
                // required fields apart by throwing for them.
                var _id: String? = null
                var _parentPoolId: String? = null
                var _password: String? = null
                var _name: String? = null
                var _url: String? = null
                var _inviteUrl: String? = null
                var _usesMagicLink: Boolean? = null
                var _maxEntriesPerUser: Int? = null
                var _seasonId: String? = null
                var _lastScoredAt: Double? = null
                var _myEntries: List<com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.MyEntry>? = null
                var _poolSettings: com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.PoolSettings? = null
                var _membersCount: Int? = null
                var _players: com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.Players? = null
                var _entriesCount: Int? = null
                var _entriesWithPicksCount: Int? = null
                var _inviteAllEmailSent: Boolean? = null
                var _standings: com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.Standings? = null
                // The loop has no exit condition of its own. It ends only through the else branch,
                // when selectName yields an index outside 0..17.
                while(true) {
                    // Only the listed names produce an index here; the branch chosen decides which
                    // adapter consumes the value.
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> _parentPoolId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        2 -> _password = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        3 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                        4 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
                        5 -> _inviteUrl = StringAdapter.fromJson(reader, customScalarAdapters)
                        6 -> _usesMagicLink = BooleanAdapter.fromJson(reader, customScalarAdapters)
                        7 -> _maxEntriesPerUser = IntAdapter.fromJson(reader, customScalarAdapters)
                        8 -> _seasonId = StringAdapter.fromJson(reader, customScalarAdapters)
                        9 -> _lastScoredAt = DoubleAdapter.fromJson(reader, customScalarAdapters)
                        // Each entry adapter rewinds the reader, so obj(true) is used to buffer
                        // every list element before MyEntry reads it; list() handles the
                        // surrounding array.
                        10 -> _myEntries = BracketManagerPoolStandingsPoolFragmentImpl_ResponseAdapter.MyEntry.obj(true).list().fromJson(reader, customScalarAdapters)
                        // poolSettings is not wrapped in nullable(), so a JSON null here is not
                        // accepted the way it is for players and standings.
                        11 -> _poolSettings = BracketManagerPoolStandingsPoolFragmentImpl_ResponseAdapter.PoolSettings.obj().fromJson(reader, customScalarAdapters)
                        12 -> _membersCount = IntAdapter.fromJson(reader, customScalarAdapters)
                        // nullable() lets a JSON null yield a Kotlin null. A missing key also
                        // leaves _players null, and the constructor call below accepts both cases.
                        13 -> _players = BracketManagerPoolStandingsPoolFragmentImpl_ResponseAdapter.Players.obj().nullable().fromJson(reader, customScalarAdapters)
                        14 -> _entriesCount = IntAdapter.fromJson(reader, customScalarAdapters)
                        15 -> _entriesWithPicksCount = IntAdapter.fromJson(reader, customScalarAdapters)
                        16 -> _inviteAllEmailSent = BooleanAdapter.fromJson(reader, customScalarAdapters)
                        // Same null handling as players: standings may be absent or null without
                        // raising an error.
                        17 -> _standings = BracketManagerPoolStandingsPoolFragmentImpl_ResponseAdapter.Standings.obj().nullable().fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                // Named arguments are evaluated left to right, so the first absent required field
                // in this order is the one reported. If both "name" and "seasonId" are missing,
                // missingField throws for "name" and the rest are never checked. parentPoolId,
                // password, players and standings are passed through as they are, null included.
                return com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment(id = _id ?: missingField(reader, "id"), parentPoolId = _parentPoolId, password = _password, name = _name ?: missingField(reader, "name"), url = _url ?: missingField(reader, "url"), inviteUrl = _inviteUrl ?: missingField(reader, "inviteUrl"), usesMagicLink = _usesMagicLink ?: missingField(reader, "usesMagicLink"), maxEntriesPerUser = _maxEntriesPerUser ?: missingField(reader, "maxEntriesPerUser"), seasonId = _seasonId ?: missingField(reader, "seasonId"), lastScoredAt = _lastScoredAt ?: missingField(reader, "lastScoredAt"), myEntries = _myEntries ?: missingField(reader, "myEntries"), poolSettings = _poolSettings ?: missingField(reader, "poolSettings"), membersCount = _membersCount ?: missingField(reader, "membersCount"), players = _players, entriesCount = _entriesCount ?: missingField(reader, "entriesCount"), entriesWithPicksCount = _entriesWithPicksCount ?: missingField(reader, "entriesWithPicksCount"), inviteAllEmailSent = _inviteAllEmailSent ?: missingField(reader, "inviteAllEmailSent"), standings = _standings)
            }

            /**
             * Writes every field name in a fixed order, including the optional ones. A null
             * parentPoolId, password, players or standings is written as an explicit JSON null
             * rather than left out. The caller opens the enclosing object, because this method
             * writes only the names and values.
             */
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment) {
                writer.name("id")
                StringAdapter.toJson(writer, customScalarAdapters, value.id)
                writer.name("parentPoolId")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.parentPoolId)
                writer.name("password")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.password)
                writer.name("name")
                StringAdapter.toJson(writer, customScalarAdapters, value.name)
                writer.name("url")
                StringAdapter.toJson(writer, customScalarAdapters, value.url)
                writer.name("inviteUrl")
                StringAdapter.toJson(writer, customScalarAdapters, value.inviteUrl)
                writer.name("usesMagicLink")
                BooleanAdapter.toJson(writer, customScalarAdapters, value.usesMagicLink)
                writer.name("maxEntriesPerUser")
                IntAdapter.toJson(writer, customScalarAdapters, value.maxEntriesPerUser)
                writer.name("seasonId")
                StringAdapter.toJson(writer, customScalarAdapters, value.seasonId)
                writer.name("lastScoredAt")
                DoubleAdapter.toJson(writer, customScalarAdapters, value.lastScoredAt)
                writer.name("myEntries")
                // Uses the same obj(true).list() wrapping as fromJson, so a round trip writes each
                // entry as one object containing __typename plus the entry fragment's own fields.
                BracketManagerPoolStandingsPoolFragmentImpl_ResponseAdapter.MyEntry.obj(true).list().toJson(writer, customScalarAdapters, value.myEntries)
                writer.name("poolSettings")
                BracketManagerPoolStandingsPoolFragmentImpl_ResponseAdapter.PoolSettings.obj().toJson(writer, customScalarAdapters, value.poolSettings)
                writer.name("membersCount")
                IntAdapter.toJson(writer, customScalarAdapters, value.membersCount)
                writer.name("players")
                // For a null players value, nullable() writes JSON null instead of calling the
                // Players adapter.
                BracketManagerPoolStandingsPoolFragmentImpl_ResponseAdapter.Players.obj().nullable().toJson(writer, customScalarAdapters, value.players)
                writer.name("entriesCount")
                IntAdapter.toJson(writer, customScalarAdapters, value.entriesCount)
                writer.name("entriesWithPicksCount")
                IntAdapter.toJson(writer, customScalarAdapters, value.entriesWithPicksCount)
                writer.name("inviteAllEmailSent")
                BooleanAdapter.toJson(writer, customScalarAdapters, value.inviteAllEmailSent)
                writer.name("standings")
                BracketManagerPoolStandingsPoolFragmentImpl_ResponseAdapter.Standings.obj().nullable().toJson(writer, customScalarAdapters, value.standings)
            }
        }

    /**
     * Adapter for the pool's settings object, which holds the tiebreaker choice and the
     * open-invites flag.
     */
    object PoolSettings : Adapter<com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.PoolSettings> {
            val RESPONSE_NAMES = listOf(
                    "tiebreaker", 
                    "openInvites"
                    )

            /**
             * Uses the same loop-then-build pattern as the root adapter, with two slots indexed by
             * RESPONSE_NAMES.
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.PoolSettings {
                var _tiebreaker: NCAABasketballBracketTiebreakerEnumType? = null
                var _openInvites: Boolean? = null
                while(true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        // The enum's own response adapter turns the JSON string into an
                        // NCAABasketballBracketTiebreakerEnumType value.
                        0 -> _tiebreaker = NCAABasketballBracketTiebreakerEnumType_ResponseAdapter.fromJson(reader, customScalarAdapters)
                        // openInvites may be null or missing; either case leaves _openInvites
                        // null.
                        1 -> _openInvites = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                // Only tiebreaker is required. For input {"tiebreaker": X} the result has
                // openInvites = null, and for input {} missingField throws for "tiebreaker".
                return com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.PoolSettings(tiebreaker = _tiebreaker ?: missingField(reader, "tiebreaker"), openInvites = _openInvites)
            }

            /**
             * Always writes both keys, so a null openInvites comes out as "openInvites": null.
             */
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.PoolSettings) {
                writer.name("tiebreaker")
                NCAABasketballBracketTiebreakerEnumType_ResponseAdapter.toJson(writer, customScalarAdapters, value.tiebreaker)
                writer.name("openInvites")
                NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.openInvites)
            }
        }

    /**
     * Adapter for one edge of the players connection: a single required node read by the Node
     * adapter.
     */
    object Edge : Adapter<com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.Edge> {
            val RESPONSE_NAMES = listOf(
                    "node"
                    )

            /**
             * With a single name in the list, any other index ends the loop and only "node" is
             * stored.
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.Edge {
                var _node: com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.Node? = null
                while(true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        // Node does not rewind the reader, so plain obj() is enough here, unlike
                        // Edge1.
                        0 -> _node = BracketManagerPoolStandingsPoolFragmentImpl_ResponseAdapter.Node.obj().fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                // An edge object without a "node" key makes missingField throw.
                return com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.Edge(node = _node ?: missingField(reader, "node"))
            }

            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.Edge) {
                writer.name("node")
                BracketManagerPoolStandingsPoolFragmentImpl_ResponseAdapter.Node.obj().toJson(writer, customScalarAdapters, value.node)
            }
        }

    /**
     * Adapter for one edge of the standings connection. It matches Edge except that its node holds
     * a standings entry.
     */
    object Edge1 : Adapter<com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.Edge1> {
            val RESPONSE_NAMES = listOf(
                    "node"
                    )

            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.Edge1 {
                var _node: com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.Node1? = null
                while(true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        // Node1 rewinds the reader to read the entry fragment, so the node object
                        // is buffered with obj(true) before Node1 sees it.
                        0 -> _node = BracketManagerPoolStandingsPoolFragmentImpl_ResponseAdapter.Node1.obj(true).fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                return com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.Edge1(node = _node ?: missingField(reader, "node"))
            }

            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.Edge1) {
                writer.name("node")
                // Writes with the same obj(true) wrapping used when reading, which keeps reading
                // and writing symmetric.
                BracketManagerPoolStandingsPoolFragmentImpl_ResponseAdapter.Node1.obj(true).toJson(writer, customScalarAdapters, value.node)
            }
        }

    /**
     * Adapter for the paging details of the players connection: two optional cursors, an optional
     * total and a required next-page flag.
     */
    object PageInfo : Adapter<com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.PageInfo> {
            val RESPONSE_NAMES = listOf(
                    "startCursor", 
                    "endCursor", 
                    "totalCount", 
                    "hasNextPage"
                    )

            /**
             * Reads up to four keys. Only hasNextPage must be present; the others default to null
             * when absent.
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.PageInfo {
                var _startCursor: String? = null
                var _endCursor: String? = null
                var _totalCount: Int? = null
                var _hasNextPage: Boolean? = null
                while(true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> _startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        // totalCount uses the nullable int adapter, so a null or missing count
                        // stays null instead of defaulting to 0.
                        2 -> _totalCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                        3 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                // For input {"hasNextPage": false}, the result has startCursor = null, endCursor =
                // null, totalCount = null and hasNextPage = false.
                return com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.PageInfo(startCursor = _startCursor, endCursor = _endCursor, totalCount = _totalCount, hasNextPage = _hasNextPage ?: missingField(reader, "hasNextPage"))
            }

            /**
             * Writes all four keys, with nulls written as JSON null, so an object read from
             * partial JSON is written back with every key present.
             */
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.PageInfo) {
                writer.name("startCursor")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)
                writer.name("endCursor")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
                writer.name("totalCount")
                NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
                writer.name("hasNextPage")
                BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
            }
        }

    /**
     * Adapter for the standings connection's page info. Its fields and rules are the same as
     * PageInfo, but it builds the separate PageInfo1 type used by Standings.
     */
    object PageInfo1 : Adapter<com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.PageInfo1> {
            val RESPONSE_NAMES = listOf(
                    "startCursor", 
                    "endCursor", 
                    "totalCount", 
                    "hasNextPage"
                    )

            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.PageInfo1 {
                var _startCursor: String? = null
                var _endCursor: String? = null
                var _totalCount: Int? = null
                var _hasNextPage: Boolean? = null
                while(true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> _startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        2 -> _totalCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                        3 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                return com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.PageInfo1(startCursor = _startCursor, endCursor = _endCursor, totalCount = _totalCount, hasNextPage = _hasNextPage ?: missingField(reader, "hasNextPage"))
            }

            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.PageInfo1) {
                writer.name("startCursor")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)
                writer.name("endCursor")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
                writer.name("totalCount")
                NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
                writer.name("hasNextPage")
                BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
            }
        }

    /**
     * Adapter for a player's name details. Both parts are optional, so it never calls
     * missingField.
     */
    object UserInfo : Adapter<com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.UserInfo> {
            val RESPONSE_NAMES = listOf(
                    "firstName", 
                    "lastName"
                    )

            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.UserInfo {
                var _firstName: String? = null
                var _lastName: String? = null
                while(true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> _firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> _lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                // For input {} the result is a UserInfo with both names null, and no error is
                // raised.
                return com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.UserInfo(firstName = _firstName, lastName = _lastName)
            }

            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.UserInfo) {
                writer.name("firstName")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
                writer.name("lastName")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
            }
        }

    /**
     * Adapter for the players connection: a required page info and a required list of Edge
     * objects.
     */
    object Players : Adapter<com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.Players> {
            val RESPONSE_NAMES = listOf(
                    "pageInfo", 
                    "edges"
                    )

            /**
             * Both keys are required even though the connection as a whole may be null at the root
             * level.
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.Players {
                var _pageInfo: com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.PageInfo? = null
                var _edges: List<com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.Edge>? = null
                while(true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> _pageInfo = BracketManagerPoolStandingsPoolFragmentImpl_ResponseAdapter.PageInfo.obj().fromJson(reader, customScalarAdapters)
                        // list() reads the JSON array and applies Edge.obj() to each element; an
                        // empty array gives an empty list, which satisfies the required check
                        // below.
                        1 -> _edges = BracketManagerPoolStandingsPoolFragmentImpl_ResponseAdapter.Edge.obj().list().fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                // pageInfo is checked before edges, so when both keys are missing the error names
                // "pageInfo".
                return com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.Players(pageInfo = _pageInfo ?: missingField(reader, "pageInfo"), edges = _edges ?: missingField(reader, "edges"))
            }

            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.Players) {
                writer.name("pageInfo")
                BracketManagerPoolStandingsPoolFragmentImpl_ResponseAdapter.PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
                writer.name("edges")
                BracketManagerPoolStandingsPoolFragmentImpl_ResponseAdapter.Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
            }
        }

    /**
     * Adapter for the standings connection. It has the same shape as Players but uses PageInfo1
     * and Edge1, whose nodes carry entry fragments.
     */
    object Standings : Adapter<com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.Standings> {
            val RESPONSE_NAMES = listOf(
                    "pageInfo", 
                    "edges"
                    )

            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.Standings {
                var _pageInfo: com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.PageInfo1? = null
                var _edges: List<com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.Edge1>? = null
                while(true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> _pageInfo = BracketManagerPoolStandingsPoolFragmentImpl_ResponseAdapter.PageInfo1.obj().fromJson(reader, customScalarAdapters)
                        // Each element goes through Edge1, which in turn buffers its node for
                        // rewinding.
                        1 -> _edges = BracketManagerPoolStandingsPoolFragmentImpl_ResponseAdapter.Edge1.obj().list().fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                // Both pageInfo and edges are required; an absent key throws, and pageInfo is
                // checked first.
                return com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.Standings(pageInfo = _pageInfo ?: missingField(reader, "pageInfo"), edges = _edges ?: missingField(reader, "edges"))
            }

            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.Standings) {
                writer.name("pageInfo")
                BracketManagerPoolStandingsPoolFragmentImpl_ResponseAdapter.PageInfo1.obj().toJson(writer, customScalarAdapters, value.pageInfo)
                writer.name("edges")
                BracketManagerPoolStandingsPoolFragmentImpl_ResponseAdapter.Edge1.obj().list().toJson(writer, customScalarAdapters, value.edges)
            }
        }

    /**
     * Adapter for a player node: identifiers, display name, an ownership flag and nested user
     * info.
     */
    object Node : Adapter<com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.Node> {
            val RESPONSE_NAMES = listOf(
                    "id", 
                    "userId", 
                    "name", 
                    "isMine", 
                    "userInfo"
                    )

            /**
             * All five fields are required, so any missing key makes the constructor call below
             * throw.
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.Node {
                var _id: String? = null
                var _userId: String? = null
                var _name: String? = null
                var _isMine: Boolean? = null
                var _userInfo: com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.UserInfo? = null
                while(true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> _userId = StringAdapter.fromJson(reader, customScalarAdapters)
                        2 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                        3 -> _isMine = BooleanAdapter.fromJson(reader, customScalarAdapters)
                        // userInfo is not wrapped in nullable(), so the object must be present
                        // even though both of its own fields may be null.
                        4 -> _userInfo = BracketManagerPoolStandingsPoolFragmentImpl_ResponseAdapter.UserInfo.obj().fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                // Arguments are checked in the order id, userId, name, isMine, userInfo; the first
                // absent one is the one reported.
                return com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.Node(id = _id ?: missingField(reader, "id"), userId = _userId ?: missingField(reader, "userId"), name = _name ?: missingField(reader, "name"), isMine = _isMine ?: missingField(reader, "isMine"), userInfo = _userInfo ?: missingField(reader, "userInfo"))
            }

            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.Node) {
                writer.name("id")
                StringAdapter.toJson(writer, customScalarAdapters, value.id)
                writer.name("userId")
                StringAdapter.toJson(writer, customScalarAdapters, value.userId)
                writer.name("name")
                StringAdapter.toJson(writer, customScalarAdapters, value.name)
                writer.name("isMine")
                BooleanAdapter.toJson(writer, customScalarAdapters, value.isMine)
                writer.name("userInfo")
                BracketManagerPoolStandingsPoolFragmentImpl_ResponseAdapter.UserInfo.obj().toJson(writer, customScalarAdapters, value.userInfo)
            }
        }

    /**
     * Adapter for one of the user's own entries. It keeps the object's __typename and leaves every
     * other field to the entry fragment adapter.
     */
    object MyEntry : Adapter<com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.MyEntry> {
            val RESPONSE_NAMES = listOf(
                    "__typename"
                    )

            /**
             * Reads in two passes over the same object. The first pass picks out __typename, then
             * the reader is rewound and the whole object is read again by the entry fragment
             * adapter. Rewinding works only on a buffered reader, which is why the caller wraps
             * this adapter with obj(true).
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.MyEntry {
                var __typename: String? = null
                while(true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                // Moves the buffered reader back to the start of this object so that the fragment
                // adapter sees all of its fields, __typename included.
                reader.rewind()
                // The fragment adapter consumes the rest of the object. If it fails, no MyEntry is
                // built.
                val bracketManagerPoolStandingsEntryFragment = BracketManagerPoolStandingsEntryFragmentImpl_ResponseAdapter.BracketManagerPoolStandingsEntryFragment.fromJson(reader, customScalarAdapters)
                // The __typename check runs after the fragment has been read, so an error from the
                // fragment adapter is raised before a missing __typename would be.
                return com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.MyEntry(__typename = __typename ?: missingField(reader, "__typename"), bracketManagerPoolStandingsEntryFragment = bracketManagerPoolStandingsEntryFragment)
            }

            /**
             * Writes __typename and then the fragment's fields into the same JSON object, because
             * the caller's obj() opens and closes that object around both.
             */
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.MyEntry) {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                // The fragment adapter writes its fields inline, with no object of its own, so the
                // output is one flat object rather than a nested one.
                BracketManagerPoolStandingsEntryFragmentImpl_ResponseAdapter.BracketManagerPoolStandingsEntryFragment.toJson(writer, customScalarAdapters, value.bracketManagerPoolStandingsEntryFragment)
            }
        }

    /**
     * Adapter for a standings node. It works like MyEntry, reading __typename first and then the
     * full entry fragment, and it builds the Node1 type used inside Edge1.
     */
    object Node1 : Adapter<com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.Node1> {
            val RESPONSE_NAMES = listOf(
                    "__typename"
                    )

            /**
             * Uses the same two-pass read as MyEntry, so Edge1 has to supply a buffered reader
             * through obj(true).
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.Node1 {
                var __typename: String? = null
                while(true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                // Rewinds to the start of the buffered node so that the entry fragment adapter
                // reads the whole object again.
                reader.rewind()
                val bracketManagerPoolStandingsEntryFragment = BracketManagerPoolStandingsEntryFragmentImpl_ResponseAdapter.BracketManagerPoolStandingsEntryFragment.fromJson(reader, customScalarAdapters)
                // As in MyEntry, the fragment is parsed before the __typename requirement is
                // checked.
                return com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.Node1(__typename = __typename ?: missingField(reader, "__typename"), bracketManagerPoolStandingsEntryFragment = bracketManagerPoolStandingsEntryFragment)
            }

            /**
             * Writes __typename first and then the fragment's fields as part of the same node
             * object, which the enclosing obj(true) opens and closes.
             */
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.picks.fragment.BracketManagerPoolStandingsPoolFragment.Node1) {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                // Writes the fragment's fields inline in the node object rather than nesting them
                // under a separate key.
                BracketManagerPoolStandingsEntryFragmentImpl_ResponseAdapter.BracketManagerPoolStandingsEntryFragment.toJson(writer, customScalarAdapters, value.bracketManagerPoolStandingsEntryFragment)
            }
        }
}
