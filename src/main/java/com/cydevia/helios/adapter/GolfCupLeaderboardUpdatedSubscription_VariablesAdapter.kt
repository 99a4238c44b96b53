/*
 * Writes the subscription's variables as JSON: only eventIds is emitted, as an array of non-null
 * strings, and withDefaultValues is never read, so the output is the same for either value.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.cydevia.helios.GolfCupLeaderboardUpdatedSubscription

object GolfCupLeaderboardUpdatedSubscription_VariablesAdapter {
    fun serializeVariables(writer: JsonWriter, value: GolfCupLeaderboardUpdatedSubscription, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("eventIds")
        StringAdapter.list().toJson(writer, customScalarAdapters, value.eventIds)
    }
}
