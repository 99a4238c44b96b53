/*
 * Writes a UserRecommendedContentInitInput into a JSON object the caller has opened, and refuses
 * to parse one. userID, explicitUserPreferences and pageSize are written on every call, in that
 * order, while feedType, pageOverrides and feedOptions follow only when Present. The preferences,
 * overrides and options objects go to their own input adapters, each wrapped in obj(false) so that
 * it appears as a nested JSON object.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.cydevia.helios.type.UserRecommendedContentInitInput

object UserRecommendedContentInitInput_InputAdapter : Adapter<UserRecommendedContentInitInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserRecommendedContentInitInput
      = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserRecommendedContentInitInput,
  ) {
    // These three keys have no Present check, so every call writes them, and StringAdapter and
    // IntAdapter have no nullable() step here.
    writer.name("userID")
    StringAdapter.toJson(writer, customScalarAdapters, value.userID)
    writer.name("explicitUserPreferences")
    UserRecommendedContentExplicitUserPreferences_InputAdapter.obj(false).toJson(writer, customScalarAdapters, value.explicitUserPreferences)
    writer.name("pageSize")
    IntAdapter.toJson(writer, customScalarAdapters, value.pageSize)
    // This chain has no nullable() step, so a Present value is only unwrapped and written, with no
    // JSON null path.
    if (value.feedType is Optional.Present) {
      writer.name("feedType")
      FeedType_ResponseAdapter.present().toJson(writer,
          customScalarAdapters, value.feedType)
    }
    if (value.pageOverrides is Optional.Present) {
      writer.name("pageOverrides")
      // Absent leaves pageOverrides out entirely, and Present writes its inner pairs between
      // braces supplied by obj(false).
      UserRecommendedContentPageOverrides_InputAdapter.obj(false).present().toJson(writer,
          customScalarAdapters, value.pageOverrides)
    }
    if (value.feedOptions is Optional.Present) {
      writer.name("feedOptions")
      UserRecommendedContentFeedOptions_InputAdapter.obj(false).present().toJson(writer,
          customScalarAdapters, value.feedOptions)
    }
  }
}
