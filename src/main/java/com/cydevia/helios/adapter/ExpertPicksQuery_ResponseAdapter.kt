/*
 * Converts the JSON response of ExpertPicksQuery into its Kotlin data classes and back, with one
 * adapter object per nested selection. Data is the entry point: its fromJson matches each
 * top-level field by name and hands the nested object to the matching child adapter, which does
 * the same in turn, down to HotExpert and Node. Every fromJson follows one pattern. It keeps each
 * field in a local nullable variable, fills it when selectName reports that field's index, and
 * builds the result once the loop ends, failing through missingField for non-null fields that
 * never arrived. Every toJson writes the field names in RESPONSE_NAMES order.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.helios.ExpertPicksQuery
import com.cydevia.helios.fragment.ExpertPickBaseFragmentImpl_ResponseAdapter
import com.cydevia.helios.fragment.ExpertStreaksFragmentImpl_ResponseAdapter
import com.cydevia.helios.fragment.PicksExpertFragmentImpl_ResponseAdapter

/**
 * Groups the adapters. Each call keeps its values in local variables, and no object holds state
 * that changes between calls.
 */
object ExpertPicksQuery_ResponseAdapter {

    /**
     * Reads the object that carries the hotExperts list. The list may be null and so may each
     * entry, so a null array, an empty array and an array with null entries all parse.
     */
    object HottestExperts : Adapter<ExpertPicksQuery.HottestExperts> {

        /**
         * Each name's position in this list is the number matched in fromJson's when branches, so
         * adding or reordering a name means renumbering the branches to match.
         */
        val RESPONSE_NAMES : List<String> = listOf("__typename", "hotExperts")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExpertPicksQuery.HottestExperts {
            var _typename : String? = null
            var _hotExperts : List<ExpertPicksQuery.HotExpert?>? = null
            // Loops until selectName returns an index with no branch. A field absent from the JSON
            // simply leaves its variable null.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0
                    -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // The adapter chain reads from the inside out: HotExpert.obj() reads one
                    // object, nullable() allows a null entry, list() reads the array, and the
                    // outer nullable() allows the whole field to be null.
                    1
                    -> _hotExperts = HotExpert.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // __typename is required, so a response without it fails here through missingField,
            // while an absent hotExperts just stays null.
            return ExpertPicksQuery.HottestExperts(
            __typename = _typename ?: missingField(reader, "__typename"),
            hotExperts = _hotExperts
            )
        }

        /**
         * Writes the fields only. The surrounding braces come from the obj() wrapper that the
         * caller applies, as LeagueByAbbrev does.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExpertPicksQuery.HottestExperts) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            writer.name("hotExperts")
            // Mirrors the read chain, so a null list is written as JSON null and null entries as
            // nulls inside the array.
            HotExpert.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.hotExperts)
        }
    }

    /**
     * Reads one expert entry. Only __typename and id are required; the other nine fields are
     * optional numbers and strings.
     */
    object HotExpert : Adapter<ExpertPicksQuery.HotExpert> {

        val RESPONSE_NAMES : List<String> = listOf("__typename", "id", "cbsExpertId", "firstName", "lastName", "nickName", "profit", "rank", "headshotUrl", "streakLabel", "winPercentage")

        /**
         * Example: for {"__typename":"T","id":"7","rank":3}, selectName yields 0, 1 and then 7.
         * That sets _typename, _id and _rank, and the other eight variables stay null in the
         * result.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExpertPicksQuery.HotExpert {
            var _typename : String? = null
            var _id : String? = null
            var _cbsExpertId : Int? = null
            var _firstName : String? = null
            var _lastName : String? = null
            var _nickName : String? = null
            var _profit : Double? = null
            var _rank : Int? = null
            var _headshotUrl : String? = null
            var _streakLabel : String? = null
            var _winPercentage : Double? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0
                    -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1
                    -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // The id, rank, profit and winPercentage fields use the Nullable adapters, so
                    // a JSON null for them yields a Kotlin null rather than a failure.
                    2
                    -> _cbsExpertId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    3
                    -> _firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4
                    -> _lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5
                    -> _nickName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    6
                    -> _profit = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    7
                    -> _rank = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    8
                    -> _headshotUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    9
                    -> _streakLabel = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    10
                    -> _winPercentage = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Only these two fields use missingField. For the rest, a missing key and an explicit
            // null both end up as null, so the caller cannot tell them apart.
            return ExpertPicksQuery.HotExpert(
            __typename = _typename ?: missingField(reader, "__typename"),
            id = _id ?: missingField(reader, "id"),
            cbsExpertId = _cbsExpertId,
            firstName = _firstName,
            lastName = _lastName,
            nickName = _nickName,
            profit = _profit,
            rank = _rank,
            headshotUrl = _headshotUrl,
            streakLabel = _streakLabel,
            winPercentage = _winPercentage
            )
        }

        /**
         * Writes all eleven names every time, emitting null for absent optional values instead of
         * leaving the key out.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExpertPicksQuery.HotExpert) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)

            writer.name("cbsExpertId")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.cbsExpertId)

            writer.name("firstName")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)

            writer.name("lastName")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)

            writer.name("nickName")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.nickName)

            writer.name("profit")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.profit)

            writer.name("rank")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.rank)

            writer.name("headshotUrl")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.headshotUrl)

            writer.name("streakLabel")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.streakLabel)

            writer.name("winPercentage")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.winPercentage)
        }
    }

    /**
     * Reads a count object in which both fields are required. totalCount uses the non-null
     * IntAdapter, so it has no nullable fallback.
     */
    object LeagueUpcomingPicks : Adapter<ExpertPicksQuery.LeagueUpcomingPicks> {

