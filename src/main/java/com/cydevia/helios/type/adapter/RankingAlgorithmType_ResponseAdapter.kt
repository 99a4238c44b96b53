/*
 * Converts RankingAlgorithmType to and from its string form, using safeValueOf and rawValue.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.type.RankingAlgorithmType

object RankingAlgorithmType_ResponseAdapter : Adapter<RankingAlgorithmType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RankingAlgorithmType {
    // The `!!` throws if nextString yields null, before the lookup.
    val rawValue = reader.nextString()!!
    return RankingAlgorithmType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RankingAlgorithmType,
  ) {
    writer.value(value.rawValue)
  }
}
