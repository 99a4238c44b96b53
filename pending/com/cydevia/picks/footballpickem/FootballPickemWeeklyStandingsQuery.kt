/*
 * Fetches one pool by id and, when it is a FootballPickemManagerPool, also fetches its periods,
 * the chosen period's events, the current period, its settings and its weekly ranked standings.
 * The outer query holds the three variables and gives them to OperationRequestBodyComposer, which
 * builds the request body. A response goes through the parse overloads into
 * SimpleOperationResponseParser, then responseFieldMapper, then Data.invoke, which walks down the
 * nested types. Each nested type reads its fields by index from its own RESPONSE_FIELDS array, and
 * its marshaller writes them back under the same indices. Required fields are unwrapped with !!,
 * so a null in any of them throws during parsing.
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
import com.cydevia.picks.fragment.CommonPoolEvent
import com.cydevia.picks.fragment.CommonStandingsPoolPeriod
import com.cydevia.picks.type.CustomType
import com.cydevia.picks.type.FootballPickemWeeklyStandingsInput
import com.cydevia.picks.type.GameSportTypeEnumType
import com.cydevia.picks.type.StandingsDisplayStatus
import com.cydevia.picks.type.StandingsPickStatus
import com.cydevia.picks.type.StandingsTrendingStatus
import com.cydevia.picks.type.WeightingOptionOPMEnumType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * poolId must be given, while each Input wrapper lets a caller leave its variable out of the
 * request altogether. Two queries with equal arguments are equal as data classes. The variables
 * object below is declared in the body, so it plays no part in equals, hashCode, copy or toString.
 */
