/*
 * Writes the query's variables as JSON name and value pairs in a fixed order, one required value
 * after another. The two cursor variables are added only when they are set.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.cydevia.picks.BracketManagerPoolStandingsQuery
import com.cydevia.picks.type.adapter.SortingOrderByType_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object BracketManagerPoolStandingsQuery_VariablesAdapter {
  /**
   * It writes names and values only and opens no object itself, so the caller must already have
   * begun one.
   */
  fun serializeVariables(
    `writer`: JsonWriter,
    value: BracketManagerPoolStandingsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("poolId")
    StringAdapter.toJson(writer, customScalarAdapters, value.poolId)
    writer.name("includeEntries")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeEntries)
    writer.name("firstEntries")
    IntAdapter.toJson(writer, customScalarAdapters, value.firstEntries)
    // Optional cursors are only written when present
    if (value.afterEntries is Optional.Present) {
      writer.name("afterEntries")
      // present() unwraps Optional.Present, so Optional.Present(null) writes an explicit null,
      // while Optional.Absent leaves the key out altogether.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.afterEntries)
    }
    writer.name("sortingOrderEntries")
    // The sorting enum is written by its generated type adapter rather than a built-in scalar
    // adapter.
    SortingOrderByType_ResponseAdapter.toJson(writer, customScalarAdapters, value.sortingOrderEntries)
    writer.name("includeParticipants")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeParticipants)
    writer.name("firstParticipants")
    IntAdapter.toJson(writer, customScalarAdapters, value.firstParticipants)
    // As with afterEntries, an absent value means no afterParticipants key is written at all.
    if (value.afterParticipants is Optional.Present) {
      writer.name("afterParticipants")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.afterParticipants)
    }
  }
}
