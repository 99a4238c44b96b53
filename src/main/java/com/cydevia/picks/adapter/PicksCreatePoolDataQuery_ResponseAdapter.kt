/*
 * Converts the JSON response of PicksCreatePoolDataQuery into its Kotlin data classes and back,
 * with one adapter object for each nested selection. Data is the entry point. Each fromJson
 * matches the names of one JSON object, hands every matched value to the adapter of the nested
 * type, then builds the class, and missingField throws when a non-null field never appeared. Four
 * parallel branches (pickem, survivor and the two sim instances) each go down through a current
 * season to a polymorphic allWeeksFor object, where __typename decides whether the week lists are
 * read at all. toJson walks the same tree in a fixed field order, writing each name and passing
 * the value to the same adapter chain used for reading.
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
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.cydevia.picks.PicksCreatePoolDataQuery

/**
 * Holds no mutable state: each adapter keeps only its RESPONSE_NAMES list, and every value built
 * while parsing lives in locals of a single fromJson call. The pickem and sim pickem branches end
 * in nfl, combo and ncaaf week lists that carry playoff fields. The survivor and sim survivor
 * branches end in a single nfl list without them.
 */
object PicksCreatePoolDataQuery_ResponseAdapter {
  /**
   * Adapter for the query's root data object. Neither method opens or closes a JSON object itself.
   * The nested adapters below get their braces from the obj() wrapper at their call sites, except
   * the OnAllWeeksForOPM family, which reads inside an object its parent has already opened.
   */
  object Data : Adapter<PicksCreatePoolDataQuery.Data> {
    /**
     * The position of each name is the index selectName returns, so the when branches in fromJson
     * depend on this order. Inserting a name in the middle would shift every later branch onto the
     * wrong field.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "pickemGameInstance",
      "survivorGameInstance",
      "simPickemGameInstance",
      "simSurvivorGameInstance"
    )

    /**
     * Fields may arrive in any order because they are matched by name, not position. Each match
     * overwrites its local, so a name repeated in the JSON keeps its last value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksCreatePoolDataQuery.Data {
      // Null here means "not seen yet". For the two required instances it is turned into a
      // missingField failure after the loop.
      var _pickemGameInstance: PicksCreatePoolDataQuery.PickemGameInstance? = null
      var _survivorGameInstance: PicksCreatePoolDataQuery.SurvivorGameInstance? = null
      var _simPickemGameInstance: PicksCreatePoolDataQuery.SimPickemGameInstance? = null
      var _simSurvivorGameInstance: PicksCreatePoolDataQuery.SimSurvivorGameInstance? = null
      // Loops until selectName gives a result outside 0..3, such as when the object has no further
      // names to match. Only then is the result assembled.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Read without nullable(), so the value has to be a JSON object rather than null.
          0 -> _pickemGameInstance =
              PickemGameInstance.obj().fromJson(reader, customScalarAdapters)
          1 -> _survivorGameInstance =
              SurvivorGameInstance.obj().fromJson(reader, customScalarAdapters)
          // The sim instances go through nullable(), so a JSON null is accepted and stored as
          // null, the same outcome as the name being absent.
          2 -> _simPickemGameInstance =
              SimPickemGameInstance.obj().nullable().fromJson(reader,
              customScalarAdapters)
          3 -> _simSurvivorGameInstance =
              SimSurvivorGameInstance.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // missingField never returns normally, so a Data with a missing required instance is never
      // built. For example, a payload containing only pickemGameInstance fails on
      // survivorGameInstance, while a payload with both required instances and no sim instances
      // yields Data with two nulls.
      return PicksCreatePoolDataQuery.Data(
        pickemGameInstance = _pickemGameInstance ?: missingField(reader, "pickemGameInstance"),
        survivorGameInstance = _survivorGameInstance ?: missingField(reader, "survivorGameInstance"),
        simPickemGameInstance = _simPickemGameInstance,
        simSurvivorGameInstance = _simSurvivorGameInstance
      )
    }

    /**
     * Writes all four names every time, in a fixed order regardless of how the response was
     * ordered. A null sim instance is written through nullable() as a JSON null, not left out.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksCreatePoolDataQuery.Data
    ) {
      // Each name must be written directly before its value, because JsonWriter pairs the name
      // with the next value written.
      writer.name("pickemGameInstance")
      PickemGameInstance.obj().toJson(writer, customScalarAdapters, value.pickemGameInstance)
      writer.name("survivorGameInstance")
      SurvivorGameInstance.obj().toJson(writer, customScalarAdapters,
          value.survivorGameInstance)
      writer.name("simPickemGameInstance")
      SimPickemGameInstance.obj().nullable().toJson(writer, customScalarAdapters,
          value.simPickemGameInstance)
      writer.name("simSurvivorGameInstance")
      SimSurvivorGameInstance.obj().nullable().toJson(writer, customScalarAdapters,
          value.simSurvivorGameInstance)
    }
  }

  /**
   * Adapter for the pickem instance object. Its only field is a nullable current season, so
   * reading never fails at this level.
   */
  object PickemGameInstance : Adapter<PicksCreatePoolDataQuery.PickemGameInstance> {
    val RESPONSE_NAMES: List<String> = listOf(
      "currentSeason"
    )

