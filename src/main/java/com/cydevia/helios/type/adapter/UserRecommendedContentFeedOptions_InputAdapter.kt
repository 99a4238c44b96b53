/*
 * Serializes UserRecommendedContentFeedOptions into GraphQL request JSON. It can only write:
 * fromJson always throws, and toJson emits just the rankingAlgorithm field.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.type.UserRecommendedContentFeedOptions

object UserRecommendedContentFeedOptions_InputAdapter : Adapter<UserRecommendedContentFeedOptions> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserRecommendedContentFeedOptions {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserRecommendedContentFeedOptions,
  ) {
    // Only the name and value are written, never beginObject or endObject, so the caller must
    // already have opened the enclosing object. The field is always written because it is not an
    // Optional.
    writer.name("rankingAlgorithm")
    RankingAlgorithmType_ResponseAdapter.toJson(writer, customScalarAdapters, value.rankingAlgorithm)
  }
}
