/*
 * Serializes a GraphicsCardsCondition as name-value pairs into a JSON object the caller has
 * already opened, and refuses to parse one. Each of the five fields is written only when its
 * Optional is Present, so an Absent field leaves no key. Each field's adapter chain does the work:
 * present() unwraps the value, nullable() allows a JSON null, and list() writes an array.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.cydevia.helios.type.GraphicsCardsCondition

object GraphicsCardsCondition_InputAdapter : Adapter<GraphicsCardsCondition> {
  /**
   * Parsing always throws, because this adapter only builds request input and never reads this
   * type from a response.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GraphicsCardsCondition =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GraphicsCardsCondition,
  ) {
    // Present(null) still writes the key, as "idsIn":null through nullable();
    // Present(listOf("a","b")) gives "idsIn":["a","b"], and Absent writes nothing.
    if (value.idsIn is Optional.Present) {
      writer.name("idsIn")
      StringAdapter.list().nullable().present()
        .toJson(writer, customScalarAdapters, value.idsIn)
    }
    if (value.externalIdsIn is Optional.Present) {
      writer.name("externalIdsIn")
      StringAdapter.list().nullable().present()
        .toJson(writer, customScalarAdapters, value.externalIdsIn)
    }
    if (value.dataSourcesIn is Optional.Present) {
      writer.name("dataSourcesIn")
      // The element adapter's toJson writes only inner name-value pairs, so obj(false) opens and
      // closes a JSON object around each element of the array.
      GraphicsCardCMSContentDataSourceInput_InputAdapter.obj(false).list().nullable().present()
        .toJson(writer, customScalarAdapters, value.dataSourcesIn)
    }
    if (value.associationsIn is Optional.Present) {
      writer.name("associationsIn")
      GraphicsCardAssociationInput_InputAdapter.obj(false).list().nullable().present()
        .toJson(writer, customScalarAdapters, value.associationsIn)
    }
    if (value.disabled is Optional.Present) {
      writer.name("disabled")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.disabled)
    }
  }
}
