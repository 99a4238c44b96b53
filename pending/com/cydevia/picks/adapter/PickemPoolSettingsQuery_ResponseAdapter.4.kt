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
import com.apollographql.apollo.api.missingField
import com.cydevia.picks.PickemPoolSettingsQuery

// Response adapters for the PickemPoolSettingsQuery nested types, each reading its fields
// from JSON and writing them back.
public object PickemPoolSettingsQuery_ResponseAdapter {
  /**
   * Adapter for MyMembership1. Both fields are required, so a response missing either one fails to
   * parse instead of yielding a partial membership.
   */
  public object MyMembership1 : Adapter<PickemPoolSettingsQuery.MyMembership1> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "isManager")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PickemPoolSettingsQuery.MyMembership1 {
      // Null marks a field not seen yet. If a key appears twice, the later value overwrites the
      // earlier one.
      var id: String? = null
      var isManager: Boolean? = null
      while (true) {
        // selectName returns the position of the current key within RESPONSE_NAMES, so the
        // numbered branches depend on the list's order. Reordering one without the other would put
        // values into the wrong variables. Any other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> isManager = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each required field that never appeared makes missingField throw, naming that field. No
      // object is built with a default in its place.
      return PickemPoolSettingsQuery.MyMembership1(
        id = id ?: missingField(reader, "id"),
        isManager = isManager ?: missingField(reader, "isManager"),
      )
    }

    /**
     * Writes only the name/value pairs, in RESPONSE_NAMES order. The caller must open and close
     * the surrounding JSON object.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PickemPoolSettingsQuery.MyMembership1,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("isManager")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isManager)
    }
  }

  public object Ncaaf : Adapter<PickemPoolSettingsQuery.Ncaaf> {
    /**
     * Seven keys. Branch indices 0..6 below follow this exact order.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "isCurrent", "order", "startsAt", "endsAt",
        "isPlayOff", "playoffWeekNumber")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PickemPoolSettingsQuery.Ncaaf {
      var id: String? = null
      var isCurrent: Boolean? = null
      var order: Int? = null
      // startsAt and endsAt are plain Doubles with no custom scalar mapping. The number is kept
      // exactly as read, with no conversion to a date type.
      var startsAt: Double? = null
      var endsAt: Double? = null
      var isPlayOff: Boolean? = null
      // playoffWeekNumber is the only optional field here, so it is the one variable never checked
      // with missingField.
      var playoffWeekNumber: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> isCurrent = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> order = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> startsAt = DoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> endsAt = DoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> isPlayOff = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // An absent key and an explicit JSON null both leave playoffWeekNumber null. The two
          // cases cannot be told apart after parsing.
          6 -> playoffWeekNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PickemPoolSettingsQuery.Ncaaf(
        id = id ?: missingField(reader, "id"),
        isCurrent = isCurrent ?: missingField(reader, "isCurrent"),
        order = order ?: missingField(reader, "order"),
        startsAt = startsAt ?: missingField(reader, "startsAt"),
        endsAt = endsAt ?: missingField(reader, "endsAt"),
        isPlayOff = isPlayOff ?: missingField(reader, "isPlayOff"),
        playoffWeekNumber = playoffWeekNumber,
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PickemPoolSettingsQuery.Ncaaf,
    ) {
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
      // The name is always written. A null playoffWeekNumber is emitted as a JSON null, not
      // dropped, so the output always carries all seven keys.
      writer.name("playoffWeekNumber")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.playoffWeekNumber)
    }
  }

  /**
   * Same field list, branch order and null handling as Ncaaf. A change to one field here must be
   * matched in the list, the when branches, the constructor call and toJson.
   */
  public object Ncaaf1 : Adapter<PickemPoolSettingsQuery.Ncaaf1> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "isCurrent", "order", "startsAt", "endsAt",
        "isPlayOff", "playoffWeekNumber")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PickemPoolSettingsQuery.Ncaaf1 {
      var id: String? = null
      var isCurrent: Boolean? = null
      var order: Int? = null
      var startsAt: Double? = null
      var endsAt: Double? = null
      var isPlayOff: Boolean? = null
      var playoffWeekNumber: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> isCurrent = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> order = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> startsAt = DoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> endsAt = DoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> isPlayOff = BooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> playoffWeekNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PickemPoolSettingsQuery.Ncaaf1(
        id = id ?: missingField(reader, "id"),
        isCurrent = isCurrent ?: missingField(reader, "isCurrent"),
        order = order ?: missingField(reader, "order"),
        startsAt = startsAt ?: missingField(reader, "startsAt"),
        endsAt = endsAt ?: missingField(reader, "endsAt"),
        isPlayOff = isPlayOff ?: missingField(reader, "isPlayOff"),
        playoffWeekNumber = playoffWeekNumber,
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PickemPoolSettingsQuery.Ncaaf1,
    ) {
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
  }

  /**
   * Same field list, branch order and null handling as Ncaaf. Only the produced type differs.
   */
  public object Nfl : Adapter<PickemPoolSettingsQuery.Nfl> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "isCurrent", "order", "startsAt", "endsAt",
        "isPlayOff", "playoffWeekNumber")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PickemPoolSettingsQuery.Nfl {
      var id: String? = null
      var isCurrent: Boolean? = null
      var order: Int? = null
      var startsAt: Double? = null
      var endsAt: Double? = null
      var isPlayOff: Boolean? = null
      var playoffWeekNumber: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> isCurrent = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> order = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> startsAt = DoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> endsAt = DoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> isPlayOff = BooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> playoffWeekNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PickemPoolSettingsQuery.Nfl(
        id = id ?: missingField(reader, "id"),
        isCurrent = isCurrent ?: missingField(reader, "isCurrent"),
        order = order ?: missingField(reader, "order"),
        startsAt = startsAt ?: missingField(reader, "startsAt"),
        endsAt = endsAt ?: missingField(reader, "endsAt"),
        isPlayOff = isPlayOff ?: missingField(reader, "isPlayOff"),
        playoffWeekNumber = playoffWeekNumber,
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PickemPoolSettingsQuery.Nfl,
    ) {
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
  }

  public object Nfl1 : Adapter<PickemPoolSettingsQuery.Nfl1> {
    /**
     * Nfl1 selects five keys and has no playoff fields. Indices 0..4 below follow this order, and
     * every field is required.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "isCurrent", "order", "startsAt", "endsAt")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PickemPoolSettingsQuery.Nfl1 {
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
      // Every field of Nfl1 is required, so any one of the five being absent throws here.
      return PickemPoolSettingsQuery.Nfl1(
        id = id ?: missingField(reader, "id"),
        isCurrent = isCurrent ?: missingField(reader, "isCurrent"),
        order = order ?: missingField(reader, "order"),
        startsAt = startsAt ?: missingField(reader, "startsAt"),
        endsAt = endsAt ?: missingField(reader, "endsAt"),
      )
    }

    /**
     * Writes exactly the five selected fields, with no null values possible, in the order they are
     * read.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PickemPoolSettingsQuery.Nfl1,
    ) {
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
  }
}
