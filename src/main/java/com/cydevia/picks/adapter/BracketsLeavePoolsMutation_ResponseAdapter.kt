/*
 * Reads and writes the JSON result of BracketsLeavePoolsMutation. Data handles the top-level
 * object and passes its single field to LeaveNcaaBasketballBracketManagerPools, which holds only
 * an id string. Both adapters scan keys by their index in RESPONSE_NAMES, collect the values into
 * local nullables, and then build the result, failing if a required field never arrived. toJson
 * mirrors this by writing each name before its value.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.cydevia.picks.BracketsLeavePoolsMutation

object BracketsLeavePoolsMutation_ResponseAdapter {
  object Data : Adapter<BracketsLeavePoolsMutation.Data> {
    /**
     * Each name's position in this list is the index that selectName returns, so the when branches
     * below must follow the same order.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "leaveNcaaBasketballBracketManagerPools",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BracketsLeavePoolsMutation.Data {
      var _leaveNcaaBasketballBracketManagerPools:
          BracketsLeavePoolsMutation.LeaveNcaaBasketballBracketManagerPools? = null

      // The loop ends on the first result other than 0, that is, once the reader has no further
      // key from RESPONSE_NAMES in this object. A repeated key simply overwrites the earlier
      // value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _leaveNcaaBasketballBracketManagerPools =
              LeaveNcaaBasketballBracketManagerPools.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField returns Nothing, so a response without this field raises an error instead of
      // producing Data with a null value.
      return BracketsLeavePoolsMutation.Data(
          leaveNcaaBasketballBracketManagerPools = _leaveNcaaBasketballBracketManagerPools
              ?: missingField(reader, "leaveNcaaBasketballBracketManagerPools")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: BracketsLeavePoolsMutation.Data,
    ) {
      writer.name("leaveNcaaBasketballBracketManagerPools")
      // obj(false) opens and closes the nested object's braces around the inner adapter's toJson.
      LeaveNcaaBasketballBracketManagerPools.obj(false).toJson(writer,
          customScalarAdapters, value.leaveNcaaBasketballBracketManagerPools)
    }
  }

  object LeaveNcaaBasketballBracketManagerPools :
      Adapter<BracketsLeavePoolsMutation.LeaveNcaaBasketballBracketManagerPools> {
    val RESPONSE_NAMES: List<String> = listOf(
        "id",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BracketsLeavePoolsMutation.LeaveNcaaBasketballBracketManagerPools {
      var _id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, {"id":"p1"} yields id = "p1", while {} reaches missingField for "id".
      return BracketsLeavePoolsMutation.LeaveNcaaBasketballBracketManagerPools(
          id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: BracketsLeavePoolsMutation.LeaveNcaaBasketballBracketManagerPools,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
