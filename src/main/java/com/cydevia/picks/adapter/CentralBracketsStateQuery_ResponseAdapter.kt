/*
 * Converts the JSON response of a query reporting the men's and women's bracket state into typed
 * objects, and writes those objects back to JSON. Data reads the two top-level fields and hands
 * each nested object to MensBracketState or WomensBracketState, wrapped by obj() so that object's
 * braces are opened and closed around the field loop. Both nested adapters read the same four
 * scalar fields through the stock String, Boolean and Double adapters. Reading accepts keys in any
 * order, while writing always emits them in the fixed order coded in each toJson.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.cydevia.picks.CentralBracketsStateQuery

object CentralBracketsStateQuery_ResponseAdapter {

  object Data : Adapter<CentralBracketsStateQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CentralBracketsStateQuery.Data {
      var _mensBracketState: CentralBracketsStateQuery.MensBracketState? = null
      var _womensBracketState: CentralBracketsStateQuery.WomensBracketState? = null
      loop@ while (true) {
        // selectName returns the index of the matched key in RESPONSE_NAMES, and -1 once the
        // object has no more names, which ends the loop; keys not in the list are skipped by the
        // reader.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _mensBracketState = MensBracketState.obj().fromJson(reader, customScalarAdapters)
          1 -> _womensBracketState = WomensBracketState.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A null left after the loop means the key never appeared, and missingField throws, so both
      // bracket states are required and a partial response fails here instead of producing a
      // half-filled Data.
      return CentralBracketsStateQuery.Data(
        mensBracketState = _mensBracketState ?: missingField(reader, "mensBracketState"),
        womensBracketState = _womensBracketState ?: missingField(reader, "womensBracketState")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CentralBracketsStateQuery.Data) {
      writer.name("mensBracketState")
      MensBracketState.obj().toJson(writer, customScalarAdapters, value.mensBracketState)
      writer.name("womensBracketState")
      WomensBracketState.obj().toJson(writer, customScalarAdapters, value.womensBracketState)
    }

    /**
     * Positions in this list must match the numbered when branches in fromJson; reordering it
     * without renumbering would store values in the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("mensBracketState", "womensBracketState")
  }

  object MensBracketState : Adapter<CentralBracketsStateQuery.MensBracketState> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CentralBracketsStateQuery.MensBracketState {
      var _id: String? = null
      var _isPreTournament: Boolean? = null
      var _locksAt: Double? = null
      var _isLocked: Boolean? = null
      // If a key appears twice, the later value overwrites the earlier one, because each branch
      // simply reassigns its variable.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _isPreTournament = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // locksAt goes through the Double adapter, so an integer JSON number such as 42 is
          // accepted and stored as 42.0.
          2 -> _locksAt = DoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> _isLocked = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // All four fields are required, and the first absent one in this argument order is the one
      // reported by missingField.
      return CentralBracketsStateQuery.MensBracketState(
        id = _id ?: missingField(reader, "id"),
        isPreTournament = _isPreTournament ?: missingField(reader, "isPreTournament"),
        locksAt = _locksAt ?: missingField(reader, "locksAt"),
        isLocked = _isLocked ?: missingField(reader, "isLocked")
      )
    }

    /**
     * Keys are written in the fixed order id, isPreTournament, locksAt, isLocked, whatever order
     * fromJson accepted them in.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CentralBracketsStateQuery.MensBracketState) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("isPreTournament")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isPreTournament)
      writer.name("locksAt")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.locksAt)
      writer.name("isLocked")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isLocked)
    }

    val RESPONSE_NAMES: List<String> = listOf("id", "isPreTournament", "locksAt", "isLocked")
  }

  /**
   * Same fields and logic as MensBracketState but typed to the women's model, so any change to the
   * field list has to be made in both adapters and in both RESPONSE_NAMES lists.
   */
  object WomensBracketState : Adapter<CentralBracketsStateQuery.WomensBracketState> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CentralBracketsStateQuery.WomensBracketState {
      var _id: String? = null
      var _isPreTournament: Boolean? = null
      var _locksAt: Double? = null
      var _isLocked: Boolean? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _isPreTournament = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _locksAt = DoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> _isLocked = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return CentralBracketsStateQuery.WomensBracketState(
        id = _id ?: missingField(reader, "id"),
        isPreTournament = _isPreTournament ?: missingField(reader, "isPreTournament"),
        locksAt = _locksAt ?: missingField(reader, "locksAt"),
        isLocked = _isLocked ?: missingField(reader, "isLocked")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CentralBracketsStateQuery.WomensBracketState) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("isPreTournament")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isPreTournament)
      writer.name("locksAt")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.locksAt)
      writer.name("isLocked")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isLocked)
    }

    val RESPONSE_NAMES: List<String> = listOf("id", "isPreTournament", "locksAt", "isLocked")
  }
}
