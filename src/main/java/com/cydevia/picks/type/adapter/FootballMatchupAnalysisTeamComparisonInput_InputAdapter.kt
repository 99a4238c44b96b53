/*
 * Writes FootballMatchupAnalysisTeamComparisonInput as one required boolean field, isSpreadPool,
 * into an object the caller has opened. The fromJson side throws because this type only travels
 * from client to server.
 */
package com.cydevia.picks.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.cydevia.picks.type.FootballMatchupAnalysisTeamComparisonInput

object FootballMatchupAnalysisTeamComparisonInput_InputAdapter : Adapter<FootballMatchupAnalysisTeamComparisonInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballMatchupAnalysisTeamComparisonInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FootballMatchupAnalysisTeamComparisonInput,
  ) {
    writer.name("isSpreadPool")
    // BooleanAdapter writes a JSON true or false; the Kotlin type is non-null, so the key is
    // always present.
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isSpreadPool)
  }
}
