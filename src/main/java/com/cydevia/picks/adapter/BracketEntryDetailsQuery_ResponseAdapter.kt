/*
 * Converts the JSON response of the bracket entry details query to and from its Kotlin model, one
 * adapter object per nested selection, each with a `fromJson` that reads named fields in a loop
 * and a `toJson` that writes them back in a fixed order. Parsing starts at `Data` and goes into
 * `CommonEntry`, which reads `__typename` and then, depending on that type name, rewinds and
 * reparses the same object as a challenge entry, a manager entry, or both. Those entry adapters in
 * turn rewind to hand the same object to shared fragment adapters. `Pool` and `Pool1` do the same
 * for their pool fragments. Rewinding only works because the objects involved are read through
 * `obj(true)`.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.cydevia.picks.BracketEntryDetailsQuery
import com.cydevia.picks.fragment.BracketChallengeEntryFragment
import com.cydevia.picks.fragment.BracketChallengeEntryFragmentImpl_ResponseAdapter
import com.cydevia.picks.fragment.BracketChallengePoolFragment
import com.cydevia.picks.fragment.BracketChallengePoolFragmentImpl_ResponseAdapter
import com.cydevia.picks.fragment.BracketManagerEntryFragment
import com.cydevia.picks.fragment.BracketManagerEntryFragmentImpl_ResponseAdapter
import com.cydevia.picks.fragment.BracketManagerPoolFragment
import com.cydevia.picks.fragment.BracketManagerPoolFragmentImpl_ResponseAdapter

/**
 * Groups the adapters; they hold no state, so the same objects can be shared across any number of
 * parse and write calls.
 */
object BracketEntryDetailsQuery_ResponseAdapter {
  /**
   * Adapter for the query root, which must contain a non-null `commonEntry` object.
   */
  public object Data : Adapter<BracketEntryDetailsQuery.Data> {
    /**
     * The position of each name in this list is the number `selectName` returns for it, so the
     * `when` branches below must stay in step with this order.
     */
    val RESPONSE_NAMES: List<String> = listOf("commonEntry")

    /**
     * Reads fields until `selectName` gives a result other than 0, then fails through
     * `missingField` if `commonEntry` never appeared or was not set.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BracketEntryDetailsQuery.Data {
      var _commonEntry: BracketEntryDetailsQuery.CommonEntry? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // `obj(true)` wraps `CommonEntry` in a buffered object adapter, which is what allows
          // `CommonEntry` and the adapters below it to call `reader.rewind()` and read the same
          // object again.
          0 -> _commonEntry = CommonEntry.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return BracketEntryDetailsQuery.Data(
        commonEntry = _commonEntry ?: missingField(reader, "commonEntry")
      )
    }

    /**
     * Writes only the field name and hands the value to the same buffered wrapper used for
     * reading, so the object braces come from that wrapper.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BracketEntryDetailsQuery.Data) {
      writer.name("commonEntry")
      CommonEntry.obj(true).toJson(writer, customScalarAdapters, value.commonEntry)
    }
  }

  /**
   * Adapter for the entry object whose concrete type decides which inline selections get filled.
   */
  public object CommonEntry : Adapter<BracketEntryDetailsQuery.CommonEntry> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "gameInstanceUid")

