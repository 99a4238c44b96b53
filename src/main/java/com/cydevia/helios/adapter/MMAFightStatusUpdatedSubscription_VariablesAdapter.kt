/*
 * Writes the subscription's variables as JSON: fightIds goes out under that name as an array of
 * strings, inside an object the caller has already opened.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.cydevia.helios.MMAFightStatusUpdatedSubscription

object MMAFightStatusUpdatedSubscription_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: MMAFightStatusUpdatedSubscription,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("fightIds")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.fightIds)
  }
}
