/*
 * Reads and writes the JSON response of the survivor-pool update mutation. Data.fromJson walks the
 * top-level object's names and hands the "updateSurvivorPool" value to UpdateSurvivorPool. It does
 * this through obj(), which handles the braces of the nested object. UpdateSurvivorPool then pulls
 * out its single "name" string, and toJson runs the same path in reverse. Both levels require
 * their one field and throw via missingField when it never appeared.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.cydevia.picks.PickemUpdateSurvivorPoolMutation

object PickemUpdateSurvivorPoolMutation_ResponseAdapter {
  object Data : Adapter<PickemUpdateSurvivorPoolMutation.Data> {
    /**
     * selectName returns a position in this list, so 0 below means "updateSurvivorPool". Adding a
     * name here needs a matching branch in the when.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "updateSurvivorPool"
      )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PickemUpdateSurvivorPoolMutation.Data {
      var _updateSurvivorPool: PickemUpdateSurvivorPoolMutation.UpdateSurvivorPool? = null
      // The loop keeps reading until selectName returns something other than 0. A repeated key
      // overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _updateSurvivorPool = UpdateSurvivorPool.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // If no updateSurvivorPool was seen, the variable is still null and missingField throws
      // instead of building Data.
      return PickemUpdateSurvivorPoolMutation.Data(
        updateSurvivorPool = _updateSurvivorPool ?: missingField(reader, "updateSurvivorPool")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PickemUpdateSurvivorPoolMutation.Data,
    ) {
      writer.name("updateSurvivorPool")
      UpdateSurvivorPool.obj().toJson(writer, customScalarAdapters, value.updateSurvivorPool)
    }
  }

  object UpdateSurvivorPool : Adapter<PickemUpdateSurvivorPoolMutation.UpdateSurvivorPool> {
    val RESPONSE_NAMES: List<String> = listOf(
        "name"
      )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PickemUpdateSurvivorPoolMutation.UpdateSurvivorPool {
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // name is a non-null String, so a response without it fails here rather than producing an
      // empty pool.
      return PickemUpdateSurvivorPoolMutation.UpdateSurvivorPool(
        name = _name ?: missingField(reader, "name")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PickemUpdateSurvivorPoolMutation.UpdateSurvivorPool,
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