        val RESPONSE_NAMES : List<String> = listOf("__typename", "totalCount")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExpertPicksQuery.LeagueUpcomingPicks {
            var _typename : String? = null
            var _totalCount : Int? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0
                    -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1
                    -> _totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Example: {"__typename":"T"} leaves _totalCount null, so the call fails in
            // missingField for totalCount even though the type name was read.
            return ExpertPicksQuery.LeagueUpcomingPicks(
            __typename = _typename ?: missingField(reader, "__typename"),
            totalCount = _totalCount ?: missingField(reader, "totalCount")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExpertPicksQuery.LeagueUpcomingPicks) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            writer.name("totalCount")
            IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
        }
    }

    /**
     * Reads the viewer object, whose only data field is a required Boolean flag read with
     * BooleanAdapter.
     */
    object Viewer : Adapter<ExpertPicksQuery.Viewer> {

        val RESPONSE_NAMES : List<String> = listOf("__typename", "isSportslineSubscriber")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExpertPicksQuery.Viewer {
            var _typename : String? = null
            var _isSportslineSubscriber : Boolean? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0
                    -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1
                    -> _isSportslineSubscriber = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing flag fails through missingField rather than defaulting to false.
            return ExpertPicksQuery.Viewer(
            __typename = _typename ?: missingField(reader, "__typename"),
            isSportslineSubscriber = _isSportslineSubscriber ?: missingField(reader, "isSportslineSubscriber")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExpertPicksQuery.Viewer) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            writer.name("isSportslineSubscriber")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isSportslineSubscriber)
        }
    }

    /**
     * Links the league to its hottest-experts group. The nested object is read by HottestExperts
     * wrapped in obj() and nullable(), so a JSON null here gives a null field.
     */
    object LeagueByAbbrev : Adapter<ExpertPicksQuery.LeagueByAbbrev> {

        val RESPONSE_NAMES : List<String> = listOf("__typename", "hottestExperts")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExpertPicksQuery.LeagueByAbbrev {
            var _typename : String? = null
            var _hottestExperts : ExpertPicksQuery.HottestExperts? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0
                    -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Unlike the list fields elsewhere, this is a single nested object, so there
                    // is no list() step in the chain.
                    1
                    -> _hottestExperts = HottestExperts.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ExpertPicksQuery.LeagueByAbbrev(
            __typename = _typename ?: missingField(reader, "__typename"),
            hottestExperts = _hottestExperts
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExpertPicksQuery.LeagueByAbbrev) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            writer.name("hottestExperts")
            HottestExperts.obj().nullable().toJson(writer, customScalarAdapters, value.hottestExperts)
        }
    }

    /**
     * Reads the paged pick list: a required totalCount plus an optional edges array whose entries
     * may also be null.
     */
    object ExpertPicks : Adapter<ExpertPicksQuery.ExpertPicks> {

        val RESPONSE_NAMES : List<String> = listOf("__typename", "totalCount", "edges")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExpertPicksQuery.ExpertPicks {
            var _typename : String? = null
            var _totalCount : Int? = null
            var _edges : List<ExpertPicksQuery.Edge?>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0
                    -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1
                    -> _totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
                    // Uses the same chain as hotExperts in HottestExperts: each Edge object may be
                    // null, and so may the whole array.
                    2
                    -> _edges = Edge.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // totalCount is read separately from edges, so nothing here checks that it matches the
            // number of edges parsed.
            return ExpertPicksQuery.ExpertPicks(
            __typename = _typename ?: missingField(reader, "__typename"),
            totalCount = _totalCount ?: missingField(reader, "totalCount"),
            edges = _edges
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExpertPicksQuery.ExpertPicks) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            writer.name("totalCount")
            IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)

            writer.name("edges")
            Edge.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
        }
    }

    /**
     * Wraps one pick node. Unlike the list entries around it, node is required and not nullable.
     */
    object Edge : Adapter<ExpertPicksQuery.Edge> {

        val RESPONSE_NAMES : List<String> = listOf("__typename", "node")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExpertPicksQuery.Edge {
            var _typename : String? = null
            var _node : ExpertPicksQuery.Node? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0
                    -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers the node's object so that Node.fromJson can call rewind on
                    // it. Node depends on this, so the flag must stay set wherever Node is read.
                    1
                    -> _node = Node.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ExpertPicksQuery.Edge(
            __typename = _typename ?: missingField(reader, "__typename"),
            node = _node ?: missingField(reader, "node")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExpertPicksQuery.Edge) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            writer.name("node")
            // Writes Node through the same obj(true) wrapper used for reading, so both directions
            // frame the object the same way.
            Node.obj(true).toJson(writer, customScalarAdapters, value.node)
        }
    }

