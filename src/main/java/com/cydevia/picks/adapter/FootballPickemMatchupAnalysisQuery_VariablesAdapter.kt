/*
 * Writes the variables of a FootballPickemMatchupAnalysisQuery as four named JSON values, each an
 * input object serialized through its own input adapter. All four are written unconditionally and
 * in a fixed order, with no Optional check, so every variable is always sent.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.FootballPickemMatchupAnalysisQuery
import com.cydevia.picks.type.adapter.FootballMatchupAnalysisInput_InputAdapter
import com.cydevia.picks.type.adapter.FootballMatchupAnalysisTeamComparisonInput_InputAdapter
import com.cydevia.picks.type.adapter.OddsMarketInput_InputAdapter
import com.cydevia.picks.type.adapter.TeamSpreadInput_InputAdapter

public object FootballPickemMatchupAnalysisQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    value: FootballPickemMatchupAnalysisQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("matchupAnalysisInput")
    // obj() wraps the input adapter so that it opens and closes a nested JSON object around the
    // fields it writes, under the name written just before it.
    FootballMatchupAnalysisInput_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.matchupAnalysisInput)
    writer.name("teamComparisonInput")
    FootballMatchupAnalysisTeamComparisonInput_InputAdapter.obj().toJson(writer,
        customScalarAdapters, value.teamComparisonInput)
    writer.name("poolId")
    TeamSpreadInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.poolId)
    writer.name("oddsMarketInput")
    OddsMarketInput_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.oddsMarketInput)
  }
}
