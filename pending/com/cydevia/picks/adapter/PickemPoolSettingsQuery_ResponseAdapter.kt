package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.possibleTypes
import com.cydevia.picks.PickemPoolSettingsQuery

/**
 * Each nested object reads and writes one selection set of PickemPoolSettingsQuery, with no state
 * of its own between calls.
 */
object PickemPoolSettingsQuery_ResponseAdapter {
  /**
   * Reads only __typename in a first pass, then hands the same object to OnAllWeeksForOPM when the
   * type condition matches.
   */
  object AllWeeksFor : Adapter<PickemPoolSettingsQuery.AllWeeksFor> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.AllWeeksFor {
      var __typename: String? = null
      var onAllWeeksForOPM: PickemPoolSettingsQuery.OnAllWeeksForOPM? = null
      // Fields may arrive in any order. The loop ends on any result from selectName that is not a
      // listed index.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename is required to choose a fragment, so its absence throws IllegalStateException
      // instead of going through missingField.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // The type must match "AllWeeksForOPM" for the fragment to be read. Any other type leaves
      // onAllWeeksForOPM null, so the result carries only __typename.
      if (possibleTypes("AllWeeksForOPM").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Moves the reader back to the start of this object. The fragment adapter can then read
        // fields that the loop above skipped. Dropping it would leave that adapter reading past
        // the data it needs.
        reader.rewind()
        onAllWeeksForOPM = OnAllWeeksForOPM.fromJson(reader, customScalarAdapters)
      }

      return PickemPoolSettingsQuery.AllWeeksFor(
        __typename = __typename,
        onAllWeeksForOPM = onAllWeeksForOPM
      )
    }

    /**
     * The fragment's fields go into the same JSON object right after __typename, not under a name
     * of their own.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PickemPoolSettingsQuery.AllWeeksFor) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // A null fragment writes nothing extra, which mirrors fromJson leaving it null when the type
      // does not match.
      val variable_onAllWeeksForOPM = value.onAllWeeksForOPM
      if (variable_onAllWeeksForOPM != null) {
        OnAllWeeksForOPM.toJson(writer, customScalarAdapters, variable_onAllWeeksForOPM)
      }
    }

    /**
     * A branch index in fromJson is a position in this list. Adding a name anywhere but the end
     * shifts the later branches.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )
  }

  /**
   * Same as AllWeeksFor, but produces AllWeeksFor1 and delegates to OnAllWeeksForOPM1.
   */
  object AllWeeksFor1 : Adapter<PickemPoolSettingsQuery.AllWeeksFor1> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.AllWeeksFor1 {
      var __typename: String? = null
      var onAllWeeksForOPM: PickemPoolSettingsQuery.OnAllWeeksForOPM1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      if (possibleTypes("AllWeeksForOPM").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onAllWeeksForOPM = OnAllWeeksForOPM1.fromJson(reader, customScalarAdapters)
      }

      return PickemPoolSettingsQuery.AllWeeksFor1(
        __typename = __typename,
        onAllWeeksForOPM = onAllWeeksForOPM
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PickemPoolSettingsQuery.AllWeeksFor1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      val variable_onAllWeeksForOPM = value.onAllWeeksForOPM
      if (variable_onAllWeeksForOPM != null) {
        OnAllWeeksForOPM1.toJson(writer, customScalarAdapters, variable_onAllWeeksForOPM)
      }
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )
  }

  /**
   * Same as AllWeeksFor, but produces AllWeeksFor2 and delegates to OnAllWeeksForOPM2.
   */
  object AllWeeksFor2 : Adapter<PickemPoolSettingsQuery.AllWeeksFor2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.AllWeeksFor2 {
      var __typename: String? = null
      var onAllWeeksForOPM: PickemPoolSettingsQuery.OnAllWeeksForOPM2? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      if (possibleTypes("AllWeeksForOPM").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onAllWeeksForOPM = OnAllWeeksForOPM2.fromJson(reader, customScalarAdapters)
      }

