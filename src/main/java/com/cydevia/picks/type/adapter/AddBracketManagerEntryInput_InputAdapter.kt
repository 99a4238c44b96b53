/*
 * Writes an AddBracketManagerEntryInput's fields into the caller's open JSON object, starting with
 * the required poolId. entryIdToCopy and forMemberId follow only when Present. Reading is rejected
 * because the type is input-only.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.cydevia.picks.type.AddBracketManagerEntryInput

object AddBracketManagerEntryInput_InputAdapter : Adapter<AddBracketManagerEntryInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddBracketManagerEntryInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AddBracketManagerEntryInput,
  ) {
    writer.name("poolId")
    StringAdapter.toJson(writer, customScalarAdapters, value.poolId)
    // Each optional field is tested on its own, so any mix can be sent. With both Absent, only
    // poolId is written.
    if (value.entryIdToCopy is Optional.Present) {
      writer.name("entryIdToCopy")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.entryIdToCopy)
    }
    // forMemberId is non-nullable when Present, so an explicit null cannot be sent for it through
    // this adapter.
    if (value.forMemberId is Optional.Present) {
      writer.name("forMemberId")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.forMemberId)
    }
  }
}
