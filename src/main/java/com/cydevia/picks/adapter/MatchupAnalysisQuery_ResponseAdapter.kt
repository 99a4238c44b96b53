/*
 * Converts the matchup-analysis query's JSON response to and from the generated
 * MatchupAnalysisQuery classes. Data holds one required MatchupAnalysis, which holds an id, home
 * and away team analyses, and a SportslinePrediction. Each team analysis reads __typename, then
 * rewinds its buffered object so the MaTeamInfo fragment adapter can read the same fields, which
 * is why both team adapters are reached through obj(true). The prediction mixes required fields,
 * checked with !!, and nullable ones that may stay null. toJson walks the same tree and writes the
 * keys in RESPONSE_NAMES order.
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
import com.apollographql.apollo.api.obj
import com.cydevia.picks.MatchupAnalysisQuery
import com.cydevia.picks.fragment.MaTeamInfoImpl_ResponseAdapter

object MatchupAnalysisQuery_ResponseAdapter {

  object Data : Adapter<MatchupAnalysisQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("matchupAnalysis")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MatchupAnalysisQuery.Data {
      var _matchupAnalysis: MatchupAnalysisQuery.MatchupAnalysis? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() without buffering is enough here, because MatchupAnalysis reads its keys once
          // and never rewinds.
          0 -> _matchupAnalysis = MatchupAnalysis.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // matchupAnalysis is required, so a missing key makes the !! throw rather than return an
      // empty Data.
      return MatchupAnalysisQuery.Data(
        matchupAnalysis = _matchupAnalysis!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MatchupAnalysisQuery.Data) {
      writer.name("matchupAnalysis")
      MatchupAnalysis.obj().toJson(writer, customScalarAdapters, value.matchupAnalysis)
    }
  }

  object MatchupAnalysis : Adapter<MatchupAnalysisQuery.MatchupAnalysis> {
    val RESPONSE_NAMES: List<String> = listOf("id", "homeTeamAnalysis", "awayTeamAnalysis", "sportslinePrediction")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MatchupAnalysisQuery.MatchupAnalysis {
      var _id: String? = null
      var _homeTeamAnalysis: MatchupAnalysisQuery.HomeTeamAnalysis? = null
      var _awayTeamAnalysis: MatchupAnalysisQuery.AwayTeamAnalysis? = null
      var _sportslinePrediction: MatchupAnalysisQuery.SportslinePrediction? = null
      loop@ while (true) {
        // The index chooses the adapter: for example, the key "awayTeamAnalysis" is position 2 in
        // RESPONSE_NAMES and goes to AwayTeamAnalysis. Keys can arrive in any order because each
        // one lands in its own variable.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Both team analyses use obj(true) because their adapters call rewind to replay the
          // object for the fragment; SportslinePrediction never rewinds and is read unbuffered.
          1 -> _homeTeamAnalysis = HomeTeamAnalysis.obj(true).fromJson(reader, customScalarAdapters)
          2 -> _awayTeamAnalysis = AwayTeamAnalysis.obj(true).fromJson(reader, customScalarAdapters)
          3 -> _sportslinePrediction = SportslinePrediction.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // All four fields are required, and each !! throws if its key did not appear, so a partial
      // response fails here rather than giving a half-filled analysis.
      return MatchupAnalysisQuery.MatchupAnalysis(
        id = _id!!,
        homeTeamAnalysis = _homeTeamAnalysis!!,
        awayTeamAnalysis = _awayTeamAnalysis!!,
        sportslinePrediction = _sportslinePrediction!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MatchupAnalysisQuery.MatchupAnalysis) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("homeTeamAnalysis")
      HomeTeamAnalysis.obj(true).toJson(writer, customScalarAdapters, value.homeTeamAnalysis)
      writer.name("awayTeamAnalysis")
      AwayTeamAnalysis.obj(true).toJson(writer, customScalarAdapters, value.awayTeamAnalysis)
      writer.name("sportslinePrediction")
      SportslinePrediction.obj().toJson(writer, customScalarAdapters, value.sportslinePrediction)
    }
  }

  object HomeTeamAnalysis : Adapter<MatchupAnalysisQuery.HomeTeamAnalysis> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MatchupAnalysisQuery.HomeTeamAnalysis {
      var _typename: String? = null
      // Only __typename is picked here; any other result from selectName stops the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding to the start of the buffered object lets MaTeamInfo read all its keys,
      // __typename included, from the same JSON object.
      reader.rewind()
      val _maTeamInfo = MaTeamInfoImpl_ResponseAdapter.MaTeamInfo.fromJson(reader, customScalarAdapters)
      return MatchupAnalysisQuery.HomeTeamAnalysis(
        __typename = _typename!!,
        maTeamInfo = _maTeamInfo
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MatchupAnalysisQuery.HomeTeamAnalysis) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the open object after __typename, flat rather than nested,
      // so a later fromJson can replay them the same way.
      MaTeamInfoImpl_ResponseAdapter.MaTeamInfo.toJson(writer, customScalarAdapters, value.maTeamInfo)
    }
  }

  object AwayTeamAnalysis : Adapter<MatchupAnalysisQuery.AwayTeamAnalysis> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MatchupAnalysisQuery.AwayTeamAnalysis {
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // This is the same rewind-and-replay as in HomeTeamAnalysis: both types share the MaTeamInfo
      // fragment and differ only in the generated class they build.
      reader.rewind()
      val _maTeamInfo = MaTeamInfoImpl_ResponseAdapter.MaTeamInfo.fromJson(reader, customScalarAdapters)
      return MatchupAnalysisQuery.AwayTeamAnalysis(
        __typename = _typename!!,
        maTeamInfo = _maTeamInfo
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MatchupAnalysisQuery.AwayTeamAnalysis) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      MaTeamInfoImpl_ResponseAdapter.MaTeamInfo.toJson(writer, customScalarAdapters, value.maTeamInfo)
    }
  }

  object SportslinePrediction : Adapter<MatchupAnalysisQuery.SportslinePrediction> {
    /**
     * Positions 0 to 3 are required and positions 4 to 7 are nullable; the when branches below
     * must use the same indices as this list.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "isSubscriber", "matchupNote", "upsellCopy", "confidencePercent", "pickedTeamAbbrev", "projectedHomeTeamScore", "projectedAwayTeamScore")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MatchupAnalysisQuery.SportslinePrediction {
      var _id: String? = null
      var _isSubscriber: Boolean? = null
      var _matchupNote: String? = null
      var _upsellCopy: String? = null
      var _confidencePercent: Double? = null
      var _pickedTeamAbbrev: String? = null
      var _projectedHomeTeamScore: Int? = null
      var _projectedAwayTeamScore: Int? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _isSubscriber = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _matchupNote = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _upsellCopy = StringAdapter.fromJson(reader, customScalarAdapters)
          // The Nullable adapters accept a JSON null, so these four values can stay null either
          // from an explicit null or from a missing key.
          4 -> _confidencePercent = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> _pickedTeamAbbrev = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _projectedHomeTeamScore = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> _projectedAwayTeamScore = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Only id, isSubscriber, matchupNote and upsellCopy use !!. For example, a response with
      // "confidencePercent": null and no pickedTeamAbbrev still builds, with both of those fields
      // null.
      return MatchupAnalysisQuery.SportslinePrediction(
        id = _id!!,
        isSubscriber = _isSubscriber!!,
        matchupNote = _matchupNote!!,
        upsellCopy = _upsellCopy!!,
        confidencePercent = _confidencePercent,
        pickedTeamAbbrev = _pickedTeamAbbrev,
        projectedHomeTeamScore = _projectedHomeTeamScore,
        projectedAwayTeamScore = _projectedAwayTeamScore
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MatchupAnalysisQuery.SportslinePrediction) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("isSubscriber")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isSubscriber)
      writer.name("matchupNote")
      StringAdapter.toJson(writer, customScalarAdapters, value.matchupNote)
      writer.name("upsellCopy")
      StringAdapter.toJson(writer, customScalarAdapters, value.upsellCopy)
      // Nullable fields are always written, so a null confidencePercent comes out as an explicit
      // JSON null rather than a missing key.
      writer.name("confidencePercent")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.confidencePercent)
      writer.name("pickedTeamAbbrev")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.pickedTeamAbbrev)
      writer.name("projectedHomeTeamScore")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.projectedHomeTeamScore)
      writer.name("projectedAwayTeamScore")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.projectedAwayTeamScore)
    }
  }
}
