/*
 * Writes a UserRecommendedContentExplicitUserPreferences input into a JSON object the caller has
 * already opened. Its single teams field is a required list of strings, and the type cannot be
 * read from JSON.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.cydevia.helios.type.UserRecommendedContentExplicitUserPreferences

object UserRecommendedContentExplicitUserPreferences_InputAdapter : Adapter<UserRecommendedContentExplicitUserPreferences> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserRecommendedContentExplicitUserPreferences {
    // Every call throws, so this adapter works only for writing.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserRecommendedContentExplicitUserPreferences,
  ) {
    // teams has no Optional check and is always written: listOf("x", "y") becomes "teams":
    // ["x","y"], and an empty list becomes "teams": [].
    writer.name("teams")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.teams)
  }
}
