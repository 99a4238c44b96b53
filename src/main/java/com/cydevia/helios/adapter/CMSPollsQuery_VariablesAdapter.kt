/*
 * Writes the polls query variables, emitting sportsObjectGame only when it was explicitly set and
 * always emitting userIdentifier.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.cydevia.helios.CMSPollsQuery

public object CMSPollsQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: CMSPollsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // An Optional.Absent value is left out of the JSON entirely, while Present(null) still writes
    // the name followed by null through the nullable adapter.
    if (value.sportsObjectGame is Optional.Present) {
      writer.name("sportsObjectGame")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.sportsObjectGame)
    }
    writer.name("userIdentifier")
    StringAdapter.toJson(writer, customScalarAdapters, value.userIdentifier)
  }
}
