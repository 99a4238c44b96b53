/*
 * Writes the variables of a GetTennisTournamentInfoQuery as JSON name and value pairs in a fixed
 * order. None of them is optional, so every one of the seven keys is always written.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.cydevia.helios.GetTennisTournamentInfoQuery
import com.cydevia.helios.type.adapter.CompetitionLevel_ResponseAdapter
import com.cydevia.helios.type.adapter.CompetitionType_ResponseAdapter

public object GetTennisTournamentInfoQuery_VariablesAdapter {
  public
      fun serializeVariables(
    writer: JsonWriter,
    `value`: GetTennisTournamentInfoQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("first")
    // IntAdapter writes first as a JSON number.
    IntAdapter.toJson(writer, customScalarAdapters, value.first)
    writer.name("includeMatchDates")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeMatchDates)
    writer.name("tournamentId")
    // tournamentId and seasonId go through the plain StringAdapter, so each is written as a JSON
    // string.
    StringAdapter.toJson(writer, customScalarAdapters, value.tournamentId)
    writer.name("levels")
    // The enum and string lists are written as JSON arrays in list order; an empty list gives an
    // empty array.
    CompetitionLevel_ResponseAdapter.list().toJson(writer, customScalarAdapters, value.levels)
    writer.name("types")
    CompetitionType_ResponseAdapter.list().toJson(writer, customScalarAdapters, value.types)
    writer.name("seasonId")
    StringAdapter.toJson(writer, customScalarAdapters, value.seasonId)
    writer.name("leagueAbbrevs")
    StringAdapter.list().toJson(writer, customScalarAdapters,
        value.leagueAbbrevs)
  }
}
