/*
 * Writes the variables of SportslineExpertProfileQuery into the request JSON. expertId and
 * includeSubscriptions are required and are written on every call. Each of the three Optional
 * variables is written only when Present, or with a default when Absent and withDefaultValues is
 * true.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.cydevia.helios.SportslineExpertProfileQuery

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
        "RemoveRedundantQualifierName", "UNUSED_VARIABLE", "RedundantExplicitType", "INVISIBLE_MEMBER",
        "INVISIBLE_REFERENCE", "VARIABLE_WITH_REDUNDANT_INITIALIZER", "RedundantVisibilityModifier", "UNCHECKED_CAST",
        "UnusedImport")
internal object SportslineExpertProfileQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: SportslineExpertProfileQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("expertId")
    IntAdapter.toJson(writer, customScalarAdapters, value.expertId)
    writer.name("includeSubscriptions")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeSubscriptions)
    // Example: if includeOdds is Absent and withDefaultValues is false, the key is omitted
    // entirely. If withDefaultValues is true, the key is written with the value false.
    if (value.includeOdds is Optional.Present) {
      writer.name("includeOdds")
      // present() unwraps Optional.Present so that BooleanAdapter writes the plain value.
      BooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.includeOdds)
    } else if (withDefaultValues) {
      writer.name("includeOdds")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, false)
    }
    // When defaults are requested, an Absent list is written as JSON null, not as an empty array.
    if (value.sportsBookIds is Optional.Present) {
      writer.name("sportsBookIds")
      IntAdapter.list().present().toJson(writer, customScalarAdapters,
          value.sportsBookIds)
    } else if (withDefaultValues) {
      writer.name("sportsBookIds")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, null)
    }
    // Same rule as sportsBookIds: a Present list is written as an array with IntAdapter for each
    // element, and an Absent one becomes null only when withDefaultValues is true.
    if (value.cbsMarketIds is Optional.Present) {
      writer.name("cbsMarketIds")
      IntAdapter.list().present().toJson(writer, customScalarAdapters,
          value.cbsMarketIds)
    } else if (withDefaultValues) {
      writer.name("cbsMarketIds")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, null)
    }
  }
}
