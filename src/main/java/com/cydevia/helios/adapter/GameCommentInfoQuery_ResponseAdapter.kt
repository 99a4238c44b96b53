/*
 * Converts the JSON response of the single-game comment query to and from its Kotlin model. Data
 * reads one optional game object and passes it to Game, which collects the game's identity and
 * comment fields. Fields are read into local variables in whatever order the JSON gives them, and
 * the model is built after the last one. toJson writes them back in a fixed order. Only __typename
 * and id are required; the board id and the count may be null or absent.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.helios.GameCommentInfoQuery

object GameCommentInfoQuery_ResponseAdapter {
    object Data : Adapter<GameCommentInfoQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("game")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameCommentInfoQuery.Data {
            var _game: GameCommentInfoQuery.Game? = null
            loop@ while (true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    // The whole game may be null, so Data never fails for a missing game and just
                    // holds null.
                    0 -> _game = Game.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return GameCommentInfoQuery.Data(
                game = _game
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameCommentInfoQuery.Data) {
            writer.name("game")
            Game.obj().nullable().toJson(writer, customScalarAdapters, value.game)
        }
    }

    object Game : Adapter<GameCommentInfoQuery.Game> {
        /**
         * The when branches below use positions in this list, so a new field needs both a name
         * here and a matching branch.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "commentBoardId", "commentCount")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameCommentInfoQuery.Game {
            var _typename: String? = null
            var _id: String? = null
            var _commentBoardId: String? = null
            var _commentCount: Int? = null
            loop@ while (true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // The nullable adapters accept JSON null, so a game without a comment board
                    // parses with null here instead of throwing.
                    2 -> _commentBoardId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _commentCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Only __typename and id go through missingField; commentBoardId and commentCount stay
            // null when the JSON leaves them out.
            return GameCommentInfoQuery.Game(
                __typename = _typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                commentBoardId = _commentBoardId,
                commentCount = _commentCount
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameCommentInfoQuery.Game) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("commentBoardId")
            // Null values are written as explicit JSON null, so the written object always carries
            // all four names.
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.commentBoardId)
            writer.name("commentCount")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.commentCount)
        }
    }
}
