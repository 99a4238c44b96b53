/*
 * Serializes CMSComponentInput as the fields of a JSON object; reading is rejected because this
 * type only travels to the server. id is always written, and tenant only when it is
 * Optional.Present.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.cydevia.helios.type.CMSComponentInput

object CMSComponentInput_InputAdapter : Adapter<CMSComponentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CMSComponentInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CMSComponentInput,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    // An absent tenant leaves the key out entirely, which differs from sending an explicit null;
    // obj() writes the nested tenant inside its own object braces.
    if (value.tenant is Optional.Present) {
      writer.name("tenant")
      CMSTenant_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.tenant)
    }
  }
}
