package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.cydevia.picks.PickemPoolSettingsQuery

/**
 * Each adapter reads and writes the fields of one object in the query result, and `fromJson`
 * builds its result only after the object has been read.
 */
object PickemPoolSettingsQuery_ResponseAdapter {

  object Nfl2 : Adapter<PickemPoolSettingsQuery.Nfl2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.Nfl2 {
      var id: String? = null
      var isCurrent: Boolean? = null
      var order: Int? = null
      var startsAt: Double? = null
      var endsAt: Double? = null
      var isPlayOff: Boolean? = null
      var playoffWeekNumber: Int? = null
      while (true) {
        // The branch indices are positions in `RESPONSE_NAMES`, so that list and these branches
        // must change together. Reordering only one of them feeds a value to the wrong adapter.
        // The loop ends when `selectName` returns an index outside the list.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> isCurrent = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> order = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> startsAt = DoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> endsAt = DoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> isPlayOff = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // `playoffWeekNumber` is the one optional field here. If it is absent or null, it stays
          // null instead of going to `missingField`.
          6 -> playoffWeekNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A required field that never appeared is still null at this point, so `missingField` raises
      // an error naming it. If a name appears twice, the later value wins because each branch
      // simply reassigns.
      return PickemPoolSettingsQuery.Nfl2(
        id = id ?: missingField(reader, "id"),
        isCurrent = isCurrent ?: missingField(reader, "isCurrent"),
        order = order ?: missingField(reader, "order"),
        startsAt = startsAt ?: missingField(reader, "startsAt"),
        endsAt = endsAt ?: missingField(reader, "endsAt"),
        isPlayOff = isPlayOff ?: missingField(reader, "isPlayOff"),
        playoffWeekNumber = playoffWeekNumber
      )
    }

    /**
     * Only the field names and values are written here. The enclosing object is opened and closed
     * by the caller, for example through `obj()`. Fields come out in the order of
     * `RESPONSE_NAMES`, and a null `playoffWeekNumber` is written explicitly instead of being
     * omitted.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PickemPoolSettingsQuery.Nfl2) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("isCurrent")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isCurrent)
      writer.name("order")
      IntAdapter.toJson(writer, customScalarAdapters, value.order)
      writer.name("startsAt")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.startsAt)
      writer.name("endsAt")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.endsAt)
      writer.name("isPlayOff")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isPlayOff)
      writer.name("playoffWeekNumber")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.playoffWeekNumber)
    }

    /**
     * The index of each name is the branch number used in `fromJson`.
     */
    val RESPONSE_NAMES = listOf<String>("id", "isCurrent", "order", "startsAt", "endsAt", "isPlayOff", "playoffWeekNumber")
  }