    /**
     * Combines three fragments that all describe the same JSON object. It reads __typename itself
     * and then lets each fragment adapter parse the whole object again.
     */
    object Node : Adapter<ExpertPicksQuery.Node> {

        val RESPONSE_NAMES : List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExpertPicksQuery.Node {
            var _typename : String? = null
            // Only __typename is listed here; the other fields of this object are left to the
            // fragment adapters below.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0
                    -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // rewind returns the buffered reader to the start of the object, so the first fragment
            // sees every field, including any the loop above passed over.
            reader.rewind()
            val expertPickBaseFragment = ExpertPickBaseFragmentImpl_ResponseAdapter.ExpertPickBaseFragment.fromJson(reader, customScalarAdapters)
            // A rewind is needed before each fragment because the previous adapter has consumed
            // the object. Without it, the next fragment would start at the end and find none of
            // its fields.
            reader.rewind()
            val picksExpertFragment = PicksExpertFragmentImpl_ResponseAdapter.PicksExpertFragment.fromJson(reader, customScalarAdapters)
            reader.rewind()
            val expertStreaksFragment = ExpertStreaksFragmentImpl_ResponseAdapter.ExpertStreaksFragment.fromJson(reader, customScalarAdapters)
            // The three fragment results sit beside __typename. An exception from any fragment
            // adapter stops this Node, and with it the enclosing Edge, from being built.
            return ExpertPicksQuery.Node(
            __typename = _typename ?: missingField(reader, "__typename"),
            expertPickBaseFragment = expertPickBaseFragment,
            picksExpertFragment = picksExpertFragment,
            expertStreaksFragment = expertStreaksFragment
            )
        }

        /**
         * Writes __typename and then lets each fragment write its fields straight into the same
         * open object, because the fragments have no key of their own.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExpertPicksQuery.Node) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // No writer.name call comes before these lines, because each fragment adapter writes
            // its own field names.
            ExpertPickBaseFragmentImpl_ResponseAdapter.ExpertPickBaseFragment.toJson(writer, customScalarAdapters, value.expertPickBaseFragment)
            PicksExpertFragmentImpl_ResponseAdapter.PicksExpertFragment.toJson(writer, customScalarAdapters, value.picksExpertFragment)
            ExpertStreaksFragmentImpl_ResponseAdapter.ExpertStreaksFragment.toJson(writer, customScalarAdapters, value.expertStreaksFragment)
        }
    }

    /**
     * Root adapter for the query's data object. It has no __typename, and all four top-level
     * fields are optional, so it never calls missingField.
     */
    object Data : Adapter<ExpertPicksQuery.Data> {

        /**
         * The indices 0 to 3 select viewer, leagueUpcomingPicks, leagueByAbbrev and expertPicks in
         * the when branches below.
         */
        val RESPONSE_NAMES : List<String> = listOf("viewer", "leagueUpcomingPicks", "leagueByAbbrev", "expertPicks")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExpertPicksQuery.Data {
            var _viewer : ExpertPicksQuery.Viewer? = null
            var _leagueUpcomingPicks : ExpertPicksQuery.LeagueUpcomingPicks? = null
            var _leagueByAbbrev : ExpertPicksQuery.LeagueByAbbrev? = null
            var _expertPicks : ExpertPicksQuery.ExpertPicks? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0
                    -> _viewer = Viewer.obj().nullable().fromJson(reader, customScalarAdapters)
                    1
                    -> _leagueUpcomingPicks = LeagueUpcomingPicks.obj().nullable().fromJson(reader, customScalarAdapters)
                    2
                    -> _leagueByAbbrev = LeagueByAbbrev.obj().nullable().fromJson(reader, customScalarAdapters)
                    3
                    -> _expertPicks = ExpertPicks.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Example: a response containing only a viewer object yields a Data with viewer set
            // and the other three fields null.
            return ExpertPicksQuery.Data(
            viewer = _viewer,
            leagueUpcomingPicks = _leagueUpcomingPicks,
            leagueByAbbrev = _leagueByAbbrev,
            expertPicks = _expertPicks
            )
        }

        /**
         * Writes all four keys, with null for any absent section, in the same order as
         * RESPONSE_NAMES.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExpertPicksQuery.Data) {
            writer.name("viewer")
            Viewer.obj().nullable().toJson(writer, customScalarAdapters, value.viewer)

            writer.name("leagueUpcomingPicks")
            LeagueUpcomingPicks.obj().nullable().toJson(writer, customScalarAdapters, value.leagueUpcomingPicks)

            writer.name("leagueByAbbrev")
            LeagueByAbbrev.obj().nullable().toJson(writer, customScalarAdapters, value.leagueByAbbrev)

            writer.name("expertPicks")
            ExpertPicks.obj().nullable().toJson(writer, customScalarAdapters, value.expertPicks)
        }
    }
}
