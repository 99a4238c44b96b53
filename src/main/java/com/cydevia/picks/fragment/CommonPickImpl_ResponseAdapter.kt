/*
 * Reads and writes the JSON form of the CommonPick fragment through Apollo's Adapter interface.
 * fromJson walks the object's fields in whatever order they arrive, matching each name against
 * RESPONSE_NAMES and storing the value in a local. It then builds the result, failing through
 * missingField when id, slotId or cbsSlotId never appeared. toJson emits all six fields in a fixed
 * order, writing null for the nullable ones.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object CommonPickImpl_ResponseAdapter {

  object CommonPick : Adapter<com.cydevia.picks.fragment.CommonPick> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.CommonPick {
      var _id: String? = null
      var itemId: String? = null
      var slotId: String? = null
      var cbsItemId: Int? = null
      var cbsSlotId: Int? = null
      var weight: Int? = null
      while(true) {
        // selectName gives the field's position in RESPONSE_NAMES, so each branch number must
        // match the list order; any result outside 0..5 ends the loop.
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> itemId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> slotId = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> cbsItemId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> cbsSlotId = IntAdapter.fromJson(reader, customScalarAdapters)
          5 -> weight = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Nullable fields left unset simply stay null, but a missing required one throws. For
      // example, JSON without "weight" yields weight = null, while JSON without "slotId" fails.
      return com.cydevia.picks.fragment.CommonPick(
        id = _id ?: missingField(reader, "id"),
        itemId = itemId,
        slotId = slotId ?: missingField(reader, "slotId"),
        cbsItemId = cbsItemId,
        weight = weight,
        cbsSlotId = cbsSlotId ?: missingField(reader, "cbsSlotId")
      )
    }

    /**
     * No beginObject or endObject call appears here, so the caller must open and close the
     * surrounding object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.cydevia.picks.fragment.CommonPick
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("itemId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.itemId)
      writer.name("slotId")
      StringAdapter.toJson(writer, customScalarAdapters, value.slotId)
      writer.name("cbsItemId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.cbsItemId)
      writer.name("cbsSlotId")
      IntAdapter.toJson(writer, customScalarAdapters, value.cbsSlotId)
      writer.name("weight")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.weight)
    }

    /**
     * The index of each name drives the when in fromJson: "cbsItemId" is 3 and "weight" is 5, so
     * reordering this list means renumbering those branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "itemId", "slotId", "cbsItemId",
        "cbsSlotId", "weight")
  }
}
