/*
 * Defines an Apollo GraphQL query that loads one survivor pool by id, along with its eliminated
 * standings entries, its rounds and its periods, which can be filtered by an optional round id.
 * The outer class holds the three variables, serializes them for the request, and builds the
 * request body from the minified query document. Parsing goes through
 * SimpleOperationResponseParser into Data.Mapper, which walks down the nested types. Each nested
 * type reads its fields through its own RESPONSE_FIELDS and invoke, and writes the same fields
 * back out through its marshaller. The Common* fragment classes parse the shared fragment fields
 * that these types delegate to.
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
import com.cydevia.picks.fragment.CommonPoolRound
import com.cydevia.picks.fragment.CommonStandingsPoolPeriod
import com.cydevia.picks.fragment.CommonSurvivorEntry
import com.cydevia.picks.fragment.CommonSurvivorPick
import com.cydevia.picks.type.CustomType
import com.cydevia.picks.type.FootballSurvivorStandingsInput
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Only poolId is required. poolRoundId and input default to Input.absent(), so a caller can leave
 * them out. Because this is a data class, two queries with the same three inputs compare equal.
 */
data class FootballPickemSurvivorStandingsEliminatedQuery(
        val poolId: String,
        val poolRoundId: Input<String> = Input.absent(),
        val input: Input<FootballSurvivorStandingsInput> = Input.absent()
) : Query<FootballPickemSurvivorStandingsEliminatedQuery.Data, FootballPickemSurvivorStandingsEliminatedQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds the name-to-value map that Apollo uses to resolve the variable references in
    // RESPONSE_FIELDS.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["poolId"] = poolId
      // The key is written only for a defined Input. A defined Input that holds null puts an
      // explicit null under the key, while an absent Input leaves the key out, and the two cases
      // reach the server differently.
      if (poolRoundId.defined) {
        result["poolRoundId"] = poolRoundId.value
      }
      if (input.defined) {
        result["input"] = input.value
      }
      return result
    }

    // Writes the request's variables object. poolId is always written, and its ID custom type is
    // converted by whichever adapter is registered for CustomType.ID.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeCustom("poolId", CustomType.ID, poolId)
      if (poolRoundId.defined) {
        writer.writeCustom("poolRoundId", CustomType.ID, poolRoundId.value)
      }
      if (input.defined) {
        // The nested input object serializes itself through its own marshaller. A defined but null
        // value passes a null marshaller here.
        writer.writeObject("input", input.value?.marshaller())
      }
    }
  }

  /**
   * This is the entry point the response parser uses to build Data from the "data" part of a
   * response.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  /**
   * All four parse overloads end here. Malformed JSON or a failed read surfaces as an IOException.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in an okio Buffer so the BufferedSource overload can read them.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
  ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
  ScalarTypeAdapters.DEFAULT)

  /**
   * Sends the full query document without automatic persisted queries, using the caller's scalar
   * adapters for custom types such as ID.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this@FootballPickemSurvivorStandingsEliminatedQuery,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this@FootballPickemSurvivorStandingsEliminatedQuery,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * The only overload that lets the caller ask for persisted queries or omit the document. The
   * composer takes the operation id and variables from this object.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    operation = this@FootballPickemSurvivorStandingsEliminatedQuery,
    autoPersistQueries = autoPersistQueries,
    withQueryDocument = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Data serves as both the raw data type and the wrapped type, so the parsed value is returned
   * unchanged.
   */
  override fun wrapData(data: Data): Data = data

  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  /**
   * The root of the response. It holds the single non-null commonPool field.
   */
  data class Data(
    val commonPool: CommonPool
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeObject(RESPONSE_FIELDS[0], commonPool.marshaller())
    }

    companion object {
      /**
       * The argument map marks commonPool's id argument as bound to the poolId variable rather
       * than to a literal, so it is resolved against valueMap().
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("commonPool", "commonPool", mapOf<String, Any?>(
          "id" to mapOf<String, Any?>(
          "kind" to "Variable",
          "variableName" to "poolId"
          )
        ), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // The field is declared non-optional. If the server returns null for commonPool, for
        // example for an unknown id, the !! throws instead of producing a Data.
        val commonPool = reader.readObject<CommonPool>(RESPONSE_FIELDS[0]) { reader ->
            CommonPool.Mapper().map(reader)
        }!!
        return Data(
          commonPool = commonPool
        )
      }

      /**
       * Wraps invoke in the library's mapper interface. The parent types call it the same way.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
          invoke(reader)
      }
    }
  }

  /**
   * asFootballSurvivorPool is non-null only when the concrete pool type is FootballSurvivorPool.
   * For any other pool type, only __typename and id are filled in.
   */
  data class CommonPool(
    val __typename: String = "CommonPool",
    val id: String,
    val asFootballSurvivorPool: AsFootballSurvivorPool?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeCustom(RESPONSE_FIELDS[1] as
          com.apollographql.apollo.api.ResponseField.CustomTypeField, id)
      // The fragment's fields are written into this same object rather than under a nested key,
      // matching how they appear in the JSON.
      it.writeFragment(asFootballSurvivorPool?.marshaller())
    }

    companion object {
      /**
       * Index 2 is a fragment field whose type condition lists only FootballSurvivorPool. The
       * reader uses that list to decide whether to parse the inline fragment.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(
          "FootballSurvivorPool"
        ))))
      )

      operator fun invoke(reader: ResponseReader): CommonPool {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as
            com.apollographql.apollo.api.ResponseField.CustomTypeField)!!
        // Returns null when __typename does not match the type condition. A pool whose __typename
        // is FootballSurvivorPool yields an AsFootballSurvivorPool parsed from the same JSON
        // object.
        val asFootballSurvivorPool = reader.readFragment<AsFootballSurvivorPool>(RESPONSE_FIELDS[2]) { reader ->
            AsFootballSurvivorPool(reader)
        }
        return CommonPool(
          __typename = __typename,
          id = id,
          asFootballSurvivorPool = asFootballSurvivorPool
        )
      }

      fun Mapper(): ResponseFieldMapper<CommonPool> = ResponseFieldMapper { reader ->
          invoke(reader)
      }
    }
  }

  /**
   * Holds the fields from the "... on FootballSurvivorPool" branch. It implements
   * CommonPoolCommonPool so CommonPool can hold it by that interface.
   */
  data class AsFootballSurvivorPool(
    val __typename: String = "FootballSurvivorPool",
    val id: String,
    val isUsingSpread: Boolean,
    val poolSettings: PoolSettings,
    val standings: Standings,
    val poolRounds: List<PoolRound>,
    val poolPeriods: List<PoolPeriod>
  ) : CommonPoolCommonPool {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeCustom(RESPONSE_FIELDS[1] as
          com.apollographql.apollo.api.ResponseField.CustomTypeField, id)
      it.writeBoolean(RESPONSE_FIELDS[2], isUsingSpread)
      it.writeObject(RESPONSE_FIELDS[3], poolSettings.marshaller())
      it.writeObject(RESPONSE_FIELDS[4], standings.marshaller())
      // Each list item is written as a nested object through its own marshaller. The same lambda
      // is used for poolPeriods on the next line.
      it.writeList(RESPONSE_FIELDS[5], poolRounds) { value, listItemWriter -> value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) } }
      it.writeList(RESPONSE_FIELDS[6], poolPeriods) { value, listItemWriter -> value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) } }
    }

    companion object {
      /**
       * Index 6 binds poolPeriods' poolRoundId argument to the poolRoundId variable. When that
       * variable is absent, valueMap() has no entry for it.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forBoolean("isUsingSpread", "isUsingSpread", null, false, null),
        ResponseField.forObject("poolSettings", "poolSettings", null, false, null),
        ResponseField.forObject("standings", "standings", null, false, null),
        ResponseField.forList("poolRounds", "poolRounds", null, false, null),
        ResponseField.forList("poolPeriods", "poolPeriods", mapOf<String, Any?>("poolRoundId" to
            mapOf<String, Any?>(
          "kind" to "Variable",
          "variableName" to "poolRoundId"
        )
            )
            , false, null)
      )

      operator fun invoke(reader: ResponseReader): AsFootballSurvivorPool {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as
            com.apollographql.apollo.api.ResponseField.CustomTypeField)!!
        // A missing or null isUsingSpread throws at the !! rather than defaulting to false.
        val isUsingSpread = reader.readBoolean(RESPONSE_FIELDS[2])!!
        val poolSettings = reader.readObject<PoolSettings>(RESPONSE_FIELDS[3]) { reader ->
            PoolSettings.Mapper().map(reader)
        }!!
        val standings = reader.readObject<Standings>(RESPONSE_FIELDS[4]) { reader ->
            Standings.Mapper().map(reader)
        }!!
        // Both the list and each of its elements must be non-null. An empty JSON array gives an
        // empty list, but a null element throws at it!!.
        val poolRounds = reader.readList<PoolRound>(RESPONSE_FIELDS[5]) { reader -> reader.readObject<PoolRound>{ reader ->
            PoolRound.Mapper().map(reader)
        }
         }!!.map { it!! }
        // poolPeriods is parsed the same way as poolRounds. It holds whatever periods the server
        // returns for the given poolRoundId argument.
        val poolPeriods = reader.readList<PoolPeriod>(RESPONSE_FIELDS[6]) { reader -> reader.readObject<PoolPeriod>{ reader ->
            PoolPeriod.Mapper().map(reader)
        }
         }!!.map { it!! }
        return AsFootballSurvivorPool(
          __typename = __typename,
          id = id,
          isUsingSpread = isUsingSpread,
          poolSettings = poolSettings,
          standings = standings,
          poolRounds = poolRounds,
          poolPeriods = poolPeriods
        )
      }

      fun Mapper(): ResponseFieldMapper<AsFootballSurvivorPool> = ResponseFieldMapper { reader ->
          invoke(reader)
      }
    }
  }

  /**
   * Holds a single required boolean setting. The __typename default applies only when the class is
   * built directly, because invoke always passes the value it reads.
   */
  data class PoolSettings(
    val __typename: String = "PoolSettingsSurvivor",
    val continuePlayingIfAllAliveLose: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeBoolean(RESPONSE_FIELDS[1], continuePlayingIfAllAliveLose)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("continuePlayingIfAllAliveLose",
            "continuePlayingIfAllAliveLose", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): PoolSettings {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val continuePlayingIfAllAliveLose = reader.readBoolean(RESPONSE_FIELDS[1])!!
        return PoolSettings(
          __typename = __typename,
          continuePlayingIfAllAliveLose = continuePlayingIfAllAliveLose
        )
      }

      fun Mapper(): ResponseFieldMapper<PoolSettings> = ResponseFieldMapper { reader ->
          invoke(reader)
      }
    }
  }

  /**
   * eliminated is the only standings list this query requests.
   */
  data class Standings(
    val __typename: String = "FootballSurvivorPoolStandings",
    val eliminated: List<Eliminated>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeList(RESPONSE_FIELDS[1], eliminated) { value, listItemWriter -> value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) } }
    }

    companion object {
      /**
       * The eliminated field takes its input argument from the input variable. When input is
       * absent, the argument has nothing to resolve to.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("eliminated", "eliminated", mapOf<String, Any?>("input" to mapOf<String,
            Any?>(
          "kind" to "Variable",
          "variableName" to "input"
        )
            )
            , false, null)
      )

      operator fun invoke(reader: ResponseReader): Standings {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The same null rules apply as for poolRounds. An empty eliminated array gives an empty
        // list, while a null list or element throws.
        val eliminated = reader.readList<Eliminated>(RESPONSE_FIELDS[1]) { reader -> reader.readObject<Eliminated>{ reader ->
            Eliminated.Mapper().map(reader)
        }
         }!!.map { it!! }
        return Standings(
          __typename = __typename,
          eliminated = eliminated
        )
      }

      fun Mapper(): ResponseFieldMapper<Standings> = ResponseFieldMapper { reader ->
          invoke(reader)
      }
    }
  }

  /**
   * Pairs an eliminated entry with its list of picks. Both the picks list and the entry object are
   * required.
   */
  data class Eliminated(
    val __typename: String = "FootballSurvivorStandingsEliminatedEntry",
    val picks: List<Pick>,
    val entry: Entry
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeList(RESPONSE_FIELDS[1], picks) { value, listItemWriter -> value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) } }
      it.writeObject(RESPONSE_FIELDS[2], entry.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("picks", "picks", null, false, null),
        ResponseField.forObject("entry", "entry", null, false, null)
      )

      /**
       * __typename is read first, then picks, then entry. Each reads from the same JSON object by
       * field name.
       */
      operator fun invoke(reader: ResponseReader): Eliminated {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val picks = reader.readList<Pick>(RESPONSE_FIELDS[1]) { reader -> reader.readObject<Pick>{ reader ->
            Pick.Mapper().map(reader)
        }
         }!!.map { it!! }
        val entry = reader.readObject<Entry>(RESPONSE_FIELDS[2]) { reader ->
            Entry.Mapper().map(reader)
        }!!
        return Eliminated(
          __typename = __typename,
          picks = picks,
          entry = entry
        )
      }

      fun Mapper(): ResponseFieldMapper<Eliminated> = ResponseFieldMapper { reader ->
          invoke(reader)
      }
    }
  }

  /**
   * Pick stores its data only through Fragments. Its own fields are just __typename.
   */
  data class Pick(
    val __typename: String = "FootballSurvivorStandingsPick",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment marshaller writes onto the same writer, so the fragment's fields end up
      // beside __typename in one JSON object.
      this@Pick.fragments.marshaller().marshal(it)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Pick {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader as Pick, so the fragment fields are read from the
        // same JSON object as Pick's own __typename.
        val fragments = Fragments(reader)
        return Pick(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Pick> = ResponseFieldMapper { reader ->
          invoke(reader)
      }
    }

    /**
     * Holds the parsed commonSurvivorPick fragment. That fragment covers the pick status, the
     * period, and the nested pick info listed in the query document.
     */
    data class Fragments(
      val commonSurvivorPick: CommonSurvivorPick
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(commonSurvivorPick.marshaller())
      }

      companion object {
        /**
         * The fragment field has no type conditions, so the reader always parses the fragment
         * here.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // A null result throws at the !!. This can only happen if the fragment reader yields
          // nothing for a pick.
          val commonSurvivorPick = reader.readFragment<CommonSurvivorPick>(RESPONSE_FIELDS[0]) { reader ->
            CommonSurvivorPick(reader)
          }!!
          return Fragments(
            commonSurvivorPick = commonSurvivorPick
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
            invoke(reader)
        }
      }
    }
  }

  /**
   * Entry works like Pick, but its single fragment is commonSurvivorEntry, which holds the entry's
   * id, name and isMine flag.
   */
  data class Entry(
    val __typename: String = "FootballSurvivorEntry",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      this@Entry.fragments.marshaller().marshal(it)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Entry {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The entry's fragment is read from the same reader, so both levels use one JSON object.
        val fragments = Fragments(reader)
        return Entry(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Entry> = ResponseFieldMapper { reader ->
          invoke(reader)
      }
    }

    data class Fragments(
      val commonSurvivorEntry: CommonSurvivorEntry
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(commonSurvivorEntry.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // A null fragment result throws at the !!, just as it does for Pick.
          val commonSurvivorEntry = reader.readFragment<CommonSurvivorEntry>(RESPONSE_FIELDS[0]) { reader ->
            CommonSurvivorEntry(reader)
          }!!
          return Fragments(
            commonSurvivorEntry = commonSurvivorEntry
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
            invoke(reader)
        }
      }
    }
  }

  /**
   * PoolRound works like Pick. Its round data comes from the commonPoolRound fragment, which
   * covers the description, the start and end period ids, and the current-round flag.
   */
  data class PoolRound(
    val __typename: String = "PoolRound",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      this@PoolRound.fragments.marshaller().marshal(it)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): PoolRound {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return PoolRound(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<PoolRound> = ResponseFieldMapper { reader ->
          invoke(reader)
      }
    }

    data class Fragments(
      val commonPoolRound: CommonPoolRound
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(commonPoolRound.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The parsed commonPoolRound is required. A null result throws at the !!.
          val commonPoolRound = reader.readFragment<CommonPoolRound>(RESPONSE_FIELDS[0]) { reader ->
            CommonPoolRound(reader)
          }!!
          return Fragments(
            commonPoolRound = commonPoolRound
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
            invoke(reader)
        }
      }
    }
  }

  /**
   * PoolPeriod works like Pick. Its data comes from the commonStandingsPoolPeriod fragment, which
   * covers the order, the current flag and the playoff fields.
   */
  data class PoolPeriod(
    val __typename: String = "PoolPeriod",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      this@PoolPeriod.fragments.marshaller().marshal(it)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): PoolPeriod {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return PoolPeriod(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<PoolPeriod> = ResponseFieldMapper { reader ->
          invoke(reader)
      }
    }

    data class Fragments(
      val commonStandingsPoolPeriod: CommonStandingsPoolPeriod
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(commonStandingsPoolPeriod.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The parsed commonStandingsPoolPeriod is required. A null result throws at the !!.
          val commonStandingsPoolPeriod = reader.readFragment<CommonStandingsPoolPeriod>(RESPONSE_FIELDS[0]) { reader ->
            CommonStandingsPoolPeriod(reader)
          }!!
          return Fragments(
            commonStandingsPoolPeriod = commonStandingsPoolPeriod
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
            invoke(reader)
        }
      }
    }
  }

  /**
   * An object which {@link CommonPool} can be cast to.
   */
  interface CommonPoolCommonPool {
    /**
     * Lets code that holds only the interface write the inline-fragment fields back out without
     * knowing the concrete type.
     */
    fun marshaller(): ResponseFieldMarshaller
  }

  companion object {
    /**
     * Returned by operationId(). The request body composer reads it from the operation, for
     * example when composeRequestBody is called with autoPersistQueries set to true.
     */
    const val OPERATION_ID: String = "34ea9bd9fcb07fedea0fa3010e6d2954add8e77628d4116d92c7ea412d042b3f"

    /**
     * The raw string uses ${'$'} to emit a literal dollar sign, since raw strings have no escapes.
     * trimMargin strips everything up to each "|", and minify then compacts the text. Every
     * fragment that the query references, including the nested commonPickInfo, has to appear in
     * this same document for the server to accept it.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query FootballPickemSurvivorStandingsEliminated(${'$'}poolId: ID!, ${'$'}poolRoundId: ID, ${'$'}input: FootballSurvivorStandingsInput) {
      |  commonPool(id: ${'$'}poolId) {
      |    __typename
      |    id
      |    ... on FootballSurvivorPool {
      |      id
      |      isUsingSpread
      |      poolSettings {
      |        __typename
      |        continuePlayingIfAllAliveLose
      |      }
      |      standings {
      |        __typename
      |        eliminated(input: ${'$'}input) {
      |          __typename
      |          picks {
      |            __typename
      |            ...commonSurvivorPick
      |          }
      |          entry {
      |            __typename
      |            ...commonSurvivorEntry
      |          }
      |        }
      |      }
      |      poolRounds {
      |        __typename
      |        ...commonPoolRound
      |      }
      |      poolPeriods(poolRoundId: ${'$'}poolRoundId) {
      |        __typename
      |        ...commonStandingsPoolPeriod
      |      }
      |    }
      |  }
      |}
      |fragment commonPoolRound on PoolRound {
      |  __typename
      |  description
      |  id
      |  endPoolPeriodId
      |  isCurrent
      |  startPoolPeriodId
      |  round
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
      |fragment commonSurvivorPick on FootballSurvivorStandingsPick {
      |  __typename
      |  displayStatus
      |  entryId
      |  poolPeriodId
      |  pickInfo {
      |    __typename
      |    ...commonPickInfo
      |  }
      |  id
      |}
      |fragment commonPickInfo on FootballSurvivorStandingsPickInfo {
      |  __typename
      |  cbsItemId
      |  cbsSlotId
      |  itemId
      |  pickStatus
      |  spread {
      |    __typename
      |    value
      |    forCbsItemId
      |  }
      |  trendingStatus
      |  event {
      |    __typename
      |    awayTeam {
      |      __typename
      |      id
      |      cbsTeamId
      |      shortName
      |    }
      |    homeTeam {
      |      __typename
      |      id
      |      cbsTeamId
      |      shortName
      |    }
      |  }
      |}
      |fragment commonSurvivorEntry on FootballSurvivorEntry {
      |  __typename
      |  id
      |  isMine
      |  name
      |}
      """.trimMargin()
    )

    /**
     * Returned by name(). It matches the operation name declared at the top of QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "FootballPickemSurvivorStandingsEliminated"
    }
  }
}
