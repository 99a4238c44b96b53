/*
 * Converts between JSON response objects and the HeliosTennisPlayer fragment with its nested
 * Player. The outer adapter handles four top-level keys and hands the player key to the sibling
 * Player adapter through obj(), which opens and closes the nested JSON object around it. Each
 * adapter gathers values into nullable locals while keys arrive in any order, then builds the data
 * class. A required field that never appeared fails the parse.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object HeliosTennisPlayerImpl_ResponseAdapter {
  object HeliosTennisPlayer : Adapter<com.cydevia.helios.fragment.HeliosTennisPlayer> {
    /**
     * The position in this list is the index selectName returns, so the when branches must keep
     * the same order. For example, a "seed" key yields 2.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "playerId", "seed", "player")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.HeliosTennisPlayer {
      // Every local starts null so that keys are accepted in any order; a key that appears twice
      // keeps its last value.
      var __typename: String? = null
      var playerId: String? = null
      var seed: Int? = null
      var player: com.cydevia.helios.fragment.HeliosTennisPlayer.Player? = null
      while (true) {
        // Any result outside 0..3 ends the loop, and the object is then built from whatever was
        // collected.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> playerId = StringAdapter.fromJson(reader, customScalarAdapters)
          // seed is the only optional field here: a JSON null and an absent key both leave it
          // null.
          2 -> seed = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Player names the sibling adapter object below, not the data class.
          3 -> player = Player.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so a response lacking __typename, playerId or player fails as a whole
      // instead of giving a partial object.
      return com.cydevia.helios.fragment.HeliosTennisPlayer(
        __typename = __typename ?: missingField(reader, "__typename"),
        playerId = playerId ?: missingField(reader, "playerId"),
        seed = seed,
        player = player ?: missingField(reader, "player")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.HeliosTennisPlayer,
    ) {
      // The enclosing JSON object is opened and closed by the caller, such as the obj() wrapper,
      // not here.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("playerId")
      StringAdapter.toJson(writer, customScalarAdapters, value.playerId)
      writer.name("seed")
      // A null seed is still written, as a JSON null, so the key is always present on output.
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.seed)
      writer.name("player")
      Player.obj().toJson(writer, customScalarAdapters, value.player)
    }
  }

  object Player : Adapter<com.cydevia.helios.fragment.HeliosTennisPlayer.Player> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "firstName", "lastName",
        "nationalityCountryCode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.HeliosTennisPlayer.Player {
      var __typename: String? = null
      var id: String? = null
      var firstName: String? = null
      var lastName: String? = null
      var nationalityCountryCode: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // firstName, lastName and nationalityCountryCode end up null whether the value is a JSON
          // null or the key never arrives.
          2 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> nationalityCountryCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only __typename and id are enforced. For example, {"__typename":"P","id":"7"} gives a
      // Player with three null fields.
      return com.cydevia.helios.fragment.HeliosTennisPlayer.Player(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id"),
        firstName = firstName,
        lastName = lastName,
        nationalityCountryCode = nationalityCountryCode
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.HeliosTennisPlayer.Player,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("firstName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
      writer.name("lastName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
      writer.name("nationalityCountryCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.nationalityCountryCode)
    }
  }
}
