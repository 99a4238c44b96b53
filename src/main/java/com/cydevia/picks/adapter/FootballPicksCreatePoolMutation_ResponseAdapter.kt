/*
 * Converts the JSON response of the football picks create-pool mutation to and from its Kotlin
 * model classes, with one adapter object per selection level. Parsing goes from Data into
 * CreatePool, then Season, then GameInstance. Each nested object is read through an obj() wrapper,
 * which opens and closes the JSON object around the inner adapter. CreatePool reads its own fields
 * first. If __typename names the FootballPickemManagerPool type, it then rewinds the reader and
 * parses the same object again for the fragment fields. Writing follows the same path, and the
 * fragment's fields are written flat inside the createPool object.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.cydevia.picks.FootballPicksCreatePoolMutation

object FootballPicksCreatePoolMutation_ResponseAdapter {

  object Data : Adapter<FootballPicksCreatePoolMutation.Data> {
    /**
     * The position in this list is what selectName returns, so the order must match the when
     * branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("createPool")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPicksCreatePoolMutation.Data {
      var _createPool: FootballPicksCreatePoolMutation.CreatePool? = null
      // Keys may arrive in any order. The loop ends once selectName yields no listed index, and
      // any variable whose key never appeared stays null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The true flag buffers the object, so CreatePool.fromJson, which rewinds the reader,
          // works on a copy it can read again.
          0 -> _createPool = CreatePool.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so an absent or null createPool fails the whole parse instead of
      // building Data with a null.
      if (_createPool == null) missingField(reader, "createPool")
      return FootballPicksCreatePoolMutation.Data(
        createPool = _createPool
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FootballPicksCreatePoolMutation.Data
    ) {
      writer.name("createPool")
      // The obj wrapper opens and closes the nested JSON object, so CreatePool.toJson writes only
      // the fields inside it.
      CreatePool.obj(true).toJson(writer, customScalarAdapters, value.createPool)
    }
  }

  object CreatePool : Adapter<FootballPicksCreatePoolMutation.CreatePool> {
    /**
     * Lists only the pool's own keys. The fragment keys inviteUrl, password and usesMagicLink are
     * picked up by the second pass after rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "name", "url", "season")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPicksCreatePoolMutation.CreatePool {
      var __typename: String? = null
      var id: String? = null
      var name: String? = null
      var url: String? = null
      var season: FootballPicksCreatePoolMutation.Season? = null
      // Stays null unless the type test below matches.
      var onFootballPickemManagerPool: FootballPicksCreatePoolMutation.OnFootballPickemManagerPool?
          = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> season = Season.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Checked before the type test because evaluate needs a typename. An absent typename throws
      // IllegalStateException with this message.
      check(__typename != null) {
        "__typename was not found"
      }
      // For example, __typename "FootballPickemManagerPool" makes this true and the fragment is
      // parsed. Any other typename skips the second pass and leaves onFootballPickemManagerPool
      // null.
      if (possibleTypes("FootballPickemManagerPool").evaluate(customScalarAdapters.falseVariables,
          __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Moves the reader back to the start of this object so the fragment adapter can scan every
        // key again. This relies on the buffered reader from obj(true).
        reader.rewind()
        onFootballPickemManagerPool = OnFootballPickemManagerPool.fromJson(reader,
            customScalarAdapters)
      }
      // These required checks run after the fragment pass, so a missing id still fails the parse
      // even when the fragment was read.
      if (id == null) missingField(reader, "id")
      if (name == null) missingField(reader, "name")
      if (url == null) missingField(reader, "url")
      if (season == null) missingField(reader, "season")
      return FootballPicksCreatePoolMutation.CreatePool(
        __typename = __typename,
        id = id,
        name = name,
        url = url,
        season = season,
        onFootballPickemManagerPool = onFootballPickemManagerPool
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FootballPicksCreatePoolMutation.CreatePool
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

      // The fragment fields are written into the same JSON object, right after season, rather than
      // into a nested one. This matches how fromJson reads them from the flat object.
      value.onFootballPickemManagerPool?.let { OnFootballPickemManagerPool.toJson(writer,
          customScalarAdapters, it) }
    }
  }

  object OnFootballPickemManagerPool :
      Adapter<FootballPicksCreatePoolMutation.OnFootballPickemManagerPool> {
    /**
     * Only these three keys are stored on the rewound pass. The pool's own keys are not captured
     * here.
     */
    val RESPONSE_NAMES: List<String> = listOf("inviteUrl", "password", "usesMagicLink")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPicksCreatePoolMutation.OnFootballPickemManagerPool {
      var inviteUrl: String? = null
      var password: String? = null
      var usesMagicLink: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> inviteUrl = StringAdapter.fromJson(reader, customScalarAdapters)
          // An explicit JSON null and an absent key both leave password null, and no missingField
          // check follows for it.
          1 -> password = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> usesMagicLink = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // inviteUrl and usesMagicLink are required, while password may stay null.
      if (inviteUrl == null) missingField(reader, "inviteUrl")
      if (usesMagicLink == null) missingField(reader, "usesMagicLink")
      return FootballPicksCreatePoolMutation.OnFootballPickemManagerPool(
        inviteUrl = inviteUrl,
        password = password,
        usesMagicLink = usesMagicLink
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FootballPicksCreatePoolMutation.OnFootballPickemManagerPool
    ) {
      writer.name("inviteUrl")
      StringAdapter.toJson(writer, customScalarAdapters, value.inviteUrl)

      writer.name("password")
      // Always written, as JSON null when password is null.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.password)

      writer.name("usesMagicLink")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.usesMagicLink)
    }
  }

  object Season : Adapter<FootballPicksCreatePoolMutation.Season> {
    /**
     * Matches the branches below: 0 is id, 1 is year, 2 is gameInstance.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "year", "gameInstance")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPicksCreatePoolMutation.Season {
      var id: String? = null
      var year: Int? = null
      var gameInstance: FootballPicksCreatePoolMutation.GameInstance? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> year = IntAdapter.fromJson(reader, customScalarAdapters)
          // Uses the unbuffered obj() because GameInstance never rewinds, so no copy of the object
          // is needed.
          2 -> gameInstance = GameInstance.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (id == null) missingField(reader, "id")
      if (year == null) missingField(reader, "year")
      // All three Season fields are required. The first missing one, in this order, throws.
      if (gameInstance == null) missingField(reader, "gameInstance")
      return FootballPicksCreatePoolMutation.Season(
        id = id,
        year = year,
        gameInstance = gameInstance
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FootballPicksCreatePoolMutation.Season
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("year")
      IntAdapter.toJson(writer, customScalarAdapters, value.year)

      writer.name("gameInstance")
      // Nested object written through the same unbuffered wrapper used for reading.
      GameInstance.obj().toJson(writer, customScalarAdapters, value.gameInstance)
    }
  }

  object GameInstance : Adapter<FootballPicksCreatePoolMutation.GameInstance> {
    /**
     * Both keys are required strings.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "uid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPicksCreatePoolMutation.GameInstance {
      var id: String? = null
      var uid: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> uid = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id is checked before uid, so when both are absent the error names id.
      if (id == null) missingField(reader, "id")
      if (uid == null) missingField(reader, "uid")
      return FootballPicksCreatePoolMutation.GameInstance(
        id = id,
        uid = uid
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FootballPicksCreatePoolMutation.GameInstance
    ) {
      // Writes the keys in the fixed order id then uid, whatever order they were read in.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("uid")
      StringAdapter.toJson(writer, customScalarAdapters, value.uid)
    }
  }
}
