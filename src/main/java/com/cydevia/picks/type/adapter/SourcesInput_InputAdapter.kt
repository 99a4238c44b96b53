/*
 * Writes a SourcesInput whose two flags are both optional. Each key is emitted only when its
 * Optional is Present, so an input with nothing set writes no fields at all.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.cydevia.picks.type.SourcesInput

object SourcesInput_InputAdapter : Adapter<SourcesInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SourcesInput {
    // Input objects are write-only, so reading one throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SourcesInput,
  ) {
    // An absent value leaves the key out. Present(null) writes an explicit JSON null through the
    // nullable adapter that present() unwraps.
    if (value.poolUsesSpreads is Optional.Present) {
      writer.name("poolUsesSpreads")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.poolUsesSpreads)
    }
    if (value.poolUsesWeights is Optional.Present) {
      writer.name("poolUsesWeights")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.poolUsesWeights)
    }
  }
}
