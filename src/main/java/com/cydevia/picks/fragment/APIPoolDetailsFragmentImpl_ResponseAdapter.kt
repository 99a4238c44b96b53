/*
 * Converts a pool-details fragment between JSON and its Kotlin model using Apollo adapters. The
 * outer adapter reads the twelve fields by name, in any order. It passes scalars to the library
 * adapters, the pool type to PoolType_ResponseAdapter and the nested settings object to
 * PoolSettings. PoolSettings first reads only __typename. When that type matches, it rewinds the
 * buffered object and hands it to the brackets-settings fragment adapter. Writing emits the names
 * in the fixed RESPONSE_NAMES order and merges any fragment fields into the settings object.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.cydevia.picks.type.PoolType
import com.cydevia.picks.type.adapter.PoolType_ResponseAdapter

object APIPoolDetailsFragmentImpl_ResponseAdapter {
  object APIPoolDetailsFragment : Adapter<com.cydevia.picks.fragment.APIPoolDetailsFragment> {
    /**
     * selectName returns a name's position in this list, and each branch in fromJson is keyed to
     * that position, so inserting or reordering names means renumbering those branches; for
     * example, "poolType" is at 9.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "usesMagicLink", "url", "inviteUrl", "seasonId", "constitution", "parentPoolId", "currentSeasonPoolId", "poolType", "entriesCount", "poolSettings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.APIPoolDetailsFragment {
      var id: String? = null
      var name: String? = null
      var usesMagicLink: Boolean? = null
      var url: String? = null
      var inviteUrl: String? = null
      var seasonId: String? = null
      var constitution: String? = null
      var parentPoolId: String? = null
      var currentSeasonPoolId: String? = null
      var poolType: PoolType? = null
      var entriesCount: Int? = null
      var poolSettings: com.cydevia.picks.fragment.APIPoolDetailsFragment.PoolSettings? = null
      // Fields are matched by name, not by position, so the server may send them in any order; any
      // selectName result outside 0–11 ends the loop.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> usesMagicLink = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> inviteUrl = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> seasonId = StringAdapter.fromJson(reader, customScalarAdapters)
          6 -> constitution = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> parentPoolId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> currentSeasonPoolId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> poolType = PoolType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          10 -> entriesCount = IntAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) reads the nested object between its braces and buffers it, which is what
          // lets PoolSettings.fromJson rewind it.
          11 -> poolSettings = PoolSettings.obj(true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The !! checks turn a missing required field into a NullPointerException; only
      // constitution, parentPoolId and currentSeasonPoolId may be absent and pass through as null.
      return com.cydevia.picks.fragment.APIPoolDetailsFragment(
        id = id!!,
        name = name!!,
        usesMagicLink = usesMagicLink!!,
        url = url!!,
        inviteUrl = inviteUrl!!,
        seasonId = seasonId!!,
        constitution = constitution,
        parentPoolId = parentPoolId,
        currentSeasonPoolId = currentSeasonPoolId,
        poolType = poolType!!,
        entriesCount = entriesCount!!,
        poolSettings = poolSettings!!
      )
    }

    /**
     * Writes fields in RESPONSE_NAMES order; no beginObject or endObject is called here, so the
     * enclosing object must already be open.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.picks.fragment.APIPoolDetailsFragment) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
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
      writer.name("parentPoolId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.parentPoolId)
      writer.name("currentSeasonPoolId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.currentSeasonPoolId)
      writer.name("poolType")
      PoolType_ResponseAdapter.toJson(writer, customScalarAdapters, value.poolType)
      writer.name("entriesCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.entriesCount)
      writer.name("poolSettings")
      PoolSettings.obj(true).toJson(writer, customScalarAdapters, value.poolSettings)
    }
  }

  object PoolSettings : Adapter<com.cydevia.picks.fragment.APIPoolDetailsFragment.PoolSettings> {
    /**
     * Only __typename is read on the first pass; the other settings fields are picked up by the
     * fragment adapter after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.APIPoolDetailsFragment.PoolSettings {
      var __typename: String? = null
      var aPIBracketsPoolSettings: APIBracketsPoolSettings? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Without a type name the union member cannot be resolved, so parsing fails here rather than
      // building a partial object.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // The fragment applies only when the type name is one of the possible types, here just
      // PoolSettings: a __typename of "PoolSettings" parses the brackets fragment, while any other
      // union member leaves aPIBracketsPoolSettings null.
      if (possibleTypes("PoolSettings").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Read the same object again for the fragment's fields
        reader.rewind()
        // Parses the whole object again from its start, so the fragment gets the fields the first
        // loop skipped.
        aPIBracketsPoolSettings = APIBracketsPoolSettingsImpl_ResponseAdapter.APIBracketsPoolSettings.fromJson(reader, customScalarAdapters)
      }
      return com.cydevia.picks.fragment.APIPoolDetailsFragment.PoolSettings(
        __typename = __typename!!,
        aPIBracketsPoolSettings = aPIBracketsPoolSettings
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.picks.fragment.APIPoolDetailsFragment.PoolSettings) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields straight into the same settings object rather than under a
      // name of its own, matching how fromJson read them.
      value.aPIBracketsPoolSettings?.let { APIBracketsPoolSettingsImpl_ResponseAdapter.APIBracketsPoolSettings.toJson(writer, customScalarAdapters, it) }
    }
  }
}