    /**
     * Any name other than currentSeason ends the loop, as does reaching the end of the object. The
     * object is then built from whatever was matched.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksCreatePoolDataQuery.PickemGameInstance {
      var _currentSeason: PicksCreatePoolDataQuery.CurrentSeason? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() lets the server send currentSeason: null. The outer obj() then opens and
          // closes the braces of the CurrentSeason object.
          0 -> _currentSeason =
              CurrentSeason.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An object with no currentSeason at all gives the same result as an explicit null:
      // currentSeason = null.
      return PicksCreatePoolDataQuery.PickemGameInstance(
        currentSeason = _currentSeason
      )
    }

    /**
     * Writes currentSeason even when it is null, so the output always contains the key.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksCreatePoolDataQuery.PickemGameInstance
    ) {
      writer.name("currentSeason")
      CurrentSeason.obj().nullable().toJson(writer, customScalarAdapters,
          value.currentSeason)
    }
  }

  /**
   * Adapter for the pickem current season: a required id plus an optional, polymorphic allWeeksFor
   * object.
   */
  object CurrentSeason : Adapter<PicksCreatePoolDataQuery.CurrentSeason> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "allWeeksFor"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksCreatePoolDataQuery.CurrentSeason {
      // Stays null until the id name is matched. The null check below turns an absent id into an
      // error.
      var _id: String? = null
      var _allWeeksFor: PicksCreatePoolDataQuery.AllWeeksFor? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) asks for a buffered object adapter. AllWeeksFor.fromJson reads __typename,
          // then calls rewind to go over the same object's fields a second time, which requires
          // the whole object to be readable again.
          1 -> _allWeeksFor =
              AllWeeksFor.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A season without id fails through missingField. A season without allWeeksFor, or with it
      // set to null, is accepted with allWeeksFor = null.
      return PicksCreatePoolDataQuery.CurrentSeason(
        id = _id ?: missingField(reader, "id"),
        allWeeksFor = _allWeeksFor
      )
    }

