/*
 * Converts the response of UserRecommendedContentNextQuery between JSON and Kotlin objects. Data
 * reads the single userRecommendedContentNext key and hands that object to
 * UserRecommendedContentNext, which picks out __typename, rewinds, and lets the shared fragment
 * adapter read the same object for its own fields. Writing follows the same path, with __typename
 * first and the fragment's fields added to the same JSON object.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.helios.UserRecommendedContentNextQuery
import com.cydevia.helios.fragment.UserRecommendedContentFragmentImpl_ResponseAdapter

object UserRecommendedContentNextQuery_ResponseAdapter {

  /**
   * Adapter that reads and writes [UserRecommendedContentNextQuery.Data] in the `Json` format.
   */
  @Suppress("unused")
  object Data : Adapter<UserRecommendedContentNextQuery.Data> {
    /**
     * selectName returns a position in this list, so 0 stands for userRecommendedContentNext; a
     * new name needs a matching branch below.
     */
    val RESPONSE_NAMES: List<String> = listOf("userRecommendedContentNext")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserRecommendedContentNextQuery.Data {
      // Stays null when the key is absent or its JSON value is null, and Data then holds null.
      var _userRecommendedContentNext: UserRecommendedContentNextQuery.UserRecommendedContentNext? =
          null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object so the rewind in
          // UserRecommendedContentNext.fromJson can work; nullable turns a JSON null into a Kotlin
          // null.
          0 -> _userRecommendedContentNext =
              UserRecommendedContentNext.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UserRecommendedContentNextQuery.Data(
        userRecommendedContentNext = _userRecommendedContentNext
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UserRecommendedContentNextQuery.Data
    ) {
      writer.name("userRecommendedContentNext")
      UserRecommendedContentNext.obj(true).nullable()
          .toJson(writer, customScalarAdapters, value.userRecommendedContentNext)
    }
  }

  /**
   * Adapter that reads and writes
   * [UserRecommendedContentNextQuery.UserRecommendedContentNext] in the `Json` format.
   */
  @Suppress("unused")
  object UserRecommendedContentNext : Adapter<UserRecommendedContentNextQuery.UserRecommendedContentNext> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserRecommendedContentNextQuery.UserRecommendedContentNext {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment reads the same object again from the start
      reader.rewind()
      // The fragment's fields sit flat in the same JSON object as __typename, not under a key of
      // their own, so no name is selected for them.
      val userRecommendedContentFragment =
          UserRecommendedContentFragmentImpl_ResponseAdapter.UserRecommendedContentFragment.fromJson(reader,
          customScalarAdapters)

      // A missing __typename makes missingField raise an error rather than build a partial object.
      return UserRecommendedContentNextQuery.UserRecommendedContentNext(
        __typename = __typename ?: missingField(reader, "__typename"),
        userRecommendedContentFragment = userRecommendedContentFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UserRecommendedContentNextQuery.UserRecommendedContentNext
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Adds the fragment's fields to the object already holding __typename, matching how fromJson
      // reads them back.
      UserRecommendedContentFragmentImpl_ResponseAdapter.UserRecommendedContentFragment.toJson(writer,
          customScalarAdapters, value.userRecommendedContentFragment)
    }
  }
}
