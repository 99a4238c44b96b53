/*
 * Converts the response of UserRecommendedContentQuery between JSON and Kotlin objects. Data reads
 * the single userRecommendedContentInit key and passes its object to UserRecommendedContentInit,
 * which collects __typename, rewinds, and lets the shared fragment adapter read that object again
 * for its fields. Writing mirrors this, emitting __typename and then the fragment's fields into
 * one JSON object.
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
import com.cydevia.helios.UserRecommendedContentQuery
import com.cydevia.helios.fragment.UserRecommendedContentFragmentImpl_ResponseAdapter

object UserRecommendedContentQuery_ResponseAdapter {

  /**
   * Adapter that reads and writes [UserRecommendedContentQuery.Data] in the `Json` format.
   */
  @Suppress("unused")
  object Data : Adapter<UserRecommendedContentQuery.Data> {
    /**
     * Position 0 in this list is what selectName reports for userRecommendedContentInit; adding a
     * name needs a matching branch below.
     */
    val RESPONSE_NAMES: List<String> = listOf("userRecommendedContentInit")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserRecommendedContentQuery.Data {
      // Remains null when the key is missing or holds JSON null, so Data can carry a null result.
      var _userRecommendedContentInit: UserRecommendedContentQuery.UserRecommendedContentInit? =
          null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The true flag buffers the nested object, which the rewind inside
          // UserRecommendedContentInit.fromJson depends on; nullable maps a JSON null to null.
          0 -> _userRecommendedContentInit =
              UserRecommendedContentInit.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UserRecommendedContentQuery.Data(
        userRecommendedContentInit = _userRecommendedContentInit
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UserRecommendedContentQuery.Data
    ) {
      writer.name("userRecommendedContentInit")
      UserRecommendedContentInit.obj(true).nullable()
          .toJson(writer, customScalarAdapters, value.userRecommendedContentInit)
    }
  }

  /**
   * Adapter that reads and writes
   * [UserRecommendedContentQuery.UserRecommendedContentInit] in the `Json` format.
   */
  @Suppress("unused")
  object UserRecommendedContentInit : Adapter<UserRecommendedContentQuery.UserRecommendedContentInit> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserRecommendedContentQuery.UserRecommendedContentInit {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment reads the same object again from the start
      reader.rewind()
      // Fragment fields live directly in the same JSON object as __typename, which is why this
      // read starts from the object's beginning rather than a selected key.
      val userRecommendedContentFragment =
          UserRecommendedContentFragmentImpl_ResponseAdapter.UserRecommendedContentFragment.fromJson(reader,
          customScalarAdapters)

      // If __typename never appeared, missingField raises an error instead of building the object.
      return UserRecommendedContentQuery.UserRecommendedContentInit(
        __typename = __typename ?: missingField(reader, "__typename"),
        userRecommendedContentFragment = userRecommendedContentFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UserRecommendedContentQuery.UserRecommendedContentInit
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the fragment's fields into the same object right after __typename, the layout
      // fromJson expects.
      UserRecommendedContentFragmentImpl_ResponseAdapter.UserRecommendedContentFragment.toJson(writer,
          customScalarAdapters, value.userRecommendedContentFragment)
    }
  }
}
