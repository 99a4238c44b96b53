/*
 * Converts the JSON response of the pool-finances query into its Kotlin data classes and back
 * again. Data reads the single commonPool object. CommonPool reads __typename, id and name, then
 * uses __typename to decide whether to rewind and re-read the same object with
 * OnFootballSurvivorPool or OnFootballPickemManagerPool. Those adapters descend through the
 * membership, finances, totals, member-row, payout and settings adapters. Each adapter keeps a
 * RESPONSE_NAMES list whose positions match the branches of its fromJson loop. Every fromJson
 * accepts fields in any order and fails through missingField when a required one never arrives,
 * while every toJson writes its fields in one fixed order.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.cydevia.picks.FootballPickemPoolFinancesQuery
import com.cydevia.picks.type.FinancesFeesFrequencyOPMEnumType
import com.cydevia.picks.type.FinancesTrackWinningsOPMEnumType
import com.cydevia.picks.type.adapter.FinancesFeesFrequencyOPMEnumType_ResponseAdapter
import com.cydevia.picks.type.adapter.FinancesTrackWinningsOPMEnumType_ResponseAdapter

/**
 * @see [com.cydevia.picks.FootballPickemPoolFinancesQuery]
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object FootballPickemPoolFinancesQuery_ResponseAdapter {
  /**
   * @see [com.cydevia.picks.FootballPickemPoolFinancesQuery.Data]
   */
  object Data : Adapter<FootballPickemPoolFinancesQuery.Data> {
    /**
     * The position of a name in this list is what selectName returns and what the when branch
     * below matches on; here only index 0, commonPool, is handled.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "commonPool"
    )

    /**
     * Reads the top-level object field by field, and a response without commonPool ends in
     * missingField rather than a Data with a null pool.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemPoolFinancesQuery.Data {
      var _commonPool: FootballPickemPoolFinancesQuery.CommonPool? = null

      while (true) {
        // selectName gives the position in RESPONSE_NAMES of the next key, and any value outside
        // the listed cases ends the loop, so the order of fields in the JSON does not matter.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the pool object, which is what lets CommonPool.fromJson call
          // reader.rewind() and read the same fields a second time for its type-specific part; the
          // true argument has to stay as long as CommonPool rewinds.
          0 -> _commonPool = CommonPool.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FootballPickemPoolFinancesQuery.Data(
        commonPool = _commonPool ?: missingField(reader, "commonPool")
      )
    }

    /**
     * Emits the field into an object the caller has already opened; this method writes no braces
     * of its own.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FootballPickemPoolFinancesQuery.Data,
    ) {
      writer.name("commonPool")
      // Writes the pool through the same buffered obj(true) wrapper used when reading, so the
      // pool's fields land in their own nested object.
      CommonPool.obj(true).toJson(writer, customScalarAdapters, value.commonPool)
    }
  }

  /**
   * @see [com.cydevia.picks.FootballPickemPoolFinancesQuery.CommonPool]
   */
  object CommonPool : Adapter<FootballPickemPoolFinancesQuery.CommonPool> {
    /**
     * __typename is the field that must be present before the type-specific branches can be
     * chosen; id and name are read at this level whatever the pool type is.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "name"
    )

    /**
     * Makes two passes over one buffered object: the loop collects __typename, id and name, then
     * each matching type condition rewinds the reader and hands the whole object to a fragment
     * adapter that picks out its own fields.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemPoolFinancesQuery.CommonPool {
      // The holders start as null so that absence can be detected after the loop; if a key appears
      // twice, the later value overwrites the earlier one, here and in every adapter below.
      var __typename: String? = null
      var id: String? = null
      var name: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Fails with IllegalStateException before any branch is tried, because both type conditions
      // below need the type name; id and name are checked later, through missingField.
      check(__typename != null) { "__typename was not found" }

      // Example: with __typename "FootballPickemManagerPool" the first condition is false, so
      // onFootballSurvivorPool is null; the second is true, so the reader rewinds and
      // OnFootballPickemManagerPool reads myMembership, finances and poolSettings from the same
      // object. Each condition names a single type, so at most one of the two properties is
      // filled, and a type matching neither leaves both null.
      return FootballPickemPoolFinancesQuery.CommonPool(
        __typename = __typename,
        onFootballSurvivorPool = (if (possibleTypes("FootballSurvivorPool").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) { reader.rewind(); OnFootballSurvivorPool.fromJson(reader, customScalarAdapters) } else null),
        onFootballPickemManagerPool = (if (possibleTypes("FootballPickemManagerPool").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) { reader.rewind(); OnFootballPickemManagerPool.fromJson(reader, customScalarAdapters) } else null),
        id = id ?: missingField(reader, "id"),
        name = name ?: missingField(reader, "name")
      )
    }

    /**
     * Writes the shared fields, then lets each present fragment adapter append its own fields to
     * the same open object; the fragment adapters are called directly, not through obj(), so no
     * nested braces appear and the output is one flat object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FootballPickemPoolFinancesQuery.CommonPool,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      // A null fragment means the type did not match when reading, so its fields are left out
      // entirely rather than written as nulls.
      if (value.onFootballSurvivorPool != null) {
        OnFootballSurvivorPool.toJson(writer, customScalarAdapters, value.onFootballSurvivorPool)
      }
      if (value.onFootballPickemManagerPool != null) {
        OnFootballPickemManagerPool.toJson(writer, customScalarAdapters, value.onFootballPickemManagerPool)
      }
    }
  }

  /**
   * @see [com.cydevia.picks.FootballPickemPoolFinancesQuery.OnFootballSurvivorPool]
   */
  object OnFootballSurvivorPool : Adapter<FootballPickemPoolFinancesQuery.OnFootballSurvivorPool> {
    /**
     * Only the fields specific to the survivor pool; __typename, id and name are kept by
     * CommonPool.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "myMembership",
      "finances"
    )

    /**
     * Called by CommonPool only after a rewind and only when __typename matches
     * FootballSurvivorPool; it keeps myMembership and finances from that object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemPoolFinancesQuery.OnFootballSurvivorPool {
      var _myMembership: FootballPickemPoolFinancesQuery.MyMembership? = null
      var _finances: FootballPickemPoolFinancesQuery.Finances? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // myMembership goes through nullable(), so a JSON null gives a null membership, and
          // since no missingField follows, an absent key also leaves it null.
          0 -> _myMembership =
              MyMembership.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // finances has no nullable() wrapper and is required: without it the return below calls
          // missingField.
          1 -> _finances = Finances.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FootballPickemPoolFinancesQuery.OnFootballSurvivorPool(
        myMembership = _myMembership,
        finances = _finances ?: missingField(reader, "finances")
      )
    }

    /**
     * Always writes the myMembership key, as null when there is no membership, followed by
     * finances.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FootballPickemPoolFinancesQuery.OnFootballSurvivorPool,
    ) {
      writer.name("myMembership")
      MyMembership.obj().nullable().toJson(writer, customScalarAdapters,
          value.myMembership)
      writer.name("finances")
      Finances.obj().toJson(writer, customScalarAdapters, value.finances)
    }
  }

  /**
   * @see [com.cydevia.picks.FootballPickemPoolFinancesQuery.OnFootballPickemManagerPool]
   */
  object OnFootballPickemManagerPool :
      Adapter<FootballPickemPoolFinancesQuery.OnFootballPickemManagerPool> {
    /**
     * The manager pool adds poolSettings to the survivor pool's two fields; the membership and
     * finances types here are the separate MyMembership1 and Finances1 classes, so the survivor
     * adapters cannot be swapped in.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "myMembership",
      "finances",
      "poolSettings"
    )

    /**
     * Read after CommonPool rewinds when __typename matches FootballPickemManagerPool; finances
     * and poolSettings are both required, while myMembership may be null or absent.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemPoolFinancesQuery.OnFootballPickemManagerPool {
      var _myMembership: FootballPickemPoolFinancesQuery.MyMembership1? = null
      var _finances: FootballPickemPoolFinancesQuery.Finances1? = null
      var _poolSettings: FootballPickemPoolFinancesQuery.PoolSettings? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _myMembership =
              MyMembership1.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // Finances1 differs from Finances by also requiring poolPayout.
          1 -> _finances = Finances1.obj().fromJson(reader, customScalarAdapters)
          // poolSettings wraps a Finances2 object with the tracking mode, fee, payout and
          // managerPlaysForFree settings.
          2 -> _poolSettings = PoolSettings.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FootballPickemPoolFinancesQuery.OnFootballPickemManagerPool(
        myMembership = _myMembership,
        finances = _finances ?: missingField(reader, "finances"),
        poolSettings = _poolSettings ?: missingField(reader, "poolSettings")
      )
    }

    /**
     * The key order on output is myMembership, finances, poolSettings, regardless of the order in
     * which they were read.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FootballPickemPoolFinancesQuery.OnFootballPickemManagerPool,
    ) {
      writer.name("myMembership")
      MyMembership1.obj().nullable().toJson(writer, customScalarAdapters,
          value.myMembership)
      writer.name("finances")
      Finances1.obj().toJson(writer, customScalarAdapters, value.finances)
      writer.name("poolSettings")
      PoolSettings.obj().toJson(writer, customScalarAdapters, value.poolSettings)
    }
  }

  /**
   * @see [com.cydevia.picks.FootballPickemPoolFinancesQuery.MyMembership]
   */
  object MyMembership : Adapter<FootballPickemPoolFinancesQuery.MyMembership> {
    /**
     * isManager and id are both required; the handling of a missing membership sits in the
     * parent's nullable() wrapper, not here.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "isManager",
      "id"
    )

    /**
     * Builds the membership once selectName gives an index other than 0 or 1; a membership object
     * lacking either key ends in missingField, even though the membership itself is optional in
     * the parent.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemPoolFinancesQuery.MyMembership {
      var _isManager: Boolean? = null
      var _id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _isManager = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FootballPickemPoolFinancesQuery.MyMembership(
        isManager = _isManager ?: missingField(reader, "isManager"),
        id = _id ?: missingField(reader, "id")
      )
    }

    /**
     * Writes isManager before id into the object opened by the obj() wrapper in the parent
     * adapter.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FootballPickemPoolFinancesQuery.MyMembership,
    ) {
      writer.name("isManager")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isManager)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * @see [com.cydevia.picks.FootballPickemPoolFinancesQuery.MyMembership1]
   */
  object MyMembership1 : Adapter<FootballPickemPoolFinancesQuery.MyMembership1> {
    /**
     * Same two keys at the same positions as MyMembership, used because the manager-pool branch
     * holds the distinct MyMembership1 type.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "isManager",
      "id"
    )

    /**
     * Same rules as MyMembership.fromJson: both keys are required, they may come in any order, and
     * the last duplicate wins.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemPoolFinancesQuery.MyMembership1 {
      var _isManager: Boolean? = null
      var _id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _isManager = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FootballPickemPoolFinancesQuery.MyMembership1(
        isManager = _isManager ?: missingField(reader, "isManager"),
        id = _id ?: missingField(reader, "id")
      )
    }

    /**
     * Output order is isManager, then id, matching MyMembership.toJson.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FootballPickemPoolFinancesQuery.MyMembership1,
    ) {
      writer.name("isManager")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isManager)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * @see [com.cydevia.picks.FootballPickemPoolFinancesQuery.Finances]
   */
  object Finances : Adapter<FootballPickemPoolFinancesQuery.Finances> {
    /**
     * total is one aggregate object and membersFinances a list of per-member rows; positions 0 and
     * 1 drive the branches below.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "total",
      "membersFinances"
    )

    /**
     * Requires both keys; an empty membersFinances array still passes, because the elvis check
     * only catches a list that was never read.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemPoolFinancesQuery.Finances {
      var _total: FootballPickemPoolFinancesQuery.Total? = null
      var _membersFinances: List<FootballPickemPoolFinancesQuery.MembersFinance>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _total = Total.obj().fromJson(reader, customScalarAdapters)
          // list() reads a JSON array and runs MembersFinance.obj() on each element, so one row
          // missing a required field makes the whole read fail.
          1 -> _membersFinances =
              MembersFinance.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FootballPickemPoolFinancesQuery.Finances(
        total = _total ?: missingField(reader, "total"),
        membersFinances = _membersFinances ?: missingField(reader, "membersFinances")
      )
    }

    /**
     * Writes total, then membersFinances; the list adapter emits the array and wraps each row in
     * its own object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FootballPickemPoolFinancesQuery.Finances,
    ) {
      writer.name("total")
      Total.obj().toJson(writer, customScalarAdapters, value.total)
      writer.name("membersFinances")
      MembersFinance.obj().list().toJson(writer, customScalarAdapters,
          value.membersFinances)
    }
  }

  /**
   * @see [com.cydevia.picks.FootballPickemPoolFinancesQuery.Finances1]
   */
  object Finances1 : Adapter<FootballPickemPoolFinancesQuery.Finances1> {
    /**
     * Adds poolPayout at index 2 to the Finances shape; inserting a name in the middle would shift
     * the indices matched below, so list and branches must change together.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "total",
      "membersFinances",
      "poolPayout"
    )

    /**
     * All three keys are required; the branches use the manager pool's Total1 and MembersFinance1
     * types.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemPoolFinancesQuery.Finances1 {
      var _total: FootballPickemPoolFinancesQuery.Total1? = null
      var _membersFinances: List<FootballPickemPoolFinancesQuery.MembersFinance1>? = null
      var _poolPayout: FootballPickemPoolFinancesQuery.PoolPayout? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _total = Total1.obj().fromJson(reader, customScalarAdapters)
          1 -> _membersFinances =
              MembersFinance1.obj().list().fromJson(reader, customScalarAdapters)
          // poolPayout holds the weekly and season payout lists read by PoolPayout.
          2 -> _poolPayout = PoolPayout.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FootballPickemPoolFinancesQuery.Finances1(
        total = _total ?: missingField(reader, "total"),
        membersFinances = _membersFinances ?: missingField(reader, "membersFinances"),
        poolPayout = _poolPayout ?: missingField(reader, "poolPayout")
      )
    }

    /**
     * Output order is total, membersFinances, poolPayout.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FootballPickemPoolFinancesQuery.Finances1,
    ) {
      writer.name("total")
      Total1.obj().toJson(writer, customScalarAdapters, value.total)
      writer.name("membersFinances")
      MembersFinance1.obj().list().toJson(writer, customScalarAdapters,
          value.membersFinances)
      writer.name("poolPayout")
      PoolPayout.obj().toJson(writer, customScalarAdapters, value.poolPayout)
    }
  }

  /**
   * @see [com.cydevia.picks.FootballPickemPoolFinancesQuery.Finances2]
   */
  object Finances2 : Adapter<FootballPickemPoolFinancesQuery.Finances2> {
    /**
     * Four required keys: an enum tracking mode, a fees object, a payout object and a boolean.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "trackWinnings",
      "fees",
      "payout",
      "managerPlaysForFree"
    )

    /**
     * Enum values come from the two enum response adapters; how a value those adapters do not know
     * is treated is decided inside them, not here.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemPoolFinancesQuery.Finances2 {
      var _trackWinnings: FinancesTrackWinningsOPMEnumType? = null
      var _fees: FootballPickemPoolFinancesQuery.Fees? = null
      var _payout: FootballPickemPoolFinancesQuery.Payout? = null
      var _managerPlaysForFree: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _trackWinnings =
              FinancesTrackWinningsOPMEnumType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          1 -> _fees = Fees.obj().fromJson(reader, customScalarAdapters)
          2 -> _payout = Payout.obj().fromJson(reader, customScalarAdapters)
          // There is no default for this flag: if the key is absent, the read ends in missingField
          // rather than producing false.
          3 -> _managerPlaysForFree =
              BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FootballPickemPoolFinancesQuery.Finances2(
        trackWinnings = _trackWinnings ?: missingField(reader, "trackWinnings"),
        fees = _fees ?: missingField(reader, "fees"),
        payout = _payout ?: missingField(reader, "payout"),
        managerPlaysForFree = _managerPlaysForFree ?: missingField(reader, "managerPlaysForFree")
      )
    }

    /**
     * Writes the four keys in list order, the enum through the same adapter used for reading.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FootballPickemPoolFinancesQuery.Finances2,
    ) {
      writer.name("trackWinnings")
      FinancesTrackWinningsOPMEnumType_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.trackWinnings)
      writer.name("fees")
      Fees.obj().toJson(writer, customScalarAdapters, value.fees)
      writer.name("payout")
      Payout.obj().toJson(writer, customScalarAdapters, value.payout)
      writer.name("managerPlaysForFree")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.managerPlaysForFree)
    }
  }

  /**
   * @see [com.cydevia.picks.FootballPickemPoolFinancesQuery.Total]
   */
  object Total : Adapter<FootballPickemPoolFinancesQuery.Total> {
    /**
     * Six amounts, all non-null Doubles; Total1 lists the same names at the same positions.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "entryFee",
      "paid",
      "paidOut",
      "winnings",
      "adjustment",
      "balance"
    )

    /**
     * Every one of the six amounts is required; a missing adjustment, for example, fails the read
     * even when the other five arrived.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemPoolFinancesQuery.Total {
      var _entryFee: Double? = null
      var _paid: Double? = null
      var _paidOut: Double? = null
      var _winnings: Double? = null
      var _adjustment: Double? = null
      var _balance: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _entryFee = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _paid = DoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> _paidOut = DoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> _winnings = DoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> _adjustment = DoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> _balance = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Values are stored as read; balance is not recomputed from paid, paidOut, winnings or
      // adjustment here, so any relation between them comes from the response.
      return FootballPickemPoolFinancesQuery.Total(
        entryFee = _entryFee ?: missingField(reader, "entryFee"),
        paid = _paid ?: missingField(reader, "paid"),
        paidOut = _paidOut ?: missingField(reader, "paidOut"),
        winnings = _winnings ?: missingField(reader, "winnings"),
        adjustment = _adjustment ?: missingField(reader, "adjustment"),
        balance = _balance ?: missingField(reader, "balance")
      )
    }

    /**
     * Writes the six amounts in list order, each through DoubleAdapter.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FootballPickemPoolFinancesQuery.Total,
    ) {
      writer.name("entryFee")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.entryFee)
      writer.name("paid")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.paid)
      writer.name("paidOut")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.paidOut)
      writer.name("winnings")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.winnings)
      writer.name("adjustment")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.adjustment)
      writer.name("balance")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.balance)
    }
  }

  /**
   * @see [com.cydevia.picks.FootballPickemPoolFinancesQuery.Total1]
   */
  object Total1 : Adapter<FootballPickemPoolFinancesQuery.Total1> {
    /**
     * Same six names and positions as Total, for the manager pool's Total1 type.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "entryFee",
      "paid",
      "paidOut",
      "winnings",
      "adjustment",
      "balance"
    )

    /**
     * Reads the same six required Doubles as Total.fromJson, in any order, and builds a Total1.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemPoolFinancesQuery.Total1 {
      var _entryFee: Double? = null
      var _paid: Double? = null
      var _paidOut: Double? = null
      var _winnings: Double? = null
      var _adjustment: Double? = null
      var _balance: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _entryFee = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _paid = DoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> _paidOut = DoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> _winnings = DoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> _adjustment = DoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> _balance = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // As in Total, no value is derived from the others.
      return FootballPickemPoolFinancesQuery.Total1(
        entryFee = _entryFee ?: missingField(reader, "entryFee"),
        paid = _paid ?: missingField(reader, "paid"),
        paidOut = _paidOut ?: missingField(reader, "paidOut"),
        winnings = _winnings ?: missingField(reader, "winnings"),
        adjustment = _adjustment ?: missingField(reader, "adjustment"),
        balance = _balance ?: missingField(reader, "balance")
      )
    }

    /**
     * Output order is entryFee, paid, paidOut, winnings, adjustment, balance.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FootballPickemPoolFinancesQuery.Total1,
    ) {
      writer.name("entryFee")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.entryFee)
      writer.name("paid")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.paid)
      writer.name("paidOut")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.paidOut)
      writer.name("winnings")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.winnings)
      writer.name("adjustment")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.adjustment)
      writer.name("balance")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.balance)
    }
  }

  /**
   * @see [com.cydevia.picks.FootballPickemPoolFinancesQuery.MembersFinance]
   */
  object MembersFinance : Adapter<FootballPickemPoolFinancesQuery.MembersFinance> {
    /**
     * One row per member: two string fields followed by the same six amounts as Total, at indices
     * 2 to 7.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "memberId",
      "fullName",
      "entryFee",
      "paid",
      "paidOut",
      "winnings",
      "adjustment",
      "balance"
    )

    /**
     * All eight keys are required; each branch maps one index to one local, so index 5 sets
     * winnings and index 7 sets balance.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemPoolFinancesQuery.MembersFinance {
      var _memberId: String? = null
      var _fullName: String? = null
      var _entryFee: Double? = null
      var _paid: Double? = null
      var _paidOut: Double? = null
      var _winnings: Double? = null
      var _adjustment: Double? = null
      var _balance: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _memberId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _fullName = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _entryFee = DoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> _paid = DoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> _paidOut = DoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> _winnings = DoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> _adjustment = DoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> _balance = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A row that lacks fullName, for instance, throws through missingField and aborts the
      // enclosing list read.
      return FootballPickemPoolFinancesQuery.MembersFinance(
        memberId = _memberId ?: missingField(reader, "memberId"),
        fullName = _fullName ?: missingField(reader, "fullName"),
        entryFee = _entryFee ?: missingField(reader, "entryFee"),
        paid = _paid ?: missingField(reader, "paid"),
        paidOut = _paidOut ?: missingField(reader, "paidOut"),
        winnings = _winnings ?: missingField(reader, "winnings"),
        adjustment = _adjustment ?: missingField(reader, "adjustment"),
        balance = _balance ?: missingField(reader, "balance")
      )
    }

    /**
     * Writes memberId and fullName as strings, then the six amounts.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FootballPickemPoolFinancesQuery.MembersFinance,
    ) {
      writer.name("memberId")
      StringAdapter.toJson(writer, customScalarAdapters, value.memberId)
      writer.name("fullName")
      StringAdapter.toJson(writer, customScalarAdapters, value.fullName)
      writer.name("entryFee")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.entryFee)
      writer.name("paid")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.paid)
      writer.name("paidOut")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.paidOut)
      writer.name("winnings")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.winnings)
      writer.name("adjustment")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.adjustment)
      writer.name("balance")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.balance)
    }
  }

  /**
   * @see [com.cydevia.picks.FootballPickemPoolFinancesQuery.MembersFinance1]
   */
  object MembersFinance1 : Adapter<FootballPickemPoolFinancesQuery.MembersFinance1> {
    /**
     * Same eight names and positions as MembersFinance, for the manager pool's MembersFinance1
     * rows.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "memberId",
      "fullName",
      "entryFee",
      "paid",
      "paidOut",
      "winnings",
      "adjustment",
      "balance"
    )

    /**
     * Reads a MembersFinance1 row under the same rules as MembersFinance.fromJson.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemPoolFinancesQuery.MembersFinance1 {
      var _memberId: String? = null
      var _fullName: String? = null
      var _entryFee: Double? = null
      var _paid: Double? = null
      var _paidOut: Double? = null
      var _winnings: Double? = null
      var _adjustment: Double? = null
      var _balance: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _memberId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _fullName = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _entryFee = DoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> _paid = DoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> _paidOut = DoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> _winnings = DoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> _adjustment = DoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> _balance = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Every field in the result is non-null; nothing here defaults a missing amount to zero.
      return FootballPickemPoolFinancesQuery.MembersFinance1(
        memberId = _memberId ?: missingField(reader, "memberId"),
        fullName = _fullName ?: missingField(reader, "fullName"),
        entryFee = _entryFee ?: missingField(reader, "entryFee"),
        paid = _paid ?: missingField(reader, "paid"),
        paidOut = _paidOut ?: missingField(reader, "paidOut"),
        winnings = _winnings ?: missingField(reader, "winnings"),
        adjustment = _adjustment ?: missingField(reader, "adjustment"),
        balance = _balance ?: missingField(reader, "balance")
      )
    }

    /**
     * Key order matches RESPONSE_NAMES.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FootballPickemPoolFinancesQuery.MembersFinance1,
    ) {
      writer.name("memberId")
      StringAdapter.toJson(writer, customScalarAdapters, value.memberId)
      writer.name("fullName")
      StringAdapter.toJson(writer, customScalarAdapters, value.fullName)
      writer.name("entryFee")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.entryFee)
      writer.name("paid")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.paid)
      writer.name("paidOut")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.paidOut)
      writer.name("winnings")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.winnings)
      writer.name("adjustment")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.adjustment)
      writer.name("balance")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.balance)
    }
  }

  /**
   * @see [com.cydevia.picks.FootballPickemPoolFinancesQuery.Fees]
   */
  object Fees : Adapter<FootballPickemPoolFinancesQuery.Fees> {
    /**
     * entryFee is a Double and frequency an enum read by its own adapter.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "entryFee",
      "frequency"
    )

    /**
     * Both keys are required; parsing of frequency is delegated entirely to
     * FinancesFeesFrequencyOPMEnumType_ResponseAdapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemPoolFinancesQuery.Fees {
      var _entryFee: Double? = null
      var _frequency: FinancesFeesFrequencyOPMEnumType? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _entryFee = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _frequency =
              FinancesFeesFrequencyOPMEnumType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FootballPickemPoolFinancesQuery.Fees(
        entryFee = _entryFee ?: missingField(reader, "entryFee"),
        frequency = _frequency ?: missingField(reader, "frequency")
      )
    }

    /**
     * Writes entryFee, then frequency, the enum through the same adapter used for reading.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FootballPickemPoolFinancesQuery.Fees,
    ) {
      writer.name("entryFee")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.entryFee)
      writer.name("frequency")
      FinancesFeesFrequencyOPMEnumType_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.frequency)
    }
  }

  /**
   * @see [com.cydevia.picks.FootballPickemPoolFinancesQuery.Payout]
   */
  object Payout : Adapter<FootballPickemPoolFinancesQuery.Payout> {
    /**
     * weekly and season are each a nested object holding one boolean flag.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "weekly",
      "season"
    )

    /**
     * Requires both nested objects; each is read through obj(), so the nested adapters see only
     * the fields of their own object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemPoolFinancesQuery.Payout {
      var _weekly: FootballPickemPoolFinancesQuery.Weekly? = null
      var _season: FootballPickemPoolFinancesQuery.Season? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _weekly = Weekly.obj().fromJson(reader, customScalarAdapters)
          1 -> _season = Season.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FootballPickemPoolFinancesQuery.Payout(
        weekly = _weekly ?: missingField(reader, "weekly"),
        season = _season ?: missingField(reader, "season")
      )
    }

    /**
     * weekly is written before season, each as its own nested object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FootballPickemPoolFinancesQuery.Payout,
    ) {
      writer.name("weekly")
      Weekly.obj().toJson(writer, customScalarAdapters, value.weekly)
      writer.name("season")
      Season.obj().toJson(writer, customScalarAdapters, value.season)
    }
  }

  /**
   * @see [com.cydevia.picks.FootballPickemPoolFinancesQuery.Weekly]
   */
  object Weekly : Adapter<FootballPickemPoolFinancesQuery.Weekly> {
    /**
     * Single flag; only index 0 is handled.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "usesWeeklyPayout"
    )

    /**
     * Reads usesWeeklyPayout; an empty object reaches missingField because the flag stays null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemPoolFinancesQuery.Weekly {
      var _usesWeeklyPayout: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _usesWeeklyPayout = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FootballPickemPoolFinancesQuery.Weekly(
        usesWeeklyPayout = _usesWeeklyPayout ?: missingField(reader, "usesWeeklyPayout")
      )
    }

    /**
     * Writes the one flag inside the object opened by the obj() wrapper in Payout.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FootballPickemPoolFinancesQuery.Weekly,
    ) {
      writer.name("usesWeeklyPayout")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.usesWeeklyPayout)
    }
  }

  /**
   * @see [com.cydevia.picks.FootballPickemPoolFinancesQuery.Season]
   */
  object Season : Adapter<FootballPickemPoolFinancesQuery.Season> {
    /**
     * Same shape as Weekly, with usesSeasonPayout as the only name.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "usesSeasonPayout"
    )

    /**
     * An object without usesSeasonPayout ends in missingField; there is no default of false.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemPoolFinancesQuery.Season {
      var _usesSeasonPayout: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _usesSeasonPayout = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FootballPickemPoolFinancesQuery.Season(
        usesSeasonPayout = _usesSeasonPayout ?: missingField(reader, "usesSeasonPayout")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FootballPickemPoolFinancesQuery.Season,
    ) {
      writer.name("usesSeasonPayout")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.usesSeasonPayout)
    }
  }

  /**
   * @see [com.cydevia.picks.FootballPickemPoolFinancesQuery.PoolPayout]
   */
  object PoolPayout : Adapter<FootballPickemPoolFinancesQuery.PoolPayout> {
    /**
     * Two lists of payout places, weekly first at index 0 and season at index 1.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "weeklyPayouts",
      "seasonPayouts"
    )

    /**
     * Both lists are required; empty arrays give empty lists and are accepted.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemPoolFinancesQuery.PoolPayout {
      var _weeklyPayouts: List<FootballPickemPoolFinancesQuery.WeeklyPayout>? = null
      var _seasonPayouts: List<FootballPickemPoolFinancesQuery.SeasonPayout>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each array element is read by WeeklyPayout through obj().
          0 -> _weeklyPayouts =
              WeeklyPayout.obj().list().fromJson(reader, customScalarAdapters)
          1 -> _seasonPayouts =
              SeasonPayout.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FootballPickemPoolFinancesQuery.PoolPayout(
        weeklyPayouts = _weeklyPayouts ?: missingField(reader, "weeklyPayouts"),
        seasonPayouts = _seasonPayouts ?: missingField(reader, "seasonPayouts")
      )
    }

    /**
     * Writes weeklyPayouts, then seasonPayouts, as arrays of objects.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FootballPickemPoolFinancesQuery.PoolPayout,
    ) {
      writer.name("weeklyPayouts")
      WeeklyPayout.obj().list().toJson(writer, customScalarAdapters,
          value.weeklyPayouts)
      writer.name("seasonPayouts")
      SeasonPayout.obj().list().toJson(writer, customScalarAdapters,
          value.seasonPayouts)
    }
  }

  /**
   * @see [com.cydevia.picks.FootballPickemPoolFinancesQuery.WeeklyPayout]
   */
  object WeeklyPayout : Adapter<FootballPickemPoolFinancesQuery.WeeklyPayout> {
    /**
     * A place number, two preformatted strings and an optional numeric amount.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "place",
      "totalFormatted",
      "payoutAmountFormatted",
      "payoutAmount"
    )

    /**
     * place, totalFormatted and payoutAmountFormatted are required; payoutAmount alone may be null
     * or absent, since it is read with NullableDoubleAdapter and has no missingField check.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemPoolFinancesQuery.WeeklyPayout {
      var _place: Int? = null
      var _totalFormatted: String? = null
      var _payoutAmountFormatted: String? = null
      var _payoutAmount: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _place = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _totalFormatted = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _payoutAmountFormatted = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _payoutAmount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Example: an element with place 1, both formatted strings and payoutAmount null yields a
      // WeeklyPayout whose payoutAmount is null, while an element lacking totalFormatted fails the
      // read.
      return FootballPickemPoolFinancesQuery.WeeklyPayout(
        place = _place ?: missingField(reader, "place"),
        totalFormatted = _totalFormatted ?: missingField(reader, "totalFormatted"),
        payoutAmountFormatted = _payoutAmountFormatted ?: missingField(reader, "payoutAmountFormatted"),
        payoutAmount = _payoutAmount
      )
    }

    /**
     * payoutAmount is always written, as JSON null when it is absent, so reading and then writing
     * turns a missing key into an explicit null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FootballPickemPoolFinancesQuery.WeeklyPayout,
    ) {
      writer.name("place")
      IntAdapter.toJson(writer, customScalarAdapters, value.place)
      writer.name("totalFormatted")
      StringAdapter.toJson(writer, customScalarAdapters, value.totalFormatted)
      writer.name("payoutAmountFormatted")
      StringAdapter.toJson(writer, customScalarAdapters, value.payoutAmountFormatted)
      writer.name("payoutAmount")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.payoutAmount)
    }
  }

  /**
   * @see [com.cydevia.picks.FootballPickemPoolFinancesQuery.SeasonPayout]
   */
  object SeasonPayout : Adapter<FootballPickemPoolFinancesQuery.SeasonPayout> {
    /**
     * Same four names and positions as WeeklyPayout.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "place",
      "totalFormatted",
      "payoutAmountFormatted",
      "payoutAmount"
    )

    /**
     * Same rules as WeeklyPayout.fromJson: three required fields, with payoutAmount optional.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemPoolFinancesQuery.SeasonPayout {
      var _place: Int? = null
      var _totalFormatted: String? = null
      var _payoutAmountFormatted: String? = null
      var _payoutAmount: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _place = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _totalFormatted = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _payoutAmountFormatted = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _payoutAmount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // payoutAmount is passed through as read, possibly null, with no missingField check.
      return FootballPickemPoolFinancesQuery.SeasonPayout(
        place = _place ?: missingField(reader, "place"),
        totalFormatted = _totalFormatted ?: missingField(reader, "totalFormatted"),
        payoutAmountFormatted = _payoutAmountFormatted ?: missingField(reader, "payoutAmountFormatted"),
        payoutAmount = _payoutAmount
      )
    }

    /**
     * Writes the four keys in list order, payoutAmount as null when it is absent.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FootballPickemPoolFinancesQuery.SeasonPayout,
    ) {
      writer.name("place")
      IntAdapter.toJson(writer, customScalarAdapters, value.place)
      writer.name("totalFormatted")
      StringAdapter.toJson(writer, customScalarAdapters, value.totalFormatted)
      writer.name("payoutAmountFormatted")
      StringAdapter.toJson(writer, customScalarAdapters, value.payoutAmountFormatted)
      writer.name("payoutAmount")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.payoutAmount)
    }
  }

  /**
   * @see [com.cydevia.picks.FootballPickemPoolFinancesQuery.PoolSettings]
   */
  object PoolSettings : Adapter<FootballPickemPoolFinancesQuery.PoolSettings> {
    /**
     * The only key is finances, read as Finances2, a type distinct from the Finances and Finances1
     * types under the pool's own finances field.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "finances"
    )

    /**
     * Requires finances; a poolSettings object without it ends in missingField, which aborts the
     * whole manager-pool read.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballPickemPoolFinancesQuery.PoolSettings {
      var _finances: FootballPickemPoolFinancesQuery.Finances2? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _finances = Finances2.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FootballPickemPoolFinancesQuery.PoolSettings(
        finances = _finances ?: missingField(reader, "finances")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FootballPickemPoolFinancesQuery.PoolSettings,
    ) {
      // Writes finances through Finances2 wrapped in obj(), giving a nested object under
      // poolSettings.
      writer.name("finances")
      Finances2.obj().toJson(writer, customScalarAdapters, value.finances)
    }
  }
}