    /**
     * Mirrors fromJson: id is written as a plain string, and allWeeksFor goes through the same
     * obj(true).nullable() chain used for reading.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksCreatePoolDataQuery.CurrentSeason
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("allWeeksFor")
      AllWeeksFor.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.allWeeksFor)
    }
  }

  /**
   * Polymorphic adapter. It reads the object twice: once to find __typename, and again, after a
   * rewind, to read the fragment fields when the type matches.
   */
  object AllWeeksFor : Adapter<PicksCreatePoolDataQuery.AllWeeksFor> {
    /**
     * Only __typename is matched on the first pass. Nothing else from this object is stored during
     * the loop.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksCreatePoolDataQuery.AllWeeksFor {
      var __typename: String? = null
      var _onAllWeeksForOPM: PicksCreatePoolDataQuery.OnAllWeeksForOPM? = null
      // The loop exits through the labelled break once selectName stops returning 0.
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Unlike the missingField calls elsewhere, an absent __typename fails here through check
      // with an IllegalStateException and this fixed message. The fragment decision below cannot
      // be made without it.
      check(__typename != null) {
        "__typename was not found"
      }
      // The condition holds when __typename is among the possible types given, here only
      // "AllWeeksForOPM". For example, __typename "AllWeeksForOPM" leads to reading nfl, combo and
      // ncaaf, while any other typename leaves onAllWeeksForOPM null and the week lists unread.
      if (possibleTypes("AllWeeksForOPM").evaluate(
          customScalarAdapters.falseVariables, __typename!!, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The first loop has already moved past this object's names. rewind returns to the start
        // of the buffered object, so OnAllWeeksForOPM can match nfl, combo and ncaaf from the same
        // object.
        reader.rewind()
        _onAllWeeksForOPM = OnAllWeeksForOPM.fromJson(reader, customScalarAdapters)
      }
      // The !! cannot throw at this point, because check above has already rejected a null
      // __typename.
      return PicksCreatePoolDataQuery.AllWeeksFor(
        __typename = __typename!!,
        onAllWeeksForOPM = _onAllWeeksForOPM
      )
    }

    /**
     * Writes __typename first. When the fragment is present, its fields go into this same JSON
     * object with no name of their own, matching the single flat object that fromJson reads twice.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksCreatePoolDataQuery.AllWeeksFor
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // A null fragment writes nothing, so a non-matching type comes out as an object holding only
      // __typename.
      if (value.onAllWeeksForOPM != null) {
        OnAllWeeksForOPM.toJson(writer, customScalarAdapters, value.onAllWeeksForOPM)
      }
    }
  }

  /**
   * Reads the fragment fields of the object AllWeeksFor has already opened and rewound. That is
   * why it is called directly rather than through obj(), which would try to open a second object.
   */
  object OnAllWeeksForOPM : Adapter<PicksCreatePoolDataQuery.OnAllWeeksForOPM> {
    /**
     * __typename is not in this list, so on this second pass it is not matched into any field.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "nfl",
      "combo",
      "ncaaf"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksCreatePoolDataQuery.OnAllWeeksForOPM {
      // Each list is required, so all three stay null-checked until the end of the loop.
      var _nfl: List<PicksCreatePoolDataQuery.Nfl>? = null
      var _combo: List<PicksCreatePoolDataQuery.Combo>? = null
      var _ncaaf: List<PicksCreatePoolDataQuery.Ncaaf>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array, and obj() reads each element as an object. Neither the
          // array nor its elements may be null here, since no nullable() wrapper is applied.
          0 -> _nfl = Nfl.obj().list().fromJson(reader, customScalarAdapters)
          1 -> _combo = Combo.obj().list().fromJson(reader, customScalarAdapters)
          2 -> _ncaaf = Ncaaf.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An empty array counts as present and gives an empty list. Only a missing name fails. For
      // example, {"nfl":[],"combo":[],"ncaaf":[]} builds three empty lists, and dropping "combo"
      // makes missingField throw for combo.
      return PicksCreatePoolDataQuery.OnAllWeeksForOPM(
        nfl = _nfl ?: missingField(reader, "nfl"),
        combo = _combo ?: missingField(reader, "combo"),
        ncaaf = _ncaaf ?: missingField(reader, "ncaaf")
      )
    }

    /**
     * Writes the three lists into the object AllWeeksFor.toJson has open, always in the order nfl,
     * combo, ncaaf.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksCreatePoolDataQuery.OnAllWeeksForOPM
    ) {
      writer.name("nfl")
      Nfl.obj().list().toJson(writer, customScalarAdapters, value.nfl)
      writer.name("combo")
      Combo.obj().list().toJson(writer, customScalarAdapters, value.combo)
      writer.name("ncaaf")
      Ncaaf.obj().list().toJson(writer, customScalarAdapters, value.ncaaf)
    }
  }

  /**
   * Adapter for one week of the nfl list in the pickem branch: six required fields plus an
   * optional playoffWeekNumber.
   */
  object Nfl : Adapter<PicksCreatePoolDataQuery.Nfl> {
    /**
     * Indices 0 through 6 here line up with the seven branches in fromJson.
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

    /**
     * startsAt and endsAt are read as doubles and kept exactly as read, with no conversion. order
     * is read as an Int.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksCreatePoolDataQuery.Nfl {
      var _id: String? = null
      var _isCurrent: Boolean? = null
      var _order: Int? = null
      var _startsAt: Double? = null
      var _endsAt: Double? = null
      var _isPlayOff: Boolean? = null
      var _playoffWeekNumber: Int? = null
      // Leaves the loop as soon as selectName returns a value outside 0..6.
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _isCurrent = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _order = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _startsAt = DoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> _endsAt = DoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> _isPlayOff = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // NullableIntAdapter accepts a JSON null. An absent name leaves the local null as well,
          // so the two cases cannot be told apart afterwards.
          6 -> _playoffWeekNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Each of the first six fields fails through missingField when absent. For example, a week
      // object without isPlayOff throws for isPlayOff, while one without playoffWeekNumber is
      // built with playoffWeekNumber = null.
      return PicksCreatePoolDataQuery.Nfl(
        id = _id ?: missingField(reader, "id"),
        isCurrent = _isCurrent ?: missingField(reader, "isCurrent"),
        order = _order ?: missingField(reader, "order"),
        startsAt = _startsAt ?: missingField(reader, "startsAt"),
        endsAt = _endsAt ?: missingField(reader, "endsAt"),
        isPlayOff = _isPlayOff ?: missingField(reader, "isPlayOff"),
        playoffWeekNumber = _playoffWeekNumber
      )
    }

    /**
     * Writes all seven names every time. playoffWeekNumber is written as a JSON null when the
     * value has none.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksCreatePoolDataQuery.Nfl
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
   * Reads a combo week. Its field list and parsing steps are the same as Nfl's but produce the
   * separate Combo class, so an edit to Nfl does not carry over here.
   */
  object Combo : Adapter<PicksCreatePoolDataQuery.Combo> {
    /**
     * Must stay in step with the seven branches in fromJson below: the index of each name selects
     * the branch.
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

    /**
     * Requires id, isCurrent, order, startsAt, endsAt and isPlayOff. playoffWeekNumber alone may
     * be absent or null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksCreatePoolDataQuery.Combo {
      var _id: String? = null
      var _isCurrent: Boolean? = null
      var _order: Int? = null
      var _startsAt: Double? = null
      var _endsAt: Double? = null
      var _isPlayOff: Boolean? = null
      var _playoffWeekNumber: Int? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _isCurrent = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _order = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _startsAt = DoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> _endsAt = DoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> _isPlayOff = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // The only optional field of a combo week. A JSON null and a missing name both leave it
          // null.
          6 -> _playoffWeekNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // missingField stops construction at the first absent required field, checked in argument
      // order. A week lacking both order and endsAt reports order.
      return PicksCreatePoolDataQuery.Combo(
        id = _id ?: missingField(reader, "id"),
        isCurrent = _isCurrent ?: missingField(reader, "isCurrent"),
        order = _order ?: missingField(reader, "order"),
        startsAt = _startsAt ?: missingField(reader, "startsAt"),
        endsAt = _endsAt ?: missingField(reader, "endsAt"),
        isPlayOff = _isPlayOff ?: missingField(reader, "isPlayOff"),
        playoffWeekNumber = _playoffWeekNumber
      )
    }

    /**
     * Output order matches RESPONSE_NAMES, and playoffWeekNumber is always written, as null when
     * absent.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksCreatePoolDataQuery.Combo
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
   * Reads an ncaaf week. It has the same seven names and the same required and optional split as
   * Nfl and Combo, but builds the Ncaaf class.
   */
  object Ncaaf : Adapter<PicksCreatePoolDataQuery.Ncaaf> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "isCurrent",
      "order",
      "startsAt",
      "endsAt",
      "isPlayOff",
      "playoffWeekNumber"
    )