      return PickemPoolSettingsQuery.AllWeeksFor2(
        __typename = __typename,
        onAllWeeksForOPM = onAllWeeksForOPM
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PickemPoolSettingsQuery.AllWeeksFor2) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      val variable_onAllWeeksForOPM = value.onAllWeeksForOPM
      if (variable_onAllWeeksForOPM != null) {
        OnAllWeeksForOPM2.toJson(writer, customScalarAdapters, variable_onAllWeeksForOPM)
      }
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )
  }

  /**
   * Same as AllWeeksFor, but produces AllWeeksFor3 and delegates to OnAllWeeksForOPM3.
   */
  object AllWeeksFor3 : Adapter<PickemPoolSettingsQuery.AllWeeksFor3> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.AllWeeksFor3 {
      var __typename: String? = null
      var onAllWeeksForOPM: PickemPoolSettingsQuery.OnAllWeeksForOPM3? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      if (possibleTypes("AllWeeksForOPM").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onAllWeeksForOPM = OnAllWeeksForOPM3.fromJson(reader, customScalarAdapters)
      }

      return PickemPoolSettingsQuery.AllWeeksFor3(
        __typename = __typename,
        onAllWeeksForOPM = onAllWeeksForOPM
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PickemPoolSettingsQuery.AllWeeksFor3) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      val variable_onAllWeeksForOPM = value.onAllWeeksForOPM
      if (variable_onAllWeeksForOPM != null) {
        OnAllWeeksForOPM3.toJson(writer, customScalarAdapters, variable_onAllWeeksForOPM)
      }
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )
  }

  /**
   * All three counts are required, non-null Ints.
   */
  object Cbs : Adapter<PickemPoolSettingsQuery.Cbs> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.Cbs {
      var combo: Int? = null
      var ncaaf: Int? = null
      var nfl: Int? = null
      while (true) {
        // Indices 0, 1 and 2 follow RESPONSE_NAMES: "combo", "ncaaf", "nfl".
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> combo = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> ncaaf = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> nfl = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so every value passed to the constructor below is non-null. A JSON
      // null fails earlier, in IntAdapter.
      if (combo == null) {
        missingField(reader, "combo")
      }
      if (ncaaf == null) {
        missingField(reader, "ncaaf")
      }
      if (nfl == null) {
        missingField(reader, "nfl")
      }
      return PickemPoolSettingsQuery.Cbs(
          combo = combo,
        ncaaf = ncaaf,
      nfl = nfl,
        )

    }

    /**
     * Always writes all three fields in RESPONSE_NAMES order.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PickemPoolSettingsQuery.Cbs) {
      writer.name("combo")
      IntAdapter.toJson(writer, customScalarAdapters, value.combo)

      writer.name("ncaaf")
      IntAdapter.toJson(writer, customScalarAdapters, value.ncaaf)

      writer.name("nfl")
      IntAdapter.toJson(writer, customScalarAdapters, value.nfl)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "combo",
      "ncaaf",
      "nfl"
    )
  }

  /**
   * Six fields are required. playoffWeekNumber is the only one that may be absent or null.
   */
  object Combo : Adapter<PickemPoolSettingsQuery.Combo> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.Combo {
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
          // NullableIntAdapter accepts a JSON null here, unlike IntAdapter on the other Int
          // fields.
          6 -> playoffWeekNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // There is no check for playoffWeekNumber, so a missing key yields null rather than an
      // error.
      if (id == null) {
        missingField(reader, "id")
      }
      if (isCurrent == null) {
        missingField(reader, "isCurrent")
      }
      if (order == null) {
        missingField(reader, "order")
      }
      if (startsAt == null) {
        missingField(reader, "startsAt")
      }
      if (endsAt == null) {
        missingField(reader, "endsAt")
      }
      if (isPlayOff == null) {
        missingField(reader, "isPlayOff")
      }
      // startsAt and endsAt pass through as the Doubles read, with no conversion or check that one
      // comes before the other.
      return PickemPoolSettingsQuery.Combo(
          id = id,
        isCurrent = isCurrent,
      order = order,
        startsAt = startsAt,
      endsAt = endsAt,
        isPlayOff = isPlayOff,
      playoffWeekNumber = playoffWeekNumber,
        )

    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PickemPoolSettingsQuery.Combo) {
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

      // The key is written even when the value is null, so the output always has seven keys.
      writer.name("playoffWeekNumber")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.playoffWeekNumber)
    }

    /**
     * Order matters: "startsAt" is index 3 and "endsAt" is index 4, matching the when branches
     * above.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "isCurrent",
      "order",
      "startsAt",
      "endsAt",
      "isPlayOff",
      "playoffWeekNumber"
    )
  }

  /**
   * Field for field the same as Combo. It differs only in producing Combo1, so any change to one
   * must be made to both.
   */
  object Combo1 : Adapter<PickemPoolSettingsQuery.Combo1> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.Combo1 {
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
      if (id == null) {
        missingField(reader, "id")
      }
      if (isCurrent == null) {
        missingField(reader, "isCurrent")
      }
      if (order == null) {
        missingField(reader, "order")
      }
      if (startsAt == null) {
        missingField(reader, "startsAt")
      }
      if (endsAt == null) {
        missingField(reader, "endsAt")
      }
      if (isPlayOff == null) {
        missingField(reader, "isPlayOff")
      }
      return PickemPoolSettingsQuery.Combo1(
          id = id,
        isCurrent = isCurrent,
      order = order,
        startsAt = startsAt,
      endsAt = endsAt,
        isPlayOff = isPlayOff,
      playoffWeekNumber = playoffWeekNumber,
        )

    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PickemPoolSettingsQuery.Combo1) {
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

    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "isCurrent",
      "order",
      "startsAt",
      "endsAt",
      "isPlayOff",
      "playoffWeekNumber"
    )
  }
}
