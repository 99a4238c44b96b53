/*
 * Converts the JSON payload of a judge-scores subscription to and from typed model objects, one
 * nested adapter per level of the response. Parsing descends Data, then the updated record, its
 * optional scoreboard and scorecards, and each scorecard's judge, round scores (with per-fighter
 * scores) and total scores. Each level passes nested values to the next through obj(), list() and
 * nullable() wrappers, and writing mirrors the same path. Adapters hold no mutable state: each
 * fromJson keeps values in locals and fails through missingField when a required name never
 * appears.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.helios.MMAFightJudgeScoresUpdatedSubscription
import com.cydevia.helios.type.MMACorner
import com.cydevia.helios.type.adapter.MMACorner_ResponseAdapter

/**
 * Each member below has the same shape: a RESPONSE_NAMES list, a fromJson that matches names by
 * their position in that list, and a toJson that writes every field in list order.
 */
object MMAFightJudgeScoresUpdatedSubscription_ResponseAdapter {
  object Data : Adapter<MMAFightJudgeScoresUpdatedSubscription.Data> {
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): MMAFightJudgeScoresUpdatedSubscription.Data {
      // Stays null until the name is matched, and the null check after the loop decides whether
      // the response is complete.
      var _mmaFightJudgeScoresUpdated: MMAFightJudgeScoresUpdatedSubscription.MmaFightJudgeScoresUpdated? = null
      loop@while (true) {
        // selectName gives the position of the next name within RESPONSE_NAMES, so each case
        // number must stay equal to that position. If the list is reordered without renumbering
        // the cases, values land in the wrong fields. Any other result ends the object.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _mmaFightJudgeScoresUpdated = MmaFightJudgeScoresUpdated.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // missingField throws, so a payload without this field fails the parse instead of building
      // Data with a null.
      return MMAFightJudgeScoresUpdatedSubscription.Data(
        mmaFightJudgeScoresUpdated = _mmaFightJudgeScoresUpdated ?: missingField(reader, "mmaFightJudgeScoresUpdated")
      )
    }

    /**
     * Only the field name and value are written here; the enclosing begin and end of the object
     * come from the caller or from an obj() wrapper, as this adapter itself is used wrapped below.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MMAFightJudgeScoresUpdatedSubscription.Data
    ) {
      writer.name("mmaFightJudgeScoresUpdated")
      MmaFightJudgeScoresUpdated.obj().toJson(writer, customScalarAdapters, value.mmaFightJudgeScoresUpdated)
    }

    /**
     * Position in this list is the number matched in fromJson above.
     */
    val RESPONSE_NAMES: List<String> = listOf("mmaFightJudgeScoresUpdated")
  }

  object MmaFightJudgeScoresUpdated : Adapter<MMAFightJudgeScoresUpdatedSubscription.MmaFightJudgeScoresUpdated> {
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): MMAFightJudgeScoresUpdatedSubscription.MmaFightJudgeScoresUpdated {
      var __typename: String? = null
      var id: String? = null
      var scoreboard: MMAFightJudgeScoresUpdatedSubscription.Scoreboard? = null
      // Read through NullableAnyAdapter, so the value is kept as whatever untyped JSON value the
      // reader produced rather than converted to a specific type.
      var updatedAt: Any? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() lets a JSON null here produce a null scoreboard, and a missing name leaves
          // it null as well, because no missingField check guards it.
          2 -> scoreboard = Scoreboard.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> updatedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Only __typename and id are required. For example, {"id":"f1","__typename":"X"} yields a
      // record with a null scoreboard and null updatedAt, while {"__typename":"X"} throws for id.
      return MMAFightJudgeScoresUpdatedSubscription.MmaFightJudgeScoresUpdated(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id"),
        scoreboard = scoreboard,
        updatedAt = updatedAt
      )
    }

