/*
 * Writes the variables of the pool-update mutation as JSON fields. seasonId, poolId and
 * usesMagicLink are always written. name, constitution and poolSettings are written only when
 * their Optional is Present, so an Absent value leaves the key out entirely, while Present(null)
 * sends an explicit null.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.cydevia.picks.UpdatePoolMutation

public object UpdatePoolMutation_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: UpdatePoolMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("seasonId")
    StringAdapter.toJson(writer, customScalarAdapters, value.seasonId)
    writer.name("poolId")
    StringAdapter.toJson(writer, customScalarAdapters, value.poolId)
    if (value.name is com.apollographql.apollo.api.Optional.Present) {
      writer.name("name")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.name)
    }
    writer.name("usesMagicLink")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.usesMagicLink)
    if (value.constitution is com.apollographql.apollo.api.Optional.Present) {
      writer.name("constitution")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.constitution)
    }
    if (value.poolSettings is com.apollographql.apollo.api.Optional.Present) {
      writer.name("poolSettings")
      // poolSettings goes through NullableAnyAdapter, so whatever value it holds, including maps
      // or lists, is written as generic JSON without a schema-specific adapter.
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.poolSettings)
    }
  }
}
