/*
 * Converts the mutation's JSON response into typed objects and back. The Data adapter reads the
 * one top-level field and hands its nested object to the JoinBracketChallengePool adapter, wrapped
 * with obj(). That adapter reads two required strings. Each fromJson loops over selectName until
 * it returns an index outside its name list, and only then checks that every required field was
 * seen. Each toJson writes the same names in a fixed order.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.cydevia.picks.JoinBracketChallengePoolMutation

object JoinBracketChallengePoolMutation_ResponseAdapter {
  object Data : Adapter<JoinBracketChallengePoolMutation.Data> {
    /**
     * The position of each name is the index that selectName returns, so index 0 here means
     * "joinBracketChallengePool".
     */
    val RESPONSE_NAMES: List<String> = listOf("joinBracketChallengePool")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JoinBracketChallengePoolMutation.Data {
         var _joinBracketChallengePool: JoinBracketChallengePoolMutation.JoinBracketChallengePool? = null
      loop@ while (true) {
        // Any result other than a listed index ends the loop, which leaves a missing field null.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _joinBracketChallengePool = JoinBracketChallengePool.obj().fromJson(reader, customScalarAdapters) 
          else -> break@loop
        }
      }
      // missingField never returns normally, so a response without this field fails here instead
      // of producing a null.
      val  joinBracketChallengePool: JoinBracketChallengePoolMutation.JoinBracketChallengePool = _joinBracketChallengePool ?: missingField(reader, "joinBracketChallengePool")
      return JoinBracketChallengePoolMutation.Data(
        joinBracketChallengePool = joinBracketChallengePool)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: JoinBracketChallengePoolMutation.Data
       ) {
      writer.name("joinBracketChallengePool")
      // obj() wraps the nested adapter so it writes its fields inside their own JSON object.
      JoinBracketChallengePool.obj().toJson(writer, customScalarAdapters, value.joinBracketChallengePool)
    }
  }

  object JoinBracketChallengePool : Adapter<JoinBracketChallengePoolMutation.JoinBracketChallengePool> {
    /**
     * "id" is index 0 and "gameInstanceUid" is index 1, which match the when branches below.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "gameInstanceUid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JoinBracketChallengePoolMutation.JoinBracketChallengePool {
         var _id: String? = null
         var _gameInstanceUid: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // If a key appears twice, the later value overwrites the earlier one.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _gameInstanceUid = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Both strings are required, and each absent field is reported by its own name.
      val  id: String = _id ?: missingField(reader, "id")
      val  gameInstanceUid: String = _gameInstanceUid ?: missingField(reader, "gameInstanceUid")
      return JoinBracketChallengePoolMutation.JoinBracketChallengePool(
        id = id,
        gameInstanceUid = gameInstanceUid)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: JoinBracketChallengePoolMutation.JoinBracketChallengePool
       ) {
      // Only names and values are written here; the enclosing object comes from the caller, such
      // as obj().
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("gameInstanceUid")
      StringAdapter.toJson(writer, customScalarAdapters, value.gameInstanceUid)
    }
  }
}
