/*
 * Reads and writes the response of the pool update mutation: Data holds one updatePool object, and
 * UpdatePool holds that pool's name, so parsing goes from Data.fromJson into UpdatePool through
 * obj(). Neither adapter keeps state, and a missing updatePool or name fails the parse through
 * missingField.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.cydevia.picks.PickemUpdatePoolMutation

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object PickemUpdatePoolMutation_ResponseAdapter {

  /**
   * @Adapter for [PickemUpdatePoolMutation.Data]
   */
  object Data : Adapter<PickemUpdatePoolMutation.Data> {
    /**
     * updatePool is index 0, the only branch in fromJson; any other result of selectName ends the
     * loop.
     */
    val RESPONSE_NAMES: List<String> = listOf("updatePool")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PickemUpdatePoolMutation.Data {
      var __updatePool: PickemUpdatePoolMutation.UpdatePool? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps UpdatePool so that it consumes the braces of the nested JSON object around
          // the name field.
          0 -> __updatePool = UpdatePool.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return PickemUpdatePoolMutation.Data(
        updatePool = __updatePool ?: missingField(reader, "updatePool"),
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PickemUpdatePoolMutation.Data
    ) {
      writer.name("updatePool")
      UpdatePool.obj().toJson(writer, customScalarAdapters, value.updatePool)
    }
  }

  /**
   * @Adapter for [PickemUpdatePoolMutation.UpdatePool]
   */
  object UpdatePool : Adapter<PickemUpdatePoolMutation.UpdatePool> {
    /**
     * Only name is read; any other field the server sends for the pool matches no branch here.
     */
    val RESPONSE_NAMES: List<String> = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PickemUpdatePoolMutation.UpdatePool {
      var __name: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // name is required; for example, an updatePool object without a name key makes missingField
      // throw instead of returning a pool.
      return PickemUpdatePoolMutation.UpdatePool(
        name = __name ?: missingField(reader, "name"),
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PickemUpdatePoolMutation.UpdatePool
    ) {
      // Writes the single name field; the surrounding braces come from the obj() wrapper in
      // Data.toJson.
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
