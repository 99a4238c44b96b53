/*
 * Turns the JSON response of the revoke opt-in mutation into RevokeOpenWebOptInMutation.Data and
 * serializes it back. The Data adapter owns the revokeOpenWebOptIn key and passes its object to
 * RevokeOpenWebOptIn through obj(), which handles that object's braces. The inner adapter gathers
 * success, reason and resultCode in any order. It requires success and resultCode, and lets reason
 * be null or absent.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.cydevia.helios.RevokeOpenWebOptInMutation
import kotlin.collections.listOf

public object RevokeOpenWebOptInMutation_ResponseAdapter {
  public object Data : Adapter<RevokeOpenWebOptInMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("revokeOpenWebOptIn")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RevokeOpenWebOptInMutation.Data {
      var _revokeOpenWebOptIn: RevokeOpenWebOptInMutation.RevokeOpenWebOptIn? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _revokeOpenWebOptIn = RevokeOpenWebOptIn.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Without revokeOpenWebOptIn in the payload, missingField throws and no Data is created.
      return RevokeOpenWebOptInMutation.Data(
        revokeOpenWebOptIn = _revokeOpenWebOptIn ?: missingField(reader, "revokeOpenWebOptIn")
        )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RevokeOpenWebOptInMutation.Data
    ) {
      writer.name("revokeOpenWebOptIn")
      RevokeOpenWebOptIn.obj().toJson(writer, customScalarAdapters,
          value.revokeOpenWebOptIn)
    }
  }

  public object RevokeOpenWebOptIn : Adapter<RevokeOpenWebOptInMutation.RevokeOpenWebOptIn> {
    /**
     * Branch numbers 0, 1 and 2 in fromJson are indices into this list, so reordering the list
     * requires reordering the branches.
     */
    public val RESPONSE_NAMES: List<String> = listOf("success", "reason", "resultCode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RevokeOpenWebOptInMutation.RevokeOpenWebOptIn {
      var _success: Boolean? = null
      var _reason: String? = null
      var _resultCode: Int? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _reason = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _resultCode = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // For example, {"reason":"x","success":true,"resultCode":0} builds success=true, reason="x"
      // and resultCode=0. A payload without success throws through missingField even when
      // resultCode is present.
      return RevokeOpenWebOptInMutation.RevokeOpenWebOptIn(
        success = _success ?: missingField(reader, "success"),
        reason = _reason,
        resultCode = _resultCode ?: missingField(reader, "resultCode")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RevokeOpenWebOptInMutation.RevokeOpenWebOptIn
    ) {
      // All three keys are written every time, with reason emitted as JSON null when it is null.
      // Round-tripping a response that lacked reason therefore produces a reason key.
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)

      writer.name("reason")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.reason)

      writer.name("resultCode")
      IntAdapter.toJson(writer, customScalarAdapters, value.resultCode)
    }
  }
}
