/*
 * Describes one GraphQL query that fetches an entry's picking info together with its pool's events
 * for one pool period, and turns the JSON reply into typed Kotlin objects. The query class
 * supplies the variables, the minified query text and the parse entry points. Parsing hands a
 * ResponseReader to Data, which builds CommonEntry, which builds Pool and its per-type variants,
 * each down to PoolPeriod or PoolPeriod1 and their shared fragments. Every model also has a
 * marshaller that writes the same fields back using its RESPONSE_FIELDS array, so the index used
 * in a reader and in its marshaller must stay the same.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.Input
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
import com.cydevia.picks.fragment.CommonPickingInfo
import com.cydevia.picks.fragment.CommonPoolPeriod
import com.cydevia.picks.type.CustomType
import com.cydevia.picks.type.EntryEntryPicksInput
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * commonEntryId and poolId are required IDs and are always sent. The two Input fields default to
 * absent, which leaves them out of the request, while Input.fromNullable(null) marks them defined
 * with a null value. Because poolId comes after the defaulted fields, callers that skip the
 * optional inputs must pass poolId by name.
 */
data class PicksAndEventsForSelectedPoolPeriodQuery(
  val commonEntryId: String,
  val poolPeriodId: Input<String> = Input.absent(),
  val poolPeriodInput: Input<EntryEntryPicksInput> = Input.absent(),
  val poolId: String
) : Query<PicksAndEventsForSelectedPoolPeriodQuery.Data, PicksAndEventsForSelectedPoolPeriodQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
      // Builds a plain map for the request. For example, commonEntryId "e1", poolId "p1" and an
      // absent poolPeriodId yield {commonEntryId=e1, poolId=p1} with two keys; a poolPeriodId set
      // with fromNullable(null) adds the key with a null value.
      override fun valueMap(): Map<String, Any?> {
          val result = mutableMapOf<String, Any?>()
          result["commonEntryId"] = this@PicksAndEventsForSelectedPoolPeriodQuery.commonEntryId
          // Checking defined rather than value separates "not sent" from "sent as null"; dropping
          // the check would put a null key in the map for every absent input.
          if (this@PicksAndEventsForSelectedPoolPeriodQuery.poolPeriodId.defined) {
              result["poolPeriodId"] = this@PicksAndEventsForSelectedPoolPeriodQuery.poolPeriodId.value
          }
          if (this@PicksAndEventsForSelectedPoolPeriodQuery.poolPeriodInput.defined) {
              result["poolPeriodInput"] = this@PicksAndEventsForSelectedPoolPeriodQuery.poolPeriodInput.value
          }
          result["poolId"] = this@PicksAndEventsForSelectedPoolPeriodQuery.poolId
          return result
      }

      // Writes the same variables as valueMap, but typed: the IDs go through the ID custom type so
      // the scalar adapters can convert them, and the pick input is written as a nested object
      // through its own marshaller.
      override fun marshaller(): com.apollographql.apollo.api.internal.InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
          writer.writeCustom("commonEntryId", CustomType.ID, this@PicksAndEventsForSelectedPoolPeriodQuery.commonEntryId)
          // Optional variables are only written when explicitly set
          if (this@PicksAndEventsForSelectedPoolPeriodQuery.poolPeriodId.defined) {
              // A defined poolPeriodId with a null value reaches writeCustom as null.
              writer.writeCustom("poolPeriodId", CustomType.ID, this@PicksAndEventsForSelectedPoolPeriodQuery.poolPeriodId.value)
          }
          if (this@PicksAndEventsForSelectedPoolPeriodQuery.poolPeriodInput.defined) {
              // When poolPeriodInput is defined with a null value, the ?. call passes null to
              // writeObject instead of a marshaller.
              writer.writeObject("poolPeriodInput", this@PicksAndEventsForSelectedPoolPeriodQuery.poolPeriodInput.value?.marshaller())
          }
          writer.writeCustom("poolId", CustomType.ID, this@PicksAndEventsForSelectedPoolPeriodQuery.poolId)
      }
  }

  /**
   * Parsers build Data from the top-level reply object through this mapper.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  /**
   * Main parse path; the other three overloads all end here, either by putting the bytes into an
   * okio Buffer or by supplying ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  }

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    return parse(Buffer().write(byteString) as BufferedSource, scalarTypeAdapters)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> {
    return parse(source, ScalarTypeAdapters.DEFAULT)
  }

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> {
    return parse(byteString, ScalarTypeAdapters.DEFAULT)
  }

  /**
   * Sends the full query text and does not ask for automatic persisted queries, so the body
   * carries everything the server needs.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = scalarTypeAdapters
    )
  }

  /**
   * Same as the overload above but fixed to ScalarTypeAdapters.DEFAULT, so custom scalars use only
   * the default adapters.
   */
  override fun composeRequestBody(): ByteString {
    return OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
    )
  }

  /**
   * Lets the caller choose persisted-query mode and whether the text is included; with
   * withQueryDocument false the body has no query text and the server must identify the operation
   * from OPERATION_ID.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    return OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = autoPersistQueries,
        withQueryDocument = withQueryDocument,
        scalarTypeAdapters = scalarTypeAdapters
    )
  }

  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Returns the single Variables object made at construction, not a new one per call.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * Data is both the raw and the wrapped type in the Query declaration, so no conversion is
   * needed.
   */
  override fun wrapData(data: Data?): Data? = data

  companion object {
    /**
     * Returned by operationId(); keep it in step with QUERY_DOCUMENT whenever the query text
     * changes.
     */
    const val OPERATION_ID: String =
        "23cb68666a07ad8a20cb376b129d86a5c2d86ed1408ea6255b400799dc28d74d"

    /**
     * Each dollar sign is written as ${'$'} because a raw string would otherwise start a Kotlin
     * template; trimMargin drops the leading "|" margins and minify then collapses whitespace.
     * poolPeriodId feeds both poolPeriod selections, the tiebreaker answers and
     * defaultAvailableWeights; poolPeriodInput feeds both entryPicks fields; poolId is used only
     * by homeTeamSpread. The fragments after the operation are parsed through CommonPickingInfo
     * and CommonPoolPeriod, so a change to their fields here needs a matching change in those
     * types.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query PicksAndEventsForSelectedPoolPeriod(${'$'}commonEntryId: ID!, ${'$'}poolPeriodId: ID, ${'$'}poolPeriodInput: EntryEntryPicksInput, ${'$'}poolId: ID!) {
          |  commonEntry(id: ${'$'}commonEntryId) {
          |    __typename
          |    ...commonPickingInfo
          |    pool {
          |      __typename
          |      id
          |      ... on FootballPickemManagerPool {
          |        entryTiebreakerQuestions {
          |          __typename
          |          id
          |        }
          |        poolPeriod(poolPeriodId: ${'$'}poolPeriodId) {
          |          __typename
          |          ...commonPoolPeriod
          |        }
          |      }
          |      ... on FootballSurvivorPool {
          |        poolPeriod(poolPeriodId: ${'$'}poolPeriodId) {
          |          __typename
          |          ...commonPoolPeriod
          |        }
          |      }
          |    }
          |  }
          |}
          |fragment commonPickingInfo on CommonEntry {
          |  __typename
          |  ... on FootballSurvivorEntry {
          |    pickStatus
          |    survivorEntryStatus
          |    alreadyPickedTeams {
          |      __typename
          |      poolPeriodId
          |      cbsTeamId
          |    }
          |    eliminatedInPoolPeriod {
          |      __typename
          |      id
          |      order
          |      description
          |    }
          |    entryPicks(input: ${'$'}poolPeriodInput) {
          |      __typename
          |      ...commonPick
          |    }
          |  }
          |  ... on FootballPickemEntry {
          |    pickStatus
          |    entryPicks(input: ${'$'}poolPeriodInput) {
          |      __typename
          |      ...commonPick
          |    }
          |    entryTiebreakersAnswers(input: {poolPeriodId: ${'$'}poolPeriodId}) {
          |      __typename
          |      id
          |      poolPeriodId
          |      tiebreakerQuestionId
          |      value
          |    }
          |    defaultAvailableWeights(poolPeriodId: ${'$'}poolPeriodId)
          |  }
          |}
          |fragment commonPick on EntryPick {
          |  __typename
          |  id
          |  itemId
          |  slotId
          |  cbsItemId
          |  cbsSlotId
          |  weight
          |}
          |fragment commonPoolPeriod on PoolPeriod {
          |  __typename
          |  id
          |  order
          |  poolEvents {
          |    __typename
          |    ...commonPoolEvent
          |  }
          |}
          |fragment commonPoolEvent on PoolEvent {
          |  __typename
          |  id
          |  awayTeam {
          |    __typename
          |    id
          |    cbsTeamId
          |    imageUrl
          |    nickName
          |    shortName
          |    mediumName
          |    location
          |    ties
          |    wins
          |    losses
          |    colorPrimaryHex
          |    abbrev
          |  }
          |  homeTeam {
          |    __typename
          |    id
          |    cbsTeamId
          |    imageUrl
          |    nickName
          |    shortName
          |    mediumName
          |    location
          |    ties
          |    wins
          |    losses
          |    colorPrimaryHex
          |    abbrev
          |  }
          |  extra {
          |    __typename
          |    awayTeamRank
          |    homeTeamRank
          |    homeTeamPickemPercentOwned
          |    awayTeamPickemPercentOwned
          |  }
          |  awayTeamId
          |  startsAt
          |  tvNetworks {
          |    __typename
          |    callLetters
          |    countryName
          |    typeName
          |  }
          |  awayTeamScore
          |  gamePeriod
          |  markedFinalAt
          |  homeTeamScore
          |  homeTeamSpread(input: {poolId: ${'$'}poolId})
          |  timeRemaining
          |  homeTeamId
          |  gameStatus
          |  cbsEventId
          |  sportType
          |  isLocked
          |  tiebreakerOrder
          |}
          """.trimMargin()
        )

    /**
     * Operation name exactly as written after "query" in the document text.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
        override fun name(): String = "PicksAndEventsForSelectedPoolPeriod"
    }
  }

  /**
   * Root of the reply; commonEntry is declared non-null, so a reply where it is null fails in
   * invoke.
   */
  data class Data(
    val commonEntry: CommonEntry
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], commonEntry.marshaller())
    }

    companion object {
      /**
       * The argument map records that commonEntry's id argument comes from the commonEntryId
       * variable rather than from a literal value.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("commonEntry", "commonEntry", mapOf<String, Any>("id" to mapOf<String, Any>("kind" to "Variable",
              "variableName" to "commonEntryId")), false, null)
      )

      /**
       * readObject gives null for a missing or null commonEntry, and the !! then throws a
       * NullPointerException, so a reply without an entry cannot become Data.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(
            reader.readObject<CommonEntry>(RESPONSE_FIELDS[0]) { reader ->
              CommonEntry(reader)
            }!!
        )
      }

      /**
       * Mapper for callers that want CommonEntry-level parsing as a ResponseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<Data> {
          return ResponseFieldMapper { Data(it) }
      }
    }
  }

  /**
   * __typename defaults to "CommonEntry" only for hand-built instances; invoke always passes the
   * value from the reply, which can be a concrete entry type.
   */
  data class CommonEntry(
    val __typename: String = "CommonEntry",
    val pool: Pool,
    val fragments: Fragments
  ) {
    /**
     * Writes the fixed fields first and then lets Fragments write into the same writer, so the
     * fragment's fields end up inside the commonEntry object rather than nested under a key.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], pool.marshaller())
      fragments.marshaller().marshal(writer)
    }

    companion object {
      /**
       * Index 0 is __typename and index 1 is pool; both the reader and the marshaller rely on
       * these positions.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("pool", "pool", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename and pool, then passes the same reader to Fragments, so the fragment
       * fields are read from this same JSON object; pool is required and a null one throws on !!.
       */
      operator fun invoke(reader: ResponseReader): CommonEntry {
        return CommonEntry(
            reader.readString(RESPONSE_FIELDS[0])!!,
            reader.readObject<Pool>(RESPONSE_FIELDS[1]) { reader ->
              Pool(reader)
            }!!,
            Fragments(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<CommonEntry> {
          return ResponseFieldMapper { CommonEntry(it) }
      }
    }

    /**
     * Holds the commonPickingInfo fragment for this entry; it is required, so a reply where the
     * fragment read yields null fails with !!.
     */
    data class Fragments(
      val commonPickingInfo: CommonPickingInfo
    ) {
      /**
       * Nothing is written under a key of its own; writeFragment merges the fragment's fields into
       * the enclosing object.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(commonPickingInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
              reader.readFragment<CommonPickingInfo>(RESPONSE_FIELDS[0]) { reader ->
                CommonPickingInfo(reader)
              }!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
            return ResponseFieldMapper { Fragments(it) }
        }
      }
    }
  }

  /**
   * The two As fields are set from the pool's __typename: a FootballPickemManagerPool reply fills
   * only asFootballPickemManagerPool, a FootballSurvivorPool reply fills only
   * asFootballSurvivorPool, and any other pool type leaves both null.
   */
  data class Pool(
    val __typename: String = "CommonPool",
    val id: String,
    val asFootballPickemManagerPool: AsFootballPickemManagerPool?,
    val asFootballSurvivorPool: AsFootballSurvivorPool?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast is needed because the array is typed as plain ResponseField while writeCustom
      // takes a CustomTypeField; index 1 is built with forCustomType, so the cast holds as long as
      // the order stays.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      // Both variants are handed to writeFragment, with null for the one that is not set.
      writer.writeFragment(asFootballPickemManagerPool?.marshaller())
      writer.writeFragment(asFootballSurvivorPool?.marshaller())
    }

    companion object {
      /**
       * Entries 2 and 3 carry type conditions, so readFragment builds a variant only when the
       * reply's __typename is in its list.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forFragment("__typename", "__typename", listOf<ResponseField.Condition>(ResponseField.Condition.typeCondition(arrayOf("FootballPickemManagerPool")))),
          ResponseField.forFragment("__typename", "__typename", listOf<ResponseField.Condition>(ResponseField.Condition.typeCondition(arrayOf("FootballSurvivorPool"))))
      )

      /**
       * id is required and read through the ID custom type; the two fragment reads are not forced
       * with !!, so a non-matching type gives null instead of an error.
       */
      operator fun invoke(reader: ResponseReader): Pool {
        return Pool(
            reader.readString(RESPONSE_FIELDS[0])!!,
            reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
            reader.readFragment<AsFootballPickemManagerPool>(RESPONSE_FIELDS[2]) { reader ->
              AsFootballPickemManagerPool(reader)
            },
            reader.readFragment<AsFootballSurvivorPool>(RESPONSE_FIELDS[3]) { reader ->
              AsFootballSurvivorPool(reader)
            }
        )
      }

      fun Mapper(): ResponseFieldMapper<Pool> {
          return ResponseFieldMapper { Pool(it) }
      }
    }
  }

  /**
   * Period selected inside a FootballPickemManagerPool; all of its fields come from the
   * commonPoolPeriod fragment held in Fragments.
   */
  data class PoolPeriod(
    val __typename: String = "PoolPeriod",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Fragments receives the same reader, so it reads the fragment fields from this period's
       * object.
       */
      operator fun invoke(reader: ResponseReader): PoolPeriod {
        return PoolPeriod(
            reader.readString(RESPONSE_FIELDS[0])!!,
            Fragments(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<PoolPeriod> {
          return ResponseFieldMapper { PoolPeriod(it) }
      }
    }

    /**
     * commonPoolPeriod is required; a null fragment read throws on !!.
     */
    data class Fragments(
      val commonPoolPeriod: CommonPoolPeriod
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(commonPoolPeriod.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
              reader.readFragment<CommonPoolPeriod>(RESPONSE_FIELDS[0]) { reader ->
                CommonPoolPeriod(reader)
              }!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
            return ResponseFieldMapper { Fragments(it) }
        }
      }
    }
  }

  /**
   * One tiebreaker question of a pickem manager pool, with its __typename and required ID.
   */
  data class EntryTiebreakerQuestion(
    val __typename: String = "EntryTiebreakerQuestion",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      )

      operator fun invoke(reader: ResponseReader): EntryTiebreakerQuestion {
        return EntryTiebreakerQuestion(
            reader.readString(RESPONSE_FIELDS[0])!!,
            reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        )
      }

      fun Mapper(): ResponseFieldMapper<EntryTiebreakerQuestion> {
          return ResponseFieldMapper { EntryTiebreakerQuestion(it) }
      }
    }
  }

  /**
   * Inline-fragment view of a pool whose __typename is FootballPickemManagerPool; its id is read
   * again from the same pool object as Pool.id. The question list and poolPeriod may both be null
   * in the reply.
   */
  data class AsFootballPickemManagerPool(
    val __typename: String = "FootballPickemManagerPool",
    val id: String,
    val entryTiebreakerQuestions: List<EntryTiebreakerQuestion>?,
    val poolPeriod: PoolPeriod?
  ) : PoolCommonPool {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      // A null list is written as null; each question writes its own object through its
      // marshaller.
      writer.writeList(RESPONSE_FIELDS[2], entryTiebreakerQuestions) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[3], poolPeriod?.marshaller())
    }

    companion object {
      /**
       * poolPeriod's argument map points to the poolPeriodId variable, matching
       * poolPeriod(poolPeriodId: $poolPeriodId) in the query text.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forList("entryTiebreakerQuestions", "entryTiebreakerQuestions", null, true,
              null),
          ResponseField.forObject("poolPeriod", "poolPeriod", mapOf<String, Any>("poolPeriodId" to
              mapOf<String, Any>("kind" to "Variable", "variableName" to "poolPeriodId")), true,
              null)
      )

      /**
       * The list may be null as a whole, but map { it!! } throws on any null item inside it, so
       * one null question fails the whole parse.
       */
      operator fun invoke(reader: ResponseReader): AsFootballPickemManagerPool {
        return AsFootballPickemManagerPool(
            reader.readString(RESPONSE_FIELDS[0])!!,
            reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
            reader.readList<EntryTiebreakerQuestion>(RESPONSE_FIELDS[2]) { reader ->
              reader.readObject<EntryTiebreakerQuestion> { reader ->
                EntryTiebreakerQuestion(reader)
              }
            }?.map { it!! },
            reader.readObject<PoolPeriod>(RESPONSE_FIELDS[3]) { reader ->
              PoolPeriod(reader)
            }
        )
      }

      fun Mapper(): ResponseFieldMapper<AsFootballPickemManagerPool> {
          return ResponseFieldMapper { AsFootballPickemManagerPool(it) }
      }
    }
  }

  /**
   * Inline-fragment view of a pool whose __typename is FootballSurvivorPool; it has no tiebreaker
   * questions and holds its period as PoolPeriod1.
   */
  data class AsFootballSurvivorPool(
    val __typename: String = "FootballSurvivorPool",
    val id: String,
    val poolPeriod: PoolPeriod1?
  ) : PoolCommonPool {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      // A null period is passed to writeObject as null.
      writer.writeObject(RESPONSE_FIELDS[2], poolPeriod?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forObject("poolPeriod", "poolPeriod", mapOf<String, Any>("poolPeriodId" to
              mapOf<String, Any>("kind" to "Variable", "variableName" to "poolPeriodId")), true,
              null)
      )

      operator fun invoke(reader: ResponseReader): AsFootballSurvivorPool {
        return AsFootballSurvivorPool(
            reader.readString(RESPONSE_FIELDS[0])!!,
            reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
            reader.readObject<PoolPeriod1>(RESPONSE_FIELDS[2]) { reader ->
              PoolPeriod1(reader)
            }
        )
      }

      fun Mapper(): ResponseFieldMapper<AsFootballSurvivorPool> {
          return ResponseFieldMapper { AsFootballSurvivorPool(it) }
      }
    }
  }

  /**
   * Same fields and reading steps as PoolPeriod, but a separate type for the survivor pool's
   * period; code that handles periods from both pool variants must accept both types.
   */
  data class PoolPeriod1(
    val __typename: String = "PoolPeriod",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): PoolPeriod1 {
        return PoolPeriod1(
            reader.readString(RESPONSE_FIELDS[0])!!,
            Fragments(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<PoolPeriod1> {
          return ResponseFieldMapper { PoolPeriod1(it) }
      }
    }

    /**
     * Mirrors PoolPeriod.Fragments: the commonPoolPeriod fragment is read from the same period
     * object and is required, failing with !! on null.
     */
    data class Fragments(
      val commonPoolPeriod: CommonPoolPeriod
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(commonPoolPeriod.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
              reader.readFragment<CommonPoolPeriod>(RESPONSE_FIELDS[0]) { reader ->
                CommonPoolPeriod(reader)
              }!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
            return ResponseFieldMapper { Fragments(it) }
        }
      }
    }
  }

  /**
   * Shared by both pool variants so either can be written through one marshaller call; Pool itself
   * keeps them as two separate nullable fields.
   */
  interface PoolCommonPool {
    fun marshaller(): ResponseFieldMarshaller
  }
}
