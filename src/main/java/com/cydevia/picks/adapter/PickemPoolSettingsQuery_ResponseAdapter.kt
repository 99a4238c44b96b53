/*
 * Converts the JSON response of PickemPoolSettingsQuery to and from its Kotlin model classes, with
 * one Adapter object for each nested selection. Each fromJson collects values into nullable locals
 * inside a key loop, rejects absent required keys, and then builds the model; each toJson writes
 * the same keys back in list order. Data is the root: it descends into CommonPool and the four
 * game-instance objects, and parents reach their children through obj(), list() and nullable()
 * wrappers. The inline-fragment adapters (the On... objects) are never wrapped in obj(). Their
 * parent reads __typename, calls rewind, and lets the fragment adapter scan the same object again,
 * and every such parent is reached through obj(true), whose buffered reader allows that rewind.
 */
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
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.picks.type.FinancesFeesFrequencyOPMEnumType
import com.cydevia.picks.type.FinancesFeesFrequencySurvivorEnumType
import com.cydevia.picks.type.adapter.FinancesFeesFrequencyOPMEnumType_ResponseAdapter
import com.cydevia.picks.type.adapter.FinancesFeesFrequencySurvivorEnumType_ResponseAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.cydevia.picks.type.FinancesTrackWinningsOPMEnumType
import com.cydevia.picks.type.GameSportTypeEnumType
import com.cydevia.picks.type.GamesPerPeriodEnumType
import com.cydevia.picks.type.MissedPeriodsOPMEnumType
import com.cydevia.picks.type.PeriodLengthEnumType
import com.cydevia.picks.type.PicksDeadlineEnumType
import com.cydevia.picks.type.SpreadEnumType
import com.cydevia.picks.type.adapter.FinancesTrackWinningsOPMEnumType_ResponseAdapter
import com.cydevia.picks.type.adapter.GameSportTypeEnumType_ResponseAdapter
import com.cydevia.picks.type.adapter.GamesPerPeriodEnumType_ResponseAdapter
import com.cydevia.picks.type.adapter.MissedPeriodsOPMEnumType_ResponseAdapter
import com.cydevia.picks.type.adapter.PeriodLengthEnumType_ResponseAdapter
import com.cydevia.picks.type.adapter.PicksDeadlineEnumType_ResponseAdapter
import com.cydevia.picks.type.adapter.SpreadEnumType_ResponseAdapter
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.cydevia.picks.type.FinancesPayoutDistributionUnitEnumType
import com.cydevia.picks.type.adapter.FinancesPayoutDistributionUnitEnumType_ResponseAdapter
import com.cydevia.picks.type.WeightingOptionOPMEnumType
import com.cydevia.picks.type.adapter.WeightingOptionOPMEnumType_ResponseAdapter

/**
 * Namespace for every adapter of the query. The numbered look-alikes (AllWeeksFor1, Nfl2, Combo1,
 * CurrentSeason3 and so on) each return a different model class of PickemPoolSettingsQuery, so a
 * change to one selection only takes effect in the adapter whose return type matches that model,
 * not in its twin.
 */
object PickemPoolSettingsQuery_ResponseAdapter {
  /**
   * Reads an allWeeksFor object whose shape depends on its runtime type. The first pass reads only
   * __typename. When that names AllWeeksForOPM, the reader is rewound and OnAllWeeksForOPM reads
   * the nfl, combo and ncaaf week lists from the same object. For any other type name,
   * onAllWeeksForOPM stays null and only the type name is kept.
   */
  object AllWeeksFor : Adapter<PickemPoolSettingsQuery.AllWeeksFor> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.AllWeeksFor {
      var __typename: String? = null
      var onAllWeeksForOPM: PickemPoolSettingsQuery.OnAllWeeksForOPM? = null
      while (true) {
        // selectName returns the position in RESPONSE_NAMES of the next key it matches, and the
        // else branch leaves the loop once no further listed key is reported. The fragment's keys
        // are not in this list, so this pass does not store them.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename is required before anything else because the fragment test below needs it. This
      // adapter throws IllegalStateException directly rather than going through missingField as
      // the scalar fields elsewhere do.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // The possible-type set holds the single name "AllWeeksForOPM", so the test is true only
      // when __typename equals that string. The false-variable and deferred-fragment arguments are
      // passed along with the type name, but the expression itself is built from the type
      // condition alone.
      if (possibleTypes("AllWeeksForOPM").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // After the first pass the reader sits at the end of this object. Rewinding moves it back
        // to the first key so that OnAllWeeksForOPM can scan every key again. Without the rewind,
        // all three week lists would appear absent and missingField would throw.
        reader.rewind()
        onAllWeeksForOPM = OnAllWeeksForOPM.fromJson(reader, customScalarAdapters)
      }

      // The model keeps both the type name and the fragment, so callers test onAllWeeksForOPM for
      // null to learn whether the object was of the OPM type.
      return PickemPoolSettingsQuery.AllWeeksFor(
        __typename = __typename,
        onAllWeeksForOPM = onAllWeeksForOPM
      )
    }

    /**
     * Writes __typename and then, if present, lets the fragment adapter append its keys to the
     * same JSON object. This produces the flat shape that fromJson expects to rewind over. A null
     * fragment leaves only __typename in the output.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PickemPoolSettingsQuery.AllWeeksFor) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      val variable_onAllWeeksForOPM = value.onAllWeeksForOPM
      if (variable_onAllWeeksForOPM != null) {
        OnAllWeeksForOPM.toJson(writer, customScalarAdapters, variable_onAllWeeksForOPM)
      }
    }

    /**
     * Lists only the first-pass key; the week lists are matched through
     * OnAllWeeksForOPM.RESPONSE_NAMES after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )
  }

  /**
   * Works the same way as AllWeeksFor but produces AllWeeksFor1 for the survivor game instance's
   * season. Its fragment, OnAllWeeksForOPM1, carries only an nfl list of Nfl1 weeks, which have no
   * playoff fields.
   */
  object AllWeeksFor1 : Adapter<PickemPoolSettingsQuery.AllWeeksFor1> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.AllWeeksFor1 {
      var __typename: String? = null
      var onAllWeeksForOPM: PickemPoolSettingsQuery.OnAllWeeksForOPM1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Index 0 is the only key this pass stores; the fragment's nfl key is left for
          // OnAllWeeksForOPM1.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without a type name the fragment test cannot run, so parsing stops with
      // IllegalStateException here.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // The condition is true only when __typename is exactly "AllWeeksForOPM". A type name such
      // as "SomethingElse" leaves the fragment null and still returns a valid AllWeeksFor1.
      if (possibleTypes("AllWeeksForOPM").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The rewind works only because CurrentSeason1 reads this adapter through obj(true), which
        // supplies a buffered reader that can return to the start of the object.
        reader.rewind()
        onAllWeeksForOPM = OnAllWeeksForOPM1.fromJson(reader, customScalarAdapters)
      }

      return PickemPoolSettingsQuery.AllWeeksFor1(
        __typename = __typename,
        onAllWeeksForOPM = onAllWeeksForOPM
      )
    }

    /**
     * Mirrors fromJson: the type name comes first, then the fragment's nfl key, if present, is
     * written into the same object rather than into a nested one.
     */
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
   * Reads the allWeeksFor object under the simulated pick'em instance's season (CurrentSeason2).
   * On a type match, OnAllWeeksForOPM2 reads all three week lists (Nfl2, Combo1, Ncaaf1), matching
   * the layout of AllWeeksFor but with separate model classes.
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
      // A missing __typename ends parsing here, before the fragment is attempted.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // The same single-name type condition as in the other allWeeksFor adapters; only the
      // fragment adapter and the model it fills differ.
      if (possibleTypes("AllWeeksForOPM").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Returns to the object's first key so that OnAllWeeksForOPM2 can find nfl, combo and
        // ncaaf, which the first pass left unread.
        reader.rewind()
        onAllWeeksForOPM = OnAllWeeksForOPM2.fromJson(reader, customScalarAdapters)
      }

      return PickemPoolSettingsQuery.AllWeeksFor2(
        __typename = __typename,
        onAllWeeksForOPM = onAllWeeksForOPM
      )
    }

    /**
     * The fragment's three lists are written after __typename, inside the object that the wrapping
     * obj(true) adapter opened.
     */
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
   * Reads the allWeeksFor object under the simulated survivor instance's season (CurrentSeason3).
   * Like AllWeeksFor1, its fragment carries only an nfl list, here of Nfl3 weeks, which have five
   * fields each.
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
      // Same guard as the other type-switched adapters: no type name means no fragment decision,
      // so IllegalStateException is thrown.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // True only for "AllWeeksForOPM"; otherwise onAllWeeksForOPM is left null.
      if (possibleTypes("AllWeeksForOPM").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The rewind depends on the buffered reader that CurrentSeason3 supplies by reading this
        // adapter through obj(true).
        reader.rewind()
        onAllWeeksForOPM = OnAllWeeksForOPM3.fromJson(reader, customScalarAdapters)
      }

