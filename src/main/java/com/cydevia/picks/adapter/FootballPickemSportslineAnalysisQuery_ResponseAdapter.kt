/*
 * Converts the JSON response of FootballPickemSportslineAnalysisQuery to and from its model
 * classes, with one adapter object per nesting level. Reading descends Data to
 * FootballMatchupAnalysisSportsLine to Prediction, each handing the nested JSON object to the next
 * adapter. Each fromJson gathers fields into local nullables while the reader yields names from
 * its RESPONSE_NAMES, then builds the model and calls missingField for any required field that
 * never appeared. Each toJson mirrors this, writing every field name in a fixed order, null values
 * included.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.picks.FootballPickemSportslineAnalysisQuery

object FootballPickemSportslineAnalysisQuery_ResponseAdapter {
  /**
   * @see com.cydevia.picks.FootballPickemSportslineAnalysisQuery.Data
   */
  object Data : Adapter<FootballPickemSportslineAnalysisQuery.Data> {
    /**
     * Names matched by selectName; the returned index chooses the branch in fromJson, so this
     * list's order must match the when branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("footballMatchupAnalysisSportsLine")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPickemSportslineAnalysisQuery.Data {
      var _footballMatchupAnalysisSportsLine: FootballPickemSportslineAnalysisQuery.FootballMatchupAnalysisSportsLine? = null
      // Reads fields until selectName returns something other than an index into RESPONSE_NAMES,
      // which ends the loop; a repeated name overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            // obj() makes the nested adapter open and close the JSON object, and nullable() turns
            // a JSON null into a null field; for example {"footballMatchupAnalysisSportsLine":
            // null} gives Data with a null field.
            _footballMatchupAnalysisSportsLine =
                FootballMatchupAnalysisSportsLine.obj().nullable().fromJson(reader, customScalarAdapters)
          }
          else -> break
        }
      }
      // The field is nullable, so an absent key also yields Data with null rather than an error.
      return FootballPickemSportslineAnalysisQuery.Data(
        footballMatchupAnalysisSportsLine = _footballMatchupAnalysisSportsLine
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FootballPickemSportslineAnalysisQuery.Data,
    ) {
      // Only the name and value are written; the surrounding object is begun and ended outside
      // this method, while obj() handles the nested one.
      writer.name("footballMatchupAnalysisSportsLine")
      FootballMatchupAnalysisSportsLine.obj().nullable().toJson(writer, customScalarAdapters, value.footballMatchupAnalysisSportsLine)
    }
  }

  /**
   * @see com.cydevia.picks.FootballPickemSportslineAnalysisQuery.FootballMatchupAnalysisSportsLine
   */
  object FootballMatchupAnalysisSportsLine :
      Adapter<FootballPickemSportslineAnalysisQuery.FootballMatchupAnalysisSportsLine> {
    /**
     * Indexes 0, 1 and 2 map to id, isSubscriber and prediction in the when below.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "isSubscriber", "prediction")

    override
        fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPickemSportslineAnalysisQuery.FootballMatchupAnalysisSportsLine {
      var _id: String? = null
      var _isSubscriber: Boolean? = null
      var _prediction: FootballPickemSportslineAnalysisQuery.Prediction? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            _id = StringAdapter.fromJson(reader, customScalarAdapters)
          }
          1 -> {
            _isSubscriber = BooleanAdapter.fromJson(reader, customScalarAdapters)
          }
          2 -> {
            _prediction = Prediction.obj().nullable().fromJson(reader, customScalarAdapters)
          }
          else -> break
        }
      }
      // id and isSubscriber are required, so if either key never appeared, missingField is called
      // instead of a model being built; prediction may stay null.
      return FootballPickemSportslineAnalysisQuery.FootballMatchupAnalysisSportsLine(
        id = _id ?: missingField(reader, "id"),
        isSubscriber = _isSubscriber ?: missingField(reader, "isSubscriber"),
        prediction = _prediction
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FootballPickemSportslineAnalysisQuery.FootballMatchupAnalysisSportsLine,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("isSubscriber")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isSubscriber)

      writer.name("prediction")
      // A null prediction is written as JSON null rather than left out, so the key always appears
      // in the output.
      Prediction.obj().nullable().toJson(writer, customScalarAdapters, value.prediction)
    }
  }

  /**
   * @see com.cydevia.picks.FootballPickemSportslineAnalysisQuery.Prediction
   */
  object Prediction : Adapter<FootballPickemSportslineAnalysisQuery.Prediction> {
    /**
     * Nine names indexed 0 to 8 in this order, so confidencePercent is 0 and upsellCopy is 8.
     */
    val RESPONSE_NAMES: List<String> = listOf("confidencePercent", "hasGameAnalysis", "id",
        "matchupNote", "pickedTeamAbbrev", "projectedAwayTeamScore", "projectedHomeTeamScore",
        "spreadCoverAnalysis", "upsellCopy")

    override
        fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FootballPickemSportslineAnalysisQuery.Prediction {
      // hasGameAnalysis, id, matchupNote and upsellCopy are read with non-null adapters and are
      // required below; the other five use nullable adapters and may stay null.
      var _confidencePercent: Double? = null
      var _hasGameAnalysis: Boolean? = null
      var _id: String? = null
      var _matchupNote: String? = null
      var _pickedTeamAbbrev: String? = null
      var _projectedAwayTeamScore: Int? = null
      var _projectedHomeTeamScore: Int? = null
      var _spreadCoverAnalysis: String? = null
      var _upsellCopy: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            _confidencePercent = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          }
          1 -> {
            _hasGameAnalysis = BooleanAdapter.fromJson(reader, customScalarAdapters)
          }
          2 -> {
            _id = StringAdapter.fromJson(reader, customScalarAdapters)
          }
          3 -> {
            _matchupNote = StringAdapter.fromJson(reader, customScalarAdapters)
          }
          4 -> {
            _pickedTeamAbbrev = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          }
          5 -> {
            _projectedAwayTeamScore = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          }
          6 -> {
            _projectedHomeTeamScore = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          }
          7 -> {
            _spreadCoverAnalysis = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          }
          8 -> {
            _upsellCopy = StringAdapter.fromJson(reader, customScalarAdapters)
          }
          else -> break
        }
      }
      // Trace: an object with only hasGameAnalysis, id, matchupNote and upsellCopy builds a
      // Prediction whose other five fields are null; leaving out upsellCopy instead ends in
      // missingField for "upsellCopy".
      return FootballPickemSportslineAnalysisQuery.Prediction(
        confidencePercent = _confidencePercent,
        hasGameAnalysis = _hasGameAnalysis ?: missingField(reader, "hasGameAnalysis"),
        id = _id ?: missingField(reader, "id"),
        matchupNote = _matchupNote ?: missingField(reader, "matchupNote"),
        pickedTeamAbbrev = _pickedTeamAbbrev,
        projectedAwayTeamScore = _projectedAwayTeamScore,
        projectedHomeTeamScore = _projectedHomeTeamScore,
        spreadCoverAnalysis = _spreadCoverAnalysis,
        upsellCopy = _upsellCopy ?: missingField(reader, "upsellCopy")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FootballPickemSportslineAnalysisQuery.Prediction,
    ) {
      // Keys are written in RESPONSE_NAMES order, and empty nullable fields become JSON null, so
      // every key appears.
      writer.name("confidencePercent")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.confidencePercent)

      writer.name("hasGameAnalysis")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasGameAnalysis)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("matchupNote")
      StringAdapter.toJson(writer, customScalarAdapters, value.matchupNote)

      writer.name("pickedTeamAbbrev")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.pickedTeamAbbrev)

      writer.name("projectedAwayTeamScore")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.projectedAwayTeamScore)

      writer.name("projectedHomeTeamScore")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.projectedHomeTeamScore)

      writer.name("spreadCoverAnalysis")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.spreadCoverAnalysis)

      writer.name("upsellCopy")
      StringAdapter.toJson(writer, customScalarAdapters, value.upsellCopy)
    }
  }
}