    /**
     * The index from selectName picks the adapter. A string id, a boolean isCurrent, an Int order
     * and doubles for the two time fields must match those JSON types.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksCreatePoolDataQuery.Ncaaf {
      var _id: String? = null
      var _isCurrent: Boolean? = null
      var _order: Int? = null
      var _startsAt: Double? = null
      var _endsAt: Double? = null
      var _isPlayOff: Boolean? = null
      var _playoffWeekNumber: Int? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _isCurrent = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _order = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _startsAt = DoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> _endsAt = DoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> _isPlayOff = BooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> _playoffWeekNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Only playoffWeekNumber may be missing. Any other absent field throws through missingField
      // with that field's name.
      return PicksCreatePoolDataQuery.Ncaaf(
        id = _id ?: missingField(reader, "id"),
        isCurrent = _isCurrent ?: missingField(reader, "isCurrent"),
        order = _order ?: missingField(reader, "order"),
        startsAt = _startsAt ?: missingField(reader, "startsAt"),
        endsAt = _endsAt ?: missingField(reader, "endsAt"),
        isPlayOff = _isPlayOff ?: missingField(reader, "isPlayOff"),
        playoffWeekNumber = _playoffWeekNumber
      )
    }

    /**
     * Writes the ncaaf week back with every one of its seven names, in the order fromJson lists
     * them.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksCreatePoolDataQuery.Ncaaf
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
   * Entry adapter for the survivor branch. It is built like PickemGameInstance but leads to
   * CurrentSeason1, whose weeks carry only nfl data without playoff fields.
   */
  object SurvivorGameInstance : Adapter<PicksCreatePoolDataQuery.SurvivorGameInstance> {
    val RESPONSE_NAMES: List<String> = listOf(
      "currentSeason"
    )

    /**
     * Reads until selectName stops matching currentSeason. Anything else in the object does not
     * reach the result.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksCreatePoolDataQuery.SurvivorGameInstance {
      var _currentSeason: PicksCreatePoolDataQuery.CurrentSeason1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or absent current season is allowed. Under Data, the survivor instance object
          // itself is required.
          0 -> _currentSeason =
              CurrentSeason1.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PicksCreatePoolDataQuery.SurvivorGameInstance(
        currentSeason = _currentSeason
      )
    }

    /**
     * Always writes the currentSeason key, as a JSON null when the value is null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksCreatePoolDataQuery.SurvivorGameInstance
    ) {
      writer.name("currentSeason")
      CurrentSeason1.obj().nullable().toJson(writer, customScalarAdapters,
          value.currentSeason)
    }
  }

  /**
   * Survivor current season: a required id and an optional allWeeksFor handled by AllWeeksFor1.
   */
  object CurrentSeason1 : Adapter<PicksCreatePoolDataQuery.CurrentSeason1> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "allWeeksFor"
    )

    /**
     * Same two-name loop as CurrentSeason. Assigning a name twice keeps the later value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksCreatePoolDataQuery.CurrentSeason1 {
      var _id: String? = null
      var _allWeeksFor: PicksCreatePoolDataQuery.AllWeeksFor1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Buffered through obj(true) so that AllWeeksFor1 can rewind and read the same object
          // again.
          1 -> _allWeeksFor =
              AllWeeksFor1.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id is required and allWeeksFor is optional, as in the pickem season.
      return PicksCreatePoolDataQuery.CurrentSeason1(
        id = _id ?: missingField(reader, "id"),
        allWeeksFor = _allWeeksFor
      )
    }

    /**
     * Writes id, then allWeeksFor through the buffered, nullable chain used for reading.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksCreatePoolDataQuery.CurrentSeason1
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("allWeeksFor")
      AllWeeksFor1.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.allWeeksFor)
    }
  }

  /**
   * Survivor counterpart of AllWeeksFor. The same __typename test decides whether
   * OnAllWeeksForOPM1 reads the nfl list from the rewound object.
   */
  object AllWeeksFor1 : Adapter<PicksCreatePoolDataQuery.AllWeeksFor1> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * First pass: only __typename is stored, and the loop stops at the first result other than 0.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksCreatePoolDataQuery.AllWeeksFor1 {
      var __typename: String? = null
      var _onAllWeeksForOPM: PicksCreatePoolDataQuery.OnAllWeeksForOPM1? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Fails with IllegalStateException when the object has no __typename, before any fragment is
      // read.
      check(__typename != null) {
        "__typename was not found"
      }
      // True only for __typename "AllWeeksForOPM". Any other typename builds an AllWeeksFor1 with
      // onAllWeeksForOPM = null.
      if (possibleTypes("AllWeeksForOPM").evaluate(
          customScalarAdapters.falseVariables, __typename!!, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Required before the second read, because the first loop has already consumed this
        // object's names.
        reader.rewind()
        _onAllWeeksForOPM = OnAllWeeksForOPM1.fromJson(reader, customScalarAdapters)
      }
      return PicksCreatePoolDataQuery.AllWeeksFor1(
        __typename = __typename!!,
        onAllWeeksForOPM = _onAllWeeksForOPM
      )
    }

