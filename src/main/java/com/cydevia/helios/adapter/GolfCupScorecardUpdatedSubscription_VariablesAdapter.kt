/*
 * Writes the subscription's two variables as named JSON values, eventIds as an array of strings
 * and then roundNumbers as an array of integers, keeping each list's element order.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.cydevia.helios.GolfCupScorecardUpdatedSubscription

object GolfCupScorecardUpdatedSubscription_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: GolfCupScorecardUpdatedSubscription,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("eventIds")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.eventIds)
    writer.name("roundNumbers")
    IntAdapter.list().toJson(writer, customScalarAdapters, value.roundNumbers)
  }
}
