/*
 * Writes a SavingPickInput as the name/value pairs of a GraphQL input object for Apollo, with one
 * key per field that holds Optional.Present and no key for an Absent field. toJson never opens or
 * closes a JSON object, so the caller must have begun the enclosing object first, and fromJson
 * cannot be used.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.cydevia.picks.type.SavingPickInput
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.IntAdapter

object SavingPickInput_InputAdapter : Adapter<SavingPickInput> {
  /**
   * Input objects are only sent, never read back, so this always throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SavingPickInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SavingPickInput
  ) {
    // For example, slotId = Present("s1") with every other field Absent writes only "slotId":
    // "s1"; present() unwraps the Present value and passes it to the non-nullable StringAdapter.
    if (value.slotId is Optional.Present) {
      writer.name("slotId")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.slotId)
    }
    if (value.cbsTournamentSlotId is Optional.Present) {
      writer.name("cbsTournamentSlotId")
      IntAdapter.present().toJson(writer, customScalarAdapters,
          value.cbsTournamentSlotId)
    }
    if (value.itemId is Optional.Present) {
      writer.name("itemId")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.itemId)
    }
    if (value.cbsItemId is Optional.Present) {
      writer.name("cbsItemId")
      IntAdapter.present().toJson(writer, customScalarAdapters, value.cbsItemId)
    }
  }
}
