/*
 * Reads and writes the response of SaveSurvivorPicksMutation. Data.fromJson hands each element of
 * the saveSurvivorPicks array to SaveSurvivorPick through obj().list(), which opens and closes
 * each element object, so both fromJson methods only scan field names. Each toJson writes fields
 * in RESPONSE_NAMES order and opens no object of its own.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.cydevia.picks.SaveSurvivorPicksMutation

object SaveSurvivorPicksMutation_ResponseAdapter {
  object Data : Adapter<SaveSurvivorPicksMutation.Data> {
    /**
     * The position of a name in this list is the index that selectName returns, and the when below
     * matches on it.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "saveSurvivorPicks"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SaveSurvivorPicksMutation.Data {
      var _saveSurvivorPicks: List<SaveSurvivorPicksMutation.SaveSurvivorPick>? = null
      // The loop stops on any result other than 0, and if the key appears twice the later value
      // wins.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _saveSurvivorPicks =
              SaveSurvivorPick.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField never returns, so a response without saveSurvivorPicks fails here instead of
      // producing Data with a null list.
      return SaveSurvivorPicksMutation.Data(
        saveSurvivorPicks = _saveSurvivorPicks ?: missingField(reader, "saveSurvivorPicks")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SaveSurvivorPicksMutation.Data,
    ) {
      writer.name("saveSurvivorPicks")
      SaveSurvivorPick.obj().list().toJson(writer, customScalarAdapters, value.saveSurvivorPicks)
    }
  }

  object SaveSurvivorPick : Adapter<SaveSurvivorPicksMutation.SaveSurvivorPick> {
    val RESPONSE_NAMES: List<String> = listOf(
        "slotId",
        "itemId",
        "cbsItemId",
        "cbsSlotId"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SaveSurvivorPicksMutation.SaveSurvivorPick {
      var _slotId: String? = null
      var _itemId: String? = null
      var _cbsItemId: Int? = null
      var _cbsSlotId: Int? = null
      // The index-to-variable mapping must follow RESPONSE_NAMES order: 0 is slotId, 1 is itemId,
      // 2 is cbsItemId and 3 is cbsSlotId. Reordering either list alone would put values into the
      // wrong fields.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _slotId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _itemId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _cbsItemId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _cbsSlotId = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // slotId and cbsSlotId are required, while itemId and cbsItemId may stay null. For example,
      // {"slotId":"a","cbsSlotId":3} builds a pick with both optional fields null, but
      // {"slotId":"a"} fails on cbsSlotId.
      return SaveSurvivorPicksMutation.SaveSurvivorPick(
        slotId = _slotId ?: missingField(reader, "slotId"),
        itemId = _itemId,
        cbsItemId = _cbsItemId,
        cbsSlotId = _cbsSlotId ?: missingField(reader, "cbsSlotId")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SaveSurvivorPicksMutation.SaveSurvivorPick,
    ) {
      writer.name("slotId")
      StringAdapter.toJson(writer, customScalarAdapters, value.slotId)
      // itemId is written even when it is null, as an explicit JSON null rather than an omitted
      // key.
      writer.name("itemId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.itemId)
      writer.name("cbsItemId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.cbsItemId)
      writer.name("cbsSlotId")
      IntAdapter.toJson(writer, customScalarAdapters, value.cbsSlotId)
    }
  }
}