      return PickemPoolSettingsQuery.AllWeeksFor3(
        __typename = __typename,
        onAllWeeksForOPM = onAllWeeksForOPM
      )
    }

    /**
     * Writes the type name first; the nfl list follows in the same object when the fragment
     * exists.
     */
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
   * Reads the cbs object of OnMaxGamesToPickFromOPMPickem: three required integers under the keys
   * combo, ncaaf and nfl. The parent wraps this adapter in obj(), so the braces are consumed there
   * and this code sees only the keys.
   */
  object Cbs : Adapter<PickemPoolSettingsQuery.Cbs> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.Cbs {
      var combo: Int? = null
      var ncaaf: Int? = null
      var nfl: Int? = null
      while (true) {
        // Each matched index stores into its own local; if a key appears twice, the second value
        // overwrites the first.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> combo = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> ncaaf = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> nfl = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField has the result type Nothing and throws, so after these three checks the
      // compiler treats combo, ncaaf and nfl as non-null Int, and the constructor call compiles
      // without !!.
      if (combo == null) {
        missingField(reader, "combo")
      }
      if (ncaaf == null) {
        missingField(reader, "ncaaf")
      }
      if (nfl == null) {
        missingField(reader, "nfl")
      }
      // The checks run in key order, so a response missing both combo and nfl reports combo.
      return PickemPoolSettingsQuery.Cbs(
          combo = combo,
        ncaaf = ncaaf,
      nfl = nfl,
        )

    }

    /**
     * Writes the three keys in the same order as RESPONSE_NAMES; obj() in the parent adds the
     * surrounding braces.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PickemPoolSettingsQuery.Cbs) {
      writer.name("combo")
      IntAdapter.toJson(writer, customScalarAdapters, value.combo)

      writer.name("ncaaf")
      IntAdapter.toJson(writer, customScalarAdapters, value.ncaaf)

      writer.name("nfl")
      IntAdapter.toJson(writer, customScalarAdapters, value.nfl)
    }

    /**
     * The positions in this list are the numbers matched in fromJson's when, so combo is 0, ncaaf
     * is 1 and nfl is 2. Reordering the list without renumbering the branches would store values
     * in the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "combo",
      "ncaaf",
      "nfl"
    )
  }

  /**
   * Reads one entry of the combo week list in OnAllWeeksForOPM: six required fields plus an
   * optional playoffWeekNumber. startsAt and endsAt are read with DoubleAdapter, so they arrive as
   * floating-point numbers and any integer JSON value is widened.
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
      // The loop runs until selectName reports no further listed key; the order of keys in the
      // JSON does not affect which local receives a value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> isCurrent = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> order = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> startsAt = DoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> endsAt = DoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> isPlayOff = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // playoffWeekNumber is the one optional field: NullableIntAdapter turns a JSON null into
          // null, and no missingField check follows for it.
          6 -> playoffWeekNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Required fields are checked one by one after the loop, so a key that never appeared is
      // reported by name. The first absent key in this sequence is the one named in the exception.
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
      // Reaching this call means all six required locals are non-null, since each missingField
      // above throws instead of returning.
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

    /**
     * Writes all seven keys, including a null playoffWeekNumber as JSON null, so the output always
     * holds every key that fromJson looks for.
     */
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

      writer.name("playoffWeekNumber")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.playoffWeekNumber)
    }

    /**
     * Index 6 (playoffWeekNumber) is the last position; fromJson's branches 0 through 6 follow
     * this order exactly.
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
   * Field for field the same as Combo but bound to Combo1, the combo week type that
   * OnAllWeeksForOPM2 uses. A week field added to one of the two adapters is not picked up by the
   * other.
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
          // As in Combo, a null or absent playoffWeekNumber is accepted and passed on as null.
          6 -> playoffWeekNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each required field is guarded in declaration order; the first absent one stops parsing.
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

    /**
     * Mirrors fromJson's key order; optional playoffWeekNumber is written even when null.
     */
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

  /**
   * Reads the commonPool root object. name and season are read for every pool, and depending on
   * __typename the pick'em-manager fragment, the survivor fragment, or neither is filled from the
   * same object. For example, __typename "FootballSurvivorPool" makes only the second type test
   * true, so asFootballPickemManagerPool stays null while asFootballSurvivorPool holds the
   * survivor data.
   */
  object CommonPool : Adapter<PickemPoolSettingsQuery.CommonPool> {
    /**
     * Lists only the keys of the first pass. The fragments' keys, such as hasEnded or
     * poolSettings, are matched later by the fragment adapters after a rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "name",
        "season"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.CommonPool {
      var __typename: String? = null
      var name: String? = null
      var season: PickemPoolSettingsQuery.Season? = null
      var asFootballPickemManagerPool: PickemPoolSettingsQuery.OnFootballPickemManagerPool? = null
      var asFootballSurvivorPool: PickemPoolSettingsQuery.OnFootballSurvivorPool? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // season goes through obj() without buffering. Its own fragment-bearing child,
          // maxGamesToPickFrom, is buffered separately inside Season.
          2 -> season = Season.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // check throws IllegalStateException with this message when __typename never appeared,
      // because neither fragment test can run without it.
      check(__typename != null) {
        "__typename was not found"
      }
      // Inline fragments re-read the same object from the start when the type matches
      if (possibleTypes("FootballPickemManagerPool").evaluate(customScalarAdapters.falseVariables,
          __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The first pass has consumed the object, so each fragment starts by rewinding to its
        // first key. This works because Data reads CommonPool through obj(true).
        reader.rewind()
        asFootballPickemManagerPool = OnFootballPickemManagerPool.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("FootballSurvivorPool").evaluate(customScalarAdapters.falseVariables,
          __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Rewinds again whether or not the first branch ran: after either the key loop or the
        // first fragment, the reader is at the end of the object.
        reader.rewind()
        asFootballSurvivorPool = OnFootballSurvivorPool.fromJson(reader, customScalarAdapters)
      }
      // name and season are checked only after the fragments have been read, so an absent key
      // inside a matching fragment is reported before a missing name or season.
      if (name == null) {
        missingField(reader, "name")
      }
      if (season == null) {
        missingField(reader, "season")
      }

      // The arguments are positional, so their order must match the CommonPool constructor: type
      // name, name, season, then the manager fragment and the survivor fragment.
      return PickemPoolSettingsQuery.CommonPool(
        __typename,
        name,
        season,
        asFootballPickemManagerPool,
        asFootballSurvivorPool
      )
    }

    /**
     * Writes the three common keys and then lets each present fragment append its keys to the same
     * object, matching the single object that fromJson rewinds over.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PickemPoolSettingsQuery.CommonPool) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("season")
      Season.obj().toJson(writer, customScalarAdapters, value.season)
      // A null fragment writes nothing, so a pool of neither type serializes with only __typename,
      // name and season.
      if (value.onFootballPickemManagerPool != null) {
        OnFootballPickemManagerPool.toJson(writer, customScalarAdapters, value.onFootballPickemManagerPool)
      }
      if (value.onFootballSurvivorPool != null) {
        OnFootballSurvivorPool.toJson(writer, customScalarAdapters, value.onFootballSurvivorPool)
      }
    }
  }

  /**
   * Reads the survivor pool's currentPoolPeriod object, which has one required integer, order. The
   * parent reads it through nullable(), so a JSON null becomes null there and never reaches this
   * adapter.
   */
  object CurrentPoolPeriod : Adapter<PickemPoolSettingsQuery.CurrentPoolPeriod> {
    val RESPONSE_NAMES: List<String> = listOf(
        "order"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.CurrentPoolPeriod {
      var order: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> order = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An object without order fails here even though the surrounding currentPoolPeriod itself is
      // optional.
      if (order == null) {
        missingField(reader, "order")
      }

      // The constructor is called positionally with its only argument.
      return PickemPoolSettingsQuery.CurrentPoolPeriod(
        order
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PickemPoolSettingsQuery.CurrentPoolPeriod) {
      writer.name("order")
      IntAdapter.toJson(writer, customScalarAdapters, value.order)
    }
  }

  /**
   * Reads currentSeason for the pick'em game instance: a required id and an optional allWeeksFor.
   * allWeeksFor is read through obj(true) because AllWeeksFor rewinds the reader to read its
   * fragment, and only the buffered reader from obj(true) supports that.
   */
  object CurrentSeason : Adapter<PickemPoolSettingsQuery.CurrentSeason> {
    val RESPONSE_NAMES: List<String> = listOf(
        "id",
        "allWeeksFor"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.CurrentSeason {
      var id: String? = null
      var allWeeksFor: PickemPoolSettingsQuery.AllWeeksFor? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() sits outside obj(true), so a JSON null becomes null before any buffering or
          // object reading happens. For a real object, the buffered copy is handed to AllWeeksFor.
          1 -> allWeeksFor = AllWeeksFor.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id is the only required key; allWeeksFor may be absent and is then passed on as null.
      if (id == null) {
        missingField(reader, "id")
      }

      return PickemPoolSettingsQuery.CurrentSeason(
        id,
        allWeeksFor
      )
    }

    /**
     * Writes id, then allWeeksFor through the same wrapper chain, giving either a nested object or
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PickemPoolSettingsQuery.CurrentSeason) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("allWeeksFor")
      AllWeeksFor.obj(true).nullable().toJson(writer, customScalarAdapters, value.allWeeksFor)
    }
  }

  /**
   * Survivor counterpart of CurrentSeason, returning CurrentSeason1 with an AllWeeksFor1 child.
   * The buffering rule and the required id are the same.
   */
  object CurrentSeason1 : Adapter<PickemPoolSettingsQuery.CurrentSeason1> {
    val RESPONSE_NAMES: List<String> = listOf(
        "id",
        "allWeeksFor"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.CurrentSeason1 {
      var id: String? = null
      var allWeeksFor: PickemPoolSettingsQuery.AllWeeksFor1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Buffered for the same reason as in CurrentSeason: AllWeeksFor1 rewinds to read its
          // nfl-only fragment.
          1 -> allWeeksFor = AllWeeksFor1.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (id == null) {
        missingField(reader, "id")
      }

      // Positional arguments: id first, then the optional allWeeksFor.
      return PickemPoolSettingsQuery.CurrentSeason1(
        id,
        allWeeksFor
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PickemPoolSettingsQuery.CurrentSeason1) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("allWeeksFor")
      AllWeeksFor1.obj(true).nullable().toJson(writer, customScalarAdapters, value.allWeeksFor)
    }
  }

  /**
   * Season adapter for the simulated pick'em instance. It feeds AllWeeksFor2, whose fragment
   * carries all three week lists.
   */
  object CurrentSeason2 : Adapter<PickemPoolSettingsQuery.CurrentSeason2> {
    val RESPONSE_NAMES: List<String> = listOf(
        "id",
        "allWeeksFor"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.CurrentSeason2 {
      var id: String? = null
      var allWeeksFor: PickemPoolSettingsQuery.AllWeeksFor2? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) provides the rewindable reader that AllWeeksFor2 needs; nullable() maps a
          // JSON null to null first.
          1 -> allWeeksFor = AllWeeksFor2.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (id == null) {
        missingField(reader, "id")
      }

      // Only id is guaranteed non-null here; allWeeksFor is null when absent or JSON null.
      return PickemPoolSettingsQuery.CurrentSeason2(
        id,
        allWeeksFor
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PickemPoolSettingsQuery.CurrentSeason2) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("allWeeksFor")
      AllWeeksFor2.obj(true).nullable().toJson(writer, customScalarAdapters, value.allWeeksFor)
    }
  }

  /**
   * Season adapter for the simulated survivor instance. It feeds AllWeeksFor3, whose fragment
   * holds only an nfl list of five-field weeks.
   */
  object CurrentSeason3 : Adapter<PickemPoolSettingsQuery.CurrentSeason3> {
    val RESPONSE_NAMES: List<String> = listOf(
        "id",
        "allWeeksFor"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.CurrentSeason3 {
      var id: String? = null
      var allWeeksFor: PickemPoolSettingsQuery.AllWeeksFor3? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Without obj(true), the rewind inside AllWeeksFor3 would have no buffered object to
          // return to.
          1 -> allWeeksFor = AllWeeksFor3.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (id == null) {
        missingField(reader, "id")
      }

      return PickemPoolSettingsQuery.CurrentSeason3(
        id,
        allWeeksFor
      )
    }

    /**
     * Writes the same two keys that fromJson reads, so a round trip keeps the structure of the
     * object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PickemPoolSettingsQuery.CurrentSeason3) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("allWeeksFor")
      AllWeeksFor3.obj(true).nullable().toJson(writer, customScalarAdapters, value.allWeeksFor)
    }
  }

  /**
   * Reads the custom object of OnMaxGamesToPickFromOPMPickem. It has the same three required
   * integer keys as Cbs but fills the separate Custom model, and the parent requires both objects.
   */
  object Custom : Adapter<PickemPoolSettingsQuery.Custom> {
    val RESPONSE_NAMES: List<String> = listOf(
        "combo",
        "ncaaf",
        "nfl"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.Custom {
      var combo: Int? = null
      var ncaaf: Int? = null
      var nfl: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> combo = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> ncaaf = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> nfl = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each absent integer key ends parsing through missingField, checked in the order combo,
      // ncaaf, nfl.
      if (combo == null) {
        missingField(reader, "combo")
      }
      if (ncaaf == null) {
        missingField(reader, "ncaaf")
      }
      if (nfl == null) {
        missingField(reader, "nfl")
      }

      // Positional arguments must stay in the constructor's order: combo, ncaaf, nfl.
      return PickemPoolSettingsQuery.Custom(
        combo,
        ncaaf,
        nfl
      )
    }

    /**
     * Writes the three integers in key order; the braces come from obj() in the parent.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PickemPoolSettingsQuery.Custom) {
      writer.name("combo")
      IntAdapter.toJson(writer, customScalarAdapters, value.combo)
      writer.name("ncaaf")
      IntAdapter.toJson(writer, customScalarAdapters, value.ncaaf)
      writer.name("nfl")
      IntAdapter.toJson(writer, customScalarAdapters, value.nfl)
    }
  }

  /**
   * Root adapter for the query result. commonPool is required, and the four game-instance objects
   * are optional. Each key is read by its own adapter, and the parsed pieces are assembled into
   * one Data.
   */
  object Data : Adapter<PickemPoolSettingsQuery.Data> {
    /**
     * Positions 0 to 4 match the when branches below; commonPool is index 0.
     */
    val RESPONSE_NAMES: List<String> = listOf("commonPool", "pickemGameInstance", "survivorGameInstance", "simPickemGameInstance", "simSurvivorGameInstance")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.Data {
      var _commonPool: PickemPoolSettingsQuery.CommonPool? = null
      var _pickemGameInstance: PickemPoolSettingsQuery.PickemGameInstance? = null
      var _survivorGameInstance: PickemPoolSettingsQuery.SurvivorGameInstance? = null
      var _simPickemGameInstance: PickemPoolSettingsQuery.SimPickemGameInstance? = null
      var _simSurvivorGameInstance: PickemPoolSettingsQuery.SimSurvivorGameInstance? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // commonPool is the only buffered child because CommonPool rewinds to read its pool-type
          // fragments. The four instances are read with plain obj() and nullable().
          0 -> _commonPool = CommonPool.obj(true).fromJson(reader, customScalarAdapters)
          // A JSON null or an absent key leaves _pickemGameInstance null; the three other instance
          // keys behave the same way.
          1 -> _pickemGameInstance = PickemGameInstance.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _survivorGameInstance = SurvivorGameInstance.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _simPickemGameInstance = SimPickemGameInstance.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> _simSurvivorGameInstance = SimSurvivorGameInstance.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only commonPool falls through to missingField. Any of the four instances may be absent and
      // is passed on as null, so a response with only commonPool is valid.
      return PickemPoolSettingsQuery.Data(
        commonPool = _commonPool ?: missingField(reader, "commonPool"),
        pickemGameInstance = _pickemGameInstance,
        survivorGameInstance = _survivorGameInstance,
        simPickemGameInstance = _simPickemGameInstance,
        simSurvivorGameInstance = _simSurvivorGameInstance,
      )
    }

    /**
     * Writes all five keys, with absent instances as JSON null, so a written Data contains every
     * key that fromJson looks for.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PickemPoolSettingsQuery.Data) {
      writer.name("commonPool")
      // Writing also goes through obj(true), matching the reader side, so the fragment keys are
      // written inside the commonPool object.
      CommonPool.obj(true).toJson(writer, customScalarAdapters, value.commonPool)
      writer.name("pickemGameInstance")
      PickemGameInstance.obj().nullable().toJson(writer, customScalarAdapters, value.pickemGameInstance)
      writer.name("survivorGameInstance")
      SurvivorGameInstance.obj().nullable().toJson(writer, customScalarAdapters, value.survivorGameInstance)
      writer.name("simPickemGameInstance")
      SimPickemGameInstance.obj().nullable().toJson(writer, customScalarAdapters, value.simPickemGameInstance)
      writer.name("simSurvivorGameInstance")
      SimSurvivorGameInstance.obj().nullable().toJson(writer, customScalarAdapters, value.simSurvivorGameInstance)
    }
  }

  /**
   * Reads the fee block of pick'em finances: a required entryFee read as Double and a required
   * frequency enum. Fees1 has the same keys but decodes frequency with a survivor-specific enum
   * type, so the two are not interchangeable.
   */
  object Fees : Adapter<PickemPoolSettingsQuery.Fees> {
    val RESPONSE_NAMES: List<String> = listOf("entryFee", "frequency")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.Fees {
      var _entryFee: Double? = null
      var _frequency: FinancesFeesFrequencyOPMEnumType? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _entryFee = DoubleAdapter.fromJson(reader, customScalarAdapters)
          // Frequency strings are decoded by the generated enum adapter. How a value outside the
          // known set is handled is decided there, not in this code.
          1 -> _frequency = FinancesFeesFrequencyOPMEnumType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each Elvis with missingField yields a non-null argument or throws, so the constructor
      // never receives null. entryFee is checked before frequency.
      return PickemPoolSettingsQuery.Fees(
        entryFee = _entryFee ?: missingField(reader, "entryFee"),
        frequency = _frequency ?: missingField(reader, "frequency")
      )
    }

    /**
     * Writes entryFee as a number and frequency through the same enum adapter used for reading.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PickemPoolSettingsQuery.Fees) {
      writer.name("entryFee")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.entryFee)
      writer.name("frequency")
      FinancesFeesFrequencyOPMEnumType_ResponseAdapter.toJson(writer, customScalarAdapters, value.frequency)
    }
  }

  /**
   * Survivor fee block: same keys as Fees, but frequency is a
   * FinancesFeesFrequencySurvivorEnumType, and the result is the Fees1 model used by
   * SurvivorFinances.
   */
  object Fees1 : Adapter<PickemPoolSettingsQuery.Fees1> {
    val RESPONSE_NAMES: List<String> = listOf("entryFee", "frequency")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.Fees1 {
      var _entryFee: Double? = null
      var _frequency: FinancesFeesFrequencySurvivorEnumType? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _entryFee = DoubleAdapter.fromJson(reader, customScalarAdapters)
          // Decoding with the survivor enum adapter is what separates this adapter from Fees.
          1 -> _frequency = FinancesFeesFrequencySurvivorEnumType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required; a missing entryFee is reported before a missing frequency.
      return PickemPoolSettingsQuery.Fees1(
        entryFee = _entryFee ?: missingField(reader, "entryFee"),
        frequency = _frequency ?: missingField(reader, "frequency")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PickemPoolSettingsQuery.Fees1) {
      writer.name("entryFee")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.entryFee)
      writer.name("frequency")
      FinancesFeesFrequencySurvivorEnumType_ResponseAdapter.toJson(writer, customScalarAdapters, value.frequency)
    }
  }

  /**
   * Reads one element of the pick'em pool's managersForPool list; each manager has only a required
   * name. An empty JSON array gives an empty list in the parent, and that empty list still passes
   * the parent's missingField check.
   */
  object ManagersForPool : Adapter<PickemPoolSettingsQuery.ManagersForPool> {
    val RESPONSE_NAMES: List<String> = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.ManagersForPool {
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An element without a name fails the whole list, and with it the fragment that holds the
      // list.
      return PickemPoolSettingsQuery.ManagersForPool(
        name = _name ?: missingField(reader, "name")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PickemPoolSettingsQuery.ManagersForPool) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Survivor-pool twin of ManagersForPool, producing ManagersForPool1 for OnFootballSurvivorPool's
   * list.
   */
  object ManagersForPool1 : Adapter<PickemPoolSettingsQuery.ManagersForPool1> {
    val RESPONSE_NAMES: List<String> = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.ManagersForPool1 {
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // name is required for each element, exactly as in ManagersForPool.
      return PickemPoolSettingsQuery.ManagersForPool1(
        name = _name ?: missingField(reader, "name")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PickemPoolSettingsQuery.ManagersForPool1) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Reads the survivor pool's mulliganStats object, which holds one required integer, maxUsed. The
   * parent reads it with obj() and no nullable(), and also requires the key itself.
   */
  object MulliganStats : Adapter<PickemPoolSettingsQuery.MulliganStats> {
    val RESPONSE_NAMES: List<String> = listOf("maxUsed")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.MulliganStats {
      var _maxUsed: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _maxUsed = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The Elvis with missingField gives a non-null Int or throws when maxUsed never appeared.
      return PickemPoolSettingsQuery.MulliganStats(
        maxUsed = _maxUsed ?: missingField(reader, "maxUsed")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PickemPoolSettingsQuery.MulliganStats) {
      writer.name("maxUsed")
      IntAdapter.toJson(writer, customScalarAdapters, value.maxUsed)
    }
  }

  /**
   * Reads the caller's membership in a pick'em-manager pool: a required id and a required
   * isManager flag. The parent wraps this adapter in nullable(), so a JSON null membership becomes
   * null and never reaches the missingField checks.
   */
  object MyMembership : Adapter<PickemPoolSettingsQuery.MyMembership> {
    val RESPONSE_NAMES: List<String> = listOf("id", "isManager")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.MyMembership {
      var _id: String? = null
      var _isManager: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _isManager = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required whenever the object exists; id is checked first.
      return PickemPoolSettingsQuery.MyMembership(
        id = _id ?: missingField(reader, "id"),
        isManager = _isManager ?: missingField(reader, "isManager")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PickemPoolSettingsQuery.MyMembership) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("isManager")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isManager)
    }
  }

  /**
   * Reads maxGamesToPickFrom under Season. It uses the same two-pass fragment read as AllWeeksFor:
   * __typename first, then a rewind for the MaxGamesToPickFromOPMPickem fragment. Here the test is
   * written as a when block, and checkNotNull is used instead of a manual throw.
   */
  object MaxGamesToPickFrom : Adapter<PickemPoolSettingsQuery.MaxGamesToPickFrom> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.MaxGamesToPickFrom {
      var __typename: String? = null
      var _onMaxGamesToPickFromOPMPickem: PickemPoolSettingsQuery.OnMaxGamesToPickFromOPMPickem? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The first pass stores only __typename; custom and cbs are left for the fragment
          // adapter.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // checkNotNull throws IllegalStateException with this message when __typename is absent.
      // Otherwise it returns the non-null value, which the fragment test and the constructor both
      // use.
      val __typename0 = checkNotNull(__typename) { "__typename was not found" }
      when {
        // The when has one branch, so for any type name other than "MaxGamesToPickFromOPMPickem"
        // nothing runs and the fragment stays null.
        possibleTypes("MaxGamesToPickFromOPMPickem").evaluate(customScalarAdapters.falseVariables, __typename0, customScalarAdapters.deferredFragmentIdentifiers, null) -> {
          // Re-read the same object for the inline fragment's fields
          reader.rewind()
          _onMaxGamesToPickFromOPMPickem = OnMaxGamesToPickFromOPMPickem.fromJson(reader, customScalarAdapters)
        }
      }

      // The model carries the checked type name and the possibly null fragment.
      return PickemPoolSettingsQuery.MaxGamesToPickFrom(
        __typename = __typename0,
        onMaxGamesToPickFromOPMPickem = _onMaxGamesToPickFromOPMPickem
      )
    }

    /**
     * Writes the type name, then the fragment's custom and cbs keys into the same object when the
     * fragment is present.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PickemPoolSettingsQuery.MaxGamesToPickFrom) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.onMaxGamesToPickFromOPMPickem != null) {
        OnMaxGamesToPickFromOPMPickem.toJson(writer, customScalarAdapters, value.onMaxGamesToPickFromOPMPickem)
      }
    }
  }

  /**
   * Membership adapter for survivor pools: the same id and isManager keys as MyMembership, but it
   * returns MyMembership1. OnFootballSurvivorPool reads it through nullable().
   */
  public object MyMembership1 : Adapter<PickemPoolSettingsQuery.MyMembership1> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "isManager")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PickemPoolSettingsQuery.MyMembership1 {
      var id: String? = null
      var isManager: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> isManager = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both keys are required once the object is present; an absent id is reported first.
      return PickemPoolSettingsQuery.MyMembership1(
        id = id ?: missingField(reader, "id"),
        isManager = isManager ?: missingField(reader, "isManager"),
      )
    }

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

  /**
   * Reads one week of the ncaaf list in OnAllWeeksForOPM: six required fields and an optional
   * playoffWeekNumber, in the same layout as Combo and Nfl.
   */
  public object Ncaaf : Adapter<PickemPoolSettingsQuery.Ncaaf> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "isCurrent", "order", "startsAt", "endsAt",
        "isPlayOff", "playoffWeekNumber")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PickemPoolSettingsQuery.Ncaaf {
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
          // Only playoffWeekNumber accepts null; every other field uses a non-null adapter and a
          // missingField check.
          6 -> playoffWeekNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The required fields are checked left to right as the arguments are evaluated, so a week
      // missing both id and order reports id.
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

    /**
     * Writes all seven keys in list order, with a null playoffWeekNumber written as JSON null.
     */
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
      writer.name("playoffWeekNumber")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.playoffWeekNumber)
    }
  }

  /**
   * Twin of Ncaaf bound to Ncaaf1, the ncaaf week type of OnAllWeeksForOPM2.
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
          // As in Ncaaf, an absent or null playoffWeekNumber is kept as null without error.
          6 -> playoffWeekNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws on the first absent required key, checked in argument order.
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
   * Reads one week of the nfl list in OnAllWeeksForOPM, with the seven-field layout shared by
   * Combo and Ncaaf.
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
          // playoffWeekNumber is the only optional field of this week type.
          6 -> playoffWeekNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each required value is checked and unwrapped inline through the Elvis with missingField.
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

  /**
   * Week type for OnAllWeeksForOPM1 with only five required fields. isPlayOff and
   * playoffWeekNumber are not in RESPONSE_NAMES, so fromJson has no local for them and Nfl1 does
   * not carry them.
   */
  public object Nfl1 : Adapter<PickemPoolSettingsQuery.Nfl1> {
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
      // All five fields are required; none is optional in this week type.
      return PickemPoolSettingsQuery.Nfl1(
        id = id ?: missingField(reader, "id"),
        isCurrent = isCurrent ?: missingField(reader, "isCurrent"),
        order = order ?: missingField(reader, "order"),
        startsAt = startsAt ?: missingField(reader, "startsAt"),
        endsAt = endsAt ?: missingField(reader, "endsAt"),
      )
    }

    /**
     * Writes the five keys only, so output from this adapter never contains playoff fields.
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

  /**
   * Week adapter for the nfl list of OnAllWeeksForOPM2, with the same seven fields as Nfl.
   */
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
      // Required fields are checked in argument order; playoffWeekNumber is passed through as
      // read.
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
     * Declared after the methods that use it. Kotlin finishes initializing an object before any of
     * its functions can run, so fromJson always sees the filled list.
     */
    val RESPONSE_NAMES = listOf<String>("id", "isCurrent", "order", "startsAt", "endsAt", "isPlayOff", "playoffWeekNumber")
  }

  /**
   * Five-field week adapter for OnAllWeeksForOPM3's nfl list, matching Nfl1 but returning Nfl3.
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
      // Every field is required; the first absent key in the order id, isCurrent, order, startsAt,
      // endsAt is reported.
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
     * Positions 0 to 4 match the when branches above; adding a key means adding both a list entry
     * and a branch at the same index.
     */
    val RESPONSE_NAMES = listOf<String>("id", "isCurrent", "order", "startsAt", "endsAt")
  }

  /**
   * Fragment adapter that reads from the same object as AllWeeksFor after the rewind, so it is
   * called directly rather than through obj(). It requires all three week lists. For example, an
   * object with nfl holding two weeks, combo set to [] and ncaaf holding one week yields lists of
   * sizes 2, 0 and 1; the empty combo list is valid.
   */
  object OnAllWeeksForOPM : Adapter<PickemPoolSettingsQuery.OnAllWeeksForOPM> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.OnAllWeeksForOPM {
      var nfl: List<PickemPoolSettingsQuery.Nfl>? = null
      var combo: List<PickemPoolSettingsQuery.Combo>? = null
      var ncaaf: List<PickemPoolSettingsQuery.Ncaaf>? = null
      while (true) {
        // __typename is not in this list, so it is passed over here; the parent has already read
        // it.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() around each element makes the list adapter open and close every week object
          // itself; list() reads the enclosing JSON array.
          0 -> nfl = Nfl.obj().list().fromJson(reader, customScalarAdapters)
          1 -> combo = Combo.obj().list().fromJson(reader, customScalarAdapters)
          2 -> ncaaf = Ncaaf.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent list key fails through missingField, but an empty array produces an empty list
      // and passes.
      return PickemPoolSettingsQuery.OnAllWeeksForOPM(
        nfl = nfl ?: missingField(reader, "nfl"),
        combo = combo ?: missingField(reader, "combo"),
        ncaaf = ncaaf ?: missingField(reader, "ncaaf")
      )
    }

    /**
     * Writes into the object that the parent has already opened and started with __typename, so
     * the lists follow the type name in the output.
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
   * Fragment for AllWeeksFor1 with a single required nfl list of Nfl1 weeks.
   */
  object OnAllWeeksForOPM1 : Adapter<PickemPoolSettingsQuery.OnAllWeeksForOPM1> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.OnAllWeeksForOPM1 {
      var nfl: List<PickemPoolSettingsQuery.Nfl1>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each element is an object read by Nfl1 through obj(); the list itself comes from the
          // JSON array.
          0 -> nfl = Nfl1.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The nfl key is the only requirement; an empty array satisfies it.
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
   * Fragment for AllWeeksFor2, with the same three required lists as OnAllWeeksForOPM but built
   * from Nfl2, Combo1 and Ncaaf1.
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
      // Each of the three lists is checked in turn; nfl is reported first when several are absent.
      return PickemPoolSettingsQuery.OnAllWeeksForOPM2(
        nfl = nfl ?: missingField(reader, "nfl"),
        combo = combo ?: missingField(reader, "combo"),
        ncaaf = ncaaf ?: missingField(reader, "ncaaf")
      )
    }

    /**
     * Writes the three lists in key order after the parent's __typename.
     */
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
   * Fragment for AllWeeksFor3: one required nfl list of five-field Nfl3 weeks.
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
      // Parsing fails only if the nfl key never appeared; its element count is not checked.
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

    /**
     * Reads the payout object of pick'em finances: season and weekly, both required objects read
     * through obj(). Season1 here is the payout structure, not the Season type found under
     * commonPool.
     */
    object Payout: Adapter<PickemPoolSettingsQuery.Payout> {
        val RESPONSE_NAMES = listOf<String>("season", "weekly")

        override fun fromJson(reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.Payout {
            var season: PickemPoolSettingsQuery.Season1? = null
            var weekly: PickemPoolSettingsQuery.Weekly? = null

            while(true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    // season and weekly have separate adapters because Weekly adds
                    // includeNFLPostseason, which Season1 does not have.
                    0 -> season = Season1.obj().fromJson(reader, customScalarAdapters)
                    1 -> weekly = Weekly.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // missingField returns Nothing, so after both checks the compiler treats season and
            // weekly as non-null for the constructor.
            if (season == null) {
                missingField(reader, "season")
            }
            if (weekly == null) {
                missingField(reader, "weekly")
            }
            return PickemPoolSettingsQuery.Payout(
                season = season,
                weekly = weekly
            )
        }

        /**
         * Writes the season block, then the weekly block, each as a nested object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                value: PickemPoolSettingsQuery.Payout) {
            writer.name("season")
            Season1.obj().toJson(writer, customScalarAdapters, value.season)
            writer.name("weekly")
            Weekly.obj().toJson(writer, customScalarAdapters, value.weekly)
        }
    }

    /**
     * Fragment read from the commonPool object when __typename is FootballPickemManagerPool.
     * CommonPool calls it directly after a rewind. password, constitution and myMembership may be
     * null; the seven other keys are required.
     */
    object OnFootballPickemManagerPool: Adapter<PickemPoolSettingsQuery.OnFootballPickemManagerPool> {
        /**
         * Ten keys, matched by position 0 to 9 in the when below; commonPool's own keys are absent
         * from this list, so this pass does not store them again.
         */
        val RESPONSE_NAMES = listOf<String>("hasEnded", "password", "usesMagicLink",
                "constitution", "canPoolStillEditSettings", "hasAnyGameStarted", "myMembership",
                "settingsLockedStatus", "poolSettings", "managersForPool")

        override fun fromJson(reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.OnFootballPickemManagerPool {
            var hasEnded: Boolean? = null
            var password: String? = null
            var usesMagicLink: Boolean? = null
            var constitution: String? = null
            var canPoolStillEditSettings: Boolean? = null
            var hasAnyGameStarted: Boolean? = null
            var myMembership: PickemPoolSettingsQuery.MyMembership? = null
            var settingsLockedStatus: PickemPoolSettingsQuery.SettingsLockedStatus? = null
            var poolSettings: PickemPoolSettingsQuery.PoolSettings? = null
            var managersForPool: List<PickemPoolSettingsQuery.ManagersForPool>? = null

            while(true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    0 -> hasEnded = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    // password and constitution use NullableStringAdapter, so a JSON null becomes
                    // null, and no missingField check follows for either.
                    1 -> password = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> usesMagicLink = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    3 -> constitution = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> canPoolStillEditSettings = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    5 -> hasAnyGameStarted = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    // nullable() outside obj() returns null for a JSON null membership without
                    // trying to read an object.
                    6 -> myMembership = MyMembership.obj().nullable().fromJson(reader, customScalarAdapters)
                    // settingsLockedStatus is a required object, although every flag inside it may
                    // be null.
                    7 -> settingsLockedStatus = SettingsLockedStatus.obj().fromJson(reader, customScalarAdapters)
                    8 -> poolSettings = PoolSettings.obj().fromJson(reader, customScalarAdapters)
                    // managersForPool must arrive as an array; each element is a manager object
                    // read by ManagersForPool.
                    9 -> managersForPool = ManagersForPool.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The required keys are checked in declaration order after the loop, so the first
            // absent one in this sequence is named in the exception.
            if (hasEnded == null) {
                missingField(reader, "hasEnded")
            }
            if (usesMagicLink == null) {
                missingField(reader, "usesMagicLink")
            }
            if (canPoolStillEditSettings == null) {
                missingField(reader, "canPoolStillEditSettings")
            }
            if (hasAnyGameStarted == null) {
                missingField(reader, "hasAnyGameStarted")
            }
            if (settingsLockedStatus == null) {
                missingField(reader, "settingsLockedStatus")
            }
            if (poolSettings == null) {
                missingField(reader, "poolSettings")
            }
            if (managersForPool == null) {
                missingField(reader, "managersForPool")
            }
            // Named arguments pass the three nullable fields as read and the seven checked ones as
            // smart-cast non-null values.
            return PickemPoolSettingsQuery.OnFootballPickemManagerPool(
                hasEnded = hasEnded,
                password = password,
                usesMagicLink = usesMagicLink,
                constitution = constitution,
                canPoolStillEditSettings = canPoolStillEditSettings,
                hasAnyGameStarted = hasAnyGameStarted,
                myMembership = myMembership,
                settingsLockedStatus = settingsLockedStatus,
                poolSettings = poolSettings,
                managersForPool = managersForPool
            )
        }

        /**
         * Writes all ten keys into the commonPool object, after the common keys written by
         * CommonPool, so a round trip recreates the flat object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                value: PickemPoolSettingsQuery.OnFootballPickemManagerPool) {
            writer.name("hasEnded")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasEnded)

            writer.name("password")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.password)

            writer.name("usesMagicLink")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.usesMagicLink)

            writer.name("constitution")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.constitution)

            writer.name("canPoolStillEditSettings")
            BooleanAdapter.toJson(writer, customScalarAdapters,
                    value.canPoolStillEditSettings)

            writer.name("hasAnyGameStarted")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasAnyGameStarted)

            writer.name("myMembership")
            // A null membership is written as JSON null through the same nullable wrapper used for
            // reading.
            MyMembership.obj().nullable().toJson(writer, customScalarAdapters, value.myMembership)

            writer.name("settingsLockedStatus")
            SettingsLockedStatus.obj().toJson(writer, customScalarAdapters,
                    value.settingsLockedStatus)

            writer.name("poolSettings")
            PoolSettings.obj().toJson(writer, customScalarAdapters, value.poolSettings)

            writer.name("managersForPool")
            // Each manager is written as its own object inside a JSON array.
            ManagersForPool.obj().list().toJson(writer, customScalarAdapters,
                    value.managersForPool)
        }
    }

    /**
     * Fragment read from the commonPool object when __typename is FootballSurvivorPool. It adds
     * mulliganStats, winnerCount and currentPoolPeriod to the manager-pool keys, and uses the
     * survivor types MyMembership1, SettingsLockedStatus1, PoolSettings1 and ManagersForPool1.
     */
    object OnFootballSurvivorPool: Adapter<PickemPoolSettingsQuery.OnFootballSurvivorPool> {
        /**
         * Thirteen keys, matched by positions 0 to 12 in the when below.
         */
        val RESPONSE_NAMES = listOf<String>("hasEnded", "password", "usesMagicLink",
                "constitution", "canPoolStillEditSettings", "hasAnyGameStarted", "mulliganStats",
                "myMembership", "winnerCount", "currentPoolPeriod", "settingsLockedStatus",
                "poolSettings", "managersForPool")

        override fun fromJson(reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.OnFootballSurvivorPool {
            var hasEnded: Boolean? = null
            var password: String? = null
            var usesMagicLink: Boolean? = null
            var constitution: String? = null
            var canPoolStillEditSettings: Boolean? = null
            var hasAnyGameStarted: Boolean? = null
            var mulliganStats: PickemPoolSettingsQuery.MulliganStats? = null
            var myMembership: PickemPoolSettingsQuery.MyMembership1? = null
            var winnerCount: Int? = null
            var currentPoolPeriod: PickemPoolSettingsQuery.CurrentPoolPeriod? = null
            var settingsLockedStatus: PickemPoolSettingsQuery.SettingsLockedStatus1? = null
            var poolSettings: PickemPoolSettingsQuery.PoolSettings1? = null
            var managersForPool: List<PickemPoolSettingsQuery.ManagersForPool1>? = null

            while(true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    0 -> hasEnded = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    1 -> password = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> usesMagicLink = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    3 -> constitution = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> canPoolStillEditSettings = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    5 -> hasAnyGameStarted = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    // mulliganStats is a required object read with obj() and no nullable().
                    6 -> mulliganStats = MulliganStats.obj().fromJson(reader, customScalarAdapters)
                    7 -> myMembership = MyMembership1.obj().nullable().fromJson(reader, customScalarAdapters)
                    // winnerCount is a required integer read with the non-null IntAdapter.
                    8 -> winnerCount = IntAdapter.fromJson(reader, customScalarAdapters)
                    // currentPoolPeriod is optional: a JSON null or an absent key leaves it null,
                    // and no check follows.
                    9 -> currentPoolPeriod = CurrentPoolPeriod.obj().nullable().fromJson(reader, customScalarAdapters)
                    10 -> settingsLockedStatus = SettingsLockedStatus1.obj().fromJson(reader, customScalarAdapters)
                    // Survivor settings come from PoolSettings1, which has a different key set
                    // from the pick'em PoolSettings.
                    11 -> poolSettings = PoolSettings1.obj().fromJson(reader, customScalarAdapters)
                    12 -> managersForPool = ManagersForPool1.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Nine keys are required; password, constitution, myMembership and currentPoolPeriod
            // are passed on as read.
            if (hasEnded == null) {
                missingField(reader, "hasEnded")
            }
            if (usesMagicLink == null) {
                missingField(reader, "usesMagicLink")
            }
            if (canPoolStillEditSettings == null) {
                missingField(reader, "canPoolStillEditSettings")
            }
            if (hasAnyGameStarted == null) {
                missingField(reader, "hasAnyGameStarted")
            }
            if (mulliganStats == null) {
                missingField(reader, "mulliganStats")
            }
            if (winnerCount == null) {
                missingField(reader, "winnerCount")
            }
            if (settingsLockedStatus == null) {
                missingField(reader, "settingsLockedStatus")
            }
            if (poolSettings == null) {
                missingField(reader, "poolSettings")
            }
            if (managersForPool == null) {
                missingField(reader, "managersForPool")
            }
            // Reaching this call means all nine required locals have passed their checks and are
            // smart-cast to non-null.
            return PickemPoolSettingsQuery.OnFootballSurvivorPool(
                hasEnded = hasEnded,
                password = password,
                usesMagicLink = usesMagicLink,
                constitution = constitution,
                canPoolStillEditSettings = canPoolStillEditSettings,
                hasAnyGameStarted = hasAnyGameStarted,
                mulliganStats = mulliganStats,
                myMembership = myMembership,
                winnerCount = winnerCount,
                currentPoolPeriod = currentPoolPeriod,
                settingsLockedStatus = settingsLockedStatus,
                poolSettings = poolSettings,
                managersForPool = managersForPool
            )
        }

        /**
         * Writes all thirteen keys in list order into the commonPool object, with nullable ones
         * written as JSON null when absent.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                value: PickemPoolSettingsQuery.OnFootballSurvivorPool) {
            writer.name("hasEnded")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasEnded)

            writer.name("password")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.password)

            writer.name("usesMagicLink")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.usesMagicLink)

            writer.name("constitution")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.constitution)

            writer.name("canPoolStillEditSettings")
            BooleanAdapter.toJson(writer, customScalarAdapters,
                    value.canPoolStillEditSettings)

            writer.name("hasAnyGameStarted")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasAnyGameStarted)

            writer.name("mulliganStats")
            MulliganStats.obj().toJson(writer, customScalarAdapters, value.mulliganStats)

            writer.name("myMembership")
            MyMembership1.obj().nullable().toJson(writer, customScalarAdapters, value.myMembership)

            writer.name("winnerCount")
            // winnerCount is written as a plain integer, matching the non-null adapter used for
            // reading.
            IntAdapter.toJson(writer, customScalarAdapters, value.winnerCount)

            writer.name("currentPoolPeriod")
            // A null current period is written as JSON null.
            CurrentPoolPeriod.obj().nullable().toJson(writer, customScalarAdapters, value.currentPoolPeriod)

            writer.name("settingsLockedStatus")
            SettingsLockedStatus1.obj().toJson(writer, customScalarAdapters,
                    value.settingsLockedStatus)

            writer.name("poolSettings")
            PoolSettings1.obj().toJson(writer, customScalarAdapters, value.poolSettings)

            writer.name("managersForPool")
            ManagersForPool1.obj().list().toJson(writer, customScalarAdapters,
                    value.managersForPool)
        }
    }

    /**
     * Fragment read from the maxGamesToPickFrom object when __typename is
     * MaxGamesToPickFromOPMPickem. It requires both the custom and the cbs objects, each holding
     * three integers.
     */
    object OnMaxGamesToPickFromOPMPickem : Adapter<PickemPoolSettingsQuery.OnMaxGamesToPickFromOPMPickem> {
        val RESPONSE_NAMES = listOf<String>("custom", "cbs")

        override fun fromJson(reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.OnMaxGamesToPickFromOPMPickem {
            var custom: PickemPoolSettingsQuery.Custom? = null
            var cbs: PickemPoolSettingsQuery.Cbs? = null

            while(true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    // Both objects go through obj(), which consumes their braces before Custom and
                    // Cbs read the keys.
                    0 -> custom = Custom.obj().fromJson(reader, customScalarAdapters)
                    1 -> cbs = Cbs.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Parsing stops if either object is absent; custom is checked first.
            if (custom == null) {
                missingField(reader, "custom")
            }
            if (cbs == null) {
                missingField(reader, "cbs")
            }
            return PickemPoolSettingsQuery.OnMaxGamesToPickFromOPMPickem(
                custom = custom,
                cbs = cbs
            )
        }

        /**
         * Writes custom and cbs into the same object as the parent's __typename.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                value: PickemPoolSettingsQuery.OnMaxGamesToPickFromOPMPickem) {
            writer.name("custom")
            Custom.obj().toJson(writer, customScalarAdapters, value.custom)
            writer.name("cbs")
            Cbs.obj().toJson(writer, customScalarAdapters, value.cbs)
        }
    }

  /**
   * Reads pick'em finances: a fees object, a managerPlaysForFree flag, a payout object and a
   * trackWinnings enum, all required.
   */
  object PickemFinances : Adapter<PickemPoolSettingsQuery.PickemFinances> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PickemPoolSettingsQuery.PickemFinances {
      var _fees: PickemPoolSettingsQuery.Fees? = null
      var _managerPlaysForFree: Boolean? = null
      var _payout: PickemPoolSettingsQuery.Payout? = null
      var _trackWinnings: FinancesTrackWinningsOPMEnumType? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // fees uses the pick'em Fees adapter, whose frequency enum differs from the survivor one
          // in Fees1.
          0 -> _fees = Fees.obj().fromJson(reader, customScalarAdapters)
          1 -> _managerPlaysForFree = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _payout = Payout.obj().fromJson(reader, customScalarAdapters)
          // trackWinnings is decoded by the generated enum adapter for this type.
          3 -> _trackWinnings = FinancesTrackWinningsOPMEnumType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The four required values are checked in argument order; the first absent key is reported.
      return PickemPoolSettingsQuery.PickemFinances(
        fees = _fees ?: missingField(reader, "fees"),
        managerPlaysForFree = _managerPlaysForFree ?: missingField(reader, "managerPlaysForFree"),
        payout = _payout ?: missingField(reader, "payout"),
        trackWinnings = _trackWinnings ?: missingField(reader, "trackWinnings")
      )
    }

    /**
     * Writes the four keys in list order, with fees and payout as nested objects.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PickemPoolSettingsQuery.PickemFinances
    ) {
      writer.name("fees")
      Fees.obj().toJson(writer, customScalarAdapters, value.fees)

      writer.name("managerPlaysForFree")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.managerPlaysForFree)

      writer.name("payout")
      Payout.obj().toJson(writer, customScalarAdapters, value.payout)

      writer.name("trackWinnings")
      FinancesTrackWinningsOPMEnumType_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.trackWinnings)
    }

    /**
     * Declared after the methods that use it, which works because the object is fully initialized
     * before fromJson can run.
     */
    val RESPONSE_NAMES = listOf("fees", "managerPlaysForFree", "payout", "trackWinnings")
  }

  /**
   * Reads the pick'em game instance, which holds only an optional currentSeason. With no required
   * key, an empty object {} parses into an instance whose currentSeason is null.
   */
  object PickemGameInstance : Adapter<PickemPoolSettingsQuery.PickemGameInstance> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PickemPoolSettingsQuery.PickemGameInstance {
      var _currentSeason: PickemPoolSettingsQuery.CurrentSeason? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // currentSeason is read with plain obj(); buffering starts lower down, at allWeeksFor
          // inside CurrentSeason.
          0 -> _currentSeason = CurrentSeason.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Nothing is checked here; a null currentSeason is passed on as read.
      return PickemPoolSettingsQuery.PickemGameInstance(
        currentSeason = _currentSeason
      )
    }

    /**
     * Writes currentSeason as an object or as JSON null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PickemPoolSettingsQuery.PickemGameInstance
    ) {
      writer.name("currentSeason")
      CurrentSeason.obj().nullable().toJson(writer, customScalarAdapters, value.currentSeason)
    }

    val RESPONSE_NAMES = listOf("currentSeason")
  }

  /**
   * Reads the playoffs settings of a pick'em pool: a required list of sport types and a required
   * includePlayoffs flag.
   */
  object Playoffs : Adapter<PickemPoolSettingsQuery.Playoffs> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PickemPoolSettingsQuery.Playoffs {
      var _sportTypesToInclude: List<GameSportTypeEnumType>? = null
      var _includePlayoffs: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() over the enum adapter reads a JSON array of enum values; an empty array gives
          // an empty list, which passes the check below.
          0 -> _sportTypesToInclude = GameSportTypeEnumType_ResponseAdapter.list().fromJson(reader,
              customScalarAdapters)
          1 -> _includePlayoffs = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both keys are required, with sportTypesToInclude checked first.
      return PickemPoolSettingsQuery.Playoffs(
        sportTypesToInclude = _sportTypesToInclude ?: missingField(reader, "sportTypesToInclude"),
        includePlayoffs = _includePlayoffs ?: missingField(reader, "includePlayoffs")
      )
    }

    /**
     * Writes the sport-type list through the same list and enum adapters used for reading.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PickemPoolSettingsQuery.Playoffs
    ) {
      writer.name("sportTypesToInclude")
      GameSportTypeEnumType_ResponseAdapter.list().toJson(writer, customScalarAdapters,
          value.sportTypesToInclude)

      writer.name("includePlayoffs")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.includePlayoffs)
    }

    val RESPONSE_NAMES = listOf("sportTypesToInclude", "includePlayoffs")
  }

  /**
   * Reads the settings of a pick'em-manager pool: seventeen keys, of which openInvites,
   * includeMessageBoard and numPicksPerPeriodCount may be null. playoffs, tiebreaker,
   * pickemFinances and weights are required nested objects, and each has its own required fields.
   */
  object PoolSettings : Adapter<PickemPoolSettingsQuery.PoolSettings> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PickemPoolSettingsQuery.PoolSettings {
      var _openInvites: Boolean? = null
      var _sportTypes: List<GameSportTypeEnumType>? = null
      var _periodLength: PeriodLengthEnumType? = null
      var _spreadType: SpreadEnumType? = null
      var _includeMessageBoard: Boolean? = null
      var _picksDeadlineType: PicksDeadlineEnumType? = null
      var _maxEntriesPerUser: Int? = null
      var _gamesPerPeriod: GamesPerPeriodEnumType? = null
      var _showPickPercentages: Boolean? = null
      var _numPicksPerPeriodCount: Int? = null
      var _missedPeriods: MissedPeriodsOPMEnumType? = null
      var _enableAutoPilot: Boolean? = null
      var _startWeek: Int? = null
      var _playoffs: PickemPoolSettingsQuery.Playoffs? = null
      var _tiebreaker: PickemPoolSettingsQuery.Tiebreaker? = null
      var _pickemFinances: PickemPoolSettingsQuery.PickemFinances? = null
      var _weights: PickemPoolSettingsQuery.Weights? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // openInvites uses the nullable Boolean adapter and is passed on without a check;
          // includeMessageBoard at index 4 is handled the same way.
          0 -> _openInvites = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _sportTypes = GameSportTypeEnumType_ResponseAdapter.list().fromJson(reader,
              customScalarAdapters)
          2 -> _periodLength = PeriodLengthEnumType_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          3 -> _spreadType = SpreadEnumType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          4 -> _includeMessageBoard = NullableBooleanAdapter.fromJson(reader,
              customScalarAdapters)
          5 -> _picksDeadlineType = PicksDeadlineEnumType_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          6 -> _maxEntriesPerUser = IntAdapter.fromJson(reader, customScalarAdapters)
          7 -> _gamesPerPeriod = GamesPerPeriodEnumType_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          8 -> _showPickPercentages = BooleanAdapter.fromJson(reader,
              customScalarAdapters)
          // numPicksPerPeriodCount is the only optional integer here; maxEntriesPerUser and
          // startWeek use the non-null adapter and are checked.
          9 -> _numPicksPerPeriodCount = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          10 -> _missedPeriods = MissedPeriodsOPMEnumType_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          11 -> _enableAutoPilot = BooleanAdapter.fromJson(reader, customScalarAdapters)
          12 -> _startWeek = IntAdapter.fromJson(reader, customScalarAdapters)
          // Each nested object is read through obj(). An absent key inside one of them fails in
          // that child adapter, before this adapter's own checks run.
          13 -> _playoffs = Playoffs.obj().fromJson(reader, customScalarAdapters)
          14 -> _tiebreaker = Tiebreaker.obj().fromJson(reader, customScalarAdapters)
          15 -> _pickemFinances = PickemFinances.obj().fromJson(reader, customScalarAdapters)
          16 -> _weights = Weights.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Named arguments are evaluated in the order written, so the required values are checked
      // from sportTypes down to weights. The three nullable ones pass through unchecked.
      return PickemPoolSettingsQuery.PoolSettings(
        openInvites = _openInvites,
        sportTypes = _sportTypes ?: missingField(reader, "sportTypes"),
        periodLength = _periodLength ?: missingField(reader, "periodLength"),
        spreadType = _spreadType ?: missingField(reader, "spreadType"),
        includeMessageBoard = _includeMessageBoard,
        picksDeadlineType = _picksDeadlineType ?: missingField(reader, "picksDeadlineType"),
        maxEntriesPerUser = _maxEntriesPerUser ?: missingField(reader, "maxEntriesPerUser"),
        gamesPerPeriod = _gamesPerPeriod ?: missingField(reader, "gamesPerPeriod"),
        showPickPercentages = _showPickPercentages ?: missingField(reader, "showPickPercentages"),
        numPicksPerPeriodCount = _numPicksPerPeriodCount,
        missedPeriods = _missedPeriods ?: missingField(reader, "missedPeriods"),
        enableAutoPilot = _enableAutoPilot ?: missingField(reader, "enableAutoPilot"),
        startWeek = _startWeek ?: missingField(reader, "startWeek"),
        playoffs = _playoffs ?: missingField(reader, "playoffs"),
        tiebreaker = _tiebreaker ?: missingField(reader, "tiebreaker"),
        pickemFinances = _pickemFinances ?: missingField(reader, "pickemFinances"),
        weights = _weights ?: missingField(reader, "weights")
      )
    }

    /**
     * Writes all seventeen keys in list order, with nullable values written as JSON null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PickemPoolSettingsQuery.PoolSettings
    ) {
      writer.name("openInvites")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.openInvites)

      writer.name("sportTypes")
      GameSportTypeEnumType_ResponseAdapter.list().toJson(writer, customScalarAdapters,
          value.sportTypes)

      writer.name("periodLength")
      PeriodLengthEnumType_ResponseAdapter.toJson(writer, customScalarAdapters, value.periodLength)

      writer.name("spreadType")
      SpreadEnumType_ResponseAdapter.toJson(writer, customScalarAdapters, value.spreadType)

      writer.name("includeMessageBoard")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters,
          value.includeMessageBoard)

      writer.name("picksDeadlineType")
      PicksDeadlineEnumType_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.picksDeadlineType)

      writer.name("maxEntriesPerUser")
      IntAdapter.toJson(writer, customScalarAdapters, value.maxEntriesPerUser)

      writer.name("gamesPerPeriod")
      GamesPerPeriodEnumType_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.gamesPerPeriod)

      writer.name("showPickPercentages")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.showPickPercentages)

      writer.name("numPicksPerPeriodCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.numPicksPerPeriodCount)

      writer.name("missedPeriods")
      MissedPeriodsOPMEnumType_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.missedPeriods)

      writer.name("enableAutoPilot")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.enableAutoPilot)

      writer.name("startWeek")
      IntAdapter.toJson(writer, customScalarAdapters, value.startWeek)

      writer.name("playoffs")
      Playoffs.obj().toJson(writer, customScalarAdapters, value.playoffs)

      writer.name("tiebreaker")
      Tiebreaker.obj().toJson(writer, customScalarAdapters, value.tiebreaker)

      writer.name("pickemFinances")
      PickemFinances.obj().toJson(writer, customScalarAdapters, value.pickemFinances)

      writer.name("weights")
      Weights.obj().toJson(writer, customScalarAdapters, value.weights)
    }

    /**
     * Positions 0 to 16 match the when branches above. Inserting a key anywhere except the end
     * means renumbering every later branch.
     */
    val RESPONSE_NAMES = listOf("openInvites", "sportTypes", "periodLength", "spreadType",
        "includeMessageBoard", "picksDeadlineType", "maxEntriesPerUser", "gamesPerPeriod",
        "showPickPercentages", "numPicksPerPeriodCount", "missedPeriods", "enableAutoPilot",
        "startWeek", "playoffs", "tiebreaker", "pickemFinances", "weights")
  }

  /**
   * Reads the settings of a survivor pool: eighteen keys, including bye weeks, mulligans, the tie
   * and restart rules, numPicksByPeriod and survivorFinances. It has no playoffs, tiebreaker,
   * weights, missedPeriods or numPicksPerPeriodCount, so it cannot stand in for PoolSettings.
   */
  object PoolSettings1: Adapter<PickemPoolSettingsQuery.PoolSettings1> {
    /**
     * Positions 0 to 17 match the when branches in fromJson; survivorFinances is last.
     */
    val RESPONSE_NAMES = listOf("openInvites", "sportTypes", "periodLength", "spreadType",
        "includeMessageBoard", "picksDeadlineType", "maxEntriesPerUser", "gamesPerPeriod",
        "showPickPercentages", "numByeWeeks", "restartPoolIfWinner",
        "continuePlayingIfAllAliveLose", "countTiesAsWins", "numPicksByPeriod", "numMulligans",
        "enableAutoPilot", "startWeek", "survivorFinances")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.PoolSettings1 {
      var openInvites: Boolean? = null
      var sportTypes: List<GameSportTypeEnumType>? = null
      var periodLength: PeriodLengthEnumType? = null
      var spreadType: SpreadEnumType? = null
      var includeMessageBoard: Boolean? = null
      var picksDeadlineType: PicksDeadlineEnumType? = null
      var maxEntriesPerUser: Int? = null
      var gamesPerPeriod: GamesPerPeriodEnumType? = null
      var showPickPercentages: Boolean? = null
      var numByeWeeks: Int? = null
      var restartPoolIfWinner: Boolean? = null
      var continuePlayingIfAllAliveLose: Boolean? = null
      var countTiesAsWins: Boolean? = null
      // numPicksByPeriod has no fixed type here; NullableAnyAdapter reads whatever JSON value
      // arrives, whether object, array, number, string, boolean or null, into a plain Kotlin value
      // whose runtime type callers must inspect.
      var numPicksByPeriod: Any? = null
      var numMulligans: Int? = null
      var enableAutoPilot: Boolean? = null
      var startWeek: Int? = null
      var survivorFinances: PickemPoolSettingsQuery.SurvivorFinances? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> openInvites = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> sportTypes = GameSportTypeEnumType_ResponseAdapter.list().fromJson(reader, customScalarAdapters)
          2 -> periodLength = PeriodLengthEnumType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          3 -> spreadType = SpreadEnumType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          4 -> includeMessageBoard = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> picksDeadlineType = PicksDeadlineEnumType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          6 -> maxEntriesPerUser = IntAdapter.fromJson(reader, customScalarAdapters)
          7 -> gamesPerPeriod = GamesPerPeriodEnumType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          8 -> showPickPercentages = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // numByeWeeks and numMulligans, at index 14, are required integers, unlike the optional
          // numPicksPerPeriodCount of the pick'em settings.
          9 -> numByeWeeks = IntAdapter.fromJson(reader, customScalarAdapters)
          10 -> restartPoolIfWinner = BooleanAdapter.fromJson(reader, customScalarAdapters)
          11 -> continuePlayingIfAllAliveLose = BooleanAdapter.fromJson(reader, customScalarAdapters)
          12 -> countTiesAsWins = BooleanAdapter.fromJson(reader, customScalarAdapters)
          13 -> numPicksByPeriod = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          14 -> numMulligans = IntAdapter.fromJson(reader, customScalarAdapters)
          15 -> enableAutoPilot = BooleanAdapter.fromJson(reader, customScalarAdapters)
          16 -> startWeek = IntAdapter.fromJson(reader, customScalarAdapters)
          // survivorFinances is a required object holding only fees and managerPlaysForFree.
          17 -> survivorFinances = SurvivorFinances.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // openInvites, includeMessageBoard and numPicksByPeriod are passed through as read; the
      // other fifteen values are checked in argument order.
      return PickemPoolSettingsQuery.PoolSettings1(
        openInvites = openInvites,
        sportTypes = sportTypes ?: missingField(reader, "sportTypes"),
        periodLength = periodLength ?: missingField(reader, "periodLength"),
        spreadType = spreadType ?: missingField(reader, "spreadType"),
        includeMessageBoard = includeMessageBoard,
        picksDeadlineType = picksDeadlineType ?: missingField(reader, "picksDeadlineType"),
        maxEntriesPerUser = maxEntriesPerUser ?: missingField(reader, "maxEntriesPerUser"),
        gamesPerPeriod = gamesPerPeriod ?: missingField(reader, "gamesPerPeriod"),
        showPickPercentages = showPickPercentages ?: missingField(reader, "showPickPercentages"),
        numByeWeeks = numByeWeeks ?: missingField(reader, "numByeWeeks"),
        restartPoolIfWinner = restartPoolIfWinner ?: missingField(reader, "restartPoolIfWinner"),
        continuePlayingIfAllAliveLose = continuePlayingIfAllAliveLose ?: missingField(reader, "continuePlayingIfAllAliveLose"),
        countTiesAsWins = countTiesAsWins ?: missingField(reader, "countTiesAsWins"),
        numPicksByPeriod = numPicksByPeriod,
        numMulligans = numMulligans ?: missingField(reader, "numMulligans"),
        enableAutoPilot = enableAutoPilot ?: missingField(reader, "enableAutoPilot"),
        startWeek = startWeek ?: missingField(reader, "startWeek"),
        survivorFinances = survivorFinances ?: missingField(reader, "survivorFinances")
      )
    }

    /**
     * Writes the eighteen keys in list order so that fromJson can read the output back.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PickemPoolSettingsQuery.PoolSettings1
    ) {
      writer.name("openInvites")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.openInvites)

      writer.name("sportTypes")
      GameSportTypeEnumType_ResponseAdapter.list().toJson(writer,
            customScalarAdapters, value.sportTypes)

      writer.name("periodLength")
      PeriodLengthEnumType_ResponseAdapter.toJson(writer, customScalarAdapters, value.periodLength)

      writer.name("spreadType")
      SpreadEnumType_ResponseAdapter.toJson(writer, customScalarAdapters, value.spreadType)

      writer.name("includeMessageBoard")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters,
          value.includeMessageBoard)

      writer.name("picksDeadlineType")
      PicksDeadlineEnumType_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.picksDeadlineType)

      writer.name("maxEntriesPerUser")
      IntAdapter.toJson(writer, customScalarAdapters, value.maxEntriesPerUser)

      writer.name("gamesPerPeriod")
      GamesPerPeriodEnumType_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.gamesPerPeriod)

      writer.name("showPickPercentages")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.showPickPercentages)

      writer.name("numByeWeeks")
      IntAdapter.toJson(writer, customScalarAdapters, value.numByeWeeks)

      writer.name("restartPoolIfWinner")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.restartPoolIfWinner)

      writer.name("continuePlayingIfAllAliveLose")
      BooleanAdapter.toJson(writer, customScalarAdapters,
          value.continuePlayingIfAllAliveLose)

      writer.name("countTiesAsWins")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.countTiesAsWins)

      writer.name("numPicksByPeriod")
      // numPicksByPeriod goes back through the same any-value adapter, so whatever structure was
      // read is written in the same JSON form.
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.numPicksByPeriod)

      writer.name("numMulligans")
      IntAdapter.toJson(writer, customScalarAdapters, value.numMulligans)

      writer.name("enableAutoPilot")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.enableAutoPilot)

      writer.name("startWeek")
      IntAdapter.toJson(writer, customScalarAdapters, value.startWeek)

      writer.name("survivorFinances")
      SurvivorFinances.obj().toJson(writer, customScalarAdapters, value.survivorFinances)
    }
  }

  /**
   * Reads the season under commonPool: a required id and an optional maxGamesToPickFrom. The
   * latter is read through obj(true) because MaxGamesToPickFrom rewinds the reader to read its
   * fragment.
   */
  object Season: Adapter<PickemPoolSettingsQuery.Season> {
    val RESPONSE_NAMES = listOf("id", "maxGamesToPickFrom")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.Season {
      var id: String? = null
      var maxGamesToPickFrom: PickemPoolSettingsQuery.MaxGamesToPickFrom? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() maps a JSON null to null before buffering; a real object is buffered and
          // handed to MaxGamesToPickFrom.
          1 -> maxGamesToPickFrom = MaxGamesToPickFrom.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only id is required; maxGamesToPickFrom is null when absent or JSON null.
      return PickemPoolSettingsQuery.Season(
        id = id ?: missingField(reader, "id"),
        maxGamesToPickFrom = maxGamesToPickFrom
      )
    }

    /**
     * Writes id and then maxGamesToPickFrom through the same buffered, nullable chain.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PickemPoolSettingsQuery.Season
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("maxGamesToPickFrom")
      MaxGamesToPickFrom.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.maxGamesToPickFrom)
    }
  }

  /**
   * Reads the season block of a payout: a distribution-unit enum, a prizes list and a
   * usesSeasonPayout flag, all required.
   */
  object Season1: Adapter<PickemPoolSettingsQuery.Season1> {
    val RESPONSE_NAMES = listOf("distributionUnit", "prizes", "usesSeasonPayout")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.Season1 {
      var distributionUnit: FinancesPayoutDistributionUnitEnumType? = null
      var prizes: List<Double?>? = null
      var usesSeasonPayout: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> distributionUnit =
              FinancesPayoutDistributionUnitEnumType_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          // prizes is a required list whose entries may be null. For example, [10.0, null, 5.0]
          // gives a three-element list with null at index 1, but an absent prizes key fails the
          // check below.
          1 -> prizes = NullableDoubleAdapter.list().fromJson(reader,
              customScalarAdapters)
          2 -> usesSeasonPayout = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The three values are checked in the order distributionUnit, prizes, usesSeasonPayout.
      return PickemPoolSettingsQuery.Season1(
        distributionUnit = distributionUnit ?: missingField(reader, "distributionUnit"),
        prizes = prizes ?: missingField(reader, "prizes"),
        usesSeasonPayout = usesSeasonPayout ?: missingField(reader, "usesSeasonPayout")
      )
    }

    /**
     * Writes the enum, the list of nullable numbers and the flag in key order.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PickemPoolSettingsQuery.Season1
    ) {
      writer.name("distributionUnit")
      FinancesPayoutDistributionUnitEnumType_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.distributionUnit)

      writer.name("prizes")
      // Null entries in prizes are written back as JSON null in the same positions.
      NullableDoubleAdapter.list().toJson(writer, customScalarAdapters, value.prizes)

      writer.name("usesSeasonPayout")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.usesSeasonPayout)
    }
  }

  /**
   * Reads a pick'em pool's settingsLockedStatus: eight flags named after settings fields, each of
   * which may be null. No key is required, so an empty object gives a status with all eight values
   * null.
   */
  object SettingsLockedStatus: Adapter<PickemPoolSettingsQuery.SettingsLockedStatus> {
    val RESPONSE_NAMES = listOf("sportTypes", "spreadType", "startWeek", "gamesPerPeriod",
        "weights", "missedPeriods", "tiebreaker", "playoffs")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PickemPoolSettingsQuery.SettingsLockedStatus {
      var sportTypes: Boolean? = null
      var spreadType: Boolean? = null
      var startWeek: Boolean? = null
      var gamesPerPeriod: Boolean? = null
      var weights: Boolean? = null
      var missedPeriods: Boolean? = null
      var tiebreaker: Boolean? = null
      var playoffs: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Every flag uses NullableBooleanAdapter, so true, false and null are all kept as read.
          0 -> sportTypes = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> spreadType = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> startWeek = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> gamesPerPeriod = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> weights = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> missedPeriods = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> tiebreaker = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          7 -> playoffs = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Nothing is checked; absent keys simply stay null.
      return PickemPoolSettingsQuery.SettingsLockedStatus(
        sportTypes = sportTypes,
        spreadType = spreadType,
        startWeek = startWeek,
        gamesPerPeriod = gamesPerPeriod,
        weights = weights,
        missedPeriods = missedPeriods,
        tiebreaker = tiebreaker,
        playoffs = playoffs
      )
    }

    /**
     * Writes all eight flags, with null values written as JSON null, so the output always has
     * every key.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PickemPoolSettingsQuery.SettingsLockedStatus
    ) {
      writer.name("sportTypes")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.sportTypes)

      writer.name("spreadType")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.spreadType)

      writer.name("startWeek")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.startWeek)

      writer.name("gamesPerPeriod")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.gamesPerPeriod)

      writer.name("weights")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.weights)

      writer.name("missedPeriods")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.missedPeriods)

      writer.name("tiebreaker")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.tiebreaker)

      writer.name("playoffs")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.playoffs)
    }
  }

  

  /**
   * Survivor version of the locked-status object, with ten nullable flags. Its key set overlaps
   * SettingsLockedStatus only in spreadType, startWeek, gamesPerPeriod, tiebreaker and playoffs.
   */
  public object SettingsLockedStatus1 : Adapter<PickemPoolSettingsQuery.SettingsLockedStatus1> {
    public val RESPONSE_NAMES: List<String> = listOf("spreadType", "startWeek", "gamesPerPeriod",
        "tiebreaker", "playoffs", "restartPoolIfWinner", "countTiesAsWins",
        "continuePlayingIfAllAliveLose", "picksDeadlineType", "numMulligans")

    /**
     * Like SettingsLockedStatus, this adapter has no required key, so any subset of the flags
     * parses.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.SettingsLockedStatus1 {
      var spreadType: Boolean? = null
      var startWeek: Boolean? = null
      var gamesPerPeriod: Boolean? = null
      var tiebreaker: Boolean? = null
      var playoffs: Boolean? = null
      var restartPoolIfWinner: Boolean? = null
      var countTiesAsWins: Boolean? = null
      var continuePlayingIfAllAliveLose: Boolean? = null
      var picksDeadlineType: Boolean? = null
      var numMulligans: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> spreadType = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> startWeek = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> gamesPerPeriod = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> tiebreaker = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> playoffs = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> restartPoolIfWinner = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> countTiesAsWins = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // The value is read on the continuation line; the branch index 7 matches the eighth list
          // entry.
          7 -> continuePlayingIfAllAliveLose =
              NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          8 -> picksDeadlineType = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          9 -> numMulligans = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All ten values are passed through as read, null or not.
      return PickemPoolSettingsQuery.SettingsLockedStatus1(
        spreadType = spreadType,
        startWeek = startWeek,
        gamesPerPeriod = gamesPerPeriod,
        tiebreaker = tiebreaker,
        playoffs = playoffs,
        restartPoolIfWinner = restartPoolIfWinner,
        countTiesAsWins = countTiesAsWins,
        continuePlayingIfAllAliveLose = continuePlayingIfAllAliveLose,
        picksDeadlineType = picksDeadlineType,
        numMulligans = numMulligans
      )
    }

    /**
     * Writes the ten flags in list order, with null written as JSON null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PickemPoolSettingsQuery.SettingsLockedStatus1
    ) {
      writer.name("spreadType")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.spreadType)
      writer.name("startWeek")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.startWeek)
      writer.name("gamesPerPeriod")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.gamesPerPeriod)
      writer.name("tiebreaker")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.tiebreaker)
      writer.name("playoffs")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.playoffs)
      writer.name("restartPoolIfWinner")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters,
          value.restartPoolIfWinner)
      writer.name("countTiesAsWins")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.countTiesAsWins)
      writer.name("continuePlayingIfAllAliveLose")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters,
          value.continuePlayingIfAllAliveLose)
      writer.name("picksDeadlineType")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.picksDeadlineType)
      writer.name("numMulligans")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.numMulligans)
    }
  }

  /**
   * Reads the simulated pick'em instance, which holds only an optional currentSeason decoded by
   * CurrentSeason2. An empty object yields an instance with a null season.
   */
  public object SimPickemGameInstance : Adapter<PickemPoolSettingsQuery.SimPickemGameInstance> {
    public val RESPONSE_NAMES: List<String> = listOf("currentSeason")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.SimPickemGameInstance {
      var currentSeason: PickemPoolSettingsQuery.CurrentSeason2? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Plain obj() here; buffering happens at allWeeksFor inside CurrentSeason2.
          0 -> currentSeason = CurrentSeason2.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return PickemPoolSettingsQuery.SimPickemGameInstance(
        currentSeason = currentSeason
      )
    }

    /**
     * Writes currentSeason as an object or as JSON null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PickemPoolSettingsQuery.SimPickemGameInstance
    ) {
      writer.name("currentSeason")
      CurrentSeason2.obj().nullable().toJson(writer, customScalarAdapters,
          value.currentSeason)
    }
  }

  /**
   * Reads the simulated survivor instance, which holds only an optional currentSeason decoded by
   * CurrentSeason3.
   */
  public object SimSurvivorGameInstance :
      Adapter<PickemPoolSettingsQuery.SimSurvivorGameInstance> {
    public val RESPONSE_NAMES: List<String> = listOf("currentSeason")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.SimSurvivorGameInstance {
      var currentSeason: PickemPoolSettingsQuery.CurrentSeason3? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> currentSeason = CurrentSeason3.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // No key is required, so a null currentSeason is passed on as read.
      return PickemPoolSettingsQuery.SimSurvivorGameInstance(
        currentSeason = currentSeason
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PickemPoolSettingsQuery.SimSurvivorGameInstance
    ) {
      writer.name("currentSeason")
      CurrentSeason3.obj().nullable().toJson(writer, customScalarAdapters,
          value.currentSeason)
    }
  }

  /**
   * Reads survivor finances: a required fees object decoded with the survivor fee adapter Fees1,
   * and a required managerPlaysForFree flag. Unlike PickemFinances, it has no payout or
   * trackWinnings.
   */
  public object SurvivorFinances : Adapter<PickemPoolSettingsQuery.SurvivorFinances> {
    public val RESPONSE_NAMES: List<String> = listOf("fees", "managerPlaysForFree")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.SurvivorFinances {
      var fees: PickemPoolSettingsQuery.Fees1? = null
      var managerPlaysForFree: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> fees = Fees1.obj().fromJson(reader, customScalarAdapters)
          1 -> managerPlaysForFree = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // fees is checked before managerPlaysForFree; the first absent key ends parsing.
      return PickemPoolSettingsQuery.SurvivorFinances(
        fees = fees ?: missingField(reader, "fees"),
        managerPlaysForFree = managerPlaysForFree ?: missingField(reader,
            "managerPlaysForFree")
      )
    }

    /**
     * Writes fees as a nested object, then the flag.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PickemPoolSettingsQuery.SurvivorFinances
    ) {
      writer.name("fees")
      Fees1.obj().toJson(writer, customScalarAdapters, value.fees)
      writer.name("managerPlaysForFree")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.managerPlaysForFree)
    }
  }

  /**
   * Reads the survivor game instance, which holds only an optional currentSeason decoded by
   * CurrentSeason1, whose week lists carry only nfl weeks.
   */
  public object SurvivorGameInstance : Adapter<PickemPoolSettingsQuery.SurvivorGameInstance> {
    public val RESPONSE_NAMES: List<String> = listOf("currentSeason")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.SurvivorGameInstance {
      var currentSeason: PickemPoolSettingsQuery.CurrentSeason1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> currentSeason = CurrentSeason1.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // The season is passed through as read, null when absent.
      return PickemPoolSettingsQuery.SurvivorGameInstance(
        currentSeason = currentSeason
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PickemPoolSettingsQuery.SurvivorGameInstance
    ) {
      writer.name("currentSeason")
      CurrentSeason1.obj().nullable().toJson(writer, customScalarAdapters,
          value.currentSeason)
    }
  }

  /**
   * Reads a pick'em pool's tiebreaker object, which holds one required flag, totalScore.
   */
  public object Tiebreaker : Adapter<PickemPoolSettingsQuery.Tiebreaker> {
    public val RESPONSE_NAMES: List<String> = listOf("totalScore")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.Tiebreaker {
      var totalScore: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> totalScore = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An object without totalScore fails, and because PoolSettings requires the tiebreaker
      // object, the whole settings read fails with it.
      return PickemPoolSettingsQuery.Tiebreaker(
        totalScore = totalScore ?: missingField(reader, "totalScore")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PickemPoolSettingsQuery.Tiebreaker
    ) {
      writer.name("totalScore")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.totalScore)
    }
  }

  /**
   * Reads the weekly block of a payout. It has Season1's distributionUnit, prizes and a usage
   * flag, plus includeNFLPostseason; all four keys are required.
   */
  public object Weekly : Adapter<PickemPoolSettingsQuery.Weekly> {
    public val RESPONSE_NAMES: List<String> = listOf("distributionUnit", "includeNFLPostseason",
        "prizes", "usesWeeklyPayout")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.Weekly {
      var distributionUnit: FinancesPayoutDistributionUnitEnumType? = null
      var includeNFLPostseason: Boolean? = null
      var prizes: List<Double?>? = null
      var usesWeeklyPayout: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> distributionUnit =
              FinancesPayoutDistributionUnitEnumType_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> includeNFLPostseason = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // As in Season1, individual prize entries may be null while the list itself must be
          // present.
          2 -> prizes = NullableDoubleAdapter.list().fromJson(reader,
              customScalarAdapters)
          3 -> usesWeeklyPayout = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The four values are checked in argument order, starting with distributionUnit.
      return PickemPoolSettingsQuery.Weekly(
        distributionUnit = distributionUnit ?: missingField(reader, "distributionUnit"),
        includeNFLPostseason = includeNFLPostseason ?: missingField(reader,
            "includeNFLPostseason"),
        prizes = prizes ?: missingField(reader, "prizes"),
        usesWeeklyPayout = usesWeeklyPayout ?: missingField(reader, "usesWeeklyPayout")
      )
    }

    /**
     * Writes the four keys in list order, with null prize entries written as JSON null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PickemPoolSettingsQuery.Weekly
    ) {
      writer.name("distributionUnit")
      FinancesPayoutDistributionUnitEnumType_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.distributionUnit)
      writer.name("includeNFLPostseason")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.includeNFLPostseason)
      writer.name("prizes")
      NullableDoubleAdapter.list().toJson(writer, customScalarAdapters,
          value.prizes)
      writer.name("usesWeeklyPayout")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.usesWeeklyPayout)
    }
  }

  /**
   * Reads a pick'em pool's weights object, which holds one required weightingOption enum decoded
   * by its generated adapter.
   */
  public object Weights : Adapter<PickemPoolSettingsQuery.Weights> {
    public val RESPONSE_NAMES: List<String> = listOf("weightingOption")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.Weights {
      var weightingOption: WeightingOptionOPMEnumType? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> weightingOption =
              WeightingOptionOPMEnumType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent weightingOption ends parsing through missingField, and because PoolSettings
      // requires weights, the enclosing settings read fails as well.
      return PickemPoolSettingsQuery.Weights(
        weightingOption = weightingOption ?: missingField(reader, "weightingOption")
      )
    }

    /**
     * Writes the enum back through the same adapter used for reading.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PickemPoolSettingsQuery.Weights
    ) {
      writer.name("weightingOption")
      WeightingOptionOPMEnumType_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.weightingOption)
    }
  }
}
