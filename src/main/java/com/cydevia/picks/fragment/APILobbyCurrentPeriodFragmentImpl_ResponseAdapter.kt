/*
 * Converts the lobby current-period GraphQL fragment between JSON and Kotlin objects, with one
 * adapter per object level: the root adapter hands tiebreakerQuestions to TiebreakerQuestion and
 * segment to Segment, and Segment hands season to Season. Each fromJson gathers fields into
 * nullable locals inside a name-matching loop, then builds the immutable result, using !! so that
 * a required field that never arrived fails. Each toJson writes every field name and value in a
 * fixed order, including nulls. Nested objects go through obj(), which opens and closes the JSON
 * object around the inner adapter's fields.
 */
package com.cydevia.picks.fragment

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
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object APILobbyCurrentPeriodFragmentImpl_ResponseAdapter {
    /**
     * Root adapter for the fragment; neither method opens or closes an object itself, so the
     * reader or writer must already be positioned inside the fragment's object.
     */
    object APILobbyCurrentPeriodFragment : Adapter<com.cydevia.picks.fragment.APILobbyCurrentPeriodFragment> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.APILobbyCurrentPeriodFragment {
            // Every local starts as null, so a field absent from the JSON stays null; the required
            // fields are only checked by !! once the loop ends.
            var _locksAt: Double? = null
            var _isPickable: Boolean? = null
            var _isInComingSoon: Boolean? = null
            var _tiebreakerQuestions: List<com.cydevia.picks.fragment.APILobbyCurrentPeriodFragment.TiebreakerQuestion>? = null
            var _description: String? = null
            var _tournamentRound: Int? = null
            var _tournamentId: Int? = null
            var _segment: com.cydevia.picks.fragment.APILobbyCurrentPeriodFragment.Segment? = null
            while (true) {
                // selectName gives the current field's position in RESPONSE_NAMES, so each branch
                // number must match that list's order, and any other result ends the loop; a key
                // that appears twice keeps its last value.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _locksAt = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _isPickable = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _isInComingSoon = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    // A JSON null yields a null list, but each element must be a non-null object;
                    // for example [{"id":"a"},{"id":"b"}] yields two TiebreakerQuestion values in
                    // that order.
                    3 -> _tiebreakerQuestions =
                        TiebreakerQuestion.obj().list().nullable()
                            .fromJson(reader, customScalarAdapters)
                    4 -> _description = StringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _tournamentRound = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    6 -> _tournamentId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    7 -> _segment = Segment.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Arguments are positional, so their order must follow the constructor's parameters;
            // if isPickable, isInComingSoon, description or segment never appeared, !! throws
            // NullPointerException instead of returning a partial object.
            return com.cydevia.picks.fragment.APILobbyCurrentPeriodFragment(
                _locksAt, _isPickable!!, _isInComingSoon!!, _tiebreakerQuestions,
                _description!!, _tournamentRound, _tournamentId, _segment!!
            )
        }

        /**
         * Nullable fields such as locksAt are written as explicit JSON nulls, not left out, so
         * every name in RESPONSE_NAMES is always emitted.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.picks.fragment.APILobbyCurrentPeriodFragment) {
            writer.name("locksAt")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.locksAt)
            writer.name("isPickable")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isPickable)
            writer.name("isInComingSoon")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isInComingSoon)
            writer.name("tiebreakerQuestions")
            TiebreakerQuestion.obj().list().nullable()
                .toJson(writer, customScalarAdapters, value.tiebreakerQuestions)
            writer.name("description")
            StringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("tournamentRound")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.tournamentRound)
            writer.name("tournamentId")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.tournamentId)
            writer.name("segment")
            Segment.obj().toJson(writer, customScalarAdapters, value.segment)
        }

        /**
         * Each name's position in this list is the number its fromJson branch handles, so
         * reordering or inserting a name without renumbering the branches would put values into
         * the wrong fields.
         */
        val RESPONSE_NAMES = listOf(
            "locksAt", "isPickable", "isInComingSoon", "tiebreakerQuestions", "description",
            "tournamentRound", "tournamentId", "segment"
        )
    }

    /**
     * Both segment fields are required, so a segment object that lacks either one fails at the
     * constructor call instead of producing a value.
     */
    object Segment : Adapter<com.cydevia.picks.fragment.APILobbyCurrentPeriodFragment.Segment> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.APILobbyCurrentPeriodFragment.Segment {
            var __shouldPromoteToPlay: Boolean? = null
            var _season: com.cydevia.picks.fragment.APILobbyCurrentPeriodFragment.Season? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __shouldPromoteToPlay = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _season = Season.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return com.cydevia.picks.fragment.APILobbyCurrentPeriodFragment.Segment(__shouldPromoteToPlay!!, _season!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.picks.fragment.APILobbyCurrentPeriodFragment.Segment) {
            writer.name("shouldPromoteToPlay")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.shouldPromoteToPlay)
            writer.name("season")
            Season.obj().toJson(writer, customScalarAdapters, value.season)
        }

        val RESPONSE_NAMES = listOf("shouldPromoteToPlay", "season")
    }

    /**
     * Season has two required fields and one optional field; for example
     * {"id":"s1","masterProductId":7} gives Season("s1", 7, null) because challengePoolId just
     * stays null.
     */
    object Season : Adapter<com.cydevia.picks.fragment.APILobbyCurrentPeriodFragment.Season> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.APILobbyCurrentPeriodFragment.Season {
            var _id: String? = null
            var _masterProductId: Int? = null
            var _challengePoolId: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // IntAdapter is the non-null variant, unlike the NullableIntAdapter used for
                    // the tournament fields, so masterProductId must be present.
                    1 -> _masterProductId = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _challengePoolId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return com.cydevia.picks.fragment.APILobbyCurrentPeriodFragment.Season(_id!!, _masterProductId!!, _challengePoolId)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.picks.fragment.APILobbyCurrentPeriodFragment.Season) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("masterProductId")
            IntAdapter.toJson(writer, customScalarAdapters, value.masterProductId)
            writer.name("challengePoolId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.challengePoolId)
        }

        val RESPONSE_NAMES = listOf("id", "masterProductId", "challengePoolId")
    }

    /**
     * Each question carries only its id, and an element without one throws at the !! below.
     */
    object TiebreakerQuestion : Adapter<com.cydevia.picks.fragment.APILobbyCurrentPeriodFragment.TiebreakerQuestion> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.APILobbyCurrentPeriodFragment.TiebreakerQuestion {
            var _id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return com.cydevia.picks.fragment.APILobbyCurrentPeriodFragment.TiebreakerQuestion(_id!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.picks.fragment.APILobbyCurrentPeriodFragment.TiebreakerQuestion) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }

        val RESPONSE_NAMES = listOf("id")
    }
}
