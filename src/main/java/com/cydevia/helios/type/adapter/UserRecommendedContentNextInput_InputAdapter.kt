/*
 * Writes UserRecommendedContentNextInput as request JSON: userID always, and pageToken only when
 * it was explicitly supplied. Reading this type back from a response throws an exception.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.cydevia.helios.type.UserRecommendedContentNextInput

object UserRecommendedContentNextInput_InputAdapter : Adapter<UserRecommendedContentNextInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserRecommendedContentNextInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserRecommendedContentNextInput,
  ) {
    writer.name("userID")
    StringAdapter.toJson(writer, customScalarAdapters, value.userID)
    // An Absent pageToken leaves the key out of the object entirely. present() unwraps
    // Optional.Present so that the plain string adapter writes the token itself.
    if (value.pageToken is Optional.Present) {
      writer.name("pageToken")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.pageToken)
    }
  }
}
