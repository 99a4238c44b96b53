/*
 * Maps PoolType to and from JSON: fromJson reads one string and resolves it through safeValueOf,
 * and toJson writes rawValue.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.type.PoolType

object PoolType_ResponseAdapter : Adapter<PoolType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PoolType {
    // The !! throws a NullPointerException on a null token.
    val rawValue = reader.nextString()!!
    return PoolType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PoolType,
  ) {
    writer.value(value.rawValue)
  }
}
