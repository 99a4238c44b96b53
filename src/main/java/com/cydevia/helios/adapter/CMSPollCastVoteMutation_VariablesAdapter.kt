/*
 * Writes the four string variables of a poll vote mutation as named JSON fields, in the order
 * pollId, pollAnswerId, userId and token.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.helios.CMSPollCastVoteMutation

public object CMSPollCastVoteMutation_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: CMSPollCastVoteMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Every field is written unconditionally, so all four values must be non-null strings, and the
    // name() calls need an enclosing object that the caller has already opened.
    writer.name("pollId")
    StringAdapter.toJson(writer, customScalarAdapters, value.pollId)
    writer.name("pollAnswerId")
    StringAdapter.toJson(writer, customScalarAdapters, value.pollAnswerId)
    writer.name("userId")
    StringAdapter.toJson(writer, customScalarAdapters, value.userId)
    writer.name("token")
    StringAdapter.toJson(writer, customScalarAdapters, value.token)
  }
}
