/*
 * Writes the matchup analysis query's variables as a JSON object, each under its variable name in
 * a fixed order: home team, away team, sport type, optional pool id, then game id. Only the write
 * direction works.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.cydevia.picks.MatchupAnalysisQuery
import com.cydevia.picks.type.adapter.GameSportTypeEnumType_ResponseAdapter

object MatchupAnalysisQuery_VariablesAdapter : Adapter<MatchupAnalysisQuery> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MatchupAnalysisQuery {
    // Any attempt to read these variables back from JSON fails with an exception.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MatchupAnalysisQuery) {
    writer.name("homeTeamAbbrev")
    StringAdapter.toJson(writer, customScalarAdapters, value.homeTeamAbbrev)

    writer.name("awayTeamAbbrev")
    StringAdapter.toJson(writer, customScalarAdapters, value.awayTeamAbbrev)

    writer.name("sportType")
    GameSportTypeEnumType_ResponseAdapter.toJson(writer, customScalarAdapters, value.sportType)

    // An absent pool id writes no key at all, not a JSON null; present() unwraps the Optional
    // before the string is written.
    if (value.poolId is Optional.Present) {
      writer.name("poolId")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.poolId)
    }

    writer.name("gameId")
    StringAdapter.toJson(writer, customScalarAdapters, value.gameId)
  }
}
