/*
 * Writes the variables of an MMAEventsScheduleQuery as name/value pairs into a JSON object that
 * the writer already has open, in a fixed order: the league, the reference date, the two optional
 * counts, and then the live-blog flag.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.cydevia.helios.MMAEventsScheduleQuery

object MMAEventsScheduleQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: MMAEventsScheduleQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("leagueAbbrev")
    StringAdapter.toJson(writer, customScalarAdapters, value.leagueAbbrev)

    writer.name("referenceDate")
    AnyAdapter.toJson(writer, customScalarAdapters, value.referenceDate)

    // Optional variables are written only when present
    if (value.pastEvents is Optional.Present) {
      writer.name("pastEvents")
      // present() unwraps the Optional, so Present(null) writes a JSON null and Absent leaves
      // pastEvents out; upcomingEvents below works the same way.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.pastEvents)
    }

    if (value.upcomingEvents is Optional.Present) {
      writer.name("upcomingEvents")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.upcomingEvents)
    }

    writer.name("includeEventLiveBlogs")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeEventLiveBlogs)
  }
}
