/*
 * Serializes CMSRelatedContentAbbreviationsInput, whose only field, sportsObjectGame, is an
 * optional list of strings. Reading it throws because the type is input only.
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
import com.apollographql.apollo.api.present
import com.cydevia.helios.type.CMSRelatedContentAbbreviationsInput

object CMSRelatedContentAbbreviationsInput_InputAdapter : Adapter<CMSRelatedContentAbbreviationsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CMSRelatedContentAbbreviationsInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CMSRelatedContentAbbreviationsInput,
  ) {
    // After present() unwraps the Optional, the chain writes a nullable list of non-null strings.
    // An absent field writes no key, so an input with nothing set yields no pairs.
    if (value.sportsObjectGame is Optional.Present) {
      writer.name("sportsObjectGame")
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.sportsObjectGame)
    }
  }
}