  /**
   * This matches `Nfl2` without the two playoff fields, and all five of its fields are required.
   */
  object Nfl3 : Adapter<PickemPoolSettingsQuery.Nfl3> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.Nfl3 {
      var id: String? = null
      var isCurrent: Boolean? = null
      var order: Int? = null
      var startsAt: Double? = null
      var endsAt: Double? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> isCurrent = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> order = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> startsAt = DoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> endsAt = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PickemPoolSettingsQuery.Nfl3(
        id = id ?: missingField(reader, "id"),
        isCurrent = isCurrent ?: missingField(reader, "isCurrent"),
        order = order ?: missingField(reader, "order"),
        startsAt = startsAt ?: missingField(reader, "startsAt"),
        endsAt = endsAt ?: missingField(reader, "endsAt")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PickemPoolSettingsQuery.Nfl3) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("isCurrent")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isCurrent)
      writer.name("order")
      IntAdapter.toJson(writer, customScalarAdapters, value.order)
      writer.name("startsAt")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.startsAt)
      writer.name("endsAt")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.endsAt)
    }

    /**
     * This order has to match the branch numbers in `fromJson` above.
     */
    val RESPONSE_NAMES = listOf<String>("id", "isCurrent", "order", "startsAt", "endsAt")
  }

  /**
   * The lists are parsed as arrays of objects using `obj().list()`.
   */
  object OnAllWeeksForOPM : Adapter<PickemPoolSettingsQuery.OnAllWeeksForOPM> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.OnAllWeeksForOPM {
      var nfl: List<PickemPoolSettingsQuery.Nfl>? = null
      var combo: List<PickemPoolSettingsQuery.Combo>? = null
      var ncaaf: List<PickemPoolSettingsQuery.Ncaaf>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The element type is set by the adapter named here, so using the wrong one of `Nfl`,
          // `Nfl1`, `Nfl2` or `Nfl3` would build the wrong class.
          0 -> nfl = Nfl.obj().list().fromJson(reader, customScalarAdapters)
          1 -> combo = Combo.obj().list().fromJson(reader, customScalarAdapters)
          2 -> ncaaf = Ncaaf.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three lists are required, but an empty array is still accepted because only a missing
      // list is rejected.
      return PickemPoolSettingsQuery.OnAllWeeksForOPM(
        nfl = nfl ?: missingField(reader, "nfl"),
        combo = combo ?: missingField(reader, "combo"),
        ncaaf = ncaaf ?: missingField(reader, "ncaaf")
      )
    }

    /**
     * The lists are written in the same order that `RESPONSE_NAMES` lists them.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PickemPoolSettingsQuery.OnAllWeeksForOPM) {
      writer.name("nfl")
      Nfl.obj().list().toJson(writer, customScalarAdapters, value.nfl)
      writer.name("combo")
      Combo.obj().list().toJson(writer, customScalarAdapters, value.combo)
      writer.name("ncaaf")
      Ncaaf.obj().list().toJson(writer, customScalarAdapters, value.ncaaf)
    }

    val RESPONSE_NAMES = listOf<String>("nfl", "combo", "ncaaf")
  }

  /**
   * This holds only the `nfl` list, with elements read by `Nfl1`.
   */
  object OnAllWeeksForOPM1 : Adapter<PickemPoolSettingsQuery.OnAllWeeksForOPM1> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.OnAllWeeksForOPM1 {
      var nfl: List<PickemPoolSettingsQuery.Nfl1>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> nfl = Nfl1.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An empty `nfl` array passes, and only a missing one fails.
      return PickemPoolSettingsQuery.OnAllWeeksForOPM1(
        nfl = nfl ?: missingField(reader, "nfl")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PickemPoolSettingsQuery.OnAllWeeksForOPM1) {
      writer.name("nfl")
      Nfl1.obj().list().toJson(writer, customScalarAdapters, value.nfl)
    }

    val RESPONSE_NAMES = listOf<String>("nfl")
  }

  /**
   * This has the same shape as `OnAllWeeksForOPM`, but its elements are read by `Nfl2`, `Combo1`
   * and `Ncaaf1`.
   */
  object OnAllWeeksForOPM2 : Adapter<PickemPoolSettingsQuery.OnAllWeeksForOPM2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.OnAllWeeksForOPM2 {
      var nfl: List<PickemPoolSettingsQuery.Nfl2>? = null
      var combo: List<PickemPoolSettingsQuery.Combo1>? = null
      var ncaaf: List<PickemPoolSettingsQuery.Ncaaf1>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> nfl = Nfl2.obj().list().fromJson(reader, customScalarAdapters)
          1 -> combo = Combo1.obj().list().fromJson(reader, customScalarAdapters)
          2 -> ncaaf = Ncaaf1.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PickemPoolSettingsQuery.OnAllWeeksForOPM2(
        nfl = nfl ?: missingField(reader, "nfl"),
        combo = combo ?: missingField(reader, "combo"),
        ncaaf = ncaaf ?: missingField(reader, "ncaaf")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PickemPoolSettingsQuery.OnAllWeeksForOPM2) {
      writer.name("nfl")
      Nfl2.obj().list().toJson(writer, customScalarAdapters, value.nfl)
      writer.name("combo")
      Combo1.obj().list().toJson(writer, customScalarAdapters, value.combo)
      writer.name("ncaaf")
      Ncaaf1.obj().list().toJson(writer, customScalarAdapters, value.ncaaf)
    }

    val RESPONSE_NAMES = listOf<String>("nfl", "combo", "ncaaf")
  }

  /**
   * This holds only an `nfl` list, with elements read by `Nfl3`.
   */
  object OnAllWeeksForOPM3 : Adapter<PickemPoolSettingsQuery.OnAllWeeksForOPM3> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.OnAllWeeksForOPM3 {
      var nfl: List<PickemPoolSettingsQuery.Nfl3>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> nfl = Nfl3.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PickemPoolSettingsQuery.OnAllWeeksForOPM3(
        nfl = nfl ?: missingField(reader, "nfl")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PickemPoolSettingsQuery.OnAllWeeksForOPM3) {
      writer.name("nfl")
      Nfl3.obj().list().toJson(writer, customScalarAdapters, value.nfl)
    }

    val RESPONSE_NAMES = listOf<String>("nfl")
  }
}
