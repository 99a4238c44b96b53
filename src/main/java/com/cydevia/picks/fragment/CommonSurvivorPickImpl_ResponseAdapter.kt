/*
 * Converts a survivor pick between JSON and its Kotlin model. The outer adapter handles the scalar
 * fields and hands the optional pickInfo object to the nested PickInfo adapter. PickInfo reads its
 * __typename, rewinds the buffered object and passes the whole object to the CommonPickInfo
 * adapter, so the fragment's fields come from the same JSON object.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.picks.type.StandingsDisplayStatus
import com.cydevia.picks.type.adapter.StandingsDisplayStatus_ResponseAdapter

object CommonSurvivorPickImpl_ResponseAdapter {

  object CommonSurvivorPick : Adapter<com.cydevia.picks.fragment.CommonSurvivorPick> {
    /**
     * Each index in this list is the branch number that selectName returns to fromJson, so
     * reordering the entries means reordering the when branches too.
     */
    val RESPONSE_NAMES: List<String> = listOf("displayStatus", "entryId", "poolPeriodId",
        "pickInfo", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.CommonSurvivorPick {
      var _displayStatus: StandingsDisplayStatus? = null
      var _entryId: String? = null
      var _poolPeriodId: String? = null
      var _pickInfo: com.cydevia.picks.fragment.CommonSurvivorPick.PickInfo? = null
      var _id: String? = null

      // Keys may arrive in any order, and the loop ends when selectName returns an index with no
      // branch; a key seen twice keeps its last value.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _displayStatus =
              StandingsDisplayStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          1 -> _entryId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _poolPeriodId = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the object in memory so PickInfo can rewind over it, and nullable()
          // turns a JSON null into a null PickInfo.
          3 -> _pickInfo =
              PickInfo.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          4 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A required field still null here makes missingField throw; pickInfo is optional, so an
      // absent or null value simply stays null.
      return com.cydevia.picks.fragment.CommonSurvivorPick(
        displayStatus = _displayStatus ?: missingField(reader, "displayStatus"),
        entryId = _entryId ?: missingField(reader, "entryId"),
        poolPeriodId = _poolPeriodId ?: missingField(reader, "poolPeriodId"),
        pickInfo = _pickInfo,
        id = _id ?: missingField(reader, "id")
      )
    }

    /**
     * Writes only name/value pairs, so the caller must open the enclosing object before this call
     * and close it afterwards.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.CommonSurvivorPick
    ) {
      writer.name("displayStatus")
      StandingsDisplayStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.displayStatus)

      writer.name("entryId")
      StringAdapter.toJson(writer, customScalarAdapters, value.entryId)

      writer.name("poolPeriodId")
      StringAdapter.toJson(writer, customScalarAdapters, value.poolPeriodId)

      writer.name("pickInfo")
      PickInfo.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.pickInfo)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object PickInfo : Adapter<com.cydevia.picks.fragment.CommonSurvivorPick.PickInfo> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.picks.fragment.CommonSurvivorPick.PickInfo {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's own fields
      reader.rewind()
      // This second read needs the buffered reader from obj(true) upstream, and the __typename
      // check below runs only after it has finished.
      val commonPickInfo =
          CommonPickInfoImpl_ResponseAdapter.CommonPickInfo.fromJson(reader, customScalarAdapters)
      return com.cydevia.picks.fragment.CommonSurvivorPick.PickInfo(
        __typename = __typename ?: missingField(reader, "__typename"),
        commonPickInfo = commonPickInfo
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.picks.fragment.CommonSurvivorPick.PickInfo
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Appends the fragment's fields to the same object as __typename instead of nesting them,
      // mirroring how fromJson read them.
      CommonPickInfoImpl_ResponseAdapter.CommonPickInfo.toJson(writer, customScalarAdapters, value.commonPickInfo)
    }
  }
}
