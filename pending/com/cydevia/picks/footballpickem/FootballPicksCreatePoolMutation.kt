/*
 * Builds the GraphQL mutation that creates a pool for a season and turns the server's reply into
 * typed Kotlin objects. The outer class holds the three inputs, exposes them as variables,
 * composes the request body and parses a response through Apollo's response parser. Parsing goes
 * downward: Data reads createPool, CreatePool reads its scalar fields and its season, then tries
 * two type-conditioned fragments, each of which reads its own season. The marshaller methods go
 * the other way and write the same fields back out in the same order the readers consume them.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo2.api.Mutation
import com.apollographql.apollo2.api.Operation
import com.apollographql.apollo.api.OperationName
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

import java.io.IOException

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Only the three constructor properties take part in the data-class equals, hashCode and toString,
 * so two mutations with equal inputs compare equal.
 */
data class FootballPicksCreatePoolMutation(
  val seasonId: String,
  val displayName: String,
  val partialPoolSettings: Any
) : Mutation<FootballPicksCreatePoolMutation.Data, FootballPicksCreatePoolMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Keys must match the $-variable names declared in QUERY_DOCUMENT, because the variable
    // references in Data's RESPONSE_FIELDS are resolved by these names.
    override fun valueMap(): Map<String, Any?> = mapOf(
      "seasonId" to seasonId,
      "displayName" to displayName,
      "partialPoolSettings" to partialPoolSettings
    )

    // The ID and the JSON values go through custom scalar adapters, so the ScalarTypeAdapters in
    // use must handle CustomType.ID and CustomType.JSON.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeCustom("seasonId", CustomType.ID, seasonId)
      writer.writeString("displayName", displayName)
      // partialPoolSettings is typed Any, so the JSON adapter decides at write time whether its
      // runtime value can be serialized.
      writer.writeCustom("partialPoolSettings", CustomType.JSON, partialPoolSettings)
    }
  }

  /**
   * Apollo calls this mapper on the root of the response's data object; it delegates to the same
   * Data.invoke as Data.Mapper.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper<Data> { responseReader ->
    Data.invoke(responseReader)
  }

  /**
   * Every other parse overload ends up here, and this one hands the stream, this operation and the
   * adapters to SimpleOperationResponseParser, which applies responseFieldMapper to the data
   * section.
   */
  @Throws(IOException::class)
  override fun parse(
    source: BufferedSource,
    scalarTypeAdapters: ScalarTypeAdapters
  ): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Writing the ByteString into a fresh okio Buffer turns it into a BufferedSource, so byte input
   * reuses the stream parser.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Same as the adapter overload but with ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * With these fixed flags, the body carries the full query text and no persisted-query hash.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
          operation = this,
          autoPersistQueries = false,
          withQueryDocument = true,
          scalarTypeAdapters = scalarTypeAdapters
      )

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Lets a caller pick the flags; with autoPersistQueries true, the composer can include
   * operationId() so the server can look up the query instead of receiving its text.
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
   * The response data and the wrapped type are the same class here, so the data is returned
   * unchanged.
   */
  override fun wrapData(data: Data): Data = data

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  companion object {
    /**
     * Fixed identifier returned by operationId(); it is what a persisted-query request refers to
     * instead of the document text.
     */
    const val OPERATION_ID: String =
        "db14d378fdf5047010b31b7c36f0b5585dfcecc3b156be43cfe7a3830c3e7d6c"

    /**
     * ${'$'} puts a literal dollar sign into the raw string for each GraphQL variable, and
     * trimMargin strips everything up to each '|' before the minifier compacts whitespace.
     * usesMagicLink is written into the input as the literal true, not passed as a variable. The
     * fields selected here must line up with the RESPONSE_FIELDS arrays below, or the readers will
     * look for keys the server never returns.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        |mutation FootballPicksCreatePool(${'$'}seasonId: ID!, ${'$'}displayName: String!, ${'$'}partialPoolSettings: JSON!) {
        |  createPool(input: {usesMagicLink: true, seasonId: ${'$'}seasonId, displayName: ${'$'}displayName, partialPoolSettings: ${'$'}partialPoolSettings}) {
        |    __typename
        |    id
        |    name
        |    ... on FootballPickemManagerPool {
        |      inviteUrl
        |    }
        |    ... on FootballSurvivorPool {
        |      inviteUrl
        |    }
        |    season {
        |      __typename
        |      year
        |    }
        |  }
        |}
        """.trimMargin()
        )

    /**
     * Kept as a single object so that every call to name() returns the same instance.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "FootballPicksCreatePool"
    }
  }

  /**
   * Root of the parsed response; createPool is non-null, so a response whose data lacks it fails
   * while being read.
   */
  data class Data(
    val createPool: CreatePool
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], createPool.marshaller())
    }

    companion object {
      /**
       * The arguments map mirrors the query's input object: usesMagicLink is stored as the literal
       * "true", and each variable is a kind/variableName pair that points at a key in valueMap().
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("createPool",
          "createPool", mapOf(Pair("input", mapOf(Pair("usesMagicLink", "true"), Pair("seasonId",
            mapOf(Pair("kind", "Variable"), Pair("variableName", "seasonId"))), Pair("displayName",
            mapOf(Pair("kind", "Variable"), Pair("variableName", "displayName"))),
            Pair("partialPoolSettings", mapOf(Pair("kind", "Variable"), Pair("variableName",
            "partialPoolSettings"))))), ), false, null))

      /**
       * The field is read into a nullable local and then asserted with !!, so a missing or null
       * createPool throws NullPointerException instead of producing a partial Data.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        var createPool: CreatePool? = null
        createPool = readObject<CreatePool>(RESPONSE_FIELDS[0]) { readerCreatePool ->
          CreatePool.invoke(readerCreatePool)
        }
        Data(
          createPool = createPool!!
        )
      }

      /**
       * Offers the same parsing as invoke in the shape of a ResponseFieldMapper.
       */
      fun Mapper() = ResponseFieldMapper<Data> { responseReader ->
        Data.invoke(responseReader)
      }
    }
  }

  /**
   * Fields shared by every pool type, plus one slot per fragment; the slot is filled only when the
   * returned __typename matches that fragment's condition. The default __typename is used only
   * when the class is built directly, because invoke always passes the value it read.
   */
  data class CreatePool(
    val __typename: String = "CommonPool",
    val id: String,
    val name: String,
    val season: Season2,
    val asFootballPickemManagerPool: AsFootballPickemManagerPool?,
    val asFootballSurvivorPool: AsFootballSurvivorPool?
  ) {
    /**
     * The fragments are written after the common fields. When a fragment is null, null is passed
     * as its marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], name)
      writer.writeObject(RESPONSE_FIELDS[3], season.marshaller())
      writer.writeFragment(asFootballPickemManagerPool?.marshaller())
      writer.writeFragment(asFootballSurvivorPool?.marshaller())
    }

    companion object {
      /**
       * Indices 0 to 3 are the common fields and 4 and 5 are the two fragments. Index 4 requires
       * __typename FootballPickemManagerPool and index 5 requires FootballSurvivorPool, and invoke
       * and marshaller depend on this order.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null), ResponseField.forString("name", "name", null, false, null), ResponseField.forObject("season", "season", null, false, null), ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("FootballPickemManagerPool"))), ), ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("FootballSurvivorPool"))), ))

      operator fun invoke(reader: ResponseReader): CreatePool = reader.run {
        var __typename: String? = null
        var id: String? = null
        var name: String? = null
        var season: Season2? = null
        var asFootballPickemManagerPool: AsFootballPickemManagerPool? = null
        var asFootballSurvivorPool: AsFootballSurvivorPool? = null

        __typename = readString(RESPONSE_FIELDS[0])
        id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        name = readString(RESPONSE_FIELDS[2])
        season = readObject<Season2>(RESPONSE_FIELDS[3]) { readerSeason ->
          Season2.invoke(readerSeason)
        }
        // The fragment reads reuse the same response object. For example, a reply with __typename
        // "FootballSurvivorPool" leaves asFootballPickemManagerPool null and fills
        // asFootballSurvivorPool, and a reply of any other pool type leaves both null.
        asFootballPickemManagerPool =
            readFragment<AsFootballPickemManagerPool>(RESPONSE_FIELDS[4]) { readerAsFootballPickemManagerPool ->
          AsFootballPickemManagerPool.invoke(readerAsFootballPickemManagerPool)
        }
        asFootballSurvivorPool =
            readFragment<AsFootballSurvivorPool>(RESPONSE_FIELDS[5]) { readerAsFootballSurvivorPool ->
          AsFootballSurvivorPool.invoke(readerAsFootballSurvivorPool)
        }
        // The four common fields are required, so !! turns a missing value into a
        // NullPointerException, while the fragment results stay nullable.
        CreatePool(
          __typename = __typename!!,
          id = id!!,
          name = name!!,
          season = season!!,
          asFootballPickemManagerPool = asFootballPickemManagerPool,
          asFootballSurvivorPool = asFootballSurvivorPool
        )
      }

      fun Mapper() = ResponseFieldMapper<CreatePool> { responseReader ->
        CreatePool.invoke(responseReader)
      }
    }
  }

  /**
   * Season shape used by the pickem-manager fragment; Season1 and Season2 have the same fields but
   * separate types, one per place the selection appears.
   */
  data class Season(
    val __typename: String = "Season",
    val year: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], year)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forInt("year", "year", null, false, null))

      /**
       * Reads __typename and then year, and throws if either is absent.
       */
      operator fun invoke(reader: ResponseReader): Season = reader.run {
        var __typename: String? = null
        var year: Int? = null

        __typename = readString(RESPONSE_FIELDS[0])
        year = readInt(RESPONSE_FIELDS[1])
        Season(
          __typename = __typename!!,
          year = year!!
        )
      }

      fun Mapper() = ResponseFieldMapper<Season> { responseReader ->
        Season.invoke(responseReader)
      }
    }
  }

  /**
   * Re-reads the common fields and inviteUrl from the same object once the type condition has
   * matched, so id, name and season here carry the same values as in CreatePool.
   */
  data class AsFootballPickemManagerPool(
    val __typename: String = "FootballPickemManagerPool",
    val id: String,
    val name: String,
    val season: Season,
    val inviteUrl: String
  ) : CreatePoolCommonPool {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], name)
      writer.writeObject(RESPONSE_FIELDS[3], season.marshaller())
      writer.writeString(RESPONSE_FIELDS[4], inviteUrl)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null), ResponseField.forString("name", "name", null, false, null), ResponseField.forObject("season", "season", null, false, null), ResponseField.forString("inviteUrl", "inviteUrl", null, false, null))

      /**
       * inviteUrl is required here, so a matching pool without it fails this read rather than
       * yielding a null URL.
       */
      operator fun invoke(reader: ResponseReader): AsFootballPickemManagerPool = reader.run {
        var __typename: String? = null
        var id: String? = null
        var name: String? = null
        var season: Season? = null
        var inviteUrl: String? = null

        __typename = readString(RESPONSE_FIELDS[0])
        id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        name = readString(RESPONSE_FIELDS[2])
        season = readObject<Season>(RESPONSE_FIELDS[3]) { readerSeason ->
          Season.invoke(readerSeason)
        }
        inviteUrl = readString(RESPONSE_FIELDS[4])
        AsFootballPickemManagerPool(
          __typename = __typename!!,
          id = id!!,
          name = name!!,
          season = season!!,
          inviteUrl = inviteUrl!!
        )
      }

      fun Mapper() = ResponseFieldMapper<AsFootballPickemManagerPool> { responseReader ->
        AsFootballPickemManagerPool.invoke(responseReader)
      }
    }
  }

  /**
   * Same layout as the pickem-manager fragment, but its season uses Season1.
   */
  data class AsFootballSurvivorPool(
    val __typename: String = "FootballSurvivorPool",
    val id: String,
    val name: String,
    val season: Season1,
    val inviteUrl: String
  ) : CreatePoolCommonPool {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], name)
      writer.writeObject(RESPONSE_FIELDS[3], season.marshaller())
      writer.writeString(RESPONSE_FIELDS[4], inviteUrl)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null), ResponseField.forString("name", "name", null, false, null), ResponseField.forObject("season", "season", null, false, null), ResponseField.forString("inviteUrl", "inviteUrl", null, false, null))

      operator fun invoke(reader: ResponseReader): AsFootballSurvivorPool = reader.run {
        var __typename: String? = null
        var id: String? = null
        var name: String? = null
        var season: Season1? = null
        var inviteUrl: String? = null

        __typename = readString(RESPONSE_FIELDS[0])
        id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        name = readString(RESPONSE_FIELDS[2])
        season = readObject<Season1>(RESPONSE_FIELDS[3]) { readerSeason ->
          Season1.invoke(readerSeason)
        }
        inviteUrl = readString(RESPONSE_FIELDS[4])
        AsFootballSurvivorPool(
          __typename = __typename!!,
          id = id!!,
          name = name!!,
          season = season!!,
          inviteUrl = inviteUrl!!
        )
      }

      fun Mapper() = ResponseFieldMapper<AsFootballSurvivorPool> { responseReader ->
        AsFootballSurvivorPool.invoke(responseReader)
      }
    }
  }

  /**
   * Season shape nested under the survivor fragment.
   */
  data class Season1(
    val __typename: String = "Season",
    val year: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], year)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forInt("year", "year", null, false, null))

      operator fun invoke(reader: ResponseReader): Season1 = reader.run {
        var __typename: String? = null
        var year: Int? = null

        __typename = readString(RESPONSE_FIELDS[0])
        year = readInt(RESPONSE_FIELDS[1])
        Season1(
          __typename = __typename!!,
          year = year!!
        )
      }

      fun Mapper() = ResponseFieldMapper<Season1> { responseReader ->
        Season1.invoke(responseReader)
      }
    }
  }

  /**
   * Season shape read directly under createPool.
   */
  data class Season2(
    val __typename: String = "Season",
    val year: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], year)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forInt("year", "year", null, false, null))

      operator fun invoke(reader: ResponseReader): Season2 = reader.run {
        var __typename: String? = null
        var year: Int? = null

        __typename = readString(RESPONSE_FIELDS[0])
        year = readInt(RESPONSE_FIELDS[1])
        Season2(
          __typename = __typename!!,
          year = year!!
        )
      }

      fun Mapper() = ResponseFieldMapper<Season2> { responseReader ->
        Season2.invoke(responseReader)
      }
    }
  }

  /**
   * Shared by both fragment classes so either can be handled through one type when only its
   * marshaller is needed.
   */
  interface CreatePoolCommonPool {
    fun marshaller(): ResponseFieldMarshaller
  }
}
