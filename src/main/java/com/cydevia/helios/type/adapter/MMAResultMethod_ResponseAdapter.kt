/*
 * Converts MMAResultMethod to and from its string form: safeValueOf for reading, rawValue for
 * writing.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.type.MMAResultMethod

object MMAResultMethod_ResponseAdapter : Adapter<MMAResultMethod> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MMAResultMethod {
    // A null from nextString fails at `!!`.
    val rawValue = reader.nextString()!!
    return MMAResultMethod.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MMAResultMethod,
  ) {
    writer.value(value.rawValue)
  }
}
