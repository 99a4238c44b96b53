/*
 * Converts the JSON response of the multi-game comment query to and from its Kotlin model. Data
 * reads a required games array and passes each element to Game, which gathers the game's type
 * name, id, comment board id and comment count. Each fromJson loop stores fields as they arrive
 * and builds the model after the object ends, so the order of fields in the JSON does not matter.
 * toJson writes them back in a fixed order.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.helios.GamesCommentInfoQuery

object GamesCommentInfoQuery_ResponseAdapter {
    object Data : Adapter<GamesCommentInfoQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("games")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GamesCommentInfoQuery.Data {
            var _games: List<GamesCommentInfoQuery.Game>? = null
            loop@ while (true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    // obj() reads each array element as an object, and list() keeps the array
                    // order, so games come back in the order the response lists them.
                    0 -> _games = Game.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // An absent games field fails through missingField, while an empty array gives an
            // empty list.
            return GamesCommentInfoQuery.Data(
                games = _games ?: missingField(reader, "games")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GamesCommentInfoQuery.Data) {
            writer.name("games")
            Game.obj().list().toJson(writer, customScalarAdapters, value.games)
        }
    }

    object Game : Adapter<GamesCommentInfoQuery.Game> {
        /**
         * The when branches below match on positions in this list, so names and branches must
         * change together.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "commentBoardId", "commentCount")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GamesCommentInfoQuery.Game {
            var _typename: String? = null
            var _id: String? = null
            var _commentBoardId: String? = null
            var _commentCount: Int? = null
            loop@ while (true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _commentBoardId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // commentCount may be null, so a game with no count gives null rather than 0,
                    // and callers must tell these two cases apart.
                    3 -> _commentCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // For example, {"__typename":"Game","id":"7"} builds a game with both comment fields
            // null, while {"id":"7"} fails on __typename.
            return GamesCommentInfoQuery.Game(
                __typename = _typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                commentBoardId = _commentBoardId,
                commentCount = _commentCount
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GamesCommentInfoQuery.Game) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("commentBoardId")
            // Null comment fields are written as explicit JSON null, not left out.
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.commentBoardId)
            writer.name("commentCount")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.commentCount)
        }
    }
}
