/*
 * Converts the JSON response of the pool-creation mutation to and from CreatePoolMutation model
 * objects. Parsing starts at Data and descends through UpsertPool, PoolCreation, Entries, List and
 * Bracket, with PoolSettings hanging off PoolCreation. Each nested object is reached through an
 * obj() wrapper of its adapter. Every fromJson loops over selectName against its RESPONSE_NAMES
 * and stores matched values in nullable locals, then builds the model after the loop, failing
 * through missingField for any required field it did not see. Each toJson writes the same fields
 * in RESPONSE_NAMES order, and PoolSettings reads __typename first, then rewinds so a fragment
 * adapter can reread the whole object.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.cydevia.picks.CreatePoolMutation
import com.cydevia.picks.fragment.APIBracketsPoolSettings
import com.cydevia.picks.fragment.APIBracketsPoolSettingsImpl_ResponseAdapter
import com.cydevia.picks.type.PoolType
import com.cydevia.picks.type.adapter.PoolType_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object CreatePoolMutation_ResponseAdapter {
  /**
   * Adapter for [CreatePoolMutation.Bracket].
   */
  object Bracket : Adapter<CreatePoolMutation.Bracket> {
    /**
     * Key order in the JSON does not matter, because selectName maps each key to its index in
     * RESPONSE_NAMES and any other result ends the loop. For {"poolId":"p1","id":"b1"} the loop
     * takes branch 1, then branch 0, then exits, giving Bracket(id = "b1", poolId = "p1").
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreatePoolMutation.Bracket {
      var id: kotlin.String? = null
      var poolId: kotlin.String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> poolId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required, so a key that never appeared leaves its local null and
      // missingField ends the parse with an error naming that field.
      return CreatePoolMutation.Bracket(
        id = id ?: missingField(reader, "id"),
        poolId = poolId ?: missingField(reader, "poolId")
      )
    }

    /**
     * Writes only the names and values; the enclosing object braces come from the obj() wrapper
     * that List uses when it calls this adapter.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreatePoolMutation.Bracket,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("poolId")
      StringAdapter.toJson(writer, customScalarAdapters, value.poolId)
    }

    /**
     * Each name's position is the index that the when branches in fromJson match on, so reordering
     * this list without renumbering those branches would store values in the wrong fields.
     */
    val RESPONSE_NAMES: kotlin.collections.List<String> = listOf("id", "poolId")
  }

  /**
   * Adapter for [UpsertPool] objects.
   */
  object UpsertPool : Adapter<CreatePoolMutation.UpsertPool> {
    /**
     * Holds a single required poolCreation object, and a response without that key fails through
     * missingField rather than producing an empty wrapper.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreatePoolMutation.UpsertPool {
      var poolCreation: CreatePoolMutation.PoolCreation? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> poolCreation = PoolCreation.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CreatePoolMutation.UpsertPool(
        poolCreation = poolCreation ?: missingField(reader, "poolCreation")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreatePoolMutation.UpsertPool,
    ) {
      writer.name("poolCreation")
      PoolCreation.obj().toJson(writer,
          customScalarAdapters, value.poolCreation)
    }

    val RESPONSE_NAMES: kotlin.collections.List<String> = listOf("poolCreation")
  }

  /**
   * Adapter for [PoolCreation] objects.
   */
  object PoolCreation : Adapter<CreatePoolMutation.PoolCreation> {
    /**
     * Nine of the eleven fields are required. The password and constitution fields use
     * NullableStringAdapter and reach the model as null whether the value was JSON null or the key
     * was absent, and the two cases cannot be told apart afterwards.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreatePoolMutation.PoolCreation {
      var id: kotlin.String? = null
      var name: kotlin.String? = null
      var password: kotlin.String? = null
      var usesMagicLink: kotlin.Boolean? = null
      var url: kotlin.String? = null
      var inviteUrl: kotlin.String? = null
      var seasonId: kotlin.String? = null
      var constitution: kotlin.String? = null
      var poolType: PoolType? = null
      var entries: CreatePoolMutation.Entries? = null
      var poolSettings: CreatePoolMutation.PoolSettings? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> password = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> usesMagicLink = BooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> inviteUrl = StringAdapter.fromJson(reader, customScalarAdapters)
          6 -> seasonId = StringAdapter.fromJson(reader, customScalarAdapters)
          7 -> constitution = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          // The model receives a PoolType value, decoded by the enum's own response adapter rather
          // than kept as a plain string.
          8 -> poolType = PoolType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          9 -> entries = Entries.obj().fromJson(reader, customScalarAdapters)
          // obj(true) buffers the settings object because PoolSettings.fromJson calls
          // reader.rewind() to read it a second time.
          10 -> poolSettings = PoolSettings.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Required-field checks run only after the whole object has been consumed, so a missing key
      // is reported even when every other key parsed.
      return CreatePoolMutation.PoolCreation(
        id = id ?: missingField(reader, "id"),
        name = name ?: missingField(reader, "name"),
        password = password,
        usesMagicLink = usesMagicLink ?: missingField(reader, "usesMagicLink"),
        url = url ?: missingField(reader, "url"),
        inviteUrl = inviteUrl ?: missingField(reader, "inviteUrl"),
        seasonId = seasonId ?: missingField(reader, "seasonId"),
        constitution = constitution,
        poolType = poolType ?: missingField(reader, "poolType"),
        entries = entries ?: missingField(reader, "entries"),
        poolSettings = poolSettings ?: missingField(reader, "poolSettings")
      )
    }

    /**
     * Writes all eleven keys in RESPONSE_NAMES order, and a null password or constitution is
     * written as an explicit JSON null rather than omitted.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreatePoolMutation.PoolCreation,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("password")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.password)
      writer.name("usesMagicLink")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.usesMagicLink)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("inviteUrl")
      StringAdapter.toJson(writer, customScalarAdapters, value.inviteUrl)
      writer.name("seasonId")
      StringAdapter.toJson(writer, customScalarAdapters, value.seasonId)
      writer.name("constitution")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.constitution)
      writer.name("poolType")
      PoolType_ResponseAdapter.toJson(writer, customScalarAdapters, value.poolType)
      writer.name("entries")
      Entries.obj().toJson(writer, customScalarAdapters, value.entries)
      writer.name("poolSettings")
      PoolSettings.obj(true).toJson(writer, customScalarAdapters, value.poolSettings)
    }

    val RESPONSE_NAMES: kotlin.collections.List<String> = listOf("id", "name", "password",
        "usesMagicLink", "url", "inviteUrl", "seasonId", "constitution", "poolType", "entries",
        "poolSettings")
  }

  /**
   * Adapter for [Entries] objects.
   */
  object Entries : Adapter<CreatePoolMutation.Entries> {
    /**
     * Wraps one required array. An empty JSON array gives an empty Kotlin list and passes the null
     * check, while a missing key fails through missingField.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreatePoolMutation.Entries {
      var list: kotlin.collections.List<CreatePoolMutation.List>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array and applies the wrapped object adapter to each element in
          // array order.
          0 -> list = List.obj().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return CreatePoolMutation.Entries(
        list = list ?: missingField(reader, "list")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreatePoolMutation.Entries,
    ) {
      writer.name("list")
      List.obj().list().toJson(writer,
          customScalarAdapters, value.list)
    }

    val RESPONSE_NAMES: kotlin.collections.List<String> = listOf("list")
  }

  /**
   * Adapter for [List] objects.
   */
  object List : Adapter<CreatePoolMutation.List> {
    /**
     * Each array element is an object holding exactly one required bracket.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreatePoolMutation.List {
      var bracket: CreatePoolMutation.Bracket? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> bracket = Bracket.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return CreatePoolMutation.List(
        bracket = bracket ?: missingField(reader, "bracket")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreatePoolMutation.List,
    ) {
      writer.name("bracket")
      Bracket.obj().toJson(writer, customScalarAdapters,
          value.bracket)
    }

    /**
     * The full kotlin.collections.List type is needed because, inside this file, the plain name
     * List refers to this adapter object.
     */
    val RESPONSE_NAMES: kotlin.collections.List<String> = listOf("bracket")
  }

  /**
   * Adapter for [PoolSettings] objects.
   */
  object PoolSettings : Adapter<CreatePoolMutation.PoolSettings> {
    /**
     * Reads the object in two passes. The first pass matches only __typename, and the second
     * rereads the object through the APIBracketsPoolSettings fragment adapter when the type
     * applies.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreatePoolMutation.PoolSettings {
      var __typename: kotlin.String? = null

      var aPIBracketsPoolSettings: APIBracketsPoolSettings? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> {
            // A settings object without __typename cannot be classified, so checkNotNull throws
            // IllegalStateException with this message instead of continuing.
            __typename = kotlin.checkNotNull(__typename) {"__typename was not found"}
            break
          }
        }
      }

      // With possibleTypes("PoolSettings"), a __typename of "PoolSettings" leads to parsing the
      // fragment, while any other typename leaves aPIBracketsPoolSettings null.
      if (possibleTypes("PoolSettings").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Rewinding returns to the start of the object buffered by obj(true), so the fragment
        // adapter sees every key, including those the first pass did not store.
        reader.rewind()
        aPIBracketsPoolSettings =
            APIBracketsPoolSettingsImpl_ResponseAdapter.APIBracketsPoolSettings.fromJson(reader,
            customScalarAdapters)
      }

      return CreatePoolMutation.PoolSettings(
        __typename = __typename,
        aPIBracketsPoolSettings = aPIBracketsPoolSettings
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreatePoolMutation.PoolSettings,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields are written into the same JSON object right after __typename, not under a
      // separate key, and only when the fragment was parsed.
      if (value.aPIBracketsPoolSettings != null) {
        APIBracketsPoolSettingsImpl_ResponseAdapter.APIBracketsPoolSettings.toJson(writer,
            customScalarAdapters, value.aPIBracketsPoolSettings)
      }
    }

    val RESPONSE_NAMES: kotlin.collections.List<String> = listOf("__typename")
  }

  /**
   * Adapter for [Data] objects.
   */
  object Data : Adapter<CreatePoolMutation.Data> {
    /**
     * Root of the response. The upsertPool field goes through nullable(), and no missingField
     * check is applied, so both a JSON null and an absent key leave it null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreatePoolMutation.Data {
      var upsertPool: CreatePoolMutation.UpsertPool? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> upsertPool = UpsertPool.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return CreatePoolMutation.Data(
        upsertPool = upsertPool
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreatePoolMutation.Data,
    ) {
      writer.name("upsertPool")
      UpsertPool.obj().nullable().toJson(writer, customScalarAdapters,
          value.upsertPool)
    }

    val RESPONSE_NAMES: kotlin.collections.List<String> = listOf("upsertPool")
  }
}
