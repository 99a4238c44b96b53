/*
 * Reads and writes the JSON response of the SportsLine matchup-analysis query. Data holds one
 * required object, and that object may hold a prediction; each nested level goes through obj() so
 * it opens and closes its own JSON object. Every fromJson follows one pattern. Locals start as
 * null, selectName maps each listed name to its when branch, and after the loop required fields
 * pass through missingField while optional ones stay null. Every toJson writes all of its fields
 * in list order, including explicit nulls.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.picks.BracketsSportsLineQuery

object BracketsSportsLineQuery_ResponseAdapter {

  object Data : Adapter<BracketsSportsLineQuery.Data> {
    val RESPONSE_NAMES = listOf("ncaaBasketballTournamentMatchupAnalysisSportsline")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BracketsSportsLineQuery.Data {
      var ncaaBasketballTournamentMatchupAnalysisSportsline: BracketsSportsLineQuery.NcaaBasketballTournamentMatchupAnalysisSportsline?
          = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Plain obj() without buffering, because this object is read only once and never
          // rewound.
          0 -> ncaaBasketballTournamentMatchupAnalysisSportsline =
              NcaaBasketballTournamentMatchupAnalysisSportsline.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return BracketsSportsLineQuery.Data(
        ncaaBasketballTournamentMatchupAnalysisSportsline = ncaaBasketballTournamentMatchupAnalysisSportsline ?: missingField(reader, "ncaaBasketballTournamentMatchupAnalysisSportsline")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: BracketsSportsLineQuery.Data
    ) {
      writer.name("ncaaBasketballTournamentMatchupAnalysisSportsline")
      NcaaBasketballTournamentMatchupAnalysisSportsline.obj().toJson(writer, customScalarAdapters, value.ncaaBasketballTournamentMatchupAnalysisSportsline)
    }
  }

  object NcaaBasketballTournamentMatchupAnalysisSportsline :
      Adapter<BracketsSportsLineQuery.NcaaBasketballTournamentMatchupAnalysisSportsline> {
    /**
     * Indices 0 to 3 select the when branches below, so reordering this list means renumbering
     * those branches.
     */
    val RESPONSE_NAMES = listOf("id", "isSubscriber", "subUrl", "prediction")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BracketsSportsLineQuery.NcaaBasketballTournamentMatchupAnalysisSportsline {
      // Null here means "not yet seen", which is how missingField later detects a required field
      // that the response omitted.
      var id: String? = null
      var isSubscriber: Boolean? = null
      var subUrl: String? = null
      var prediction: BracketsSportsLineQuery.Prediction? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = com.apollographql.apollo.api.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> isSubscriber = com.apollographql.apollo.api.BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> subUrl = com.apollographql.apollo.api.StringAdapter.fromJson(reader, customScalarAdapters)
          // prediction may be JSON null; nullable() turns that into a Kotlin null before obj()
          // would try to open an object.
          3 -> prediction = Prediction.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id, isSubscriber and subUrl are required, while prediction may stay null whether it was
      // absent or sent as null.
      return BracketsSportsLineQuery.NcaaBasketballTournamentMatchupAnalysisSportsline(
        id = id ?: missingField(reader, "id"),
        isSubscriber = isSubscriber ?: missingField(reader, "isSubscriber"),
        subUrl = subUrl ?: missingField(reader, "subUrl"),
        prediction = prediction
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: BracketsSportsLineQuery.NcaaBasketballTournamentMatchupAnalysisSportsline
    ) {
      writer.name("id")
      com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("isSubscriber")
      com.apollographql.apollo.api.BooleanAdapter.toJson(writer, customScalarAdapters, value.isSubscriber)
      writer.name("subUrl")
      com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters, value.subUrl)
      writer.name("prediction")
      // When value.prediction is null this writes an explicit JSON null, so the key is always
      // present in the output.
      Prediction.obj().nullable().toJson(writer, customScalarAdapters, value.prediction)
    }
  }

  object Prediction : Adapter<BracketsSportsLineQuery.Prediction> {
    /**
     * Eight names: indices 3 to 6 are nullable fields, and the rest (id, matchupNote, upsellCopy,
     * hasGameAnalysis) are required.
     */
    val RESPONSE_NAMES = listOf("id", "matchupNote", "upsellCopy", "confidencePercent",
        "pickedTeamAbbrev", "projectedHomeTeamScore", "projectedAwayTeamScore", "hasGameAnalysis")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BracketsSportsLineQuery.Prediction {
      var id: String? = null
      var matchupNote: String? = null
      var upsellCopy: String? = null
      // Holds a fractional percentage, read through the Double adapter rather than an Int one.
      var confidencePercent: Double? = null
      var pickedTeamAbbrev: String? = null
      var projectedHomeTeamScore: Int? = null
      var projectedAwayTeamScore: Int? = null
      var hasGameAnalysis: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = com.apollographql.apollo.api.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> matchupNote = com.apollographql.apollo.api.StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> upsellCopy = com.apollographql.apollo.api.StringAdapter.fromJson(reader, customScalarAdapters)
          // The Nullable adapters accept JSON null and return null, so these four fields never
          // reach missingField; the non-null String and Boolean adapters serve only the required
          // fields.
          3 -> confidencePercent = com.apollographql.apollo.api.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> pickedTeamAbbrev = com.apollographql.apollo.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> projectedHomeTeamScore = com.apollographql.apollo.api.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> projectedAwayTeamScore = com.apollographql.apollo.api.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> hasGameAnalysis = com.apollographql.apollo.api.BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // For example, a prediction lacking upsellCopy throws through missingField, while one
      // lacking projectedHomeTeamScore is built with that property null.
      return BracketsSportsLineQuery.Prediction(
        id = id ?: missingField(reader, "id"),
        matchupNote = matchupNote ?: missingField(reader, "matchupNote"),
        upsellCopy = upsellCopy ?: missingField(reader, "upsellCopy"),
        confidencePercent = confidencePercent,
        pickedTeamAbbrev = pickedTeamAbbrev,
        projectedHomeTeamScore = projectedHomeTeamScore,
        projectedAwayTeamScore = projectedAwayTeamScore,
        hasGameAnalysis = hasGameAnalysis ?: missingField(reader, "hasGameAnalysis")
      )
    }

    /**
     * Mirrors fromJson in the same field order, and nullable fields are written as JSON null
     * rather than left out.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: BracketsSportsLineQuery.Prediction
    ) {
      writer.name("id")
      com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("matchupNote")
      com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters, value.matchupNote)
      writer.name("upsellCopy")
      com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters, value.upsellCopy)
      writer.name("confidencePercent")
      com.apollographql.apollo.api.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.confidencePercent)
      writer.name("pickedTeamAbbrev")
      com.apollographql.apollo.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.pickedTeamAbbrev)
      writer.name("projectedHomeTeamScore")
      com.apollographql.apollo.api.NullableIntAdapter.toJson(writer, customScalarAdapters, value.projectedHomeTeamScore)
      writer.name("projectedAwayTeamScore")
      com.apollographql.apollo.api.NullableIntAdapter.toJson(writer, customScalarAdapters, value.projectedAwayTeamScore)
      writer.name("hasGameAnalysis")
      com.apollographql.apollo.api.BooleanAdapter.toJson(writer, customScalarAdapters, value.hasGameAnalysis)
    }
  }
}