data class FootballPickemWeeklyStandingsQuery(
  val poolId: String,
  val poolPeriodId: Input<String> = Input.absent(),
  val weeklyStandingsInput: Input<FootballPickemWeeklyStandingsInput> = Input.absent()
) : Query<FootballPickemWeeklyStandingsQuery.Data, FootballPickemWeeklyStandingsQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on each call. Example: poolId "p1" with both Inputs absent gives
    // {poolId=p1}. Making poolPeriodId a defined Input holding "w3" gives {poolId=p1,
    // poolPeriodId=w3}.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      // poolId is put in unconditionally because the document declares it as ID!, which is
      // non-null.
      result["poolId"] = poolId
      // An absent Input leaves its key out of the map. A defined Input whose value is null still
      // adds the key, with null as its value, so an explicit null can be told apart from a missing
      // variable.
      if (poolPeriodId.defined) {
        result["poolPeriodId"] = poolPeriodId.value
      }
      // Same rule as poolPeriodId: the nested input object appears only when its Input is defined.
      if (weeklyStandingsInput.defined) {
        result["weeklyStandingsInput"] = weeklyStandingsInput.value
      }
      return result
    }

    // Writes the same variables as valueMap, this time for the request body. Both IDs go through
    // the ID custom type, so the scalar adapters in use decide their JSON form. The defined checks
    // here must match the ones in valueMap, or the map and the body would disagree about which
    // variables exist.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("poolId", CustomType.ID, poolId)
      if (poolPeriodId.defined) {
        writer.writeCustom("poolPeriodId", CustomType.ID, poolPeriodId.value)
      }
      if (weeklyStandingsInput.defined) {
        // The nested input writes itself through its own marshaller. If the Input is defined but
        // holds null, the safe call passes null and the object is written as null.
        writer.writeObject("weeklyStandingsInput", weeklyStandingsInput.value?.marshaller())
      }
    }
  }

  /**
   * Returns the fixed identifier from the companion, which names this operation apart from its
   * text.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Returns the minified document built once in the companion, not a new string per call.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Shares the single OPERATION_NAME object from the companion.
   */
  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is already the type callers receive, so wrapping returns it unchanged.
   */
  override fun wrapData(data: Data): Data = data

  override fun variables(): Operation.Variables = variables

  /**
   * Parsing enters the response tree here. The parser passes in a reader for the data object, and
   * Data.invoke builds the whole tree from that reader.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader: ResponseReader ->
    Data(reader)
  }

  /**
   * Main parse path: all three other overloads end up here, and this query is passed as the
   * operation so its field mapper is used.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio Buffer so they can be read as a BufferedSource by the overload
   * above.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses ScalarTypeAdapters.DEFAULT for callers that have no custom scalar adapters.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * Chains through the ByteString overload, then the Buffer wrap, then the main parser, using the
   * default adapters.
   */
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Builds a body that includes the full query document and does not use automatic persisted
   * queries, encoding custom scalars with the caller's adapters.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Same body as the overload above, but encodes scalars with the default adapters.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * Configurable form: the two fixed overloads above are this same call with autoPersistQueries
   * false and withQueryDocument true.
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
   * Shared type for views of commonPool that apply under a type condition. In this file
   * AsFootballPickemManagerPool implements it, and an implementation has to supply a marshaller
   * that CommonPool can write as a fragment.
   */
  interface CommonPoolCommonPool {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * Root of the parsed response. commonPool is not nullable, so a response where commonPool is
   * null fails in invoke below instead of producing a Data.
   */
  data class Data(
    /**
     * Get CommonPool by id
     */
    val commonPool: CommonPool
  ) : Operation.Data {
    /**
     * Writes the single root field back with the same descriptor the reader uses, which keeps the
     * argument binding to poolId in the written record.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], commonPool.marshaller())
    }

    companion object {
      /**
       * Single descriptor: commonPool with an id argument that names the poolId variable instead
       * of holding its value, so one descriptor works for every query instance. The false marks
       * the field as non-nullable.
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
       * Reads the root object and delegates the pool itself to CommonPool.
       */
      operator fun invoke(reader: ResponseReader): Data {
        // The lambda receives a reader scoped to the commonPool object. If the field is null, the
        // lambda is not used and null is returned, which the !! below then rejects.
        val commonPool  = reader.readObject<CommonPool> (RESPONSE_FIELDS[0]) { reader2 ->
          CommonPool.Mapper().map(reader2)
        }
        return Data(
          commonPool = commonPool!!
        )
      }

      /**
       * Wraps invoke as a ResponseFieldMapper so parsers and parent readers can call it in one
       * uniform way. Each call creates a new mapper object.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader: ResponseReader ->
        invoke(reader)
      }
    }
  }

  /**
   * Pool of any concrete type. __typename and id are read for every pool, and the manager-pool
   * view is filled in only when the type condition matches.
   */
  data class CommonPool(
    val __typename: String = "CommonPool",
    val id: String,
    val asFootballPickemManagerPool: AsFootballPickemManagerPool?
  ) {
    /**
     * Writes __typename and id first, then passes the view's marshaller to writeFragment so its
     * fields join the same object. When the view is null, null is passed.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeFragment(asFootballPickemManagerPool?.marshaller())
    }

    companion object {
      /**
       * Index 2 reuses the name __typename because a fragment has no key of its own. Its single
       * type condition names FootballPickemManagerPool as the type the view applies to.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("FootballPickemManagerPool"))
        ))
      )

      /**
       * The fragment is read from the same reader as the pool, because the inline fragment's
       * fields sit at the same level as __typename and id in the JSON.
       */
      operator fun invoke(reader: ResponseReader): CommonPool {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        // Yields null when the pool's __typename fails the type condition, so callers must check
        // this field before using any manager-pool data.
        val asFootballPickemManagerPool = reader.readFragment<AsFootballPickemManagerPool> (RESPONSE_FIELDS[2])
            { reader2 -> AsFootballPickemManagerPool.Mapper().map(reader2) }
        // Only __typename and id are unwrapped. The view stays nullable so that pools of other
        // types still parse.
        return CommonPool(
          __typename = __typename!!,
          id = id!!,
          asFootballPickemManagerPool = asFootballPickemManagerPool
        )
      }

      fun Mapper(): ResponseFieldMapper<CommonPool> = ResponseFieldMapper.invoke { reader: ResponseReader ->
        invoke(reader)
      }
    }
  }

  /**
   * An OPM pool.
   */
  data class AsFootballPickemManagerPool(
    val __typename: String = "FootballPickemManagerPool",
    val id: String,
    /**
     * Is this pool using point spread for its picks.
     */
    val isUsingSpread: Boolean,
    /**
     * Returns true if games are available on this pool, false otherwise.
     */
    val areGamesAvailable: Boolean,
    /**
     * Each pool is divided into subdivisions. This will return all of them.
     */
    val poolPeriods: List<PoolPeriod>,
    /**
     * Each pool is divided into subdivisions. This method will return a specific one by its identifier, if it belongs to this pool.
     * Defaults to the current period.
     */
    val poolPeriod: PoolPeriod1?,
    /**
     * Each pool always has a current period to play
     */
    val currentPoolPeriod: CurrentPoolPeriod?,
    /**
     * All pool settings for the user.
     */
    val poolSettings: PoolSettings,
    /**
     * All pool standings data
     */
    val standings: Standings
  ) : CommonPoolCommonPool {
    /**
     * Writes all nine fields in RESPONSE_FIELDS order. Each index used here must name the same
     * field as in the array and in invoke, or values would be written under the wrong keys.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeBoolean(RESPONSE_FIELDS[2], isUsingSpread)
      writer.writeBoolean(RESPONSE_FIELDS[3], areGamesAvailable)
      // Each period writes itself as one object entry of the list.
      writer.writeList(RESPONSE_FIELDS[4], poolPeriods) { value, listItemWriter ->
        listItemWriter.writeObject(value.marshaller())
      }
      // The two optional periods are written as null when absent. poolSettings and standings are
      // required, so they are written directly.
      writer.writeObject(RESPONSE_FIELDS[5], poolPeriod?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[6], currentPoolPeriod?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[7], poolSettings.marshaller())
      writer.writeObject(RESPONSE_FIELDS[8], standings.marshaller())
    }

    companion object {
      /**
       * poolPeriod takes a poolPeriodId argument bound to the query variable of the same name, and
       * it is nullable (true), as is currentPoolPeriod. All other fields are required.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forBoolean("isUsingSpread", "isUsingSpread", null, false, null),
        ResponseField.forBoolean("areGamesAvailable", "areGamesAvailable", null, false, null),
        ResponseField.forList("poolPeriods", "poolPeriods", null, false, null),
        ResponseField.forObject("poolPeriod", "poolPeriod", mapOf<String, Any>(
          "poolPeriodId" to mapOf<String, Any>(
            "kind" to "Variable", 
            "variableName" to "poolPeriodId"
          )
        ), true, null),
        ResponseField.forObject("currentPoolPeriod", "currentPoolPeriod", null, true, null),
        ResponseField.forObject("poolSettings", "poolSettings", null, false, null),
        ResponseField.forObject("standings", "standings", null, false, null)
      )

      /**
       * Reads each scalar directly from this reader. Each nested object gets its own child reader
       * through readObject or readList.
       */
      operator fun invoke(reader: ResponseReader): AsFootballPickemManagerPool {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        val isUsingSpread = reader.readBoolean(RESPONSE_FIELDS[2])
        val areGamesAvailable = reader.readBoolean(RESPONSE_FIELDS[3])
        // readList gives one item reader per element, and readObject on it maps that element. A
        // null element comes back as null, which the map call below rejects.
        val poolPeriods = reader.readList<PoolPeriod> (RESPONSE_FIELDS[4]) { reader2 ->
          reader2.readObject<PoolPeriod>  { reader3 ->
            PoolPeriod.Mapper().map(reader3)
          }
        }
        // When the request leaves poolPeriodId out, this still reads whatever the server returns
        // for the field, which may be null.
        val poolPeriod = reader.readObject<PoolPeriod1> (RESPONSE_FIELDS[5]) { reader2 ->
          PoolPeriod1.Mapper().map(reader2)
        }
        val currentPoolPeriod = reader.readObject<CurrentPoolPeriod> (RESPONSE_FIELDS[6]) { reader2 ->
          CurrentPoolPeriod.Mapper().map(reader2)
        }
        val poolSettings = reader.readObject<PoolSettings> (RESPONSE_FIELDS[7]) { reader2 ->
          PoolSettings.Mapper().map(reader2)
        }
        val standings = reader.readObject<Standings> (RESPONSE_FIELDS[8]) { reader2 ->
          Standings.Mapper().map(reader2)
        }
        // Required values are unwrapped here. Example: a poolPeriods array of [period, null]
        // passes readList but throws on the second element inside map, and a missing isUsingSpread
        // throws at its !!.
        return AsFootballPickemManagerPool(
          __typename = __typename!!,
          id = id!!,
          isUsingSpread = isUsingSpread!!,
          areGamesAvailable = areGamesAvailable!!,
          poolPeriods = poolPeriods!!.map { it!! },
          poolPeriod = poolPeriod,
          currentPoolPeriod = currentPoolPeriod,
          poolSettings = poolSettings!!,
          standings = standings!!
        )
      }

      fun Mapper(): ResponseFieldMapper<AsFootballPickemManagerPool> = ResponseFieldMapper.invoke { reader: ResponseReader ->
        invoke(reader)
      }
    }
  }

  /**
   * Represents a period inside a pool: a day in DFS or a week in Football Pickem.
   */
  data class PoolPeriod(
    val __typename: String = "PoolPeriod",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename and then passes this same writer to the fragments' marshaller, so the
     * fragment's fields join the period object instead of forming a nested one.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    /**
     * Holds the named fragment spread commonStandingsPoolPeriod. Its fields come from the same
     * JSON object as the PoolPeriod.
     */
    data class Fragments(
      val commonStandingsPoolPeriod: CommonStandingsPoolPeriod
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(commonStandingsPoolPeriod.marshaller())
      }

      companion object {
        /**
         * Fragment descriptor with no type conditions attached, named __typename like the other
         * fragment entries.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Calls CommonStandingsPoolPeriod.invoke directly on the reader. If readFragment returns
         * null, the !! throws.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val commonStandingsPoolPeriod = reader.readFragment<CommonStandingsPoolPeriod> (RESPONSE_FIELDS[0])
              { reader2 -> CommonStandingsPoolPeriod.invoke(reader2) }
          return Fragments(
            commonStandingsPoolPeriod = commonStandingsPoolPeriod!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader: ResponseReader ->
          invoke(reader)
        }
      }
    }

    companion object {
      /**
       * Index 0 describes __typename, which both invoke and marshaller use.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Passes its own reader, not a child reader, to Fragments.invoke, because the fragment reads
       * its fields from this same period object.
       */
      operator fun invoke(reader: ResponseReader): PoolPeriod {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val fragments = Fragments.invoke(reader)
        return PoolPeriod(
          __typename = __typename!!,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<PoolPeriod> = ResponseFieldMapper.invoke { reader: ResponseReader ->
        invoke(reader)
      }
    }
  }

  /**
   * Represents a period inside a pool: a day in DFS or a week in Football Pickem.
   */
  data class PoolPeriod1(
    val __typename: String = "PoolPeriod",
    val id: String,
    /**
     * Each period in a pool has events, such as a NFL game.
     */
    val poolEvents: List<PoolEvent>
  ) {
    /**
     * Different from PoolPeriod in what it selects: an id plus the period's events, instead of the
     * standings fragment.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeList(RESPONSE_FIELDS[2], poolEvents) { value, listItemWriter ->
        listItemWriter.writeObject(value.marshaller())
      }
    }

    companion object {
      /**
       * poolEvents is a required list, so both the list and each of its elements must be present.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forList("poolEvents", "poolEvents", null, false, null)
      )

      /**
       * Reads id as the ID custom type, and each event through its own child reader.
       */
      operator fun invoke(reader: ResponseReader): PoolPeriod1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        val poolEvents = reader.readList<PoolEvent> (RESPONSE_FIELDS[2]) { reader2 ->
          reader2.readObject<PoolEvent>  { reader3 ->
            PoolEvent.Mapper().map(reader3)
          }
        }
        // A null element in poolEvents makes map { it!! } throw, so one missing event fails the
        // whole response.
        return PoolPeriod1(
          __typename = __typename!!,
          id = id!!,
          poolEvents = poolEvents!!.map { it!! }
        )
      }

      fun Mapper(): ResponseFieldMapper<PoolPeriod1> = ResponseFieldMapper.invoke { reader: ResponseReader ->
        invoke(reader)
      }
    }
  }

  /**
   * An event within a pool, something a player can pick.
   */
  data class PoolEvent(
    val __typename: String = "PoolEvent",
    val fragments: Fragments
  ) {
    /**
     * Like PoolPeriod, this writes __typename and then merges the commonPoolEvent fields into the
     * same object writer.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    /**
     * Holds the named fragment spread commonPoolEvent, whose fields sit in the same JSON object as
     * the event.
     */
    data class Fragments(
      val commonPoolEvent: CommonPoolEvent
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(commonPoolEvent.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Builds the fragment with CommonPoolEvent.invoke. A null fragment result throws at the !!
         * below.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val commonPoolEvent = reader.readFragment<CommonPoolEvent> (RESPONSE_FIELDS[0])
              { reader2 -> CommonPoolEvent.invoke(reader2) }
          return Fragments(
            commonPoolEvent = commonPoolEvent!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader: ResponseReader ->
          invoke(reader)
        }
      }
    }

    companion object {
      /**
       * Index 0 describes __typename, which both invoke and marshaller use.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Passes this same reader to Fragments.invoke so the fragment can read its fields from the
       * event object itself.
       */
      operator fun invoke(reader: ResponseReader): PoolEvent {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val fragments = Fragments.invoke(reader)
        return PoolEvent(
          __typename = __typename!!,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<PoolEvent> = ResponseFieldMapper.invoke { reader: ResponseReader ->
        invoke(reader)
      }
    }
  }

  /**
   * Each pool always has a current period to play
   */
  data class CurrentPoolPeriod(
    val __typename: String = "PoolPeriod",
    val id: String
  ) {
    /**
     * Writes just the type name and id that this query selects for the current period.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      )

      /**
       * Both fields are required. The object as a whole is nullable in the parent.
       */
      operator fun invoke(reader: ResponseReader): CurrentPoolPeriod {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        return CurrentPoolPeriod(
          __typename = __typename!!,
          id = id!!
        )
      }

      fun Mapper(): ResponseFieldMapper<CurrentPoolPeriod> = ResponseFieldMapper.invoke { reader: ResponseReader ->
        invoke(reader)
      }
    }
  }

  /**
   * Settings for an OPM pool.
   */
  data class PoolSettings(
    val __typename: String = "PoolSettingsOPM",
    val id: String,
    /**
     * OPM pool settings for all its weights.
     */
    val weights: Weights,
    /**
     * OPM is used to allow multiple sports and each player picks one sport per pool.
     */
    val sportTypes: List<GameSportTypeEnumType>
  ) {
    /**
     * Writes settings in array order. Nested weights go out as an object and sportTypes as a list
     * of strings.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeObject(RESPONSE_FIELDS[2], weights.marshaller())
      // Each enum is written as its rawValue string, so the list goes out as plain strings.
      writer.writeList(RESPONSE_FIELDS[3], sportTypes) { value, listItemWriter ->
        listItemWriter.writeString(value.rawValue)
      }
    }

    companion object {
      /**
       * weights is a required object and sportTypes a required list. The enum list is described
       * only as a list, with no element type of its own.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forObject("weights", "weights", null, false, null),
        ResponseField.forList("sportTypes", "sportTypes", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): PoolSettings {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        val weights = reader.readObject<Weights> (RESPONSE_FIELDS[2]) { reader2 ->
          Weights.Mapper().map(reader2)
        }
        // Each item is read as a raw string and converted with safeValueOf. A null item throws at
        // readString()!! before safeValueOf is reached.
        val sportTypes = reader.readList<GameSportTypeEnumType> (RESPONSE_FIELDS[3]) { reader2 ->
          GameSportTypeEnumType.safeValueOf(reader2.readString()!!)
        }
        // The outer !! rejects a null list, and map { it!! } rejects any null converted element.
        return PoolSettings(
          __typename = __typename!!,
          id = id!!,
          weights = weights!!,
          sportTypes = sportTypes!!.map { it!! }
        )
      }

      fun Mapper(): ResponseFieldMapper<PoolSettings> = ResponseFieldMapper.invoke { reader: ResponseReader ->
        invoke(reader)
      }
    }
  }

  /**
   * OPM pool settings for all its weights.
   */
  data class Weights(
    val __typename: String = "PoolSettingsWeightsOPM",
    /**
     * Default value for all existing weights
     */
    val weightingOption: WeightingOptionOPMEnumType
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The enum is written back as its rawValue string, matching how invoke reads it.
      writer.writeString(RESPONSE_FIELDS[1], weightingOption.rawValue)
    }

    companion object {
      /**
       * weightingOption is described with forEnum, and invoke reads it as a string before
       * converting it.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forEnum("weightingOption", "weightingOption", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Weights {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        // A missing weightingOption throws at the !! before safeValueOf sees it.
        val weightingOption = WeightingOptionOPMEnumType.safeValueOf(reader.readString(RESPONSE_FIELDS[1])!!)
        return Weights(
          __typename = __typename!!,
          weightingOption = weightingOption
        )
      }

      fun Mapper(): ResponseFieldMapper<Weights> = ResponseFieldMapper.invoke { reader: ResponseReader ->
        invoke(reader)
      }
    }
  }

  /**
   * All pool standings data
   */
  data class Standings(
    val __typename: String = "FootballPickemManagerPoolStandings",
    val weekly: Weekly
  ) {
    /**
     * Writes __typename, then the weekly object through its own marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], weekly.marshaller())
    }

    companion object {
      /**
       * weekly has an input argument bound to the weeklyStandingsInput variable. When that Input
       * is absent, the request leaves the variable out, and the descriptor still names it.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("weekly", "weekly", mapOf<String, Any>(
          "input" to mapOf<String, Any>(
            "kind" to "Variable", 
            "variableName" to "weeklyStandingsInput"
          )
        ), false, null)
      )

      /**
       * Reads weekly through a child reader, and the field is required.
       */
      operator fun invoke(reader: ResponseReader): Standings {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val weekly = reader.readObject<Weekly> (RESPONSE_FIELDS[1]) { reader2 ->
          Weekly.Mapper().map(reader2)
        }
        return Standings(
          __typename = __typename!!,
          weekly = weekly!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Standings> = ResponseFieldMapper.invoke { reader: ResponseReader ->
        invoke(reader)
      }
    }
  }

  /**
   * Weekly standings of a pool.
   */
  data class Weekly(
    val __typename: String = "FootballPickemManagerWeeklyStandings",
    /**
     * Returns a list of ranked entries.
     */
    val rankedEntries: List<RankedEntry>
  ) {
    /**
     * Writes the ranked entries as a list, each entry writing itself as one object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], rankedEntries) { value, listItemWriter ->
        listItemWriter.writeObject(value.marshaller())
      }
    }

    companion object {
      /**
       * rankedEntries is a required list, while its order within the list is whatever the server
       * sends.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("rankedEntries", "rankedEntries", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Weekly {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        // One child reader per entry. A null entry becomes null and is rejected by the map call
        // below.
        val rankedEntries = reader.readList<RankedEntry> (RESPONSE_FIELDS[1]) { reader2 ->
          reader2.readObject<RankedEntry>  { reader3 ->
            RankedEntry.Mapper().map(reader3)
          }
        }
        // Both the list and every element must be present. An empty list is accepted and gives a
        // Weekly with no entries.
        return Weekly(
          __typename = __typename!!,
          rankedEntries = rankedEntries!!.map { it!! }
        )
      }

      fun Mapper(): ResponseFieldMapper<Weekly> = ResponseFieldMapper.invoke { reader: ResponseReader ->
        invoke(reader)
      }
    }
  }

  /**
   * Represents an entry's overall info like its score, prize money projections, and other similar additional info.
   */
  data class RankedEntry(
    val __typename: String = "FootballPickemWeeklyStandingsEntry",
    /**
     * Score for the current period
     */
    val periodScore: Double,
    /**
     * Score for this entry
     */
    val score: Double,
    val trendingScore: Double,
    /**
     * An entry is a user's registration within a pool
     */
    val entry: Entry,
    /**
     * Each entry has many picks
     */
    val picks: List<Pick>,
    /**
     * Rank of an entry, as a numeric value and a formatted text such as 1st.
     */
    val rank: Rank?,
    val tiebreakerAnswers: List<TiebreakerAnswer>
  ) {
    /**
     * Writes eight fields in array order. rank may be null, while the two lists are written
     * element by element.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeDouble(RESPONSE_FIELDS[1], periodScore)
      writer.writeDouble(RESPONSE_FIELDS[2], score)
      writer.writeDouble(RESPONSE_FIELDS[3], trendingScore)
      writer.writeObject(RESPONSE_FIELDS[4], entry.marshaller())
      writer.writeList(RESPONSE_FIELDS[5], picks) { value, listItemWriter ->
        listItemWriter.writeObject(value.marshaller())
      }
      writer.writeObject(RESPONSE_FIELDS[6], rank?.marshaller())
      writer.writeList(RESPONSE_FIELDS[7], tiebreakerAnswers) { value, listItemWriter ->
        listItemWriter.writeObject(value.marshaller())
      }
    }

    companion object {
      /**
       * rank is the one nullable field (true). The three score fields are doubles and all
       * required.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forDouble("periodScore", "periodScore", null, false, null),
        ResponseField.forDouble("score", "score", null, false, null),
        ResponseField.forDouble("trendingScore", "trendingScore", null, false, null),
        ResponseField.forObject("entry", "entry", null, false, null),
        ResponseField.forList("picks", "picks", null, false, null),
        ResponseField.forObject("rank", "rank", null, true, null),
        ResponseField.forList("tiebreakerAnswers", "tiebreakerAnswers", null, false, null)
      )

      /**
       * readDouble returns a nullable boxed value. Unwrapping happens only in the constructor call
       * below.
       */
      operator fun invoke(reader: ResponseReader): RankedEntry {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val periodScore = reader.readDouble(RESPONSE_FIELDS[1])
        val score = reader.readDouble(RESPONSE_FIELDS[2])
        val trendingScore = reader.readDouble(RESPONSE_FIELDS[3])
        val entry = reader.readObject<Entry> (RESPONSE_FIELDS[4]) { reader2 ->
          Entry.Mapper().map(reader2)
        }
        // Each pick is mapped through its own child reader.
        val picks = reader.readList<Pick> (RESPONSE_FIELDS[5]) { reader2 ->
          reader2.readObject<Pick>  { reader3 ->
            Pick.Mapper().map(reader3)
          }
        }
        val rank = reader.readObject<Rank> (RESPONSE_FIELDS[6]) { reader2 ->
          Rank.Mapper().map(reader2)
        }
        // Tiebreaker answers are read like picks, one child reader per element.
        val tiebreakerAnswers = reader.readList<TiebreakerAnswer> (RESPONSE_FIELDS[7])
            { reader2 ->
          reader2.readObject<TiebreakerAnswer>  { reader3 ->
            TiebreakerAnswer.Mapper().map(reader3)
          }
        }
        // rank is passed through as read, so null is allowed. A null score, entry or list element
        // throws at its !!.
        return RankedEntry(
          __typename = __typename!!,
          periodScore = periodScore!!,
          score = score!!,
          trendingScore = trendingScore!!,
          entry = entry!!,
          picks = picks!!.map { it!! },
          rank = rank,
          tiebreakerAnswers = tiebreakerAnswers!!.map { it!! }
        )
      }

      fun Mapper(): ResponseFieldMapper<RankedEntry> = ResponseFieldMapper.invoke { reader: ResponseReader ->
        invoke(reader)
      }
    }
  }

  /**
   * An entry is a user's registration within a pool
   */
  data class Entry(
    val __typename: String = "FootballPickemEntry",
    /**
     * Pool Entry Name
     */
    val name: String,
    /**
     * Is this entry the one which belongs to the current user.
     */
    val isMine: Boolean,
    /**
     * Pool Entry Id
     */
    val id: String
  ) {
    /**
     * Writes the entry's name, isMine and id. id is written as the ID custom type.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], name)
      writer.writeBoolean(RESPONSE_FIELDS[2], isMine)
      writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, id)
    }

    companion object {
      /**
       * All four fields are required.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forBoolean("isMine", "isMine", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      )

      /**
       * A null name, isMine or id makes its !! throw and fails the whole response.
       */
      operator fun invoke(reader: ResponseReader): Entry {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val name = reader.readString(RESPONSE_FIELDS[1])
        val isMine = reader.readBoolean(RESPONSE_FIELDS[2])
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)
        return Entry(
          __typename = __typename!!,
          name = name!!,
          isMine = isMine!!,
          id = id!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Entry> = ResponseFieldMapper.invoke { reader: ResponseReader ->
        invoke(reader)
      }
    }
  }

  data class Pick(
    val __typename: String = "FootballPickemWeeklyStandingsPick",
    val id: String,
    /**
     * The unique identifier of the slot that this pick represents
     */
    val cbsSlotId: Int,
    /**
     * The display status of this slot that should be used to indicate any special situations it might be in.
     * Dead when the game is over and it was dead before the end of the period since you can't win anymore,
     * but can still lose
     * Elim when the game is over and it was alive before the end of the period since you can't lose anymore,
     * but can still win
     * None otherwise
     */
    val displayStatus: StandingsDisplayStatus,
    /**
     * Details of this pick, if available.
     */
    val pickInfo: PickInfo?
  ) {
    /**
     * Writes the pick in array order. displayStatus goes out as its rawValue, and pickInfo is
     * written as null when absent.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeInt(RESPONSE_FIELDS[2], cbsSlotId)
      writer.writeString(RESPONSE_FIELDS[3], displayStatus.rawValue)
      writer.writeObject(RESPONSE_FIELDS[4], pickInfo?.marshaller())
    }

    companion object {
      /**
       * pickInfo is the only nullable field (true) of this type. cbsSlotId is a required Int.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forInt("cbsSlotId", "cbsSlotId", null, false, null),
        ResponseField.forEnum("displayStatus", "displayStatus", null, false, null),
        ResponseField.forObject("pickInfo", "pickInfo", null, true, null)
      )

      /**
       * Reads id as the ID custom type and cbsSlotId as an Int.
       */
      operator fun invoke(reader: ResponseReader): Pick {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        val cbsSlotId = reader.readInt(RESPONSE_FIELDS[2])
        // The status string must be present, because !! throws on null before safeValueOf converts
        // it.
        val displayStatus = StandingsDisplayStatus.safeValueOf(reader.readString(RESPONSE_FIELDS[3])!!)
        val pickInfo = reader.readObject<PickInfo> (RESPONSE_FIELDS[4]) { reader2 ->
          PickInfo.Mapper().map(reader2)
        }
        // pickInfo stays nullable, while every other field is required.
        return Pick(
          __typename = __typename!!,
          id = id!!,
          cbsSlotId = cbsSlotId!!,
          displayStatus = displayStatus,
          pickInfo = pickInfo
        )
      }

      fun Mapper(): ResponseFieldMapper<Pick> = ResponseFieldMapper.invoke { reader: ResponseReader ->
        invoke(reader)
      }
    }
  }

  /**
   * Details of a pick: the picked item, its status and its weight.
   */
  data class PickInfo(
    val __typename: String = "FootballPickemWeeklyStandingsPickInfo",
    val cbsItemId: Int?,
    /**
     * In OPM, the status of a pick for its slot. Ems means its the end of the period and this pick has the best score but is the only one alive.
     * Limited stats because they were absent or the game start time has not arrived
     * The others are self explanatory from the enum name.
     */
    val pickStatus: StandingsPickStatus,
    /**
     * In OPM, the trending status of a pick for its slot.
     * No info available for limited stats
     * The others are self explanatory from the enum name.
     */
    val trendingStatus: StandingsTrendingStatus,
    /**
     * Weight associated to this pick, might only be available after the game has started.
     */
    val weight: Int?
  ) {
    /**
     * The nullable Ints are passed to writeInt as they are, so an absent cbsItemId or weight is
     * written as null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], cbsItemId)
      writer.writeString(RESPONSE_FIELDS[2], pickStatus.rawValue)
      writer.writeString(RESPONSE_FIELDS[3], trendingStatus.rawValue)
      writer.writeInt(RESPONSE_FIELDS[4], weight)
    }

    companion object {
      /**
       * cbsItemId and weight are nullable (true). The two status enums are required.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("cbsItemId", "cbsItemId", null, true, null),
        ResponseField.forEnum("pickStatus", "pickStatus", null, false, null),
        ResponseField.forEnum("trendingStatus", "trendingStatus", null, false, null),
        ResponseField.forInt("weight", "weight", null, true, null)
      )

      /**
       * Reads the nullable Ints without unwrapping, so a missing weight gives a PickInfo with
       * weight null.
       */
      operator fun invoke(reader: ResponseReader): PickInfo {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val cbsItemId = reader.readInt(RESPONSE_FIELDS[1])
        // Both status strings are unwrapped with !! before conversion, so a missing status throws.
        val pickStatus = StandingsPickStatus.safeValueOf(reader.readString(RESPONSE_FIELDS[2])!!)
        val trendingStatus = StandingsTrendingStatus.safeValueOf(reader.readString(RESPONSE_FIELDS[3])!!)
        val weight = reader.readInt(RESPONSE_FIELDS[4])
        return PickInfo(
          __typename = __typename!!,
          cbsItemId = cbsItemId,
          pickStatus = pickStatus,
          trendingStatus = trendingStatus,
          weight = weight
        )
      }

      fun Mapper(): ResponseFieldMapper<PickInfo> = ResponseFieldMapper.invoke { reader: ResponseReader ->
        invoke(reader)
      }
    }
  }

  /**
   * Rank of an entry, as a numeric value and a formatted text such as 1st.
   */
  data class Rank(
    val __typename: String = "FootballPickemStandingsRank",
    /**
     * The formatted version of the numeric value which is intended to be displayed as is on the screen.
     * Eg: 1st, 2nd, etc.
     */
    val formattedValue: String,
    /**
     * The numeric value of a rank used for programmatic comparison
     */
    val value: Int
  ) {
    /**
     * Writes the formatted text and then the numeric rank.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], formattedValue)
      writer.writeInt(RESPONSE_FIELDS[2], value)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("formattedValue", "formattedValue", null, false, null),
        ResponseField.forInt("value", "value", null, false, null)
      )

      /**
       * Both values are required. For a rank of 1st, invoke gives formattedValue "1st" and value 1
       * from the two fields.
       */
      operator fun invoke(reader: ResponseReader): Rank {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val formattedValue = reader.readString(RESPONSE_FIELDS[1])
        val value = reader.readInt(RESPONSE_FIELDS[2])
        return Rank(
          __typename = __typename!!,
          formattedValue = formattedValue!!,
          value = value!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Rank> = ResponseFieldMapper.invoke { reader: ResponseReader ->
        invoke(reader)
      }
    }
  }

  data class TiebreakerAnswer(
    val __typename: String = "FootballPickemTiebreakerAnswer",
    /**
     * Status for each standing section (group, row, entry, pick), which can indicate to display additional information like an icon.
     */
    val displayStatus: StandingsDisplayStatus,
    /**
     * The pool period identifier for this tiebreaker answer.
     */
    val poolPeriodId: String,
    val tiebreakerAnswerInfo: TiebreakerAnswerInfo?,
    /**
     * The identifier of this tiebreaker answer
     */
    val id: String,
    /**
     * The identifier of the question this answer belongs to
     */
    val tiebreakerQuestionId: String
  ) {
    /**
     * Writes the answer in array order. The three identifiers use the ID custom type, and the info
     * object is written as null when absent.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], displayStatus.rawValue)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, poolPeriodId)
      writer.writeObject(RESPONSE_FIELDS[3], tiebreakerAnswerInfo?.marshaller())
      writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, id)
      writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, tiebreakerQuestionId)
    }

    companion object {
      /**
       * poolPeriodId, id and tiebreakerQuestionId are all ID custom types, while
       * tiebreakerAnswerInfo is nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forEnum("displayStatus", "displayStatus", null, false, null),
        ResponseField.forCustomType("poolPeriodId", "poolPeriodId", null, false, CustomType.ID, null),
        ResponseField.forObject("tiebreakerAnswerInfo", "tiebreakerAnswerInfo", null, true, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forCustomType("tiebreakerQuestionId", "tiebreakerQuestionId", null, false,
            CustomType.ID, null)
      )

      /**
       * Reads each ID through readCustomType as a String, and the info object through a child
       * reader.
       */
      operator fun invoke(reader: ResponseReader): TiebreakerAnswer {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        // The status string is required, and !! throws before conversion when it is missing.
        val displayStatus = StandingsDisplayStatus.safeValueOf(reader.readString(RESPONSE_FIELDS[1])!!)
        val poolPeriodId = reader.readCustomType<String>(RESPONSE_FIELDS[2] as
            ResponseField.CustomTypeField)
        val tiebreakerAnswerInfo = reader.readObject<TiebreakerAnswerInfo> (RESPONSE_FIELDS[3]) { reader2 ->
          TiebreakerAnswerInfo.Mapper().map(reader2)
        }
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)
        val tiebreakerQuestionId = reader.readCustomType<String>(RESPONSE_FIELDS[5] as
            ResponseField.CustomTypeField)
        // Only tiebreakerAnswerInfo may be null. The status and the three IDs are required.
        return TiebreakerAnswer(
          __typename = __typename!!,
          displayStatus = displayStatus,
          poolPeriodId = poolPeriodId!!,
          tiebreakerAnswerInfo = tiebreakerAnswerInfo,
          id = id!!,
          tiebreakerQuestionId = tiebreakerQuestionId!!
        )
      }

      fun Mapper(): ResponseFieldMapper<TiebreakerAnswer> = ResponseFieldMapper.invoke { reader: ResponseReader ->
        invoke(reader)
      }
    }
  }

  data class TiebreakerAnswerInfo(
    val __typename: String = "FootballPickemWeeklyTiebreakerAnswerInfo",
    val value: Int?
  ) {
    /**
     * Writes the value as an Int, or as null when it is absent.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], value)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("value", "value", null, true, null)
      )

      /**
       * The answer value is optional (true in its descriptor), so it is passed on without !!.
       */
      operator fun invoke(reader: ResponseReader): TiebreakerAnswerInfo {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val value = reader.readInt(RESPONSE_FIELDS[1])
        return TiebreakerAnswerInfo(
          __typename = __typename!!,
          value = value
        )
      }

      fun Mapper(): ResponseFieldMapper<TiebreakerAnswerInfo> = ResponseFieldMapper.invoke { reader: ResponseReader ->
        invoke(reader)
      }
    }
  }

  companion object {
    /**
     * Constant returned by operationId(). It identifies this operation apart from the document
     * text.
     */
    const val OPERATION_ID: String =
        "478d6a37775ed9b0273854bc4294909f9b1a039a4374a52f32b02490e2310780"

    /**
     * trimMargin strips each line up to and including its leading |, and minify then compacts the
     * text. ${'$'} is how a raw Kotlin string writes a literal $, which gives $poolId and the
     * other variables. Both fragment definitions must stay, because poolPeriods and poolEvents
     * spread them and the classes parse their fields. commonPoolEvent also uses $poolId for
     * homeTeamSpread.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query FootballPickemWeeklyStandings(${'$'}poolId: ID!, ${'$'}poolPeriodId: ID, ${'$'}weeklyStandingsInput: FootballPickemWeeklyStandingsInput) {
      |  commonPool(id: ${'$'}poolId) {
      |    __typename
      |    id
      |    ... on FootballPickemManagerPool {
      |      id
      |      isUsingSpread
      |      areGamesAvailable
      |      poolPeriods {
      |        __typename
      |        ...commonStandingsPoolPeriod
      |      }
      |      poolPeriod(poolPeriodId: ${'$'}poolPeriodId) {
      |        __typename
      |        id
      |        poolEvents {
      |          __typename
      |          ...commonPoolEvent
      |        }
      |      }
      |      currentPoolPeriod {
      |        __typename
      |        id
      |      }
      |      poolSettings {
      |        __typename
      |        id
      |        weights {
      |          __typename
      |          weightingOption
      |        }
      |        sportTypes
      |      }
      |      standings {
      |        __typename
      |        weekly(input: ${'$'}weeklyStandingsInput) {
      |          __typename
      |          rankedEntries {
      |            __typename
      |            periodScore
      |            score
      |            trendingScore
      |            entry {
      |              __typename
      |              name
      |              isMine
      |              id
      |            }
      |            picks {
      |              __typename
      |              id
      |              cbsSlotId
      |              displayStatus
      |              pickInfo {
      |                __typename
      |                cbsItemId
      |                pickStatus
      |                trendingStatus
      |                weight
      |              }
      |            }
      |            rank {
      |              __typename
      |              formattedValue
      |              value
      |            }
      |            tiebreakerAnswers {
      |              __typename
      |              displayStatus
      |              poolPeriodId
      |              tiebreakerAnswerInfo {
      |                __typename
      |                value
      |              }
      |              id
      |              tiebreakerQuestionId
      |            }
      |          }
      |        }
      |      }
      |    }
      |  }
      |}
      |fragment commonStandingsPoolPeriod on PoolPeriod {
      |  __typename
      |  id
      |  description
      |  isCurrent
      |  order
      |  isPlayOff
      |  playoffWeekNumber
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
     * Its name() must match the operation name declared in QUERY_DOCUMENT,
     * FootballPickemWeeklyStandings, or the two would disagree.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "FootballPickemWeeklyStandings"
    }
  }
}
