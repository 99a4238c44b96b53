/*
 * Writes all seven create-pool variables in a fixed order into the caller's open JSON object. None
 * of them is optional, so every key is always sent. Strings and the boolean go through the
 * built-in scalar adapters. partialPoolSettings goes through AnyAdapter. platform and application
 * go through their generated type adapters.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.CreatePoolMutation
import com.cydevia.picks.type.adapter.Platform_ResponseAdapter
import com.cydevia.picks.type.adapter.SapiApplication_ResponseAdapter

object CreatePoolMutation_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    `value`: CreatePoolMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("seasonId")
    StringAdapter.toJson(writer, customScalarAdapters, value.seasonId)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("usesMagicLink")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.usesMagicLink)
    // password is a required string here, so a caller has to supply some value even when the pool
    // has no password.
    writer.name("password")
    StringAdapter.toJson(writer, customScalarAdapters, value.password)
    // AnyAdapter writes the value as untyped JSON, so partialPoolSettings can carry any nested
    // map, list or scalar, and no field-by-field check happens here.
    writer.name("partialPoolSettings")
    AnyAdapter.toJson(writer, customScalarAdapters, value.partialPoolSettings)
    writer.name("platform")
    Platform_ResponseAdapter.toJson(writer, customScalarAdapters, value.platform)
    writer.name("application")
    SapiApplication_ResponseAdapter.toJson(writer, customScalarAdapters, value.application)
  }
}
