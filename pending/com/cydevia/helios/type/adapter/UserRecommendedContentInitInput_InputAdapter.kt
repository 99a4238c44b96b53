package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.type.UserRecommendedContentInitInput

object UserRecommendedContentInitInput_InputAdapter : Adapter<UserRecommendedContentInitInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserRecommendedContentInitInput
      = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserRecommendedContentInitInput,
  ) {
    // userID, explicitUserPreferences and pageSize are non-optional and always written. The
    // remaining three keys appear only when Present.
    writer.name("userID")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.userID)
    writer.name("explicitUserPreferences")
    // Preferences are written as a nested object with no null wrapper, so this value must not be
    // null.
    Adapters._obj(UserRecommendedContentExplicitUserPreferences_InputAdapter,false).toJson(writer, customScalarAdapters, value.explicitUserPreferences)
    writer.name("pageSize")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.pageSize)
    // Absent leaves the key out, while Present(null) writes an explicit null for the server to
    // see.
    if (value.feedType is Optional.Present) {
      writer.name("feedType")
      Adapters._present(Adapters._nullable(FeedType_ResponseAdapter)).toJson(writer,
          customScalarAdapters, value.feedType)
    }
    if (value.pageOverrides is Optional.Present) {
      writer.name("pageOverrides")
      Adapters._present(Adapters._nullable(Adapters._obj(UserRecommendedContentPageOverrides_InputAdapter,false))).toJson(writer,
          customScalarAdapters, value.pageOverrides)
    }
    if (value.feedOptions is Optional.Present) {
      writer.name("feedOptions")
      Adapters._present(Adapters._nullable(Adapters._obj(UserRecommendedContentFeedOptions_InputAdapter,false))).toJson(writer,
          customScalarAdapters, value.feedOptions)
    }
  }
}
