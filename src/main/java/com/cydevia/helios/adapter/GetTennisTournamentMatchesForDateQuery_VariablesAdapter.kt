/*
 * Writes the query's variables into the JSON writer as name and value pairs, in a fixed order from
 * tournamentId to sort. Every variable except sort is written on each call. The enum lists go
 * through their enum adapters, and the four since and until bounds go through AnyAdapter.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.cydevia.helios.GetTennisTournamentMatchesForDateQuery
import com.cydevia.helios.type.adapter.CompetitionLevel_ResponseAdapter
import com.cydevia.helios.type.adapter.CompetitionType_ResponseAdapter
import com.cydevia.helios.type.adapter.MatchSortInput_InputAdapter

object GetTennisTournamentMatchesForDateQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: GetTennisTournamentMatchesForDateQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("tournamentId")
    StringAdapter.toJson(writer, customScalarAdapters, value.tournamentId)
    writer.name("levels")
    // Each level is written by the enum adapter inside a JSON array, and the list adapter is not
    // wrapped in nullable() here.
    CompetitionLevel_ResponseAdapter.list().toJson(writer, customScalarAdapters,
        value.levels)
    writer.name("types")
    CompetitionType_ResponseAdapter.list().toJson(writer, customScalarAdapters,
        value.types)
    writer.name("activeSince")
    // AnyAdapter writes the value according to its runtime type, with no custom scalar adapter
    // chosen for it.
    AnyAdapter.toJson(writer, customScalarAdapters, value.activeSince)
    writer.name("activeUntil")
    AnyAdapter.toJson(writer, customScalarAdapters, value.activeUntil)
    writer.name("scheduledSince")
    AnyAdapter.toJson(writer, customScalarAdapters, value.scheduledSince)
    writer.name("scheduledUntil")
    AnyAdapter.toJson(writer, customScalarAdapters, value.scheduledUntil)
    writer.name("first")
    IntAdapter.toJson(writer, customScalarAdapters, value.first)
    writer.name("leagueAbbrevs")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.leagueAbbrevs)
    // sort is an Optional, so when it is absent the key is left out entirely instead of being
    // written as null.
    if (value.sort is Optional.Present) {
      writer.name("sort")
      // present() unwraps the Optional.Present value, and the list adapter then writes each sort
      // input as its own object.
      MatchSortInput_InputAdapter.obj().list().present().toJson(writer,
          customScalarAdapters, value.sort)
    }
  }
}