    /**
     * Writes __typename, then the fragment's nfl field into the same object when the fragment is
     * present.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksCreatePoolDataQuery.AllWeeksFor1
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      if (value.onAllWeeksForOPM != null) {
        OnAllWeeksForOPM1.toJson(writer, customScalarAdapters, value.onAllWeeksForOPM)
      }
    }
  }

  /**
   * Fragment adapter of the survivor branch. Only nfl is in its name list, so combo or ncaaf
   * entries in the object do not reach the result.
   */
  object OnAllWeeksForOPM1 : Adapter<PicksCreatePoolDataQuery.OnAllWeeksForOPM1> {
    val RESPONSE_NAMES: List<String> = listOf(
      "nfl"
    )

    /**
     * Runs inside the object opened by AllWeeksFor1 after its rewind, not through obj().
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksCreatePoolDataQuery.OnAllWeeksForOPM1 {
      var _nfl: List<PicksCreatePoolDataQuery.Nfl1>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _nfl = Nfl1.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // nfl is required. An empty array yields an empty list, while a missing name throws.
      return PicksCreatePoolDataQuery.OnAllWeeksForOPM1(
        nfl = _nfl ?: missingField(reader, "nfl")
      )
    }

    /**
     * Writes only nfl, into the object AllWeeksFor1.toJson has open.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksCreatePoolDataQuery.OnAllWeeksForOPM1
    ) {
      writer.name("nfl")
      Nfl1.obj().list().toJson(writer, customScalarAdapters, value.nfl)
    }
  }

  /**
   * Survivor week adapter. It has five fields, all required, with neither isPlayOff nor
   * playoffWeekNumber.
   */
  object Nfl1 : Adapter<PicksCreatePoolDataQuery.Nfl1> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "isCurrent",
      "order",
      "startsAt",
      "endsAt"
    )

    /**
     * Indices 0..4 map to id, isCurrent, order, startsAt and endsAt, and any other result ends the
     * loop.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksCreatePoolDataQuery.Nfl1 {
      var _id: String? = null
      var _isCurrent: Boolean? = null
      var _order: Int? = null
      var _startsAt: Double? = null
      var _endsAt: Double? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _isCurrent = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _order = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _startsAt = DoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> _endsAt = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Every field goes through missingField, so a week lacking any of the five names fails. For
      // example, a week without startsAt throws for startsAt.
      return PicksCreatePoolDataQuery.Nfl1(
        id = _id ?: missingField(reader, "id"),
        isCurrent = _isCurrent ?: missingField(reader, "isCurrent"),
        order = _order ?: missingField(reader, "order"),
        startsAt = _startsAt ?: missingField(reader, "startsAt"),
        endsAt = _endsAt ?: missingField(reader, "endsAt")
      )
    }

    /**
     * Writes all five fields in RESPONSE_NAMES order.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksCreatePoolDataQuery.Nfl1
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
   * Entry adapter for the sim pickem instance. Data reads this one through nullable(), unlike the
   * two required instances.
   */
  object SimPickemGameInstance : Adapter<PicksCreatePoolDataQuery.SimPickemGameInstance> {
    val RESPONSE_NAMES: List<String> = listOf(
      "currentSeason"
    )

    /**
     * Only currentSeason is matched. The loop ends at the first name it does not know or at the
     * end of the object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksCreatePoolDataQuery.SimPickemGameInstance {
      var _currentSeason: PicksCreatePoolDataQuery.CurrentSeason2? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The season itself is also nullable, so both this object and its current season may be
          // null.
          0 -> _currentSeason =
              CurrentSeason2.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Never fails at this level: an absent or null currentSeason gives currentSeason = null.
      return PicksCreatePoolDataQuery.SimPickemGameInstance(
        currentSeason = _currentSeason
      )
    }

    /**
     * Writes the currentSeason key whether or not it has a value.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksCreatePoolDataQuery.SimPickemGameInstance
    ) {
      writer.name("currentSeason")
      CurrentSeason2.obj().nullable().toJson(writer, customScalarAdapters,
          value.currentSeason)
    }
  }

  /**
   * Sim pickem current season: required id and optional allWeeksFor, parsed through AllWeeksFor2.
   */
  object CurrentSeason2 : Adapter<PicksCreatePoolDataQuery.CurrentSeason2> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "allWeeksFor"
    )

