/*
 * Fetches one pool's survivor standings over GraphQL and maps the JSON reply into nested immutable
 * data classes. The query class holds the three variables, exposes them both as a map and through
 * a marshaller, and builds a request body that carries QUERY_DOCUMENT from the companion. On the
 * reply side, SimpleOperationResponseParser calls responseFieldMapper, which starts Data.invoke.
 * Each nested invoke reads its fields in the order of its RESPONSE_FIELDS and hands sub-readers to
 * the next type down. Each marshaller writes the same fields back in the same order, so a change
 * to the query text needs matching changes to RESPONSE_FIELDS, invoke and marshaller.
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
 * Only poolId is required. The other two default to Input.absent(), which leaves them out of the
 * variables entirely; an Input that is defined but holds null is still sent, as an explicit null.
 * Because variables is declared in the body rather than in the constructor, the generated equals
 * and hashCode compare only these three values.
 */
data class FootballPickemSurvivorActiveStandingsQuery(
  val poolId: String,
  val poolRoundId: Input<String> = Input.absent(),
  val input: Input<FootballSurvivorStandingsInput> = Input.absent()
) : Query<FootballPickemSurvivorActiveStandingsQuery.Data, FootballPickemSurvivorActiveStandingsQuery.Data, Operation.Variables> {
  /**
   * Excluded from Java serialization. The anonymous object reads poolId, poolRoundId and input
   * from the enclosing query each time one of its methods runs.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): kotlin.collections.Map<kotlin.String, kotlin.Any?> {
      // Builds a fresh map on each call. Example: poolId "7", poolRoundId absent and input defined
      // as X give {poolId=7, input=X}; the key poolRoundId is missing, not set to null.
      val result = mutableMapOf<String, Any?>()
      result["poolId"] = poolId
      if (poolRoundId.defined) {
        result["poolRoundId"] = poolRoundId.value
      }
      if (input.defined) {
        result["input"] = input.value
      }

      return result
    }

    // Mirrors valueMap key for key and must stay in step with it. poolId and poolRoundId go
    // through the ID custom scalar, so the ScalarTypeAdapters given to composeRequestBody decide
    // how they are encoded. input is written as a nested object by its own marshaller, and an
    // input that is defined but null passes null to writeObject.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      writer ->
      writer.writeCustom("poolId", CustomType.ID, poolId as Any)
      if (poolRoundId.defined) {
        writer.writeCustom("poolRoundId", CustomType.ID, poolRoundId.value)
      }
      if (input.defined) {
        writer.writeObject("input", input.value?.marshaller())
      }
    }
  }

  /**
   * name, operationId and queryDocument return companion constants, so every instance shares them
   * whatever its variables are.
   */
  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  /**
   * Entry point the response parser uses to turn the root reader into Data; it does the same work
   * as Data.Mapper().
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    reader ->
    Data.invoke(reader)
  }

  /**
   * Data is both the operation's data type and its wrapped type, so it is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    // Hands the stream to SimpleOperationResponseParser, which calls back into responseFieldMapper
    // to build Data from the reply.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  }

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    // Wraps the bytes in an okio Buffer so that both parse entry points share the stream-based
    // overload.
    val source = Buffer().write(byteString)
    return parse(source, scalarTypeAdapters)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> {
    // The overloads without adapters fall back to ScalarTypeAdapters.DEFAULT, so adapters a client
    // registers for custom scalars apply only through the two-argument forms.
    val scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
    return parse(source, scalarTypeAdapters)
  }

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> {
    val scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
    return parse(byteString, scalarTypeAdapters)
  }

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    // Always embeds the full query text and turns automatic persisted queries off. Use the
    // three-argument overload to leave the document out or to opt in to persisted queries.
    return OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
    )
  }

  /**
   * Same result as the one-argument form called with ScalarTypeAdapters.DEFAULT.
   */
  override fun composeRequestBody(): ByteString {
    val scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
    return composeRequestBody(scalarTypeAdapters)
  }

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
    )
  }

  /**
   * Root of the reply. commonPool is typed non-null, so Data.invoke throws a NullPointerException
   * through !! when the reply holds null for it.
   */
  data class Data(
    val commonPool: CommonPool
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeObject(RESPONSE_FIELDS[0], commonPool.marshaller())
    }

    companion object {
      fun invoke(reader: ResponseReader): Data {
        // Reads commonPool through a sub-reader using the field description at index 0. Any
        // reordering of RESPONSE_FIELDS must be mirrored here and in marshaller.
        val commonPool = reader.readObject<CommonPool>(RESPONSE_FIELDS[0]) { reader0 ->
            CommonPool.invoke(reader0)
          }!!
        return Data(
          commonPool = commonPool
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        reader ->
        Data.invoke(reader)
      }

      /**
       * The argument map records that commonPool's id argument comes from the poolId variable,
       * matching commonPool(id: $poolId) in QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS = arrayOf<ResponseField>(
        ResponseField.forObject("commonPool", "commonPool",
          mapOf(
            "id" to mapOf(
              "kind" to "Variable",
              "variableName" to "poolId"
            )
          ),
          false, null)
      )
    }
  }

  /**
   * The pool as returned through its interface type. __typename and id are always read, while the
   * survivor-specific fields exist only in asFootballSurvivorPool, which is null when the returned
   * type is not FootballSurvivorPool.
   */
  data class CommonPool(
    val __typename: String = "CommonPool",
    val id: String,
    val asFootballSurvivorPool: AsFootballSurvivorPool?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeFragment(asFootballSurvivorPool?.marshaller())
    }

    companion object {
      fun invoke(reader: ResponseReader): CommonPool {
        // __typename is read before the fragment, because the type condition in RESPONSE_FIELDS[2]
        // is checked against it.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as
            ResponseField.CustomTypeField)!!
        // There is no !! here, since a type mismatch is an expected outcome that yields null
        // rather than an error.
        val asFootballSurvivorPool = reader.readFragment<AsFootballSurvivorPool>(RESPONSE_FIELDS[2]) { reader0 ->
            AsFootballSurvivorPool.invoke(reader0)
          }
        return CommonPool(
          __typename = __typename,
          id = id,
          asFootballSurvivorPool = asFootballSurvivorPool
        )
      }

      fun Mapper(): ResponseFieldMapper<CommonPool> = ResponseFieldMapper {
        reader ->
        CommonPool.invoke(reader)
      }

      /**
       * Index order matters: 0 is __typename, 1 is id, and 2 is the conditional inline fragment.
       * The fragment is named __typename because it has no field of its own and is selected by
       * type.
       */
      private val RESPONSE_FIELDS = arrayOf<ResponseField>(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forFragment("__typename", "__typename",
          listOf<ResponseField.Condition>(
            ResponseField.Condition.typeCondition(arrayOf("FootballSurvivorPool"))
          )
        )
      )
    }
  }

  /**
   * Common marshalling shape for the concrete forms of commonPool; AsFootballSurvivorPool
   * implements it.
   */
  interface CommonPoolCommonPool {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * Fields of the inline fragment, read from the same JSON object as CommonPool rather than from a
   * nested one. id appears both here and in CommonPool because the query selects it in both
   * places.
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
      writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeBoolean(RESPONSE_FIELDS[2], isUsingSpread)
      writer.writeObject(RESPONSE_FIELDS[3], poolSettings.marshaller())
      writer.writeObject(RESPONSE_FIELDS[4], standings.marshaller())
      // Lists are written element by element through each item's marshaller. value is the non-null
      // list passed in, so the safe call does not skip anything here.
      writer.writeList(RESPONSE_FIELDS[5], poolRounds) { value, listItemWriter ->
        value?.forEach { item ->
          listItemWriter.writeObject(item.marshaller())
        }
      }
      writer.writeList(RESPONSE_FIELDS[6], poolPeriods) { value, listItemWriter ->
        value?.forEach { item ->
          listItemWriter.writeObject(item.marshaller())
        }
      }
    }

    companion object {
      fun invoke(reader: ResponseReader): AsFootballSurvivorPool {
        // Fields are read in RESPONSE_FIELDS order. Each required field uses !!, so a null for any
        // of them ends parsing with a NullPointerException thrown out of invoke.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as
            ResponseField.CustomTypeField)!!
        val isUsingSpread = reader.readBoolean(RESPONSE_FIELDS[2])!!
        val poolSettings = reader.readObject<PoolSettings>(RESPONSE_FIELDS[3]) { reader0 ->
            PoolSettings.invoke(reader0)
          }!!
        val standings = reader.readObject<Standings>(RESPONSE_FIELDS[4]) { reader0 ->
            Standings.invoke(reader0)
          }!!
        // readList returns a nullable list of nullable items. The first !! rejects a null list and
        // map { it!! } rejects any null element, each with a NullPointerException, while an empty
        // list passes through as empty.
        val poolRounds = reader.readList<PoolRound>(RESPONSE_FIELDS[5]) { reader0 ->
            reader0.readObject<PoolRound> { reader1 ->
            PoolRound.invoke(reader1)
          }
        }!!.map { it!! }
        val poolPeriods = reader.readList<PoolPeriod>(RESPONSE_FIELDS[6]) { reader0 ->
            reader0.readObject<PoolPeriod> { reader1 ->
            PoolPeriod.invoke(reader1)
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

      fun Mapper(): ResponseFieldMapper<AsFootballSurvivorPool> = ResponseFieldMapper {
        reader ->
        AsFootballSurvivorPool.invoke(reader)
      }

      /**
       * Only poolPeriods takes an argument here, bound to the poolRoundId variable. When that
       * Input is absent, the variable is left out of valueMap, so the argument receives no value.
       */
      private val RESPONSE_FIELDS = arrayOf<ResponseField>(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forBoolean("isUsingSpread", "isUsingSpread", null, false, null),
        ResponseField.forObject("poolSettings", "poolSettings", null, false, null),
        ResponseField.forObject("standings", "standings", null, false, null),
        ResponseField.forList("poolRounds", "poolRounds", null, false, null),
        ResponseField.forList("poolPeriods", "poolPeriods",
          mapOf(
            "poolRoundId" to mapOf(
              "kind" to "Variable",
              "variableName" to "poolRoundId"
            )
          ),
          false, null)
      )
    }
  }

  /**
   * Survivor settings. continuePlayingIfAllAliveLose is required, and a missing or null value
   * fails in invoke through !!.
   */
  data class PoolSettings(
    val __typename: String = "PoolSettingsSurvivor",
    val continuePlayingIfAllAliveLose: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], continuePlayingIfAllAliveLose)
    }

    companion object {
      fun invoke(reader: ResponseReader): PoolSettings {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val continuePlayingIfAllAliveLose = reader.readBoolean(RESPONSE_FIELDS[1])!!
        return PoolSettings(
          __typename = __typename,
          continuePlayingIfAllAliveLose = continuePlayingIfAllAliveLose
        )
      }

      fun Mapper(): ResponseFieldMapper<PoolSettings> = ResponseFieldMapper {
        reader ->
        PoolSettings.invoke(reader)
      }

      private val RESPONSE_FIELDS = arrayOf<ResponseField>(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("continuePlayingIfAllAliveLose", "continuePlayingIfAllAliveLose",
          null, false, null)
      )
    }
  }

  data class Standings(
    val __typename: String = "FootballSurvivorPoolStandings",
    val active: List<Active>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], active) { value, listItemWriter ->
        value?.forEach { item ->
          listItemWriter.writeObject(item.marshaller())
        }
      }
    }

    companion object {
      fun invoke(reader: ResponseReader): Standings {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val active = reader.readList<Active>(RESPONSE_FIELDS[1]) { reader0 ->
            reader0.readObject<Active> { reader1 ->
            Active.invoke(reader1)
          }
        }!!.map { it!! }
        return Standings(
          __typename = __typename,
          active = active
        )
      }

      fun Mapper(): ResponseFieldMapper<Standings> = ResponseFieldMapper {
        reader ->
        Standings.invoke(reader)
      }

      /**
       * active takes the input variable as its argument, matching active(input: $input) in
       * QUERY_DOCUMENT. An absent input leaves the argument without a value.
       */
      private val RESPONSE_FIELDS = arrayOf<ResponseField>(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("active", "active",
          mapOf(
            "input" to mapOf(
              "kind" to "Variable",
              "variableName" to "input"
            )
          ),
          false, null)
      )
    }
  }

  /**
   * One row of the active standings: the entry and its list of picks, both required.
   */
  data class Active(
    val __typename: String = "FootballSurvivorStandingsActiveEntry",
    val picks: List<Pick>,
    val entry: Entry
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], picks) { value, listItemWriter ->
        value?.forEach { item ->
          listItemWriter.writeObject(item.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[2], entry.marshaller())
    }

    companion object {
      fun invoke(reader: ResponseReader): Active {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Each pick is parsed by Pick.invoke with a sub-reader positioned on that list element.
        val picks = reader.readList<Pick>(RESPONSE_FIELDS[1]) { reader0 ->
            reader0.readObject<Pick> { reader1 ->
            Pick.invoke(reader1)
          }
        }!!.map { it!! }
        val entry = reader.readObject<Entry>(RESPONSE_FIELDS[2]) { reader0 ->
            Entry.invoke(reader0)
          }!!
        return Active(
          __typename = __typename,
          picks = picks,
          entry = entry
        )
      }

      fun Mapper(): ResponseFieldMapper<Active> = ResponseFieldMapper {
        reader ->
        Active.invoke(reader)
      }

      private val RESPONSE_FIELDS = arrayOf<ResponseField>(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("picks", "picks", null, false, null),
        ResponseField.forObject("entry", "entry", null, false, null)
      )
    }
  }

  /**
   * __typename is read directly, and every other field of the pick is reached only through the
   * named fragment commonSurvivorPick.
   */
  data class Pick(
    val __typename: String = "FootballSurvivorStandingsPick",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Delegates to the fragment's marshaller on the same writer, so the fragment's fields land
      // beside __typename in one flat object rather than under a nested key.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      fun invoke(reader: ResponseReader): Pick {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Passes the same reader, not a sub-reader, because a named fragment's fields sit on the
        // pick's own JSON object.
        val fragments = Fragments.invoke(reader)
        return Pick(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Pick> = ResponseFieldMapper {
        reader ->
        Pick.invoke(reader)
      }

      private val RESPONSE_FIELDS = arrayOf<ResponseField>(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
    }

    /**
     * Wrapper around the named fragment. No type condition is attached, so the fragment is read
     * for every pick.
     */
    data class Fragments(
      val commonSurvivorPick: CommonSurvivorPick
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer ->
        writer.writeFragment(commonSurvivorPick.marshaller())
      }

      companion object {
        fun invoke(reader: ResponseReader): Fragments {
          // The !! turns a null fragment result into a NullPointerException.
          val commonSurvivorPick = reader.readFragment<CommonSurvivorPick>(RESPONSE_FIELDS[0]) {
              reader0 ->
              CommonSurvivorPick.invoke(reader0)
            }!!
          return Fragments(
            commonSurvivorPick = commonSurvivorPick
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
          reader ->
          Fragments.invoke(reader)
        }

        /**
         * A fragment entry with null conditions, so no type check gates the read.
         */
        private val RESPONSE_FIELDS = arrayOf<ResponseField>(
          ResponseField.forFragment("__typename", "__typename", null)
        )
      }
    }
  }

  /**
   * The entry that owns a row of picks, exposed through the commonSurvivorEntry fragment in the
   * same flat way as Pick.
   */
  data class Entry(
    val __typename: String = "FootballSurvivorEntry",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      fun invoke(reader: ResponseReader): Entry {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Same reader as the __typename read, since the entry fragment's fields are on this
        // object.
        val fragments = Fragments.invoke(reader)
        return Entry(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Entry> = ResponseFieldMapper {
        reader ->
        Entry.invoke(reader)
      }

      private val RESPONSE_FIELDS = arrayOf<ResponseField>(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
    }

    data class Fragments(
      val commonSurvivorEntry: CommonSurvivorEntry
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer ->
        writer.writeFragment(commonSurvivorEntry.marshaller())
      }

      companion object {
        fun invoke(reader: ResponseReader): Fragments {
          val commonSurvivorEntry = reader.readFragment<CommonSurvivorEntry>(RESPONSE_FIELDS[0]) {
              reader0 ->
              CommonSurvivorEntry.invoke(reader0)
            }!!
          return Fragments(
            commonSurvivorEntry = commonSurvivorEntry
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
          reader ->
          Fragments.invoke(reader)
        }

        private val RESPONSE_FIELDS = arrayOf<ResponseField>(
          ResponseField.forFragment("__typename", "__typename", null)
        )
      }
    }
  }

  /**
   * One round of the pool, exposed through commonPoolRound. Unlike poolPeriods, the rounds list
   * takes no argument, as RESPONSE_FIELDS[5] in AsFootballSurvivorPool shows.
   */
  data class PoolRound(
    val __typename: String = "PoolRound",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      fun invoke(reader: ResponseReader): PoolRound {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return PoolRound(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<PoolRound> = ResponseFieldMapper {
        reader ->
        PoolRound.invoke(reader)
      }

      private val RESPONSE_FIELDS = arrayOf<ResponseField>(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
    }

    data class Fragments(
      val commonPoolRound: CommonPoolRound
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer ->
        writer.writeFragment(commonPoolRound.marshaller())
      }

      companion object {
        fun invoke(reader: ResponseReader): Fragments {
          val commonPoolRound = reader.readFragment<CommonPoolRound>(RESPONSE_FIELDS[0]) { reader0
              ->
              CommonPoolRound.invoke(reader0)
            }!!
          return Fragments(
            commonPoolRound = commonPoolRound
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
          reader ->
          Fragments.invoke(reader)
        }

        private val RESPONSE_FIELDS = arrayOf<ResponseField>(
          ResponseField.forFragment("__typename", "__typename", null)
        )
      }
    }
  }

  /**
   * One period, exposed through commonStandingsPoolPeriod. Which periods appear depends on the
   * poolRoundId argument of the enclosing poolPeriods field.
   */
  data class PoolPeriod(
    val __typename: String = "PoolPeriod",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      fun invoke(reader: ResponseReader): PoolPeriod {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return PoolPeriod(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<PoolPeriod> = ResponseFieldMapper {
        reader ->
        PoolPeriod.invoke(reader)
      }

      private val RESPONSE_FIELDS = arrayOf<ResponseField>(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
    }

    data class Fragments(
      val commonStandingsPoolPeriod: CommonStandingsPoolPeriod
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer ->
        writer.writeFragment(commonStandingsPoolPeriod.marshaller())
      }

      companion object {
        fun invoke(reader: ResponseReader): Fragments {
          val commonStandingsPoolPeriod =
              reader.readFragment<CommonStandingsPoolPeriod>(RESPONSE_FIELDS[0]) { reader0 ->
              CommonStandingsPoolPeriod.invoke(reader0)
            }!!
          return Fragments(
            commonStandingsPoolPeriod = commonStandingsPoolPeriod
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
          reader ->
          Fragments.invoke(reader)
        }

        private val RESPONSE_FIELDS = arrayOf<ResponseField>(
          ResponseField.forFragment("__typename", "__typename", null)
        )
      }
    }
  }

  companion object {
    /**
     * Returned by operationId() and sent with the request when composeRequestBody is asked for
     * persisted queries. The string is used as is.
     */
    const val OPERATION_ID: String =
        "650fe07a2319f8ad52b5bd499007b2908be95c92a8d9dd257737b57698edd69a"

    /**
     * Raw string with a margin: trimMargin strips everything up to each |, and ${'$'} produces a
     * literal $, since a bare $ would start a Kotlin string template. QueryDocumentMinifier then
     * collapses the whitespace before the text is sent. The selections must match the
     * RESPONSE_FIELDS arrays above. commonPickInfo is spread inside commonSurvivorPick, not at the
     * top level, so none of the types above read it directly.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
      |query FootballPickemSurvivorActiveStandings(${'$'}poolId: ID!, ${'$'}poolRoundId: ID, ${'$'}input: FootballSurvivorStandingsInput) {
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
      |        active(input: ${'$'}input) {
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
     * Must equal the operation name declared in QUERY_DOCUMENT; name() returns this object.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "FootballPickemSurvivorActiveStandings"
    }
  }
}