    /**
     * Reads the shared fields first, then uses the type name to choose zero, one or both typed
     * views, each parsed from the start of the same object after a rewind.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BracketEntryDetailsQuery.CommonEntry {
      var _typename: String? = null
      var _gameInstanceUid: String? = null
      var _onNcaaBasketballBracketChallengeEntry: BracketEntryDetailsQuery.OnNcaaBasketballBracketChallengeEntry? = null
      var _onNcaaBasketballBracketManagerEntry: BracketEntryDetailsQuery.OnNcaaBasketballBracketManagerEntry? = null

      // Each selectName result picks a branch; any result other than 0 or 1 ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _gameInstanceUid = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The type checks below cannot run without a type name, so a missing or null `__typename`
      // throws here before `gameInstanceUid` is checked.
      val __typename = _typename ?: throw IllegalStateException("__typename was not found")

      // `possibleTypes` with a single name matches only that exact type name. For example, with
      // `__typename` "NcaaBasketballBracketManagerEntry" this check is false and the next is true,
      // so only the manager view is filled and the challenge view stays null.
      if (possibleTypes("NcaaBasketballBracketChallengeEntry").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The loop above left the reader at the end of the object, so it is rewound before the
        // typed adapter reads it again from the first field.
        reader.rewind()
        _onNcaaBasketballBracketChallengeEntry = OnNcaaBasketballBracketChallengeEntry.fromJson(reader, customScalarAdapters)
      }

      // This check is separate from the one above rather than an else, so each view is decided on
      // its own.
      if (possibleTypes("NcaaBasketballBracketManagerEntry").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        _onNcaaBasketballBracketManagerEntry = OnNcaaBasketballBracketManagerEntry.fromJson(reader, customScalarAdapters)
      }

      // `gameInstanceUid` is required, while each typed view stays null unless its type check
      // matched.
      return BracketEntryDetailsQuery.CommonEntry(
        __typename = __typename,
        gameInstanceUid = _gameInstanceUid ?: missingField(reader, "gameInstanceUid"),
        onNcaaBasketballBracketChallengeEntry = _onNcaaBasketballBracketChallengeEntry,
        onNcaaBasketballBracketManagerEntry = _onNcaaBasketballBracketManagerEntry
      )
    }

    /**
     * Both typed views write their fields into this same object, so any field they share, such as
     * `__typename`, is written again by the view.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BracketEntryDetailsQuery.CommonEntry) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("gameInstanceUid")
      StringAdapter.toJson(writer, customScalarAdapters, value.gameInstanceUid)
      // A null view means the type check failed during parsing, so nothing is written for it.
      if (value.onNcaaBasketballBracketChallengeEntry != null) {
        OnNcaaBasketballBracketChallengeEntry.toJson(writer, customScalarAdapters, value.onNcaaBasketballBracketChallengeEntry)
      }
      if (value.onNcaaBasketballBracketManagerEntry != null) {
        OnNcaaBasketballBracketManagerEntry.toJson(writer, customScalarAdapters, value.onNcaaBasketballBracketManagerEntry)
      }
    }
  }

  /**
   * Adapter for the fields selected only when the entry is a challenge entry.
   */
  public object OnNcaaBasketballBracketChallengeEntry :
      Adapter<BracketEntryDetailsQuery.OnNcaaBasketballBracketChallengeEntry> {
    /**
     * The list order sets the indices 0 to 3 that the branches in `fromJson` use.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "picks", "pool",
        "challengePicks")

    /**
     * Parses the selected fields, then rewinds and lets the challenge entry fragment adapter parse
     * the same object. There is no type check here because `CommonEntry` calls this only after its
     * own type check has matched.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BracketEntryDetailsQuery.OnNcaaBasketballBracketChallengeEntry {
      var _typename: String? = null
      var _picks: List<BracketEntryDetailsQuery.Pick>? = null
      var _pool: BracketEntryDetailsQuery.Pool? = null
      var _challengePicks: List<BracketEntryDetailsQuery.ChallengePick>? = null
      var _bracketChallengeEntryFragment: BracketChallengeEntryFragment? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Each pick is a plain, unbuffered object because `Pick` never rewinds, and `list()`
          // reads a JSON array of them; an empty array gives an empty list.
          1 -> _picks = Pick.obj().list().fromJson(reader, customScalarAdapters)
          // `Pool` rewinds to read its fragment, so its object has to be buffered here.
          2 -> _pool = Pool.obj(true).fromJson(reader, customScalarAdapters)
          3 -> _challengePicks = ChallengePick.obj().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // The fragment is always parsed, after the selected fields have been read to the end of the
      // object.
      reader.rewind()
      _bracketChallengeEntryFragment =
          BracketChallengeEntryFragmentImpl_ResponseAdapter.BracketChallengeEntryFragment.fromJson(reader,
          customScalarAdapters)

      // Every selected field is required, and a missing one raises `missingField` with its name.
      return BracketEntryDetailsQuery.OnNcaaBasketballBracketChallengeEntry(
        __typename = _typename ?: missingField(reader, "__typename"),
        picks = _picks ?: missingField(reader, "picks"),
        pool = _pool ?: missingField(reader, "pool"),
        challengePicks = _challengePicks ?: missingField(reader, "challengePicks"),
        bracketChallengeEntryFragment = _bracketChallengeEntryFragment
      )
    }

    /**
     * The fields are written in the same order as `RESPONSE_NAMES`, and the fragment's output
     * follows in the same object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BracketEntryDetailsQuery.OnNcaaBasketballBracketChallengeEntry) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("picks")
      Pick.obj().list().toJson(writer, customScalarAdapters, value.picks)

      writer.name("pool")
      Pool.obj(true).toJson(writer, customScalarAdapters, value.pool)

      writer.name("challengePicks")
      ChallengePick.obj().list().toJson(writer, customScalarAdapters,
          value.challengePicks)
      // No `writer.name` comes before this call, so whatever the fragment adapter writes goes
      // straight into the current object.
      BracketChallengeEntryFragmentImpl_ResponseAdapter.BracketChallengeEntryFragment.toJson(writer,
          customScalarAdapters, value.bracketChallengeEntryFragment)
    }
  }

  /**
   * Adapter for one pick: a required integer id and a required list of integer slot ids.
   */
  public object Pick : Adapter<BracketEntryDetailsQuery.Pick> {
    val RESPONSE_NAMES: List<String> = listOf("cbsItemId", "bracketMatchupSlotIds")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BracketEntryDetailsQuery.Pick {
      var _cbsItemId: Int? = null
      var _bracketMatchupSlotIds: List<Int>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _cbsItemId = IntAdapter.fromJson(reader, customScalarAdapters)
          // Reads a JSON array of integers, for example [1, 2] gives listOf(1, 2).
          1 -> _bracketMatchupSlotIds = IntAdapter.list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // For example, {"cbsItemId": 5, "bracketMatchupSlotIds": [1, 2]} gives Pick(5, [1, 2]), and
      // leaving out either key fails through `missingField`.
      return BracketEntryDetailsQuery.Pick(
        cbsItemId = _cbsItemId ?: missingField(reader, "cbsItemId"),
        bracketMatchupSlotIds = _bracketMatchupSlotIds ?: missingField(reader, "bracketMatchupSlotIds")
      )
    }

    /**
     * Writes only name and value pairs; the surrounding object is opened and closed by the `obj()`
     * wrapper in the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BracketEntryDetailsQuery.Pick) {
      writer.name("cbsItemId")
      IntAdapter.toJson(writer, customScalarAdapters, value.cbsItemId)

      writer.name("bracketMatchupSlotIds")
      IntAdapter.list().toJson(writer, customScalarAdapters,
          value.bracketMatchupSlotIds)
    }
  }

  /**
   * Adapter for the challenge entry's pool, where the fragment is filled only for the matching
   * pool type.
   */
  public object Pool : Adapter<BracketEntryDetailsQuery.Pool> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BracketEntryDetailsQuery.Pool {
      var _typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Needed before the type check, so a missing type name throws `IllegalStateException`
      // instead of going through `missingField`.
      val __typename = _typename ?: throw IllegalStateException("__typename was not found")

      // Only a pool whose `__typename` is exactly "NcaaBasketballBracketChallengePool" gets its
      // fragment; any other type name leaves it null.
      val _bracketChallengePoolFragment: BracketChallengePoolFragment?
      if (possibleTypes("NcaaBasketballBracketChallengePool").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        _bracketChallengePoolFragment = BracketChallengePoolFragmentImpl_ResponseAdapter.BracketChallengePoolFragment.fromJson(reader,
            customScalarAdapters)
      } else {
        // The val is assigned on both branches so it can be declared without an initial value.
        _bracketChallengePoolFragment = null
      }

      return BracketEntryDetailsQuery.Pool(
        __typename = __typename,
        bracketChallengePoolFragment = _bracketChallengePoolFragment
      )
    }

    /**
     * The fragment is written only if it was parsed, so a pool that did not match writes just its
     * type name.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BracketEntryDetailsQuery.Pool) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.bracketChallengePoolFragment != null) {
        BracketChallengePoolFragmentImpl_ResponseAdapter.BracketChallengePoolFragment.toJson(writer,
            customScalarAdapters, value.bracketChallengePoolFragment)
      }
    }
  }

  /**
   * Has the same shape as `Pick`, but reads the `challengePicks` list.
   */
  public object ChallengePick : Adapter<BracketEntryDetailsQuery.ChallengePick> {
    val RESPONSE_NAMES: List<String> = listOf("cbsItemId", "bracketMatchupSlotIds")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BracketEntryDetailsQuery.ChallengePick {
      var _cbsItemId: Int? = null
      var _bracketMatchupSlotIds: List<Int>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _cbsItemId = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _bracketMatchupSlotIds = IntAdapter.list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // Both fields are required, in the same way as for `Pick`.
      return BracketEntryDetailsQuery.ChallengePick(
        cbsItemId = _cbsItemId ?: missingField(reader, "cbsItemId"),
        bracketMatchupSlotIds = _bracketMatchupSlotIds ?: missingField(reader, "bracketMatchupSlotIds")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BracketEntryDetailsQuery.ChallengePick) {
      writer.name("cbsItemId")
      IntAdapter.toJson(writer, customScalarAdapters, value.cbsItemId)

      writer.name("bracketMatchupSlotIds")
      IntAdapter.list().toJson(writer, customScalarAdapters,
          value.bracketMatchupSlotIds)
    }
  }

  /**
   * Adapter for the fields selected only when the entry is a manager entry; it mirrors the
   * challenge entry adapter but has no `picks` field.
   */
  public object OnNcaaBasketballBracketManagerEntry :
      Adapter<BracketEntryDetailsQuery.OnNcaaBasketballBracketManagerEntry> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "pool", "managerPicks")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BracketEntryDetailsQuery.OnNcaaBasketballBracketManagerEntry {
      var _typename: String? = null
      var _pool: BracketEntryDetailsQuery.Pool1? = null
      var _managerPicks: List<BracketEntryDetailsQuery.ManagerPick>? = null
      var _bracketManagerEntryFragment: BracketManagerEntryFragment? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Read through a buffered wrapper because `Pool1` rewinds to parse its fragment.
          1 -> _pool = Pool1.obj(true).fromJson(reader, customScalarAdapters)
          2 -> _managerPicks = ManagerPick.obj().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // As with the challenge entry, the manager fragment is parsed from the start of the object
      // with no type check, because `CommonEntry` has already matched the type.
      reader.rewind()
      _bracketManagerEntryFragment =
          BracketManagerEntryFragmentImpl_ResponseAdapter.BracketManagerEntryFragment.fromJson(reader,
          customScalarAdapters)

      // `__typename`, `pool` and `managerPicks` are required; the fragment is whatever its adapter
      // returned.
      return BracketEntryDetailsQuery.OnNcaaBasketballBracketManagerEntry(
        __typename = _typename ?: missingField(reader, "__typename"),
        pool = _pool ?: missingField(reader, "pool"),
        managerPicks = _managerPicks ?: missingField(reader, "managerPicks"),
        bracketManagerEntryFragment = _bracketManagerEntryFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BracketEntryDetailsQuery.OnNcaaBasketballBracketManagerEntry) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("pool")
      Pool1.obj(true).toJson(writer, customScalarAdapters, value.pool)

      writer.name("managerPicks")
      ManagerPick.obj().list().toJson(writer, customScalarAdapters,
          value.managerPicks)
      // Writes the fragment's content into the current object, with no field name before it.
      BracketManagerEntryFragmentImpl_ResponseAdapter.BracketManagerEntryFragment.toJson(writer,
          customScalarAdapters, value.bracketManagerEntryFragment)
    }
  }

  /**
   * Adapter for the manager entry's pool; it follows the same pattern as `Pool`, but the matching
   * type name is "NcaaBasketballBracketManagerPool".
   */
  public object Pool1 : Adapter<BracketEntryDetailsQuery.Pool1> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BracketEntryDetailsQuery.Pool1 {
      var _typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws when the type name is missing, before the type check needs it.
      val __typename = _typename ?: throw IllegalStateException("__typename was not found")

      // The fragment is parsed after a rewind only when the type name matches exactly; otherwise
      // it is left null.
      val _bracketManagerPoolFragment: BracketManagerPoolFragment?
      if (possibleTypes("NcaaBasketballBracketManagerPool").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        _bracketManagerPoolFragment = BracketManagerPoolFragmentImpl_ResponseAdapter.BracketManagerPoolFragment.fromJson(reader,
            customScalarAdapters)
      } else {
        _bracketManagerPoolFragment = null
      }

      return BracketEntryDetailsQuery.Pool1(
        __typename = __typename,
        bracketManagerPoolFragment = _bracketManagerPoolFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BracketEntryDetailsQuery.Pool1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writing the fragment is skipped whenever parsing left it null.
      if (value.bracketManagerPoolFragment != null) {
        BracketManagerPoolFragmentImpl_ResponseAdapter.BracketManagerPoolFragment.toJson(writer,
            customScalarAdapters, value.bracketManagerPoolFragment)
      }
    }
  }

  /**
   * Has the same shape as `Pick`, used for the `managerPicks` list.
   */
  public object ManagerPick : Adapter<BracketEntryDetailsQuery.ManagerPick> {
    val RESPONSE_NAMES: List<String> = listOf("cbsItemId", "bracketMatchupSlotIds")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BracketEntryDetailsQuery.ManagerPick {
      var _cbsItemId: Int? = null
      var _bracketMatchupSlotIds: List<Int>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _cbsItemId = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _bracketMatchupSlotIds = IntAdapter.list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // Both fields are required; a missing one fails through `missingField`.
      return BracketEntryDetailsQuery.ManagerPick(
        cbsItemId = _cbsItemId ?: missingField(reader, "cbsItemId"),
        bracketMatchupSlotIds = _bracketMatchupSlotIds ?: missingField(reader, "bracketMatchupSlotIds")
      )
    }

    /**
     * Writes the fields in the same order as `RESPONSE_NAMES`, inside the object opened by the
     * caller's `obj()` wrapper.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BracketEntryDetailsQuery.ManagerPick) {
      writer.name("cbsItemId")
      IntAdapter.toJson(writer, customScalarAdapters, value.cbsItemId)

      writer.name("bracketMatchupSlotIds")
      IntAdapter.list().toJson(writer, customScalarAdapters,
          value.bracketMatchupSlotIds)
    }
  }
}
