/*
 * Converts the update-pool-settings fragment between JSON and its data class. The outer adapter
 * reads nine fields by name and hands the nested poolSettings object to the PoolSettings adapter.
 * Reading loops on reader.selectName until it returns an index outside the list, then builds the
 * result and fails on any required field that is still null. PoolSettings first reads only
 * __typename; if the type condition matches, it rewinds and parses the same object again through
 * the brackets fragment adapter. Writing emits every field in a fixed order and adds the brackets
 * fields only when they are present.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.cydevia.picks.type.PoolType
import com.cydevia.picks.type.adapter.PoolType_ResponseAdapter

public object APIUpdatePoolSettingsFragmentImpl_ResponseAdapter {
  public object APIUpdatePoolSettingsFragment :
      Adapter<com.cydevia.picks.fragment.APIUpdatePoolSettingsFragment> {
    /**
     * selectName returns a position in this list, and the when branches below depend on that
     * order: "poolType", for example, gives 6 and is read with PoolType_ResponseAdapter.
     * Reordering the list without changing the branches would store values in the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "name", "url", "seasonId", "password",
        "usesMagicLink", "poolType", "constitution", "poolSettings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.APIUpdatePoolSettingsFragment {
      // Every local starts as null so that a key absent from the JSON can be detected after the
      // loop; only password and constitution may stay null in the result.
      var _id: String? = null
      var _name: String? = null
      var _url: String? = null
      var _seasonId: String? = null
      var _password: String? = null
      var _usesMagicLink: Boolean? = null
      var _poolType: PoolType? = null
      var _constitution: String? = null
      var _poolSettings: com.cydevia.picks.fragment.APIUpdatePoolSettingsFragment.PoolSettings? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _seasonId = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _password = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _usesMagicLink = BooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> _poolType = PoolType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          7 -> _constitution = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) reads the nested value as a JSON object and buffers it, which the rewind
          // inside PoolSettings.fromJson relies on.
          8 -> _poolSettings = PoolSettings.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws and names the field, so a response lacking, say, "seasonId" fails here
      // instead of producing a partial object.
      return com.cydevia.picks.fragment.APIUpdatePoolSettingsFragment(
        id = _id ?: missingField(reader, "id"),
        name = _name ?: missingField(reader, "name"),
        url = _url ?: missingField(reader, "url"),
        seasonId = _seasonId ?: missingField(reader, "seasonId"),
        password = _password,
        usesMagicLink = _usesMagicLink ?: missingField(reader, "usesMagicLink"),
        poolType = _poolType ?: missingField(reader, "poolType"),
        constitution = _constitution,
        poolSettings = _poolSettings ?: missingField(reader, "poolSettings")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.APIUpdatePoolSettingsFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("seasonId")
      StringAdapter.toJson(writer, customScalarAdapters, value.seasonId)
      writer.name("password")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.password)
      writer.name("usesMagicLink")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.usesMagicLink)
      writer.name("poolType")
      PoolType_ResponseAdapter.toJson(writer, customScalarAdapters, value.poolType)
      writer.name("constitution")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.constitution)
      writer.name("poolSettings")
      // The same object wrapper is used on write so that poolSettings is emitted as a nested JSON
      // object.
      PoolSettings.obj(true).toJson(writer, customScalarAdapters, value.poolSettings)
    }
  }

  public object PoolSettings :
      Adapter<com.cydevia.picks.fragment.APIUpdatePoolSettingsFragment.PoolSettings> {
    /**
     * Only __typename is matched on the first pass; the brackets fields are picked up on the
     * second pass after the rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.APIUpdatePoolSettingsFragment.PoolSettings {
      var __typename: String? = null
      var aPIBracketsPoolSettings: APIBracketsPoolSettings? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The type condition below needs the typename, so parsing cannot continue without it.
      if (__typename == null) throw IllegalStateException("__typename was not found")
      // Re-read the same object as the brackets fragment when the typename matches
      if (possibleTypes("PoolSettings").evaluate(customScalarAdapters.falseVariables,
          __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Moves the reader back to the start of this object so the brackets adapter sees all of
        // its fields, including __typename again.
        reader.rewind()
        aPIBracketsPoolSettings =
            APIBracketsPoolSettingsImpl_ResponseAdapter.APIBracketsPoolSettings.fromJson(reader,
            customScalarAdapters)
      }
      return com.cydevia.picks.fragment.APIUpdatePoolSettingsFragment.PoolSettings(
        __typename,
        aPIBracketsPoolSettings
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.APIUpdatePoolSettingsFragment.PoolSettings
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // When the typename did not match on read, this is null and only __typename is written,
      // which keeps the output in the same shape as the input.
      value.aPIBracketsPoolSettings?.let {
        APIBracketsPoolSettingsImpl_ResponseAdapter.APIBracketsPoolSettings.toJson(writer,
            customScalarAdapters, it)
      }
    }
  }
}
