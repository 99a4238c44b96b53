/*
 * Parses and writes the JSON result of the pick-saving mutation. Data holds an optional array of
 * picks, and each element goes through SavePick, which reads five fields; only slotId and
 * cbsSlotId are required. Reading takes fields in any order and checks the required ones after the
 * object ends; writing always emits all five names, using null for empty optional values.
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
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.picks.SavePicksMutation

object SavePicksMutation_ResponseAdapter {
    object Data : Adapter<SavePicksMutation.Data> {
        val RESPONSE_NAMES = listOf("savePicks")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SavePicksMutation.Data {
            var savePicks: List<SavePicksMutation.SavePick>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // list().nullable() lets the whole array be null, but each element must be an
                    // object; an absent savePicks also gives null, since no missingField check
                    // follows.
                    0 -> savePicks = 
                        SavePick.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // No required-field check here, so a Data with savePicks set to null is a valid
            // result.
            return SavePicksMutation.Data(
                savePicks = savePicks
            )
        }
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SavePicksMutation.Data) {
            writer.name("savePicks")
            SavePick.obj().list().nullable().toJson(writer, customScalarAdapters, value.savePicks)
        }
    }

    object SavePick : Adapter<SavePicksMutation.SavePick> {
        /**
         * Index order maps to the branches of the when: 0 slotId, 1 itemId, 2 cbsItemId, 3
         * cbsSlotId, 4 weight.
         */
        val RESPONSE_NAMES = listOf("slotId", "itemId", "cbsItemId", "cbsSlotId", "weight")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SavePicksMutation.SavePick {
            var slotId: String? = null
            var itemId: String? = null
            var cbsItemId: Int? = null
            var cbsSlotId: Int? = null
            // Every field starts as null, so after the loop a null means the field either never
            // appeared or was JSON null.
            var weight: Int? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> slotId = 
                        StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> itemId = 
                        NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // cbsItemId and weight go through NullableIntAdapter and may be null, while
                    // cbsSlotId below uses the non-null IntAdapter.
                    2 -> cbsItemId = 
                        NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    3 -> cbsSlotId = 
                        IntAdapter.fromJson(reader, customScalarAdapters)
                    4 -> weight = 
                        NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Example: an object with only slotId s1 and cbsSlotId 7 builds a pick with itemId,
            // cbsItemId and weight all null; leaving out cbsSlotId instead makes missingField
            // throw.
            return SavePicksMutation.SavePick(
                slotId = slotId ?: missingField(reader, "slotId"),
                itemId = itemId,
                cbsItemId = cbsItemId,
                cbsSlotId = cbsSlotId ?: missingField(reader, "cbsSlotId"),
                weight = weight
            )
        }
        /**
         * Writes all five names even when the optional ones are null, so every serialized pick has
         * the same set of fields.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SavePicksMutation.SavePick) {
            writer.name("slotId")
            StringAdapter.toJson(writer, customScalarAdapters, value.slotId)
            writer.name("itemId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.itemId)
            writer.name("cbsItemId")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.cbsItemId)
            writer.name("cbsSlotId")
            IntAdapter.toJson(writer, customScalarAdapters, value.cbsSlotId)
            writer.name("weight")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.weight)
        }
    }
}
