/*
 * Writes a CMSTenant input object's fields into a JSON object the caller has already opened. It
 * writes only, and writes each field only when its Optional is Present.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.cydevia.helios.type.CMSTenant

object CMSTenant_InputAdapter : Adapter<CMSTenant> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CMSTenant {
    // Every call throws, so this adapter cannot parse response data.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CMSTenant,
  ) {
    // Absent skips the name too, while Present(null) still writes it; with businessUnit =
    // Present(null) and siteId Absent, the output is just "businessUnit": null.
    if (value.businessUnit is Optional.Present) {
      writer.name("businessUnit")
      // present() unwraps the Optional, and nullable() writes null itself or passes a non-null
      // value to the enum adapter.
      CMSBusinessUnit_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.businessUnit)
    }
    if (value.siteId is Optional.Present) {
      writer.name("siteId")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.siteId)
    }
  }
}