    /**
     * Same name matching as the other season adapters, filling two locals.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksCreatePoolDataQuery.CurrentSeason2 {
      var _id: String? = null
      var _allWeeksFor: PicksCreatePoolDataQuery.AllWeeksFor2? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // The buffered obj(true) form lets AllWeeksFor2 rewind over this nested object.
          1 -> _allWeeksFor =
              AllWeeksFor2.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A season without id throws through missingField. A season without allWeeksFor is accepted.
      return PicksCreatePoolDataQuery.CurrentSeason2(
        id = _id ?: missingField(reader, "id"),
        allWeeksFor = _allWeeksFor
      )
    }

    /**
     * Writes the two fields in the order id, allWeeksFor.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksCreatePoolDataQuery.CurrentSeason2
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("allWeeksFor")
      AllWeeksFor2.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.allWeeksFor)
    }
  }

  /**
   * Sim pickem counterpart of AllWeeksFor. A matching __typename leads to OnAllWeeksForOPM2, which
   * reads nfl, combo and ncaaf lists with playoff data.
   */
  object AllWeeksFor2 : Adapter<PicksCreatePoolDataQuery.AllWeeksFor2> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * The first pass reads __typename only, and the rewind below makes the rest of the object
     * readable again.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksCreatePoolDataQuery.AllWeeksFor2 {
      var __typename: String? = null
      var _onAllWeeksForOPM: PicksCreatePoolDataQuery.OnAllWeeksForOPM2? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // An absent __typename fails here, before the type test and the rewind.
      check(__typename != null) {
        "__typename was not found"
      }
      // The fragment is read only when __typename is "AllWeeksForOPM"; otherwise onAllWeeksForOPM2
      // stays null.
      if (possibleTypes("AllWeeksForOPM").evaluate(
          customScalarAdapters.falseVariables, __typename!!, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Returns to the start of the buffered object so the second adapter sees every name,
        // including those passed over on the first pass.
        reader.rewind()
        _onAllWeeksForOPM = OnAllWeeksForOPM2.fromJson(reader, customScalarAdapters)
      }
      return PicksCreatePoolDataQuery.AllWeeksFor2(
        __typename = __typename!!,
        onAllWeeksForOPM = _onAllWeeksForOPM
      )
    }

    /**
     * Writes __typename, then flattens the fragment's three lists into the same object when the
     * fragment is present.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksCreatePoolDataQuery.AllWeeksFor2
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      if (value.onAllWeeksForOPM != null) {
        OnAllWeeksForOPM2.toJson(writer, customScalarAdapters, value.onAllWeeksForOPM)
      }
    }
  }

  /**
   * Reads the three week lists of the sim pickem branch from the object AllWeeksFor2 has opened
   * and rewound.
   */
  object OnAllWeeksForOPM2 : Adapter<PicksCreatePoolDataQuery.OnAllWeeksForOPM2> {
    val RESPONSE_NAMES: List<String> = listOf(
      "nfl",
      "combo",
      "ncaaf"
    )

    /**
     * Each list element goes through its own adapter: Nfl2, Combo1 or Ncaaf1.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksCreatePoolDataQuery.OnAllWeeksForOPM2 {
      var _nfl: List<PicksCreatePoolDataQuery.Nfl2>? = null
      var _combo: List<PicksCreatePoolDataQuery.Combo1>? = null
      var _ncaaf: List<PicksCreatePoolDataQuery.Ncaaf1>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _nfl = Nfl2.obj().list().fromJson(reader, customScalarAdapters)
          1 -> _combo = Combo1.obj().list().fromJson(reader, customScalarAdapters)
          2 -> _ncaaf = Ncaaf1.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three lists must be present. Empty arrays give empty lists, and a missing name throws.
      return PicksCreatePoolDataQuery.OnAllWeeksForOPM2(
        nfl = _nfl ?: missingField(reader, "nfl"),
        combo = _combo ?: missingField(reader, "combo"),
        ncaaf = _ncaaf ?: missingField(reader, "ncaaf")
      )
    }

    /**
     * Writes nfl, combo and ncaaf in that order, with no braces of its own.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksCreatePoolDataQuery.OnAllWeeksForOPM2
    ) {
      writer.name("nfl")
      Nfl2.obj().list().toJson(writer, customScalarAdapters, value.nfl)
      writer.name("combo")
      Combo1.obj().list().toJson(writer, customScalarAdapters, value.combo)
      writer.name("ncaaf")
      Ncaaf1.obj().list().toJson(writer, customScalarAdapters, value.ncaaf)
    }
  }

  /**
   * Sim pickem nfl week. It has the same seven fields and the same nullability as Nfl, read into
   * the Nfl2 class.
   */
  object Nfl2 : Adapter<PicksCreatePoolDataQuery.Nfl2> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "isCurrent",
      "order",
      "startsAt",
      "endsAt",
      "isPlayOff",
      "playoffWeekNumber"
    )

    /**
     * A field is stored when its index matches a branch. The other names in the object are not
     * matched.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksCreatePoolDataQuery.Nfl2 {
      var _id: String? = null
      var _isCurrent: Boolean? = null
      var _order: Int? = null
      var _startsAt: Double? = null
      var _endsAt: Double? = null
      var _isPlayOff: Boolean? = null
      var _playoffWeekNumber: Int? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _isCurrent = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _order = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _startsAt = DoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> _endsAt = DoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> _isPlayOff = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // playoffWeekNumber accepts JSON null and may be absent.
          6 -> _playoffWeekNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The six other fields are required. A week missing order, for example, throws for order.
      return PicksCreatePoolDataQuery.Nfl2(
        id = _id ?: missingField(reader, "id"),
        isCurrent = _isCurrent ?: missingField(reader, "isCurrent"),
        order = _order ?: missingField(reader, "order"),
        startsAt = _startsAt ?: missingField(reader, "startsAt"),
        endsAt = _endsAt ?: missingField(reader, "endsAt"),
        isPlayOff = _isPlayOff ?: missingField(reader, "isPlayOff"),
        playoffWeekNumber = _playoffWeekNumber
      )
    }

    /**
     * Writes every field, including a null playoffWeekNumber.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksCreatePoolDataQuery.Nfl2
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
   * Sim pickem combo week. It has the same fields as Combo but builds Combo1.
   */
  object Combo1 : Adapter<PicksCreatePoolDataQuery.Combo1> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "isCurrent",
      "order",
      "startsAt",
      "endsAt",
      "isPlayOff",
      "playoffWeekNumber"
    )

