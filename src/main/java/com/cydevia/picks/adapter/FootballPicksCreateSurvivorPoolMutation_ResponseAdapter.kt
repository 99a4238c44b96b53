/*
 * Turns the JSON response of the survivor-pool creation mutation into nested model objects, and
 * writes those objects back out as JSON. Data reads the single createSurvivorPool object. That
 * object reads its season, and the season reads its gameInstance. A second pass over the same pool
 * object then fills its OnFootballSurvivorPool part. Each fromJson matches its object's keys
 * against its RESPONSE_NAMES list, keeps the last value seen for a repeated key, and fails through
 * missingField when a required key never arrives. Each toJson writes its keys in a fixed order and
 * calls the child adapters at the matching points.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.cydevia.picks.FootballPicksCreateSurvivorPoolMutation

object FootballPicksCreateSurvivorPoolMutation_ResponseAdapter {
  /**
   * Top-level adapter for the mutation's data object, which holds exactly one required field.
   */
  object Data : Adapter<FootballPicksCreateSurvivorPoolMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPicksCreateSurvivorPoolMutation.Data {
      var _createSurvivorPool:
          FootballPicksCreateSurvivorPoolMutation.CreateSurvivorPool? = null
      loop@ while(true) {
        // selectName gives the position of the current key in RESPONSE_NAMES; any other result
        // ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole pool object so that CreateSurvivorPool.fromJson can call
          // rewind on it and read it a second time.
          0 -> _createSurvivorPool = CreateSurvivorPool.obj(true)
              .fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // missingField throws when the key was never read, so a response without createSurvivorPool
      // never produces a Data instance.
      return FootballPicksCreateSurvivorPoolMutation.Data(
        createSurvivorPool = _createSurvivorPool ?: missingField(reader, "createSurvivorPool")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FootballPicksCreateSurvivorPoolMutation.Data
    ) {
      writer.name("createSurvivorPool")
      // Uses the same buffered object wrapper as the read path, so both directions handle the pool
      // object the same way.
      CreateSurvivorPool.obj(true).toJson(writer, customScalarAdapters,
          value.createSurvivorPool)
    }

    /**
     * The order of this list fixes the index that each when branch in fromJson checks.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "createSurvivorPool",
    )
  }

  /**
   * Reads the pool's own fields in a first pass, then rewinds and reads the football-specific
   * fields from the same object.
   */
  object CreateSurvivorPool : Adapter<FootballPicksCreateSurvivorPoolMutation.CreateSurvivorPool> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPicksCreateSurvivorPoolMutation.CreateSurvivorPool {
      var __typename: String? = null
      var id: String? = null
      var name: String? = null
      var _url: String? = null
      var _season: FootballPicksCreateSurvivorPoolMutation.Season? = null
      loop@ while(true) {
        // Index n stands for the nth entry of RESPONSE_NAMES below, so reordering that list
        // without also reordering these branches would store values in the wrong variables.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          // Season is wrapped without buffering because its adapter never rewinds.
          4 -> _season = Season.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Returns to the start of this buffered object, so the next reader sees every key again,
      // including the ones this pass ignored. This works only because Data wraps this adapter with
      // obj(true).
      reader.rewind()
      // This call runs whatever the value of __typename. For example, a pool object that has all
      // five keys above but no usesMagicLink passes the first pass and then fails in this call.
      val onFootballSurvivorPool =
          OnFootballSurvivorPool.fromJson(reader, customScalarAdapters)
      return FootballPicksCreateSurvivorPoolMutation.CreateSurvivorPool(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id"),
        name = name ?: missingField(reader, "name"),
        url = _url ?: missingField(reader, "url"),
        season = _season ?: missingField(reader, "season"),
        onFootballSurvivorPool = onFootballSurvivorPool
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FootballPicksCreateSurvivorPoolMutation.CreateSurvivorPool
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)

      writer.name("season")
      Season.obj().toJson(writer, customScalarAdapters, value.season)

      // No name is written first, so inviteUrl, password and usesMagicLink are written directly
      // into the pool object, which is where the reader's second pass looks for them.
      OnFootballSurvivorPool.toJson(writer, customScalarAdapters, value.onFootballSurvivorPool)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "name",
      "url",
      "season",
    )
  }

  /**
   * Reads a season object. All three fields are required.
   */
  object Season : Adapter<FootballPicksCreateSurvivorPoolMutation.Season> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPicksCreateSurvivorPoolMutation.Season {
      var id: String? = null
      var year: Int? = null
      var _gameInstance: FootballPicksCreateSurvivorPoolMutation.GameInstance? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> year = IntAdapter.fromJson(reader, customScalarAdapters)
          // The game instance object is read without buffering, like Season.
          2 -> _gameInstance = GameInstance.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return FootballPicksCreateSurvivorPoolMutation.Season(
        id = id ?: missingField(reader, "id"),
        year = year ?: missingField(reader, "year"),
        gameInstance = _gameInstance ?: missingField(reader, "gameInstance")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FootballPicksCreateSurvivorPoolMutation.Season
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("year")
      IntAdapter.toJson(writer, customScalarAdapters, value.year)

      writer.name("gameInstance")
      GameInstance.obj().toJson(writer, customScalarAdapters, value.gameInstance)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "year",
      "gameInstance",
    )
  }

  /**
   * Reads the game instance. Both id and uid must be present as strings.
   */
  object GameInstance : Adapter<FootballPicksCreateSurvivorPoolMutation.GameInstance> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPicksCreateSurvivorPoolMutation.GameInstance {
      var id: String? = null
      var uid: String? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> uid = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return FootballPicksCreateSurvivorPoolMutation.GameInstance(
        id = id ?: missingField(reader, "id"),
        uid = uid ?: missingField(reader, "uid")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FootballPicksCreateSurvivorPoolMutation.GameInstance
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("uid")
      StringAdapter.toJson(writer, customScalarAdapters, value.uid)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "uid",
    )
  }

  /**
   * Reads from the rewound pool object. Of its three fields, only password may be missing or null.
   */
  object OnFootballSurvivorPool : Adapter<FootballPicksCreateSurvivorPoolMutation.OnFootballSurvivorPool> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPicksCreateSurvivorPoolMutation.OnFootballSurvivorPool {
      var _inviteUrl: String? = null
      var _password: String? = null
      var _usesMagicLink: Boolean? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _inviteUrl = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableStringAdapter accepts a JSON null here. A null value and an absent key both
          // leave _password as null.
          1 -> _password = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _usesMagicLink = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return FootballPicksCreateSurvivorPoolMutation.OnFootballSurvivorPool(
        inviteUrl = _inviteUrl ?: missingField(reader, "inviteUrl"),
        password = _password,
        usesMagicLink = _usesMagicLink ?: missingField(reader, "usesMagicLink")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FootballPicksCreateSurvivorPoolMutation.OnFootballSurvivorPool
    ) {
      writer.name("inviteUrl")
      StringAdapter.toJson(writer, customScalarAdapters, value.inviteUrl)

      writer.name("password")
      // The password key is always written, with a null value when there is no password.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.password)

      writer.name("usesMagicLink")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.usesMagicLink)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "inviteUrl",
      "password",
      "usesMagicLink",
    )
  }
}