    /**
     * Every field is written, including null ones, in the same order as RESPONSE_NAMES, so output
     * always carries all four names.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MMAFightJudgeScoresUpdatedSubscription.MmaFightJudgeScoresUpdated
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("scoreboard")
      // Writes JSON null when scoreboard is null; otherwise the scoreboard is written as a nested
      // object.
      Scoreboard.obj().nullable().toJson(writer, customScalarAdapters, value.scoreboard)

      writer.name("updatedAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
    }

    /**
     * If a name appears twice in the input, the later value overwrites the earlier one, because
     * each case simply reassigns its local.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "scoreboard", "updatedAt")
  }

  object Scoreboard : Adapter<MMAFightJudgeScoresUpdatedSubscription.Scoreboard> {
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): MMAFightJudgeScoresUpdatedSubscription.Scoreboard {
      var __typename: String? = null
      var judgeScorecards: List<MMAFightJudgeScoresUpdatedSubscription.JudgeScorecard>? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // The wrappers apply from the inside out: each element is an object, the elements form a
          // list, and the whole list may be null. A null list is allowed, but no element inside it
          // may be null.
          1 -> judgeScorecards = JudgeScorecard.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // judgeScorecards has no missingField check, so an absent list and a JSON null both give
      // null, while [] gives an empty list.
      return MMAFightJudgeScoresUpdatedSubscription.Scoreboard(
        __typename = __typename ?: missingField(reader, "__typename"),
        judgeScorecards = judgeScorecards
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MMAFightJudgeScoresUpdatedSubscription.Scoreboard
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("judgeScorecards")
      JudgeScorecard.obj().list().nullable().toJson(writer, customScalarAdapters, value.judgeScorecards)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename", "judgeScorecards")
  }

  /**
   * Every field of a scorecard is required, unlike the scoreboard that holds it.
   */
  object JudgeScorecard : Adapter<MMAFightJudgeScoresUpdatedSubscription.JudgeScorecard> {
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): MMAFightJudgeScoresUpdatedSubscription.JudgeScorecard {
      var __typename: String? = null
      var judge: MMAFightJudgeScoresUpdatedSubscription.Judge? = null
      var roundScores: List<MMAFightJudgeScoresUpdatedSubscription.RoundScore>? = null
      var totalScores: List<MMAFightJudgeScoresUpdatedSubscription.TotalScore>? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> judge = Judge.obj().fromJson(reader, customScalarAdapters)
          // An empty array yields an empty list, which is non-null and therefore passes the
          // required check after the loop.
          2 -> roundScores = RoundScore.obj().list().fromJson(reader, customScalarAdapters)
          3 -> totalScores = TotalScore.obj().list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Any of the four names absent makes the whole parse throw. For example, a scorecard with
      // judge and roundScores but no totalScores fails at the totalScores line.
      return MMAFightJudgeScoresUpdatedSubscription.JudgeScorecard(
        __typename = __typename ?: missingField(reader, "__typename"),
        judge = judge ?: missingField(reader, "judge"),
        roundScores = roundScores ?: missingField(reader, "roundScores"),
        totalScores = totalScores ?: missingField(reader, "totalScores")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MMAFightJudgeScoresUpdatedSubscription.JudgeScorecard
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("judge")
      // Written without nullable(), matching the required check in fromJson.
      Judge.obj().toJson(writer, customScalarAdapters, value.judge)

      writer.name("roundScores")
      RoundScore.obj().list().toJson(writer, customScalarAdapters, value.roundScores)

      writer.name("totalScores")
      TotalScore.obj().list().toJson(writer, customScalarAdapters, value.totalScores)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename", "judge", "roundScores", "totalScores")
  }

  /**
   * Only __typename and id are required here; the two name parts may be absent or null.
   */
  object Judge : Adapter<MMAFightJudgeScoresUpdatedSubscription.Judge> {
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): MMAFightJudgeScoresUpdatedSubscription.Judge {
      var __typename: String? = null
      var id: String? = null
      var firstName: String? = null
      var lastName: String? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Example: {"id":"j1","__typename":"Judge","lastName":null} matches 1, 0 and 3 in turn,
          // leaving firstName null and lastName null, and still builds a Judge.
          2 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return MMAFightJudgeScoresUpdatedSubscription.Judge(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id"),
        firstName = firstName,
        lastName = lastName
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MMAFightJudgeScoresUpdatedSubscription.Judge
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("firstName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)

      writer.name("lastName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "firstName", "lastName")
  }

  /**
   * Holds one round's number and its list of per-fighter scores; all three fields are required.
   */
  object RoundScore : Adapter<MMAFightJudgeScoresUpdatedSubscription.RoundScore> {
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): MMAFightJudgeScoresUpdatedSubscription.RoundScore {
      var __typename: String? = null
      var fighterScores: List<MMAFightJudgeScoresUpdatedSubscription.FighterScore>? = null
      var roundNumber: Int? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> fighterScores = FighterScore.obj().list().fromJson(reader, customScalarAdapters)
          // roundNumber is parsed by IntAdapter into a Kotlin Int.
          2 -> roundNumber = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // An empty fighterScores array passes here, since only a null local triggers missingField.
      return MMAFightJudgeScoresUpdatedSubscription.RoundScore(
        __typename = __typename ?: missingField(reader, "__typename"),
        fighterScores = fighterScores ?: missingField(reader, "fighterScores"),
        roundNumber = roundNumber ?: missingField(reader, "roundNumber")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MMAFightJudgeScoresUpdatedSubscription.RoundScore
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("fighterScores")
      FighterScore.obj().list().toJson(writer, customScalarAdapters, value.fighterScores)

      writer.name("roundNumber")
      IntAdapter.toJson(writer, customScalarAdapters, value.roundNumber)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename", "fighterScores", "roundNumber")
  }

  /**
   * Has the same fields and parsing as FighterScore, but builds the separate TotalScore type, so
   * the two adapters are not interchangeable.
   */
  object TotalScore : Adapter<MMAFightJudgeScoresUpdatedSubscription.TotalScore> {
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): MMAFightJudgeScoresUpdatedSubscription.TotalScore {
      var __typename: String? = null
      var corner: MMACorner? = null
      var score: Int? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // The corner value is converted by MMACorner_ResponseAdapter, so the accepted values are
          // whatever that adapter maps to MMACorner.
          1 -> corner = MMACorner_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> score = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // corner and score are required, so a total that lacks either one fails the parse.
      return MMAFightJudgeScoresUpdatedSubscription.TotalScore(
        __typename = __typename ?: missingField(reader, "__typename"),
        corner = corner ?: missingField(reader, "corner"),
        score = score ?: missingField(reader, "score")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MMAFightJudgeScoresUpdatedSubscription.TotalScore
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("corner")
      MMACorner_ResponseAdapter.toJson(writer, customScalarAdapters, value.corner)

      writer.name("score")
      IntAdapter.toJson(writer, customScalarAdapters, value.score)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename", "corner", "score")
  }

  /**
   * Used only through the list() wrapper in RoundScore, once per element of fighterScores.
   */
  object FighterScore : Adapter<MMAFightJudgeScoresUpdatedSubscription.FighterScore> {
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): MMAFightJudgeScoresUpdatedSubscription.FighterScore {
      var __typename: String? = null
      var corner: MMACorner? = null
      var score: Int? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> corner = MMACorner_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> score = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Same requirements as TotalScore: __typename, corner and score must all appear.
      return MMAFightJudgeScoresUpdatedSubscription.FighterScore(
        __typename = __typename ?: missingField(reader, "__typename"),
        corner = corner ?: missingField(reader, "corner"),
        score = score ?: missingField(reader, "score")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MMAFightJudgeScoresUpdatedSubscription.FighterScore
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("corner")
      MMACorner_ResponseAdapter.toJson(writer, customScalarAdapters, value.corner)

      writer.name("score")
      // Ends the object's fields; the closing brace comes from the obj() wrapper around this
      // adapter.
      IntAdapter.toJson(writer, customScalarAdapters, value.score)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename", "corner", "score")
  }
}