    /**
     * Parses one combo element of the list read by OnAllWeeksForOPM2.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksCreatePoolDataQuery.Combo1 {
      var _id: String? = null
      var _isCurrent: Boolean? = null
      var _order: Int? = null
      var _startsAt: Double? = null
      var _endsAt: Double? = null
      var _isPlayOff: Boolean? = null
      var _playoffWeekNumber: Int? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _isCurrent = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _order = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _startsAt = DoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> _endsAt = DoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> _isPlayOff = BooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> _playoffWeekNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Only playoffWeekNumber is optional, and the first missing required field, in argument
      // order, is the one reported.
      return PicksCreatePoolDataQuery.Combo1(
        id = _id ?: missingField(reader, "id"),
        isCurrent = _isCurrent ?: missingField(reader, "isCurrent"),
        order = _order ?: missingField(reader, "order"),
        startsAt = _startsAt ?: missingField(reader, "startsAt"),
        endsAt = _endsAt ?: missingField(reader, "endsAt"),
        isPlayOff = _isPlayOff ?: missingField(reader, "isPlayOff"),
        playoffWeekNumber = _playoffWeekNumber
      )
    }

    /**
     * Output mirrors the seven names, written in order.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksCreatePoolDataQuery.Combo1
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
   * Sim pickem ncaaf week, read into Ncaaf1 with the same seven fields as Ncaaf.
   */
  object Ncaaf1 : Adapter<PicksCreatePoolDataQuery.Ncaaf1> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "isCurrent",
      "order",
      "startsAt",
      "endsAt",
      "isPlayOff",
      "playoffWeekNumber"
    )

    /**
     * Each value must match its adapter's JSON type: string, boolean, integer or floating-point
     * number.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksCreatePoolDataQuery.Ncaaf1 {
      var _id: String? = null
      var _isCurrent: Boolean? = null
      var _order: Int? = null
      var _startsAt: Double? = null
      var _endsAt: Double? = null
      var _isPlayOff: Boolean? = null
      var _playoffWeekNumber: Int? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _isCurrent = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _order = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _startsAt = DoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> _endsAt = DoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> _isPlayOff = BooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> _playoffWeekNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Six required fields go through missingField, and playoffWeekNumber may be null.
      return PicksCreatePoolDataQuery.Ncaaf1(
        id = _id ?: missingField(reader, "id"),
        isCurrent = _isCurrent ?: missingField(reader, "isCurrent"),
        order = _order ?: missingField(reader, "order"),
        startsAt = _startsAt ?: missingField(reader, "startsAt"),
        endsAt = _endsAt ?: missingField(reader, "endsAt"),
        isPlayOff = _isPlayOff ?: missingField(reader, "isPlayOff"),
        playoffWeekNumber = _playoffWeekNumber
      )
    }

    /**
     * Writes the ncaaf week back with all seven names.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksCreatePoolDataQuery.Ncaaf1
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
   * Entry adapter for the sim survivor instance. Data reads it through nullable(), and its season
   * goes through CurrentSeason3.
   */
  object SimSurvivorGameInstance : Adapter<PicksCreatePoolDataQuery.SimSurvivorGameInstance> {
    val RESPONSE_NAMES: List<String> = listOf(
      "currentSeason"
    )

    /**
     * A single-name loop, the same as the other instance adapters.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksCreatePoolDataQuery.SimSurvivorGameInstance {
      var _currentSeason: PicksCreatePoolDataQuery.CurrentSeason3? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _currentSeason =
              CurrentSeason3.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // currentSeason stays null when it is absent or sent as null.
      return PicksCreatePoolDataQuery.SimSurvivorGameInstance(
        currentSeason = _currentSeason
      )
    }

    /**
     * Always emits the currentSeason key.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksCreatePoolDataQuery.SimSurvivorGameInstance
    ) {
      writer.name("currentSeason")
      CurrentSeason3.obj().nullable().toJson(writer, customScalarAdapters,
          value.currentSeason)
    }
  }

  /**
   * Sim survivor current season: required id and optional allWeeksFor handled by AllWeeksFor3.
   */
  object CurrentSeason3 : Adapter<PicksCreatePoolDataQuery.CurrentSeason3> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "allWeeksFor"
    )

