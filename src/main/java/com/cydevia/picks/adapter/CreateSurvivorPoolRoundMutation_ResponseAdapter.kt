/*
 * Converts the JSON response of the create-survivor-pool-round mutation to typed objects and back.
 * Data reads the one top-level field and hands its nested object to CreateSurvivorPoolRound
 * through obj(), which opens and closes that object's braces around the inner adapter. toJson
 * follows the same path outward to inward. In each adapter, a name's position in RESPONSE_NAMES
 * decides which when branch fills which local, so the list and the branches must change together.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.cydevia.picks.CreateSurvivorPoolRoundMutation

object CreateSurvivorPoolRoundMutation_ResponseAdapter {
  object Data : Adapter<CreateSurvivorPoolRoundMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateSurvivorPoolRoundMutation.Data {
      // Stays null until the field is seen, so a response without it reaches missingField below
      // and throws instead of building Data.
      var _createSurvivorPoolRound: CreateSurvivorPoolRoundMutation.CreateSurvivorPoolRound? = null
      // selectName returns the index of the next listed name and skips unknown names; it returns
      // -1 once the object has no more fields, which exits through else.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _createSurvivorPoolRound = CreateSurvivorPoolRound.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return CreateSurvivorPoolRoundMutation.Data(
        createSurvivorPoolRound = _createSurvivorPoolRound ?: missingField(reader, "createSurvivorPoolRound")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CreateSurvivorPoolRoundMutation.Data,
    ) {
      // Writes only the name and value; the enclosing braces come from the caller, as obj()
      // supplies them for the nested object.
      writer.name("createSurvivorPoolRound")
      CreateSurvivorPoolRound.obj().toJson(writer, customScalarAdapters,
          value.createSurvivorPoolRound)
    }

    val RESPONSE_NAMES: List<String> = listOf("createSurvivorPoolRound")
  }

  object CreateSurvivorPoolRound :
      Adapter<CreateSurvivorPoolRoundMutation.CreateSurvivorPoolRound> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateSurvivorPoolRoundMutation.CreateSurvivorPoolRound {
      // Each local starts null so an absent field can be detected after the loop; if a name
      // repeats, the later value wins.
      var _id: String? = null
      var _poolId: String? = null
      var _round: Int? = null
      var _description: String? = null
      var _startPoolPeriodId: String? = null
      var _endPoolPeriodId: String? = null
      var _isCurrent: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _poolId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _round = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _description = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _startPoolPeriodId = StringAdapter.fromJson(reader, customScalarAdapters)
          // endPoolPeriodId alone uses the nullable adapter, so a JSON null is accepted here, and
          // an absent field just stays null.
          5 -> _endPoolPeriodId = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          6 -> _isCurrent = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every field except endPoolPeriodId must have been read. For example, a response lacking
      // round throws via missingField even if all other fields are present.
      return CreateSurvivorPoolRoundMutation.CreateSurvivorPoolRound(
        id = _id ?: missingField(reader, "id"),
        poolId = _poolId ?: missingField(reader, "poolId"),
        round = _round ?: missingField(reader, "round"),
        description = _description ?: missingField(reader, "description"),
        startPoolPeriodId = _startPoolPeriodId ?: missingField(reader, "startPoolPeriodId"),
        endPoolPeriodId = _endPoolPeriodId,
        isCurrent = _isCurrent ?: missingField(reader, "isCurrent")
      )
    }

    /**
     * Fields are written in RESPONSE_NAMES order, but the reader matches fields by name and does
     * not rely on that order.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CreateSurvivorPoolRoundMutation.CreateSurvivorPoolRound,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("poolId")
      StringAdapter.toJson(writer, customScalarAdapters, value.poolId)

      writer.name("round")
      IntAdapter.toJson(writer, customScalarAdapters, value.round)

      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("startPoolPeriodId")
      StringAdapter.toJson(writer, customScalarAdapters, value.startPoolPeriodId)

      writer.name("endPoolPeriodId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endPoolPeriodId)

      writer.name("isCurrent")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isCurrent)
    }

    /**
     * Index order here is the contract with the when branches above: id is 0 and isCurrent is 6,
     * so inserting a name shifts every later branch.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "poolId", "round", "description",
        "startPoolPeriodId", "endPoolPeriodId", "isCurrent")
  }
}
