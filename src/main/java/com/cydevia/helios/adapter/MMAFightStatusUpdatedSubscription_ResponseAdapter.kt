/*
 * Converts the JSON payload of the MMA fight-status subscription to and from its Kotlin model,
 * with one Apollo Adapter object per level of the selection: Data holds MmaFightStatusUpdated,
 * which holds a list of FighterDetail and an optional Scoreboard, which may in turn hold a
 * LastFNTAction. Each fromJson walks its object's keys with selectName against that object's
 * RESPONSE_NAMES, keeps each value in a local, then builds the model, failing for any required
 * field still null. Nested objects go through obj(), which opens and closes the child JSON object
 * around the child adapter, and are wrapped in list() or nullable() where the model allows arrays
 * or nulls. Each toJson writes the same keys back in RESPONSE_NAMES order.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.helios.MMAFightStatusUpdatedSubscription
import com.cydevia.helios.type.MMAFightNightTrackingActionType
import com.cydevia.helios.type.MMAFightOutcome
import com.cydevia.helios.type.MMAResultMethod
import com.cydevia.helios.type.MatchStatus
import com.cydevia.helios.type.adapter.MMAFightNightTrackingActionType_ResponseAdapter
import com.cydevia.helios.type.adapter.MMAFightOutcome_ResponseAdapter
import com.cydevia.helios.type.adapter.MMAResultMethod_ResponseAdapter
import com.cydevia.helios.type.adapter.MatchStatus_ResponseAdapter

object MMAFightStatusUpdatedSubscription_ResponseAdapter {
  object Data : Adapter<MMAFightStatusUpdatedSubscription.Data> {
    /**
     * selectName returns the position of the matched key in this list, so the when branches below
     * must stay aligned with its order.
     */
    val RESPONSE_NAMES: List<String> = listOf("mmaFightStatusUpdated")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MMAFightStatusUpdatedSubscription.Data {
      // Stays null if the key never appears, and the return step then turns that into a
      // missingField failure.
      var mmaFightStatusUpdated: MMAFightStatusUpdatedSubscription.MmaFightStatusUpdated? = null

      while (true) {
        // Keys may arrive in any order, and any result not listed as a branch ends the loop; a
        // repeated key keeps its last value because the branch just overwrites the local.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> mmaFightStatusUpdated = MmaFightStatusUpdated.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return MMAFightStatusUpdatedSubscription.Data(
        mmaFightStatusUpdated = mmaFightStatusUpdated ?: missingField(reader, "mmaFightStatusUpdated")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MMAFightStatusUpdatedSubscription.Data,
    ) {
      // Writes only the name/value pair, so the enclosing object must already be open, as obj()
      // provides for the nested call below.
      writer.name("mmaFightStatusUpdated")
      MmaFightStatusUpdated.obj().toJson(writer, customScalarAdapters, value.mmaFightStatusUpdated)
    }
  }

  object MmaFightStatusUpdated : Adapter<MMAFightStatusUpdatedSubscription.MmaFightStatusUpdated> {
    /**
     * Six keys map to branches 0 through 5 in order, so renaming or reordering one needs the
     * matching change in both fromJson and toJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "status", "fighterDetails",
        "scoreboard", "updatedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MMAFightStatusUpdatedSubscription.MmaFightStatusUpdated {
      // Every local starts null, so a missing key can be caught only for required fields; for
      // optional ones an absent key and a JSON null both end as null.
      var __typename: String? = null
      var id: String? = null
      var status: MatchStatus? = null
      var fighterDetails: List<MMAFightStatusUpdatedSubscription.FighterDetail>? = null
      var scoreboard: MMAFightStatusUpdatedSubscription.Scoreboard? = null
      var updatedAt: Any? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // status has no nullable() wrapper, unlike scoreboard, and is checked again by
          // missingField at the return.
          2 -> status = MatchStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // list() reads a JSON array and applies the obj()-wrapped FighterDetail adapter to each
          // element; an empty array gives an empty list, which counts as present.
          3 -> fighterDetails =
              FighterDetail.obj().list().fromJson(reader, customScalarAdapters)
          // nullable() accepts a JSON null, so scoreboard can end null either from a null value or
          // from an absent key.
          4 -> scoreboard =
              Scoreboard.obj().nullable().fromJson(reader, customScalarAdapters)
          // updatedAt is read by NullableAnyAdapter as an untyped value, so its shape is whatever
          // the JSON holds.
          5 -> updatedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: a payload with __typename, id "f1", a status and an empty fighterDetails but no
      // scoreboard key builds a model with scoreboard = null, while dropping id instead fails at
      // missingField.
      return MMAFightStatusUpdatedSubscription.MmaFightStatusUpdated(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id"),
        status = status ?: missingField(reader, "status"),
        fighterDetails = fighterDetails ?: missingField(reader, "fighterDetails"),
        scoreboard = scoreboard,
        updatedAt = updatedAt
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MMAFightStatusUpdatedSubscription.MmaFightStatusUpdated,
    ) {
      // Nullable fields go through their nullable adapters, so a null value is still written out
      // under its name.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("status")
      MatchStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("fighterDetails")
      FighterDetail.obj().list().toJson(writer, customScalarAdapters,
          value.fighterDetails)
      writer.name("scoreboard")
      Scoreboard.obj().nullable().toJson(writer, customScalarAdapters,
          value.scoreboard)
      writer.name("updatedAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
    }
  }

  /**
   * Reads one element of fighterDetails; only __typename is required, and outcome may be null or
   * absent.
   */
  object FighterDetail : Adapter<MMAFightStatusUpdatedSubscription.FighterDetail> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "outcome")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MMAFightStatusUpdatedSubscription.FighterDetail {
      var __typename: String? = null
      var outcome: MMAFightOutcome? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> outcome =
              MMAFightOutcome_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return MMAFightStatusUpdatedSubscription.FighterDetail(
        __typename = __typename ?: missingField(reader, "__typename"),
        outcome = outcome
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MMAFightStatusUpdatedSubscription.FighterDetail,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("outcome")
      MMAFightOutcome_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.outcome)
    }
  }

  /**
   * Every field except __typename is nullable, so a scoreboard holding only __typename is valid
   * and yields five null fields.
   */
  object Scoreboard : Adapter<MMAFightStatusUpdatedSubscription.Scoreboard> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "currentRound", "timeRemaining",
        "elapsedTime", "resultMethod", "lastFNTAction")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MMAFightStatusUpdatedSubscription.Scoreboard {
      var __typename: String? = null
      var currentRound: Int? = null
      var timeRemaining: String? = null
      var elapsedTime: String? = null
      var resultMethod: MMAResultMethod? = null
      var lastFNTAction: MMAFightStatusUpdatedSubscription.LastFNTAction? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> currentRound = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> timeRemaining = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> elapsedTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> resultMethod =
              MMAResultMethod_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // lastFNTAction nests a further object, which obj() opens and nullable() lets be null.
          5 -> lastFNTAction =
              LastFNTAction.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return MMAFightStatusUpdatedSubscription.Scoreboard(
        __typename = __typename ?: missingField(reader, "__typename"),
        currentRound = currentRound,
        timeRemaining = timeRemaining,
        elapsedTime = elapsedTime,
        resultMethod = resultMethod,
        lastFNTAction = lastFNTAction
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MMAFightStatusUpdatedSubscription.Scoreboard,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("currentRound")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.currentRound)
      writer.name("timeRemaining")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.timeRemaining)
      writer.name("elapsedTime")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.elapsedTime)
      writer.name("resultMethod")
      MMAResultMethod_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.resultMethod)
      writer.name("lastFNTAction")
      LastFNTAction.obj().nullable().toJson(writer, customScalarAdapters,
          value.lastFNTAction)
    }
  }

  /**
   * The innermost object: __typename and actionType are required, while roundNumber and
   * roundTimeDisplay may be null or absent.
   */
  object LastFNTAction : Adapter<MMAFightStatusUpdatedSubscription.LastFNTAction> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "actionType", "roundNumber",
        "roundTimeDisplay")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MMAFightStatusUpdatedSubscription.LastFNTAction {
      var __typename: String? = null
      var actionType: MMAFightNightTrackingActionType? = null
      var roundNumber: Int? = null
      var roundTimeDisplay: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // actionType uses the enum adapter without nullable(), unlike resultMethod in
          // Scoreboard, so a missing key fails at the return.
          1 -> actionType = MMAFightNightTrackingActionType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> roundNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> roundTimeDisplay = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return MMAFightStatusUpdatedSubscription.LastFNTAction(
        __typename = __typename ?: missingField(reader, "__typename"),
        actionType = actionType ?: missingField(reader, "actionType"),
        roundNumber = roundNumber,
        roundTimeDisplay = roundTimeDisplay
      )
    }

    /**
     * Writes the keys in the same order fromJson's RESPONSE_NAMES lists them, so the output reads
     * back through this adapter.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MMAFightStatusUpdatedSubscription.LastFNTAction,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("actionType")
      MMAFightNightTrackingActionType_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.actionType)
      writer.name("roundNumber")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.roundNumber)
      writer.name("roundTimeDisplay")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.roundTimeDisplay)
    }
  }
}
