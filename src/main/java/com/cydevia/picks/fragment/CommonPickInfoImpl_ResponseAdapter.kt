/*
 * Converts the CommonPickInfo fragment between JSON and its Kotlin types, with one adapter object
 * per type. The CommonPickInfo adapter reads the pick's scalar fields and enum statuses. It hands
 * the nested spread and event objects to Spread and Event, and Event hands each team object to
 * AwayTeam or HomeTeam. Each adapter reads and writes only the fields of an object that is already
 * open; obj() opens and closes the nested ones. A required field left unread makes missingField
 * throw, while spread, awayTeam and homeTeam may be null.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.picks.type.StandingsPickStatus
import com.cydevia.picks.type.StandingsTrendingStatus
import com.cydevia.picks.type.adapter.StandingsPickStatus_ResponseAdapter
import com.cydevia.picks.type.adapter.StandingsTrendingStatus_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object CommonPickInfoImpl_ResponseAdapter {
  /**
   * Reads and writes a team object's three fields, with the same layout as HomeTeam.
   */
  object AwayTeam : Adapter<com.cydevia.picks.fragment.CommonPickInfo.AwayTeam> {
    /**
     * The order must match the when indices in fromJson, because selectName returns the position
     * of the next name in this list, so index 1 means cbsTeamId.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "cbsTeamId", "shortName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.CommonPickInfo.AwayTeam {
      var id: String? = null
      var cbsTeamId: Int? = null
      var shortName: String? = null
      // Reads names from the open object until selectName gives a result other than 0 to 2, such
      // as -1 at the end of the object, which ends the loop.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> cbsTeamId = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> shortName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three fields are non-null, so one that never appeared makes missingField throw with
      // that field's name, and no partial team is built.
      return com.cydevia.picks.fragment.CommonPickInfo.AwayTeam(
        id = id ?: missingField(reader, "id"),
        cbsTeamId = cbsTeamId ?: missingField(reader, "cbsTeamId"),
        shortName = shortName ?: missingField(reader, "shortName")
      )
    }

    /**
     * Writes only name/value pairs, so the caller must have opened the object, which obj() does
     * when Event writes a team.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.cydevia.picks.fragment.CommonPickInfo.AwayTeam) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("cbsTeamId")
      IntAdapter.toJson(writer, customScalarAdapters, value.cbsTeamId)
      writer.name("shortName")
      StringAdapter.toJson(writer, customScalarAdapters, value.shortName)
    }
  }

  object Event : Adapter<com.cydevia.picks.fragment.CommonPickInfo.Event> {
    val RESPONSE_NAMES: List<String> = listOf("awayTeam", "homeTeam")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.CommonPickInfo.Event {
      // Both teams start as null and stay null if the response omits them or sends JSON null,
      // since neither is checked with missingField.
      var awayTeam: com.cydevia.picks.fragment.CommonPickInfo.AwayTeam? = null
      var homeTeam: com.cydevia.picks.fragment.CommonPickInfo.HomeTeam? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens the nested object before AwayTeam reads its fields and closes it
          // afterwards, and nullable() returns null for a JSON null without calling AwayTeam.
          0 -> awayTeam = AwayTeam.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> homeTeam = HomeTeam.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.cydevia.picks.fragment.CommonPickInfo.Event(
        awayTeam = awayTeam,
        homeTeam = homeTeam
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.cydevia.picks.fragment.CommonPickInfo.Event) {
      writer.name("awayTeam")
      // A null team is written as JSON null, and a non-null one is wrapped in its own object.
      AwayTeam.obj().nullable().toJson(writer, customScalarAdapters, value.awayTeam)
      writer.name("homeTeam")
      HomeTeam.obj().nullable().toJson(writer, customScalarAdapters, value.homeTeam)
    }
  }

  /**
   * Has the same fields and order as AwayTeam but returns the separate HomeTeam type, so it cannot
   * reuse AwayTeam.
   */
  object HomeTeam : Adapter<com.cydevia.picks.fragment.CommonPickInfo.HomeTeam> {
    val RESPONSE_NAMES: List<String> = listOf("id", "cbsTeamId", "shortName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.CommonPickInfo.HomeTeam {
      var id: String? = null
      var cbsTeamId: Int? = null
      var shortName: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> cbsTeamId = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> shortName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.cydevia.picks.fragment.CommonPickInfo.HomeTeam(
        id = id ?: missingField(reader, "id"),
        cbsTeamId = cbsTeamId ?: missingField(reader, "cbsTeamId"),
        shortName = shortName ?: missingField(reader, "shortName")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.cydevia.picks.fragment.CommonPickInfo.HomeTeam) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("cbsTeamId")
      IntAdapter.toJson(writer, customScalarAdapters, value.cbsTeamId)
      writer.name("shortName")
      StringAdapter.toJson(writer, customScalarAdapters, value.shortName)
    }
  }

  /**
   * Reads a spread as a string value plus an integer item id, for example {"value": "-3.5",
   * "forCbsItemId": 12} gives value "-3.5" and forCbsItemId 12.
   */
  object Spread : Adapter<com.cydevia.picks.fragment.CommonPickInfo.Spread> {
    val RESPONSE_NAMES: List<String> = listOf("value", "forCbsItemId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.CommonPickInfo.Spread {
      var value: String? = null
      var for_cbs_item_id: Int? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> for_cbs_item_id = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required here, even though the whole spread may be null at the
      // CommonPickInfo level.
      return com.cydevia.picks.fragment.CommonPickInfo.Spread(
        value = value ?: missingField(reader, "value"),
        forCbsItemId = for_cbs_item_id ?: missingField(reader, "forCbsItemId")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.cydevia.picks.fragment.CommonPickInfo.Spread) {
      writer.name("value")
      StringAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("forCbsItemId")
      IntAdapter.toJson(writer, customScalarAdapters, value.forCbsItemId)
    }
  }

  object CommonPickInfo : Adapter<com.cydevia.picks.fragment.CommonPickInfo> {
    /**
     * Seven names in selection order; indices 4 (spread) and 6 (event) are nested objects, and the
     * rest are scalars or enums.
     */
    val RESPONSE_NAMES: List<String> = listOf("cbsItemId", "cbsSlotId", "itemId", "pickStatus", "spread", "trendingStatus", "event")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.CommonPickInfo {
      var cbs_item_id: Int? = null
      var cbs_slot_id: Int? = null
      var itemId: String? = null
      var pickStatus: StandingsPickStatus? = null
      var spread: com.cydevia.picks.fragment.CommonPickInfo.Spread? = null
      var trendingStatus: StandingsTrendingStatus? = null
      var event: com.cydevia.picks.fragment.CommonPickInfo.Event? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> cbs_item_id = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> cbs_slot_id = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> itemId = StringAdapter.fromJson(reader, customScalarAdapters)
          // Enum values go through their own adapters rather than StringAdapter, so pickStatus
          // holds a StandingsPickStatus.
          3 -> pickStatus = StandingsPickStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // Only spread is wrapped in nullable(), while event at index 6 is wrapped by obj() alone
          // and so expects an object.
          4 -> spread = Spread.obj().nullable().fromJson(reader, customScalarAdapters)
          5 -> trendingStatus = StandingsTrendingStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          6 -> event = Event.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // spread is the only field passed on without a missingField check, and any other field that
      // never appeared throws.
      return com.cydevia.picks.fragment.CommonPickInfo(
        cbsItemId = cbs_item_id ?: missingField(reader, "cbsItemId"),
        cbsSlotId = cbs_slot_id ?: missingField(reader, "cbsSlotId"),
        itemId = itemId ?: missingField(reader, "itemId"),
        pickStatus = pickStatus ?: missingField(reader, "pickStatus"),
        spread = spread,
        trendingStatus = trendingStatus ?: missingField(reader, "trendingStatus"),
        event = event ?: missingField(reader, "event")
      )
    }

    /**
     * Writes the fields in RESPONSE_NAMES order, writing a missing spread as null, and like the
     * nested adapters it writes no enclosing braces of its own.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.cydevia.picks.fragment.CommonPickInfo) {
      writer.name("cbsItemId")
      IntAdapter.toJson(writer, customScalarAdapters, value.cbsItemId)
      writer.name("cbsSlotId")
      IntAdapter.toJson(writer, customScalarAdapters, value.cbsSlotId)
      writer.name("itemId")
      StringAdapter.toJson(writer, customScalarAdapters, value.itemId)
      writer.name("pickStatus")
      StandingsPickStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.pickStatus)
      writer.name("spread")
      Spread.obj().nullable().toJson(writer, customScalarAdapters, value.spread)
      writer.name("trendingStatus")
      StandingsTrendingStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.trendingStatus)
      writer.name("event")
      Event.obj().toJson(writer, customScalarAdapters, value.event)
    }
  }
}
