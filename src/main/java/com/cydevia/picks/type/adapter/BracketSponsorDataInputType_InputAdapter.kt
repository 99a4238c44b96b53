/*
 * Writes sponsor data input fields: a required name, an optional optin boolean and an optional
 * data value of any JSON shape. Optional fields are emitted only when Present. Reading throws
 * because this type is only ever sent.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.cydevia.picks.type.BracketSponsorDataInputType

object BracketSponsorDataInputType_InputAdapter : Adapter<BracketSponsorDataInputType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BracketSponsorDataInputType {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BracketSponsorDataInputType,
  ) {
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    // optin uses the non-nullable Boolean adapter, so a Present value always writes true or false.
    if (value.optin is Optional.Present) {
      writer.name("optin")
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.optin)
    }
    // data uses NullableAnyAdapter, so Present(null) writes an explicit null while Absent drops
    // the key. Nested maps and lists are written as they are.
    if (value.`data` is Optional.Present) {
      writer.name("data")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.`data`)
    }
  }
}
