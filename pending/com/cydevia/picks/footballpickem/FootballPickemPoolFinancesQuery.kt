/*
 * Fetches the money records of one pool, picked by its id, over GraphQL and maps the JSON reply
 * into a tree of immutable Kotlin data classes, each of which can also write itself back out as
 * response fields. The query object holds poolId, exposes it as the only variable, and builds the
 * request body from the fixed query text in its companion. Replies go through parse to
 * SimpleOperationResponseParser, which calls responseFieldMapper and so Data.invoke; each nested
 * invoke then reads its own children. Each nested class keeps a private RESPONSE_FIELDS array
 * whose index order its invoke and marshaller share, and which must match QUERY_DOCUMENT.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo2.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo2.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.cydevia.picks.type.CustomType
import com.cydevia.picks.type.FinancesFeesFrequencyOPMEnumType
import com.cydevia.picks.type.FinancesTrackWinningsOPMEnumType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Being a data class, two queries with the same poolId are equal and have the same hashCode. Data
 * is used both as the parsed type and as the wrapped result type, which is why wrapData below can
 * hand its argument straight back.
 */
data class FootballPickemPoolFinancesQuery(val poolId: String) : Query<FootballPickemPoolFinancesQuery.Data, FootballPickemPoolFinancesQuery.Data, Operation.Variables> {
  /**
   * Returns the fixed OPERATION_ID constant from the companion, so every instance reports the same
   * id whatever its poolId.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Returns the minified text built once in the companion; the request body carries this text
   * because the composeRequestBody overloads below ask for withQueryDocument = true.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Shared OPERATION_NAME object; its name string matches the operation name written at the top of
   * QUERY_DOCUMENT.
   */
  override fun name(): OperationName = OPERATION_NAME

