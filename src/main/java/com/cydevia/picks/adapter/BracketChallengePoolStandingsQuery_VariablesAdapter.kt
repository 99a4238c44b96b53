/*
 * Writes the standings query's two variables in a fixed order, poolId as a string and
 * includeEntries as a boolean. For example, pool "p1" with entries wanted becomes
 * "poolId":"p1","includeEntries":true inside the caller's object.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.BracketChallengePoolStandingsQuery

public object BracketChallengePoolStandingsQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: BracketChallengePoolStandingsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("poolId")
    StringAdapter.toJson(writer, customScalarAdapters, value.poolId)
    writer.name("includeEntries")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeEntries)
  }
}
