/*
 * Maps the JSON response of the SSO handshake query to OpenWebSSOHandshakeQuery.Data and back.
 * Data reads or writes the openWebSSOHandshake key and delegates its object to the
 * OpenWebSSOHandshake adapter via obj(), which wraps it in begin and end object calls. The inner
 * adapter collects five fields in local variables as names arrive in any order. Once the loop
 * ends, it builds the result and requires success and resultCode. Writing emits all five keys in
 * RESPONSE_NAMES order, including explicit nulls.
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
import com.cydevia.helios.OpenWebSSOHandshakeQuery
import kotlin.collections.listOf

public object OpenWebSSOHandshakeQuery_ResponseAdapter {
  public object Data : Adapter<OpenWebSSOHandshakeQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("openWebSSOHandshake")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OpenWebSSOHandshakeQuery.Data {
      var _openWebSSOHandshake: OpenWebSSOHandshakeQuery.OpenWebSSOHandshake? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _openWebSSOHandshake = OpenWebSSOHandshake.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // A missing openWebSSOHandshake key makes missingField throw rather than return a partial
      // Data.
      return OpenWebSSOHandshakeQuery.Data(
        openWebSSOHandshake = _openWebSSOHandshake ?: missingField(reader, "openWebSSOHandshake")
        )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OpenWebSSOHandshakeQuery.Data
    ) {
      writer.name("openWebSSOHandshake")
      OpenWebSSOHandshake.obj().toJson(writer, customScalarAdapters,
          value.openWebSSOHandshake)
    }
  }

  public object OpenWebSSOHandshake : Adapter<OpenWebSSOHandshakeQuery.OpenWebSSOHandshake> {
    /**
     * selectName returns the index into this list, so branches 0 to 4 in the when below must
     * follow this order.
     */
    public val RESPONSE_NAMES: List<String> = listOf("codeB", "success", "reason", "resultCode",
        "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OpenWebSSOHandshakeQuery.OpenWebSSOHandshake {
      var _codeB: String? = null
      var _success: Boolean? = null
      var _reason: String? = null
      var _resultCode: Int? = null
      var _url: String? = null
      // The loop ends once selectName returns something other than 0 to 4, and a duplicated key
      // keeps its last value.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _codeB = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // BooleanAdapter and IntAdapter read non-null values, unlike the three string fields, so
          // a JSON null for success or resultCode is not treated as an absent value.
          1 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _reason = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _resultCode = IntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // For example, {"success":false,"resultCode":3} yields codeB, reason and url as null, while
      // dropping resultCode makes missingField throw.
      return OpenWebSSOHandshakeQuery.OpenWebSSOHandshake(
        codeB = _codeB,
        success = _success ?: missingField(reader, "success"),
        reason = _reason,
        resultCode = _resultCode ?: missingField(reader, "resultCode"),
        url = _url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OpenWebSSOHandshakeQuery.OpenWebSSOHandshake
    ) {
      writer.name("codeB")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.codeB)

      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)

      writer.name("reason")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.reason)

      writer.name("resultCode")
      IntAdapter.toJson(writer, customScalarAdapters, value.resultCode)

      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