  @Transient private val variables: Operation.Variables = object : Operation.Variables() {
    // LinkedHashMap keeps insertion order; with one entry the result is simply {"poolId" to
    // poolId}, for example {"poolId" to "42"} when the query was built with "42".
    override fun valueMap(): Map<String, Any?> = LinkedHashMap<String, Any?>().apply {
      this["poolId"] = this@FootballPickemPoolFinancesQuery.poolId
    }

    // Writes poolId as the ID custom scalar instead of a plain string, matching the $poolId: ID!
    // declaration in the query text, so the configured scalar adapters decide how it is
    // serialized.
    override  fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        writer.writeCustom("poolId", CustomType.ID, this@FootballPickemPoolFinancesQuery.poolId)
      }
    }
  }

  /**
   * Hands out the single variables object built above rather than a new one on each call.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * Identity mapping: the parsed Data is already the result type, so nothing is unwrapped or
   * changed.
   */
  override fun wrapData(data: Data): Data = data

  /**
   * Entry point for reading a reply: the parser calls this mapper with a reader positioned on the
   * data object, and Data.invoke then reads commonPool and everything beneath it.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  /**
   * All parse overloads end here. The parser reads the JSON from source, resolves scalars with the
   * given adapters, and builds Data through responseFieldMapper.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in an okio Buffer, which is a BufferedSource, so this overload can reuse the
   * source-based parse above.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Same as the two-argument form, using the library's default scalar adapters, so custom scalars
   * such as ID are resolved with those defaults.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * ByteString form with default adapters; it passes through the ByteString overload and then the
   * BufferedSource overload.
   */
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Builds a body that always includes the full query text and never asks for automatic persisted
   * queries; only the scalar adapters are up to the caller.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Same as the overload above but fixed to ScalarTypeAdapters.DEFAULT, so a poolId custom adapter
   * registered elsewhere is not used here.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * The one overload that lets the caller switch persisted queries on or leave the query text out;
   * the other two pin these to false and true.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Root of the parsed tree. commonPool is non-null, so a reply without it cannot produce a Data.
   */
  data class Data(val commonPool: CommonPool) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      // Index 0 is the only entry in RESPONSE_FIELDS, the commonPool object field; the child's own
      // marshaller writes its nested fields.
      it.writeObject(RESPONSE_FIELDS[0], commonPool.marshaller())
    }

    companion object {
      /**
       * The id argument is a variable reference, not a literal: at request time it resolves to the
       * value stored under "poolId" in the query's valueMap. The false marks the field as
       * required.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("commonPool", "commonPool", mapOf<String, Any>(
          "id" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "poolId"
      )
      ), false, null)
      )

      /**
       * The !! turns a missing or null commonPool into a NullPointerException, so a failed lookup
       * surfaces as a parse error instead of a Data holding null.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          commonPool = reader.readObject<CommonPool>(RESPONSE_FIELDS[0]) { CommonPool(it) }!!
      )

      /**
       * Returns a new mapper on each call that builds a Data from a reader, the same work
       * responseFieldMapper does at query level.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }
    }
  }

  /**
   * Holds the fields common to every pool plus two fragment slots. Each slot is filled only when
   * the reply's __typename matches that fragment's type condition, and is null otherwise; for
   * example a FootballSurvivorPool reply fills asFootballSurvivorPool and leaves
   * asFootballPickemManagerPool null.
   */
  data class CommonPool(
    val __typename: String = "CommonPool",
    val id: String,
    val name: String,
    val asFootballSurvivorPool: AsFootballSurvivorPool?,
    val asFootballPickemManagerPool: AsFootballPickemManagerPool?
  ) {
    /**
     * Writes the three plain fields first, then lets each non-null fragment write its own fields;
     * a null fragment passes null to writeFragment.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // forCustomType builds a CustomTypeField, and writeCustom needs that subtype to find the
      // scalar type, hence the cast; the same cast recurs in every class with an ID field.
      it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      it.writeString(RESPONSE_FIELDS[2], name)
      it.writeFragment(asFootballSurvivorPool?.marshaller())
      it.writeFragment(asFootballPickemManagerPool?.marshaller())
    }

    companion object {
      /**
       * Entries 0 to 2 are plain fields; entries 3 and 4 are fragment markers keyed on __typename,
       * each carrying one type condition. invoke and marshaller index this array by position, so
       * reordering it without changing both would mix up fields.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forFragment("__typename", "__typename", listOf<ResponseField.Condition>(ResponseField.Condition.typeCondition(arrayOf("FootballSurvivorPool")))),
          ResponseField.forFragment("__typename", "__typename", listOf<ResponseField.Condition>(ResponseField.Condition.typeCondition(arrayOf("FootballPickemManagerPool"))))
      )

      /**
       * __typename, id and name are required and fail with a NullPointerException when absent; the
       * fragment reads carry no !! because a non-matching type leaves them null.
       */
      operator fun invoke(reader: ResponseReader): CommonPool = CommonPool(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
          name = reader.readString(RESPONSE_FIELDS[2])!!,
          asFootballSurvivorPool = reader.readFragment<AsFootballSurvivorPool>(RESPONSE_FIELDS[3]) { AsFootballSurvivorPool(it) },
          asFootballPickemManagerPool = reader.readFragment<AsFootballPickemManagerPool>(RESPONSE_FIELDS[4]) {
            AsFootballPickemManagerPool(
            it)
          }
      )

      fun Mapper(): ResponseFieldMapper<CommonPool> = ResponseFieldMapper { CommonPool(it) }
    }
  }

  /**
   * Shared by both fragment classes, so code that holds either branch can write it out through one
   * marshaller call without knowing which pool kind it is.
   */
  interface CommonPoolCommonPool {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * Survivor branch of CommonPool. It repeats id and name from the parent selection, leaves
   * myMembership nullable, and requires finances.
   */
  data class AsFootballSurvivorPool(
    val __typename: String = "FootballSurvivorPool",
    val id: String,
    val name: String,
    val myMembership: MyMembership?,
    val finances: Finances
  ) : CommonPoolCommonPool {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      it.writeString(RESPONSE_FIELDS[2], name)
      // myMembership may be null, so the safe call can pass a null marshaller, matching the
      // optional flag on RESPONSE_FIELDS[3].
      it.writeObject(RESPONSE_FIELDS[3], myMembership?.marshaller())
      it.writeObject(RESPONSE_FIELDS[4], finances.marshaller())
    }

    companion object {
      /**
       * Index 3 is the only optional entry (its fourth argument is true); the others are required,
       * and invoke below mirrors this by using !! on every field but myMembership.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forObject("myMembership", "myMembership", null, true, null),
          ResponseField.forObject("finances", "finances", null, false, null)
      )

      /**
       * Reads in array order. A missing finances object throws through !!, while a missing
       * myMembership becomes null.
       */
      operator fun invoke(reader: ResponseReader): AsFootballSurvivorPool = AsFootballSurvivorPool(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
          name = reader.readString(RESPONSE_FIELDS[2])!!,
          myMembership = reader.readObject<MyMembership>(RESPONSE_FIELDS[3]) { MyMembership(it) },
          finances = reader.readObject<Finances>(RESPONSE_FIELDS[4]) { Finances(it) }!!
      )

      fun Mapper(): ResponseFieldMapper<AsFootballSurvivorPool> = ResponseFieldMapper { AsFootballSurvivorPool(it) }
    }
  }

  /**
   * The caller's own membership in the survivor pool; all three fields are required once the
   * object is present.
   */
  data class MyMembership(
    val __typename: String = "Member",
    val isManager: Boolean,
    val id: String
  ) {
    /**
     * Writes typename, manager flag and ID in the same order as RESPONSE_FIELDS.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeBoolean(RESPONSE_FIELDS[1], isManager)
      it.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forBoolean("isManager", "isManager", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      )

      /**
       * isManager and id throw when absent; the object as a whole may still be missing, which the
       * parent handles as null.
       */
      operator fun invoke(reader: ResponseReader): MyMembership = MyMembership(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          isManager = reader.readBoolean(RESPONSE_FIELDS[1])!!,
          id = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
      )

      fun Mapper(): ResponseFieldMapper<MyMembership> = ResponseFieldMapper { MyMembership(it) }
    }
  }

  /**
   * Survivor finances: one pool-wide Total plus one MembersFinance per member. Both are required,
   * though the list may be empty.
   */
  data class Finances(
    val __typename: String = "FootballSurvivorFinances",
    val total: Total,
    val membersFinances: List<MembersFinance>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeObject(RESPONSE_FIELDS[1], total.marshaller())
      // Each element is written as a nested object through its own marshaller, keeping list order;
      // value is never null here because membersFinances is non-nullable.
      it.writeList(RESPONSE_FIELDS[2], membersFinances) { value, listItemWriter ->
        value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("total", "total", null, false, null),
          ResponseField.forList("membersFinances", "membersFinances", null, false, null)
      )

      /**
       * The list read has two checks: !! requires the list itself, and map { it!! } requires every
       * element. A reply of two members where the second is null throws at that element, while an
       * empty list maps to an empty list.
       */
      operator fun invoke(reader: ResponseReader): Finances = Finances(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          total = reader.readObject<Total>(RESPONSE_FIELDS[1]) { Total(it) }!!,
          membersFinances = reader.readList<MembersFinance>(RESPONSE_FIELDS[2]) { it.readObject<MembersFinance> { itemReader -> MembersFinance(itemReader) } }!!.map { it!! }
      )

      fun Mapper(): ResponseFieldMapper<Finances> = ResponseFieldMapper { Finances(it) }
    }
  }

  /**
   * Pool-wide survivor totals, six required Double amounts. No relation among them, such as
   * balance being derived from the others, is computed or checked here; each is taken as sent.
   */
  data class Total(
    val __typename: String = "TotalSurvivorPoolFinances",
    val entryFee: Double,
    val paid: Double,
    val paidOut: Double,
    val winnings: Double,
    val adjustment: Double,
    val balance: Double
  ) {
    /**
     * Writes the typename and then the six amounts in array order, index 1 entryFee through index
     * 6 balance.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeDouble(RESPONSE_FIELDS[1], entryFee)
      it.writeDouble(RESPONSE_FIELDS[2], paid)
      it.writeDouble(RESPONSE_FIELDS[3], paidOut)
      it.writeDouble(RESPONSE_FIELDS[4], winnings)
      it.writeDouble(RESPONSE_FIELDS[5], adjustment)
      it.writeDouble(RESPONSE_FIELDS[6], balance)
    }

    companion object {
      /**
       * Index order is shared with invoke and marshaller, so entryFee is always index 1 and
       * balance index 6.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forDouble("entryFee", "entryFee", null, false, null),
          ResponseField.forDouble("paid", "paid", null, false, null),
          ResponseField.forDouble("paidOut", "paidOut", null, false, null),
          ResponseField.forDouble("winnings", "winnings", null, false, null),
          ResponseField.forDouble("adjustment", "adjustment", null, false, null),
          ResponseField.forDouble("balance", "balance", null, false, null)
      )

      /**
       * Each amount uses !!, so one missing number, for example a null winnings, makes the whole
       * Total and the reply fail to parse.
       */
      operator fun invoke(reader: ResponseReader): Total = Total(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          entryFee = reader.readDouble(RESPONSE_FIELDS[1])!!,
          paid = reader.readDouble(RESPONSE_FIELDS[2])!!,
          paidOut = reader.readDouble(RESPONSE_FIELDS[3])!!,
          winnings = reader.readDouble(RESPONSE_FIELDS[4])!!,
          adjustment = reader.readDouble(RESPONSE_FIELDS[5])!!,
          balance = reader.readDouble(RESPONSE_FIELDS[6])!!
      )

      fun Mapper(): ResponseFieldMapper<Total> = ResponseFieldMapper { Total(it) }
    }
  }

  /**
   * One survivor member's row: the member's ID, full name and the same six amounts as Total, all
   * required.
   */
  data class MembersFinance(
    val __typename: String = "SurvivorMemberFinances",
    val memberId: String,
    val fullName: String,
    val entryFee: Double,
    val paid: Double,
    val paidOut: Double,
    val winnings: Double,
    val adjustment: Double,
    val balance: Double
  ) {
    /**
     * Mirrors Total's layout shifted by two: memberId and fullName sit at 1 and 2, so the amounts
     * run from index 3 to 8.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, memberId)
      it.writeString(RESPONSE_FIELDS[2], fullName)
      it.writeDouble(RESPONSE_FIELDS[3], entryFee)
      it.writeDouble(RESPONSE_FIELDS[4], paid)
      it.writeDouble(RESPONSE_FIELDS[5], paidOut)
      it.writeDouble(RESPONSE_FIELDS[6], winnings)
      it.writeDouble(RESPONSE_FIELDS[7], adjustment)
      it.writeDouble(RESPONSE_FIELDS[8], balance)
    }

    companion object {
      /**
       * Nine entries; memberId is an ID custom scalar, the rest are plain strings and doubles, all
       * required.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("memberId", "memberId", null, false, CustomType.ID, null),
          ResponseField.forString("fullName", "fullName", null, false, null),
          ResponseField.forDouble("entryFee", "entryFee", null, false, null),
          ResponseField.forDouble("paid", "paid", null, false, null),
          ResponseField.forDouble("paidOut", "paidOut", null, false, null),
          ResponseField.forDouble("winnings", "winnings", null, false, null),
          ResponseField.forDouble("adjustment", "adjustment", null, false, null),
          ResponseField.forDouble("balance", "balance", null, false, null)
      )

      /**
       * Reads all nine fields in array order; any missing one throws, so a partly filled member
       * row never reaches callers.
       */
      operator fun invoke(reader: ResponseReader): MembersFinance = MembersFinance(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          memberId = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
          fullName = reader.readString(RESPONSE_FIELDS[2])!!,
          entryFee = reader.readDouble(RESPONSE_FIELDS[3])!!,
          paid = reader.readDouble(RESPONSE_FIELDS[4])!!,
          paidOut = reader.readDouble(RESPONSE_FIELDS[5])!!,
          winnings = reader.readDouble(RESPONSE_FIELDS[6])!!,
          adjustment = reader.readDouble(RESPONSE_FIELDS[7])!!,
          balance = reader.readDouble(RESPONSE_FIELDS[8])!!
      )

      fun Mapper(): ResponseFieldMapper<MembersFinance> = ResponseFieldMapper { MembersFinance(it) }
    }
  }

  /**
   * Manager-pool branch of CommonPool. Beyond the survivor shape it requires poolSettings, and its
   * finances type also carries payout tables.
   */
  data class AsFootballPickemManagerPool(
    val __typename: String = "FootballPickemManagerPool",
    val id: String,
    val name: String,
    val myMembership: MyMembership1?,
    val finances: Finances1,
    val poolSettings: PoolSettings
  ) : CommonPoolCommonPool {
    /**
     * Writes six fields in array order; like the survivor branch, only myMembership may be null.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      it.writeString(RESPONSE_FIELDS[2], name)
      it.writeObject(RESPONSE_FIELDS[3], myMembership?.marshaller())
      it.writeObject(RESPONSE_FIELDS[4], finances.marshaller())
      it.writeObject(RESPONSE_FIELDS[5], poolSettings.marshaller())
    }

    companion object {
      /**
       * Index 5, poolSettings, is required like finances; myMembership at index 3 is the only
       * optional entry.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forObject("myMembership", "myMembership", null, true, null),
          ResponseField.forObject("finances", "finances", null, false, null),
          ResponseField.forObject("poolSettings", "poolSettings", null, false, null)
      )

      /**
       * Builds the manager branch; a missing finances or poolSettings throws through !!, while a
       * missing myMembership gives null.
       */
      operator fun invoke(reader: ResponseReader): AsFootballPickemManagerPool =
          AsFootballPickemManagerPool(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
          name = reader.readString(RESPONSE_FIELDS[2])!!,
          myMembership = reader.readObject<MyMembership1>(RESPONSE_FIELDS[3]) { MyMembership1(it) },
          finances = reader.readObject<Finances1>(RESPONSE_FIELDS[4]) { Finances1(it) }!!,
          poolSettings = reader.readObject<PoolSettings>(RESPONSE_FIELDS[5]) { PoolSettings(it) }!!
      )

      fun Mapper(): ResponseFieldMapper<AsFootballPickemManagerPool> = ResponseFieldMapper { AsFootballPickemManagerPool(it) }
    }
  }

  /**
   * Same fields as MyMembership but a separate type, so values from the two branches are not
   * interchangeable in Kotlin even though their content matches.
   */
  data class MyMembership1(
    val __typename: String = "Member",
    val isManager: Boolean,
    val id: String
  ) {
    /**
     * Same write order as MyMembership: typename, isManager, id.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeBoolean(RESPONSE_FIELDS[1], isManager)
      it.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forBoolean("isManager", "isManager", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      )

      /**
       * Same required-field rules as MyMembership.invoke.
       */
      operator fun invoke(reader: ResponseReader): MyMembership1 = MyMembership1(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          isManager = reader.readBoolean(RESPONSE_FIELDS[1])!!,
          id = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
      )

      fun Mapper(): ResponseFieldMapper<MyMembership1> = ResponseFieldMapper { MyMembership1(it) }
    }
  }

  /**
   * Manager-pool finances: totals, per-member rows and a required poolPayout holding the weekly
   * and season tables.
   */
  data class Finances1(
    val __typename: String = "FootballPickemManagerFinances",
    val total: Total1,
    val membersFinances: List<MembersFinance1>,
    val poolPayout: PoolPayout
  ) {
    /**
     * Writes totals, then each member row in list order, then the payout tables last, matching
     * indices 1, 2 and 3.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeObject(RESPONSE_FIELDS[1], total.marshaller())
      it.writeList(RESPONSE_FIELDS[2], membersFinances) { value, listItemWriter ->
        value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
      }
      it.writeObject(RESPONSE_FIELDS[3], poolPayout.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("total", "total", null, false, null),
          ResponseField.forList("membersFinances", "membersFinances", null, false, null),
          ResponseField.forObject("poolPayout", "poolPayout", null, false, null)
      )

      /**
       * Same list rules as Finances: the member list and each of its elements must be present, and
       * poolPayout is required too.
       */
      operator fun invoke(reader: ResponseReader): Finances1 = Finances1(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          total = reader.readObject<Total1>(RESPONSE_FIELDS[1]) { Total1(it) }!!,
          membersFinances = reader.readList<MembersFinance1>(RESPONSE_FIELDS[2]) { it.readObject<MembersFinance1> { itemReader -> MembersFinance1(itemReader) } }!!.map { it!! },
          poolPayout = reader.readObject<PoolPayout>(RESPONSE_FIELDS[3]) { PoolPayout(it) }!!
      )

      fun Mapper(): ResponseFieldMapper<Finances1> = ResponseFieldMapper { Finances1(it) }
    }
  }

  /**
   * Same six amounts as Total under a different default typename; invoke replaces the default with
   * whatever typename the reply sends.
   */
  data class Total1(
    val __typename: String = "TotalPoolFinances",
    val entryFee: Double,
    val paid: Double,
    val paidOut: Double,
    val winnings: Double,
    val adjustment: Double,
    val balance: Double
  ) {
    /**
     * Writes typename then the six amounts, index 1 through 6.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeDouble(RESPONSE_FIELDS[1], entryFee)
      it.writeDouble(RESPONSE_FIELDS[2], paid)
      it.writeDouble(RESPONSE_FIELDS[3], paidOut)
      it.writeDouble(RESPONSE_FIELDS[4], winnings)
      it.writeDouble(RESPONSE_FIELDS[5], adjustment)
      it.writeDouble(RESPONSE_FIELDS[6], balance)
    }

    companion object {
      /**
       * Index order is shared with invoke and marshaller below.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forDouble("entryFee", "entryFee", null, false, null),
          ResponseField.forDouble("paid", "paid", null, false, null),
          ResponseField.forDouble("paidOut", "paidOut", null, false, null),
          ResponseField.forDouble("winnings", "winnings", null, false, null),
          ResponseField.forDouble("adjustment", "adjustment", null, false, null),
          ResponseField.forDouble("balance", "balance", null, false, null)
      )

      /**
       * Any missing amount throws, just as in Total.
       */
      operator fun invoke(reader: ResponseReader): Total1 = Total1(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          entryFee = reader.readDouble(RESPONSE_FIELDS[1])!!,
          paid = reader.readDouble(RESPONSE_FIELDS[2])!!,
          paidOut = reader.readDouble(RESPONSE_FIELDS[3])!!,
          winnings = reader.readDouble(RESPONSE_FIELDS[4])!!,
          adjustment = reader.readDouble(RESPONSE_FIELDS[5])!!,
          balance = reader.readDouble(RESPONSE_FIELDS[6])!!
      )

      fun Mapper(): ResponseFieldMapper<Total1> = ResponseFieldMapper { Total1(it) }
    }
  }

  /**
   * Manager-pool member row, same nine fields as MembersFinance with a different default typename.
   */
  data class MembersFinance1(
    val __typename: String = "MemberFinances",
    val memberId: String,
    val fullName: String,
    val entryFee: Double,
    val paid: Double,
    val paidOut: Double,
    val winnings: Double,
    val adjustment: Double,
    val balance: Double
  ) {
    /**
     * memberId at index 1 goes through writeCustom as an ID; the amounts fill indices 3 to 8.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, memberId)
      it.writeString(RESPONSE_FIELDS[2], fullName)
      it.writeDouble(RESPONSE_FIELDS[3], entryFee)
      it.writeDouble(RESPONSE_FIELDS[4], paid)
      it.writeDouble(RESPONSE_FIELDS[5], paidOut)
      it.writeDouble(RESPONSE_FIELDS[6], winnings)
      it.writeDouble(RESPONSE_FIELDS[7], adjustment)
      it.writeDouble(RESPONSE_FIELDS[8], balance)
    }

    companion object {
      /**
       * All nine entries are required.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("memberId", "memberId", null, false, CustomType.ID, null),
          ResponseField.forString("fullName", "fullName", null, false, null),
          ResponseField.forDouble("entryFee", "entryFee", null, false, null),
          ResponseField.forDouble("paid", "paid", null, false, null),
          ResponseField.forDouble("paidOut", "paidOut", null, false, null),
          ResponseField.forDouble("winnings", "winnings", null, false, null),
          ResponseField.forDouble("adjustment", "adjustment", null, false, null),
          ResponseField.forDouble("balance", "balance", null, false, null)
      )

      /**
       * Reads all nine fields in order; a null in any of them fails the parse of the whole reply.
       */
      operator fun invoke(reader: ResponseReader): MembersFinance1 = MembersFinance1(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          memberId = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
          fullName = reader.readString(RESPONSE_FIELDS[2])!!,
          entryFee = reader.readDouble(RESPONSE_FIELDS[3])!!,
          paid = reader.readDouble(RESPONSE_FIELDS[4])!!,
          paidOut = reader.readDouble(RESPONSE_FIELDS[5])!!,
          winnings = reader.readDouble(RESPONSE_FIELDS[6])!!,
          adjustment = reader.readDouble(RESPONSE_FIELDS[7])!!,
          balance = reader.readDouble(RESPONSE_FIELDS[8])!!
      )

      fun Mapper(): ResponseFieldMapper<MembersFinance1> = ResponseFieldMapper { MembersFinance1(it) }
    }
  }

  /**
   * Two required payout tables. Each element is a separate type, WeeklyPayout or SeasonPayout,
   * although both have the same fields.
   */
  data class PoolPayout(
    val __typename: String = "PoolPayout",
    val weeklyPayouts: List<WeeklyPayout>,
    val seasonPayouts: List<SeasonPayout>
  ) {
    /**
     * Writes the weekly list before the season list, each element through its own marshaller, in
     * list order.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeList(RESPONSE_FIELDS[1], weeklyPayouts) { value, listItemWriter ->
        value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
      }
      it.writeList(RESPONSE_FIELDS[2], seasonPayouts) { value, listItemWriter ->
        value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
      }
    }

    companion object {
      /**
       * Both lists are required; their elements are also required, as enforced in invoke.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("weeklyPayouts", "weeklyPayouts", null, false, null),
          ResponseField.forList("seasonPayouts", "seasonPayouts", null, false, null)
      )

      /**
       * Each list gets the same two checks as membersFinances, so one null row in either table
       * throws.
       */
      operator fun invoke(reader: ResponseReader): PoolPayout = PoolPayout(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          weeklyPayouts = reader.readList<WeeklyPayout>(RESPONSE_FIELDS[1]) { it.readObject<WeeklyPayout> { itemReader -> WeeklyPayout(itemReader) } }!!.map { it!! },
          seasonPayouts = reader.readList<SeasonPayout>(RESPONSE_FIELDS[2]) { it.readObject<SeasonPayout> { itemReader -> SeasonPayout(itemReader) } }!!.map { it!! }
      )

      fun Mapper(): ResponseFieldMapper<PoolPayout> = ResponseFieldMapper { PoolPayout(it) }
    }
  }

  /**
   * One row of the weekly table. payoutAmount is the only nullable number in this tree, while the
   * formatted strings are required.
   */
  data class WeeklyPayout(
    val __typename: String = "Payout",
    val place: Int,
    val totalFormatted: String,
    val payoutAmountFormatted: String,
    val payoutAmount: Double?
  ) {
    /**
     * place is written as an Int; payoutAmount may be null here.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeInt(RESPONSE_FIELDS[1], place)
      it.writeString(RESPONSE_FIELDS[2], totalFormatted)
      it.writeString(RESPONSE_FIELDS[3], payoutAmountFormatted)
      it.writeDouble(RESPONSE_FIELDS[4], payoutAmount)
    }

    companion object {
      /**
       * Index 4 is marked optional (true), matching the nullable payoutAmount property.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("place", "place", null, false, null),
          ResponseField.forString("totalFormatted", "totalFormatted", null, false, null),
          ResponseField.forString("payoutAmountFormatted", "payoutAmountFormatted", null, false, null),
          ResponseField.forDouble("payoutAmount", "payoutAmount", null, true, null)
      )

      /**
       * payoutAmount is read without !!, so a null amount stays null, while the two formatted
       * strings and place must be present.
       */
      operator fun invoke(reader: ResponseReader): WeeklyPayout = WeeklyPayout(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          place = reader.readInt(RESPONSE_FIELDS[1])!!,
          totalFormatted = reader.readString(RESPONSE_FIELDS[2])!!,
          payoutAmountFormatted = reader.readString(RESPONSE_FIELDS[3])!!,
          payoutAmount = reader.readDouble(RESPONSE_FIELDS[4])
      )

      fun Mapper(): ResponseFieldMapper<WeeklyPayout> = ResponseFieldMapper { WeeklyPayout(it) }
    }
  }

  /**
   * Same shape and rules as WeeklyPayout, kept as its own type for the season table.
   */
  data class SeasonPayout(
    val __typename: String = "Payout",
    val place: Int,
    val totalFormatted: String,
    val payoutAmountFormatted: String,
    val payoutAmount: Double?
  ) {
    /**
     * Same write order as WeeklyPayout.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeInt(RESPONSE_FIELDS[1], place)
      it.writeString(RESPONSE_FIELDS[2], totalFormatted)
      it.writeString(RESPONSE_FIELDS[3], payoutAmountFormatted)
      it.writeDouble(RESPONSE_FIELDS[4], payoutAmount)
    }

    companion object {
      /**
       * payoutAmount at index 4 is again the only optional entry.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("place", "place", null, false, null),
          ResponseField.forString("totalFormatted", "totalFormatted", null, false, null),
          ResponseField.forString("payoutAmountFormatted", "payoutAmountFormatted", null, false, null),
          ResponseField.forDouble("payoutAmount", "payoutAmount", null, true, null)
      )

      /**
       * Same read rules as WeeklyPayout.invoke: only payoutAmount may be null.
       */
      operator fun invoke(reader: ResponseReader): SeasonPayout = SeasonPayout(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          place = reader.readInt(RESPONSE_FIELDS[1])!!,
          totalFormatted = reader.readString(RESPONSE_FIELDS[2])!!,
          payoutAmountFormatted = reader.readString(RESPONSE_FIELDS[3])!!,
          payoutAmount = reader.readDouble(RESPONSE_FIELDS[4])
      )

      fun Mapper(): ResponseFieldMapper<SeasonPayout> = ResponseFieldMapper { SeasonPayout(it) }
    }
  }

  /**
   * Wraps the manager pool's finance settings; this class itself holds nothing else.
   */
  data class PoolSettings(
    val __typename: String = "PoolSettingsOPM",
    val finances: Finances2
  ) {
    /**
     * Writes the typename and then the finance settings object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeObject(RESPONSE_FIELDS[1], finances.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("finances", "finances", null, false, null)
      )

      /**
       * finances is required; a null throws through !!.
       */
      operator fun invoke(reader: ResponseReader): PoolSettings = PoolSettings(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          finances = reader.readObject<Finances2>(RESPONSE_FIELDS[1]) { Finances2(it) }!!
      )

      fun Mapper(): ResponseFieldMapper<PoolSettings> = ResponseFieldMapper { PoolSettings(it) }
    }
  }

  /**
   * Finance settings of a manager pool: an enum telling how winnings are tracked, the fee setup,
   * the payout switches, and whether the manager plays free.
   */
  data class Finances2(
    val __typename: String = "FinancesSettingsOPM",
    val trackWinnings: FinancesTrackWinningsOPMEnumType,
    val fees: Fees,
    val payout: Payout,
    val managerPlaysForFree: Boolean
  ) {
    /**
     * Enums are written as their raw string value, the same form invoke reads them from, so a
     * written value can be read back into the same constant.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeString(RESPONSE_FIELDS[1], trackWinnings.rawValue)
      it.writeObject(RESPONSE_FIELDS[2], fees.marshaller())
      it.writeObject(RESPONSE_FIELDS[3], payout.marshaller())
      it.writeBoolean(RESPONSE_FIELDS[4], managerPlaysForFree)
    }

    companion object {
      /**
       * trackWinnings is declared with forEnum but travels as a string; invoke converts it to the
       * enum type.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forEnum("trackWinnings", "trackWinnings", null, false, null),
          ResponseField.forObject("fees", "fees", null, false, null),
          ResponseField.forObject("payout", "payout", null, false, null),
          ResponseField.forBoolean("managerPlaysForFree", "managerPlaysForFree", null, false, null)
      )

      /**
       * Reads the enum text first, fails on null through !!, then converts it with safeValueOf.
       */
      operator fun invoke(reader: ResponseReader): Finances2 = Finances2(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          trackWinnings = reader.readString(RESPONSE_FIELDS[1])!!.let { FinancesTrackWinningsOPMEnumType.safeValueOf(it) },
          fees = reader.readObject<Fees>(RESPONSE_FIELDS[2]) { Fees(it) }!!
          ,
          payout = reader.readObject<Payout>(RESPONSE_FIELDS[3]) { Payout(it) }!!
          ,
          managerPlaysForFree = reader.readBoolean(RESPONSE_FIELDS[4])!!
      )

      fun Mapper(): ResponseFieldMapper<Finances2> = ResponseFieldMapper { Finances2(it) }
    }
  }

  /**
   * Fee setup: a required amount and a frequency enum handled the same way as trackWinnings.
   */
  data class Fees(
    val __typename: String = "FinancesFeesOPM",
    val entryFee: Double,
    val frequency: FinancesFeesFrequencyOPMEnumType
  ) {
    /**
     * frequency is written through rawValue as a string.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeDouble(RESPONSE_FIELDS[1], entryFee)
      it.writeString(RESPONSE_FIELDS[2], frequency.rawValue)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forDouble("entryFee", "entryFee", null, false, null),
          ResponseField.forEnum("frequency", "frequency", null, false, null)
      )

      /**
       * frequency must be present; its text goes through
       * FinancesFeesFrequencyOPMEnumType.safeValueOf.
       */
      operator fun invoke(reader: ResponseReader): Fees = Fees(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          entryFee = reader.readDouble(RESPONSE_FIELDS[1])!!,
          frequency = reader.readString(RESPONSE_FIELDS[2])!!.let { FinancesFeesFrequencyOPMEnumType.safeValueOf(it) }
      )

      fun Mapper(): ResponseFieldMapper<Fees> = ResponseFieldMapper { Fees(it) }
    }
  }

  /**
   * Groups the weekly and season payout switches, both required.
   */
  data class Payout(
    val __typename: String = "FinancesPayoutOPM",
    val weekly: Weekly,
    val season: Season
  ) {
    /**
     * Writes weekly before season, in array order.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeObject(RESPONSE_FIELDS[1], weekly.marshaller())
      it.writeObject(RESPONSE_FIELDS[2], season.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("weekly", "weekly", null, false, null),
          ResponseField.forObject("season", "season", null, false, null)
      )

      /**
       * A missing weekly or season object throws through !!.
       */
      operator fun invoke(reader: ResponseReader): Payout = Payout(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          weekly = reader.readObject<Weekly>(RESPONSE_FIELDS[1]) { Weekly(it) }!!
          ,
          season = reader.readObject<Season>(RESPONSE_FIELDS[2]) { Season(it) }!!
      )

      fun Mapper(): ResponseFieldMapper<Payout> = ResponseFieldMapper { Payout(it) }
    }
  }

  /**
   * Single flag saying whether weekly payouts are used.
   */
  data class Weekly(
    val __typename: String = "FinancesPayoutWeeklyOPM",
    val usesWeeklyPayout: Boolean
  ) {
    /**
     * Writes the typename and the flag.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeBoolean(RESPONSE_FIELDS[1], usesWeeklyPayout)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forBoolean("usesWeeklyPayout", "usesWeeklyPayout", null, false, null)
      )

      /**
       * The flag is required.
       */
      operator fun invoke(reader: ResponseReader): Weekly = Weekly(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          usesWeeklyPayout = reader.readBoolean(RESPONSE_FIELDS[1])!!
      )

      fun Mapper(): ResponseFieldMapper<Weekly> = ResponseFieldMapper { Weekly(it) }
    }
  }

  /**
   * Single flag saying whether season payouts are used.
   */
  data class Season(
    val __typename: String = "FinancesPayoutSeasonOPM",
    val usesSeasonPayout: Boolean
  ) {
    /**
     * Writes the typename and the flag.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeBoolean(RESPONSE_FIELDS[1], usesSeasonPayout)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forBoolean("usesSeasonPayout", "usesSeasonPayout", null, false, null)
      )

      /**
       * The flag is required.
       */
      operator fun invoke(reader: ResponseReader): Season = Season(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          usesSeasonPayout = reader.readBoolean(RESPONSE_FIELDS[1])!!
      )

      fun Mapper(): ResponseFieldMapper<Season> = ResponseFieldMapper { Season(it) }
    }
  }

  /**
   * Constants shared by all instances of the query; the instance methods at the top return these.
   */
  companion object {
    /**
     * Returned by operationId(); it does not depend on poolId or on the instance.
     */
    const val OPERATION_ID: String =
        "e86fb0ffb54d4af29a597eec490cb722daf866fb45bd65751f3c5bb523750259"

    /**
     * The raw string uses ${'$'} to put a literal dollar sign in front of poolId, since raw
     * strings have no backslash escapes. trimMargin removes everything up to each leading |, and
     * the minifier then compacts the text once when the companion loads. Each field that an invoke
     * above reads with !! must be selected here, or parsing of that field fails.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query FootballPickemPoolFinances(${'$'}poolId: ID!) {
        |  commonPool(id: ${'$'}poolId) {
        |    __typename
        |    id
        |    name
        |    ... on FootballSurvivorPool {
        |      myMembership {
        |        __typename
        |        isManager
        |        id
        |      }
        |      finances {
        |        __typename
        |        total {
        |          __typename
        |          entryFee
        |          paid
        |          paidOut
        |          winnings
        |          adjustment
        |          balance
        |        }
        |        membersFinances {
        |          __typename
        |          memberId
        |          fullName
        |          entryFee
        |          paid
        |          paidOut
        |          winnings
        |          adjustment
        |          balance
        |        }
        |      }
        |    }
        |    ... on FootballPickemManagerPool {
        |      myMembership {
        |        __typename
        |        isManager
        |        id
        |      }
        |      finances {
        |        __typename
        |        total {
        |          __typename
        |          entryFee
        |          paid
        |          paidOut
        |          winnings
        |          adjustment
        |          balance
        |        }
        |        membersFinances {
        |          __typename
        |          memberId
        |          fullName
        |          entryFee
        |          paid
        |          paidOut
        |          winnings
        |          adjustment
        |          balance
        |        }
        |        poolPayout {
        |          __typename
        |          weeklyPayouts {
        |            __typename
        |            place
        |            totalFormatted
        |            payoutAmountFormatted
        |            payoutAmount
        |          }
        |          seasonPayouts {
        |            __typename
        |            place
        |            totalFormatted
        |            payoutAmountFormatted
        |            payoutAmount
        |          }
        |        }
        |      }
        |      poolSettings {
        |        __typename
        |        finances {
        |          __typename
        |          trackWinnings
        |          fees {
        |            __typename
        |            entryFee
        |            frequency
        |          }
        |          payout {
        |            __typename
        |            weekly {
        |              __typename
        |              usesWeeklyPayout
        |            }
        |            season {
        |              __typename
        |              usesSeasonPayout
        |            }
        |          }
        |          managerPlaysForFree
        |        }
        |      }
        |    }
        |  }
        |}
        """.trimMargin()
    )

    /**
     * Its name string must match the operation name declared at the top of QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "FootballPickemPoolFinances"
    }
  }
}
