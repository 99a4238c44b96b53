/*
 * Writes the five variables of FootballPicksCreatePoolMutation, in a fixed order, into a JSON
 * object that the caller has already opened. Each key is always written. Strings use
 * StringAdapter, the settings use AnyAdapter, and platform and application go through their own
 * type adapters.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.FootballPicksCreatePoolMutation
import com.cydevia.picks.type.adapter.Platform_ResponseAdapter
import com.cydevia.picks.type.adapter.SapiApplication_ResponseAdapter

object FootballPicksCreatePoolMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: FootballPicksCreatePoolMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("seasonId")
    StringAdapter.toJson(writer, customScalarAdapters, value.seasonId)
    writer.name("displayName")
    StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    writer.name("partialPoolSettings")
    // AnyAdapter serialises whatever structure partialPoolSettings holds, such as maps, lists or
    // primitives, without a typed schema for its fields.
    AnyAdapter.toJson(writer, customScalarAdapters, value.partialPoolSettings)
    writer.name("platform")
    // platform and application are written through the toJson of their type adapters rather than
    // as plain strings.
    Platform_ResponseAdapter.toJson(writer, customScalarAdapters, value.platform)
    writer.name("application")
    SapiApplication_ResponseAdapter.toJson(writer, customScalarAdapters, value.application)
  }
}
