/*
 * Converts the JSON response of the pool-update mutation into nested Kotlin objects and back, with
 * one adapter object per level. Data holds an optional upsertPool, UpsertPool holds a required
 * pool, and Pool holds a __typename plus the fields of a settings fragment. Each fromJson reads
 * names in a loop, keeps the last value seen for each known name, and builds its result once the
 * loop ends. Pool is read through a buffered object adapter so that its fields can be read twice:
 * first for __typename, then again from the start by the fragment adapter.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.picks.UpdatePoolMutation
import com.cydevia.picks.fragment.APIUpdatePoolSettingsFragmentImpl_ResponseAdapter

public object UpdatePoolMutation_ResponseAdapter {
  public object Data : Adapter<UpdatePoolMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "upsertPool"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePoolMutation.Data {
      var upsertPool: UpdatePoolMutation.UpsertPool? = null
      while (true) {
        // selectName returns the position of the current name within RESPONSE_NAMES, so branch 0
        // must stay in step with the list order; any other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() lets a JSON null for upsertPool become a null property instead of failing.
          0 -> upsertPool = UpsertPool.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdatePoolMutation.Data(
          upsertPool = upsertPool
          )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdatePoolMutation.Data,
    ) {
      writer.name("upsertPool")
      UpsertPool.obj().nullable().toJson(writer, customScalarAdapters, value.upsertPool)
    }
  }

  public object UpsertPool : Adapter<UpdatePoolMutation.UpsertPool> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "pool"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePoolMutation.UpsertPool {
      var pool: UpdatePoolMutation.Pool? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole pool object, which is what makes the rewind inside
          // Pool.fromJson possible.
          0 -> pool = Pool.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response with no "pool" key reaches missingField, which throws instead of returning an
      // UpsertPool.
      return UpdatePoolMutation.UpsertPool(
          pool = pool ?: missingField(reader, "pool")
          )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdatePoolMutation.UpsertPool,
    ) {
      writer.name("pool")
      Pool.obj(true).toJson(writer, customScalarAdapters, value.pool)
    }
  }

  public object Pool : Adapter<UpdatePoolMutation.Pool> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePoolMutation.Pool {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Moves back to the start of the buffered pool object so that the fragment adapter sees
      // every field, including the ones this loop skipped.
      reader.rewind()
      val fragment_APIUpdatePoolSettingsFragment = APIUpdatePoolSettingsFragmentImpl_ResponseAdapter.APIUpdatePoolSettingsFragment.fromJson(reader,
          customScalarAdapters)
      return UpdatePoolMutation.Pool(
          __typename = __typename ?: missingField(reader, "__typename"),
          aPIUpdatePoolSettingsFragment = fragment_APIUpdatePoolSettingsFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdatePoolMutation.Pool,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its fields into the same object right after __typename, so the
      // pool's JSON stays flat instead of nesting under a fragment key.
      APIUpdatePoolSettingsFragmentImpl_ResponseAdapter.APIUpdatePoolSettingsFragment.toJson(writer, customScalarAdapters, value.aPIUpdatePoolSettingsFragment)
    }
  }
}
