/*
 * Writes a PickInput as GraphQL input JSON, emitting one name/value pair per field without
 * beginning or ending an object itself. Each of the nine fields is an Optional and is written only
 * when Present. Absent leaves the key out entirely, while Present(null) writes an explicit null.
 * The same check-then-write step repeats for every field in declaration order.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.cydevia.picks.type.PickInput
import com.apollographql.apollo.api.IntAdapter

@Suppress("unused")
object PickInput_InputAdapter : Adapter<PickInput> {
  /**
   * Input objects are only sent, never parsed, so reading one always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickInput = throw
      IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PickInput,
  ) {
    // Example: slotId Absent writes nothing, Present("a") writes "slotId":"a", and Present(null)
    // writes "slotId":null. The name must be written before its value, or the writer would get a
    // value with no key.
    if (value.slotId is Optional.Present) {
      writer.name("slotId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.slotId)
    }
    if (value.itemId is Optional.Present) {
      writer.name("itemId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.itemId)
    }
    if (value.cbsTeamId is Optional.Present) {
      writer.name("cbsTeamId")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.cbsTeamId)
    }
    if (value.tournamentRound is Optional.Present) {
      writer.name("tournamentRound")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.tournamentRound)
    }
    if (value.roundOrdinal is Optional.Present) {
      writer.name("roundOrdinal")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.roundOrdinal)
    }
    if (value.matchupSlotIds is Optional.Present) {
      writer.name("matchupSlotIds")
      // The list itself may be null, but its elements go through the non-null IntAdapter. So
      // Present(listOf(3, 4)) writes [3,4] and Present(null) writes null.
      IntAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.matchupSlotIds)
    }
    if (value.multiplier is Optional.Present) {
      writer.name("multiplier")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
          value.multiplier)
    }
    if (value.additionalPoints is Optional.Present) {
      writer.name("additionalPoints")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
          value.additionalPoints)
    }
    if (value.spreadForItem is Optional.Present) {
      writer.name("spreadForItem")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
          value.spreadForItem)
    }
  }
}
