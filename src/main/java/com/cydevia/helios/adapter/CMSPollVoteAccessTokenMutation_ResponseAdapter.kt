/*
 * Converts the access-token mutation's response between JSON and its data classes, with one
 * adapter per object level. Data reads the single top-level field and passes the nested object to
 * AccessTokenForSinglePollVote, which reads __typename and token. Each toJson mirrors its
 * fromJson, writing the same field names in the same nesting.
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
import com.cydevia.helios.CMSPollVoteAccessTokenMutation

public object CMSPollVoteAccessTokenMutation_ResponseAdapter {
  public object Data : Adapter<CMSPollVoteAccessTokenMutation.Data> {
    /**
     * Order matters here: selectName returns an index into this list, and the when branch below
     * maps that index to a field.
     */
    public val RESPONSE_NAMES: List<String> = listOf("accessTokenForSinglePollVote")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CMSPollVoteAccessTokenMutation.Data {
      var _accessTokenForSinglePollVote: CMSPollVoteAccessTokenMutation.AccessTokenForSinglePollVote?
          = null

      // Loops until selectName stops returning a listed index; if the field never appears the
      // local stays null, which Data accepts because the field is nullable.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() handles the nested object's braces, and nullable() passes a JSON null through as
          // null instead of handing it to the inner adapter.
          0 -> _accessTokenForSinglePollVote = AccessTokenForSinglePollVote.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CMSPollVoteAccessTokenMutation.Data(
        accessTokenForSinglePollVote = _accessTokenForSinglePollVote,
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CMSPollVoteAccessTokenMutation.Data,
    ) {
      writer.name("accessTokenForSinglePollVote")
      AccessTokenForSinglePollVote.obj().nullable().toJson(writer,
          customScalarAdapters, value.accessTokenForSinglePollVote)
    }
  }

  public object AccessTokenForSinglePollVote :
      Adapter<CMSPollVoteAccessTokenMutation.AccessTokenForSinglePollVote> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "token")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CMSPollVoteAccessTokenMutation.AccessTokenForSinglePollVote {
      var __typename: String? = null
      var token: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required: missingField throws, so a response lacking either one fails here
      // rather than producing a partial object.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (token == null) {
        missingField(reader, "token")
      }
      return CMSPollVoteAccessTokenMutation.AccessTokenForSinglePollVote(
        __typename = __typename,
        token = token,
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CMSPollVoteAccessTokenMutation.AccessTokenForSinglePollVote,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("token")
      StringAdapter.toJson(writer, customScalarAdapters, value.token)
    }
  }
}
