/*
 * Writes an XTweetsCondition filter into an open JSON object, and throws if asked to parse one.
 * idsIn, handlesIn and associationsIn are each written only when Present, as JSON arrays or null,
 * so an Absent filter leaves no key.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.cydevia.helios.type.XTweetsCondition

object XTweetsCondition_InputAdapter : Adapter<XTweetsCondition> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): XTweetsCondition
      = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: XTweetsCondition,
  ) {
    if (value.idsIn is Optional.Present) {
      writer.name("idsIn")
      // Present(emptyList()) writes "idsIn":[], which differs from Absent (no key) and from
      // Present(null) ("idsIn":null).
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.idsIn)
    }
    if (value.handlesIn is Optional.Present) {
      writer.name("handlesIn")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.handlesIn)
    }
    if (value.associationsIn is Optional.Present) {
      writer.name("associationsIn")
      // Each association element goes through XAssociationInput_InputAdapter, and obj(false) adds
      // the braces around every element of the array.
      XAssociationInput_InputAdapter.obj(false).list().nullable().present()
          .toJson(writer, customScalarAdapters, value.associationsIn)
    }
  }
}
