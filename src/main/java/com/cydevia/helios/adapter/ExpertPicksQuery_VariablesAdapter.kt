/*
 * Writes the variables of an ExpertPicksQuery into a JSON object the caller has already opened.
 * The optional filter comes first and only when it is present. It is followed by
 * includeSubscriptions and leagueAbbrev, which are always written.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.cydevia.helios.ExpertPicksQuery
import com.cydevia.helios.type.adapter.ExpertPickFilterInput_InputAdapter

object ExpertPicksQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: ExpertPicksQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // An Absent filter writes neither the name nor a value, so the field is left out of the
    // request entirely; a Present holding null still writes filter with a null value.
    if (value.filter is Optional.Present) {
      writer.name("filter")
      // present() unwraps the Optional, nullable() lets a null inside it through, and obj() writes
      // the filter input's own fields as a nested object.
      ExpertPickFilterInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.filter)
    }

    writer.name("includeSubscriptions")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeSubscriptions)
    writer.name("leagueAbbrev")
    StringAdapter.toJson(writer, customScalarAdapters, value.leagueAbbrev)
  }
}