    /**
     * Matches id and allWeeksFor by name, in whatever order they arrive.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksCreatePoolDataQuery.CurrentSeason3 {
      var _id: String? = null
      var _allWeeksFor: PicksCreatePoolDataQuery.AllWeeksFor3? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Buffered with obj(true) so that AllWeeksFor3 can call rewind.
          1 -> _allWeeksFor =
              AllWeeksFor3.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws through missingField without an id. allWeeksFor may be null.
      return PicksCreatePoolDataQuery.CurrentSeason3(
        id = _id ?: missingField(reader, "id"),
        allWeeksFor = _allWeeksFor
      )
    }

    /**
     * Writes id, then allWeeksFor through the buffered, nullable chain.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksCreatePoolDataQuery.CurrentSeason3
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("allWeeksFor")
      AllWeeksFor3.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.allWeeksFor)
    }
  }

  /**
   * Sim survivor counterpart of AllWeeksFor. On a type match it hands the rewound object to
   * OnAllWeeksForOPM3 for the nfl list.
   */
  object AllWeeksFor3 : Adapter<PicksCreatePoolDataQuery.AllWeeksFor3> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * First pass over the object: only __typename is stored.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksCreatePoolDataQuery.AllWeeksFor3 {
      var __typename: String? = null
      var _onAllWeeksForOPM: PicksCreatePoolDataQuery.OnAllWeeksForOPM3? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // __typename is mandatory here; without it, parsing stops with IllegalStateException.
      check(__typename != null) {
        "__typename was not found"
      }
      // Matches only the type "AllWeeksForOPM". Other typenames skip the fragment entirely.
      if (possibleTypes("AllWeeksForOPM").evaluate(
          customScalarAdapters.falseVariables, __typename!!, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Goes back to the start of the buffered object because the first loop already read
        // through its names.
        reader.rewind()
        _onAllWeeksForOPM = OnAllWeeksForOPM3.fromJson(reader, customScalarAdapters)
      }
      return PicksCreatePoolDataQuery.AllWeeksFor3(
        __typename = __typename!!,
        onAllWeeksForOPM = _onAllWeeksForOPM
      )
    }

    /**
     * Writes __typename, then the fragment's nfl list into the same object if the fragment is
     * present.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksCreatePoolDataQuery.AllWeeksFor3
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      if (value.onAllWeeksForOPM != null) {
        OnAllWeeksForOPM3.toJson(writer, customScalarAdapters, value.onAllWeeksForOPM)
      }
    }
  }

  /**
   * Reads the sim survivor week list. nfl is its only name.
   */
  object OnAllWeeksForOPM3 : Adapter<PicksCreatePoolDataQuery.OnAllWeeksForOPM3> {
    val RESPONSE_NAMES: List<String> = listOf(
      "nfl"
    )

    /**
     * Runs on the rewound object without an obj() wrapper.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksCreatePoolDataQuery.OnAllWeeksForOPM3 {
      var _nfl: List<PicksCreatePoolDataQuery.Nfl3>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _nfl = Nfl3.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing nfl fails, while an empty array gives an empty list.
      return PicksCreatePoolDataQuery.OnAllWeeksForOPM3(
        nfl = _nfl ?: missingField(reader, "nfl")
      )
    }

    /**
     * Writes only the nfl list, into the enclosing object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksCreatePoolDataQuery.OnAllWeeksForOPM3
    ) {
      writer.name("nfl")
      Nfl3.obj().list().toJson(writer, customScalarAdapters, value.nfl)
    }
  }

  /**
   * Sim survivor week. It has the same five required fields as Nfl1 and no playoff fields.
   */
  object Nfl3 : Adapter<PicksCreatePoolDataQuery.Nfl3> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "isCurrent",
      "order",
      "startsAt",
      "endsAt"
    )

    /**
     * Fills five locals by index and ends at the first result outside 0..4.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PicksCreatePoolDataQuery.Nfl3 {
      var _id: String? = null
      var _isCurrent: Boolean? = null
      var _order: Int? = null
      var _startsAt: Double? = null
      var _endsAt: Double? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _isCurrent = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _order = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _startsAt = DoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> _endsAt = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // All five fields are required, so any absent one throws through missingField, with the
      // first missing one in argument order named.
      return PicksCreatePoolDataQuery.Nfl3(
        id = _id ?: missingField(reader, "id"),
        isCurrent = _isCurrent ?: missingField(reader, "isCurrent"),
        order = _order ?: missingField(reader, "order"),
        startsAt = _startsAt ?: missingField(reader, "startsAt"),
        endsAt = _endsAt ?: missingField(reader, "endsAt")
      )
    }

    /**
     * Writes the five fields in RESPONSE_NAMES order.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PicksCreatePoolDataQuery.Nfl3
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
