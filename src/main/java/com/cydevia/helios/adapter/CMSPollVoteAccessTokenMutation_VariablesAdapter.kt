/*
 * Writes the access-token mutation's three string variables, pollAnswerId, pollId and
 * userIdentifier, as named JSON fields.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.CMSPollVoteAccessTokenMutation

public object CMSPollVoteAccessTokenMutation_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: CMSPollVoteAccessTokenMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // No variable is optional, so each value is always written, and the caller must have opened
    // the enclosing JSON object.
    writer.name("pollAnswerId")
    StringAdapter.toJson(writer, customScalarAdapters, value.pollAnswerId)
    writer.name("pollId")
    StringAdapter.toJson(writer, customScalarAdapters, value.pollId)
    writer.name("userIdentifier")
    StringAdapter.toJson(writer, customScalarAdapters, value.userIdentifier)
  }
}
