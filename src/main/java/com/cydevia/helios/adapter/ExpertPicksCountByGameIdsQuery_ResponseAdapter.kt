/*
 * Converts the JSON response of the expert-picks count query to and from its Kotlin model. Data
 * reads the top-level games array and passes each element to Game, which passes its expertPicks
 * object on to ExpertPicks, so each adapter handles one level of nested JSON object. Each fromJson
 * stores fields in local nullable variables as they arrive, in any order, and builds the model
 * only after the object has no more of them. toJson writes the same names back in a fixed order.
 * The adapters hold no mutable state, so the same objects serve every call.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.helios.ExpertPicksCountByGameIdsQuery

object ExpertPicksCountByGameIdsQuery_ResponseAdapter {
    object Data : Adapter<ExpertPicksCountByGameIdsQuery.Data> {
        /**
         * selectName reports a match as its position in this list, so the when branches below
         * depend on this order.
         */
        val RESPONSE_NAMES: List<String> = listOf("games")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExpertPicksCountByGameIdsQuery.Data {
            var _games: List<ExpertPicksCountByGameIdsQuery.Game>? = null
            // selectName returns the index of the next listed name, or -1 once the object has no
            // more of them; -1 reaches else and ends the loop.
            loop@ while (true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    // obj() reads each element's surrounding braces and list() reads the
                    // surrounding array, so Game.fromJson sees only the fields of one game.
                    0 -> _games = Game.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // A response without games fails here through missingField instead of giving an empty
            // list; an empty JSON array still gives an empty list.
            return ExpertPicksCountByGameIdsQuery.Data(
                games = _games ?: missingField(reader, "games")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExpertPicksCountByGameIdsQuery.Data) {
            // Only the field name and its value are written, so the writer must already be inside
            // an open JSON object.
            writer.name("games")
            Game.obj().list().toJson(writer, customScalarAdapters, value.games)
        }
    }

    object Game : Adapter<ExpertPicksCountByGameIdsQuery.Game> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "expertPicks")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExpertPicksCountByGameIdsQuery.Game {
            var _typename: String? = null
            var _id: String? = null
            var _expertPicks: ExpertPicksCountByGameIdsQuery.ExpertPicks? = null
            loop@ while (true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // expertPicks may be JSON null, and nullable() turns that into Kotlin null. A
                    // missing field also leaves it null, so unlike __typename and id it never
                    // triggers missingField.
                    2 -> _expertPicks = ExpertPicks.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // __typename and id must be present. For example, a game object holding only
            // expertPicks fails here on __typename, which is checked first.
            return ExpertPicksCountByGameIdsQuery.Game(
                __typename = _typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                expertPicks = _expertPicks
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExpertPicksCountByGameIdsQuery.Game) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("expertPicks")
            // A null expertPicks is written as an explicit JSON null, not left out.
            ExpertPicks.obj().nullable().toJson(writer, customScalarAdapters, value.expertPicks)
        }
    }

    object ExpertPicks : Adapter<ExpertPicksCountByGameIdsQuery.ExpertPicks> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "totalCount")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExpertPicksCountByGameIdsQuery.ExpertPicks {
            var _typename: String? = null
            var _totalCount: Int? = null
            loop@ while (true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // totalCount is a non-null Int, so a count of 0 is kept as 0; only an absent field
            // fails.
            return ExpertPicksCountByGameIdsQuery.ExpertPicks(
                __typename = _typename ?: missingField(reader, "__typename"),
                totalCount = _totalCount ?: missingField(reader, "totalCount")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExpertPicksCountByGameIdsQuery.ExpertPicks) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("totalCount")
            IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
        }
    }
}
