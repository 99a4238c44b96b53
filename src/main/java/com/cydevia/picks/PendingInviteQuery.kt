/*
 * Defines a GraphQL query that fetches the pending pool invitations for one game instance and
 * turns the JSON reply into typed Kotlin objects. PendingInviteQuery holds the two variables,
 * takes its query text, id and name from its companion object, and builds request bodies through
 * OperationRequestBodyComposer. When a reply comes in, parse hands the bytes to
 * SimpleOperationResponseParser, which uses responseFieldMapper to walk Data, PendingInvitation,
 * Pool, Season, PoolSettings, Fragments and APIBracketsPoolSettings. Each type reads its fields in
 * the order of its RESPONSE_FIELDS array, and its marshaller writes them back in that order.
 * Because of this, QUERY_DOCUMENT, the field arrays, the readers and the marshallers must change
 * together.
 */
package com.cydevia.picks

import com.apollographql.apollo2.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo2.api.Query
import com.apollographql.apollo.api.GraphqlFragment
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
import com.cydevia.picks.type.PoolType
import com.cydevia.picks.type.RoundBonusEnumType
import com.cydevia.picks.type.RoundModifierType
import com.cydevia.picks.type.TiebreakerEnumType

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Equality and hashCode come only from the two constructor values. The variables object below is
 * not part of them, so two queries with the same uid and flag are equal.
 */
data class PendingInviteQuery(
  val gameInstanceUid: String,
  val isFullRequest: Boolean
) : Query<PendingInviteQuery.Data, PendingInviteQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Returns the one object built when the query is constructed, not a new one on each call.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * The parser calls this mapper at the root of the reply, and the read starts in Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio Buffer so that both byte-based overloads end in the
   * BufferedSource parser.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * The overloads without adapters use ScalarTypeAdapters.DEFAULT. A custom scalar adapter is
   * applied only when one is passed in.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Sends the full query text and turns off automatic persisted queries. The overload without
   * arguments below does the same, but with the default adapters.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * The caller chooses whether to send the query text and whether to use persisted queries. It can
   * send just the id when withQueryDocument is false.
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
   * Data is both the raw and the wrapped type here, so the value is passed through unchanged.
   */
  override fun wrapData(`data`: Data?): Data? = data

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The keys must match the $gameInstanceUid and $isFullRequest names in QUERY_DOCUMENT. They
    // must also match the variable names that RESPONSE_FIELDS uses for arguments and @include
    // conditions.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      put("gameInstanceUid", gameInstanceUid)
      put("isFullRequest", isFullRequest)
    }

    // Writes the same two values as valueMap, with matching names and types. If a variable is
    // added, both places need it.
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: com.apollographql.apollo.api.internal.InputFieldWriter) {
        writer.writeString("gameInstanceUid", gameInstanceUid)
        writer.writeBoolean("isFullRequest", isFullRequest)
      }
    }
  }

  /**
   * The list is null when the reply has no pendingInvitations value.
   */
  data class Data(
    val pendingInvitations: List<PendingInvitation>?
  ) : Operation.Data {
    /**
     * A null list is written through as null. Otherwise each invitation writes itself as a nested
     * object.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(RESPONSE_FIELDS[0], pendingInvitations) { pendingInvitations, listItemWriter ->
        pendingInvitations?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      /**
       * The argument map binds the field's gameInstanceUid argument to the query variable of the
       * same name. It is not bound to a literal value.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList("pendingInvitations", "pendingInvitations", mapOf<String, Any>("gameInstanceUid" to mapOf<String, Any>("kind" to "Variable", "variableName" to "gameInstanceUid")), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // Each element is read as an object. The map with !! turns a null element into a
        // NullPointerException, while a missing list stays null.
        val pendingInvitations = readList<PendingInvitation>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<PendingInvitation> { reader -> PendingInvitation.invoke(reader) }
        }?.map { it!! }
        Data(
          pendingInvitations = pendingInvitations
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        Data.invoke(reader)
      }
    }
  }

  /**
   * The default __typename matters only when an object is built by hand. The reader always passes
   * the value from the reply.
   */
  data class PendingInvitation(
    val __typename: String = "PendingInvitationForUser",
    val pendingInvitationId: String,
    val invitedBy: String?,
    val poolPassword: String?,
    val pool: Pool?
  ) {
    /**
     * Writes fields in RESPONSE_FIELDS order. pendingInvitationId goes through the ID custom type,
     * the same way it is read.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, pendingInvitationId)
      writer.writeString(RESPONSE_FIELDS[2], invitedBy)
      writer.writeString(RESPONSE_FIELDS[3], poolPassword)
      writer.writeObject(RESPONSE_FIELDS[4], pool?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("pendingInvitationId", "pendingInvitationId", null, false, CustomType.ID, null),
        ResponseField.forString("invitedBy", "invitedBy", null, true, listOf<ResponseField.Condition>(ResponseField.Condition.booleanCondition("isFullRequest", false))),
        ResponseField.forString("poolPassword", "poolPassword", null, true, listOf<ResponseField.Condition>(ResponseField.Condition.booleanCondition("isFullRequest", false))),
        ResponseField.forObject("pool", "pool", null, true, listOf<ResponseField.Condition>(ResponseField.Condition.booleanCondition("isFullRequest", false)))
      )

      /**
       * Each read uses the same index as the matching write in marshaller.
       */
      operator fun invoke(reader: ResponseReader): PendingInvitation = reader.run {
        // __typename and pendingInvitationId are required, so a missing value throws here.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val pendingInvitationId = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        // When isFullRequest was false, the server leaves these fields out. invitedBy,
        // poolPassword and pool are then all null.
        val invitedBy = readString(RESPONSE_FIELDS[2])
        val poolPassword = readString(RESPONSE_FIELDS[3])
        val pool = readObject<Pool>(RESPONSE_FIELDS[4]) { reader ->
          Pool.invoke(reader)
        }
        PendingInvitation(
          __typename = __typename,
          pendingInvitationId = pendingInvitationId,
          invitedBy = invitedBy,
          poolPassword = poolPassword,
          pool = pool
        )
      }

      fun Mapper(): ResponseFieldMapper<PendingInvitation> = ResponseFieldMapper { reader ->
        PendingInvitation.invoke(reader)
      }
    }
  }

  /**
   * This is only present for a full request. All of its fields except constitution are required.
   */
  data class Pool(
    val __typename: String = "Pool",
    val id: String,
    val name: String,
    val usesMagicLink: Boolean,
    val constitution: String?,
    val seasonId: String,
    val season: Season,
    val membersCount: Int,
    val poolType: PoolType,
    val poolSettings: PoolSettings
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], name)
      writer.writeBoolean(RESPONSE_FIELDS[3], usesMagicLink)
      writer.writeString(RESPONSE_FIELDS[4], constitution)
      writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, seasonId)
      writer.writeObject(RESPONSE_FIELDS[6], season.marshaller())
      writer.writeInt(RESPONSE_FIELDS[7], membersCount)
      // The enum is written as its rawValue string, the reverse of the safeValueOf call in invoke.
      writer.writeString(RESPONSE_FIELDS[8], poolType.rawValue)
      writer.writeObject(RESPONSE_FIELDS[9], poolSettings.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forBoolean("usesMagicLink", "usesMagicLink", null, false, null),
        ResponseField.forString("constitution", "constitution", null, true, null),
        ResponseField.forCustomType("seasonId", "seasonId", null, false, CustomType.ID, null),
        ResponseField.forObject("season", "season", null, false, null),
        ResponseField.forInt("membersCount", "membersCount", null, false, null),
        ResponseField.forEnum("poolType", "poolType", null, false, null),
        ResponseField.forObject("poolSettings", "poolSettings", null, false, null)
      )

      /**
       * Every field except constitution is read with !!. A missing required value fails the whole
       * parse and does not give a partial Pool.
       */
      operator fun invoke(reader: ResponseReader): Pool = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val name = readString(RESPONSE_FIELDS[2])!!
        val usesMagicLink = readBoolean(RESPONSE_FIELDS[3])!!
        val constitution = readString(RESPONSE_FIELDS[4])
        val seasonId = readCustomType<String>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)!!
        val season = readObject<Season>(RESPONSE_FIELDS[6]) { reader ->
          Season.invoke(reader)
        }!!
        val membersCount = readInt(RESPONSE_FIELDS[7])!!
        // The raw string is converted by PoolType.safeValueOf.
        val poolType = readString(RESPONSE_FIELDS[8])!!.let { PoolType.safeValueOf(it) }
        // The nested PoolSettings reads its own __typename and then its fragment from the same
        // level.
        val poolSettings = readObject<PoolSettings>(RESPONSE_FIELDS[9]) { reader ->
          PoolSettings.invoke(reader)
        }!!
        Pool(
          __typename = __typename,
          id = id,
          name = name,
          usesMagicLink = usesMagicLink,
          constitution = constitution,
          seasonId = seasonId,
          season = season,
          membersCount = membersCount,
          poolType = poolType,
          poolSettings = poolSettings
        )
      }

      fun Mapper(): ResponseFieldMapper<Pool> = ResponseFieldMapper { reader ->
        Pool.invoke(reader)
      }
    }
  }

  /**
   * Only hasStarted is selected from the season.
   */
  data class Season(
    val __typename: String = "Season",
    val hasStarted: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], hasStarted)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("hasStarted", "hasStarted", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Season = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val hasStarted = readBoolean(RESPONSE_FIELDS[1])!!
        Season(
          __typename = __typename,
          hasStarted = hasStarted
        )
      }

      fun Mapper(): ResponseFieldMapper<Season> = ResponseFieldMapper { reader ->
        Season.invoke(reader)
      }
    }
  }

  /**
   * The APIBracketsPoolSettings fragment as this Apollo Android 2 document selects it (the class of
   * that name in com.cydevia.picks.fragment is the Apollo Kotlin 4 one).
   */
  data class APIBracketsPoolSettings(
    val __typename: String = "PoolSettings",
    val maxEntriesPerUser: Int,
    val mainTiebreaker: TiebreakerEnumType,
    val roundBonusType: RoundBonusEnumType?,
    val roundBonuses: List<Int>?,
    val roundModifiers: List<RoundModifierType>?
  ) : GraphqlFragment {
    /**
     * Enum fields are written as rawValue strings. The nullable roundBonusType writes null when it
     * is absent.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], maxEntriesPerUser)
      writer.writeString(RESPONSE_FIELDS[2], mainTiebreaker.rawValue)
      writer.writeString(RESPONSE_FIELDS[3], roundBonusType?.rawValue)
      // A null list is passed through. Otherwise each element is written as an Int or as the
      // modifier's raw string.
      writer.writeList(RESPONSE_FIELDS[4], roundBonuses) { values, listItemWriter ->
        values?.forEach { listItemWriter.writeInt(it) }
      }
      writer.writeList(RESPONSE_FIELDS[5], roundModifiers) { values, listItemWriter ->
        values?.forEach { listItemWriter.writeString(it.rawValue) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("maxEntriesPerUser", "maxEntriesPerUser", null, false, null),
        ResponseField.forEnum("mainTiebreaker", "mainTiebreaker", null, false, null),
        ResponseField.forEnum("roundBonusType", "roundBonusType", null, true, null),
        ResponseField.forList("roundBonuses", "roundBonuses", null, true, null),
        ResponseField.forList("roundModifiers", "roundModifiers", null, true, null)
      )

      /**
       * Builds the object in one expression. The reads happen in argument order, which matches the
       * RESPONSE_FIELDS order.
       */
      operator fun invoke(reader: ResponseReader): APIBracketsPoolSettings = reader.run {
        APIBracketsPoolSettings(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          maxEntriesPerUser = readInt(RESPONSE_FIELDS[1])!!,
          mainTiebreaker = TiebreakerEnumType.safeValueOf(readString(RESPONSE_FIELDS[2])!!),
          roundBonusType = readString(RESPONSE_FIELDS[3])?.let { RoundBonusEnumType.safeValueOf(it) },
          roundBonuses = readList(RESPONSE_FIELDS[4]) { it.readInt() }?.map { it!! },
          roundModifiers = readList(RESPONSE_FIELDS[5]) { RoundModifierType.safeValueOf(it.readString()) }
              ?.map { it!! }
        )
      }
    }
  }

  /**
   * The default __typename is PoolSettingsUnion, but the fragment below applies only to
   * PoolSettings. For any other type the fragment is null.
   */
  data class PoolSettings(
    val __typename: String = "PoolSettingsUnion",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment fields are written into the same writer as __typename, at the same level.
      // They are not nested in an object, which matches how the spread appears in the reply.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val aPIBracketsPoolSettings: APIBracketsPoolSettings?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(aPIBracketsPoolSettings?.marshaller())
      }

      companion object {
        /**
         * The type condition lists only "PoolSettings". It decides which concrete typename gets
         * the APIBracketsPoolSettings fields.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf<ResponseField.Condition>(ResponseField.Condition.typeCondition(arrayOf("PoolSettings"))))
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // Gives null when the type condition is not met, which is why aPIBracketsPoolSettings is
          // nullable.
          val aPIBracketsPoolSettings = readFragment<APIBracketsPoolSettings>(RESPONSE_FIELDS[0]) { reader ->
            APIBracketsPoolSettings.invoke(reader)
          }
          Fragments(
            aPIBracketsPoolSettings = aPIBracketsPoolSettings
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments.invoke(reader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): PoolSettings = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Passes this same reader rather than a nested one, because the fragment fields sit beside
        // __typename in the poolSettings object.
        val fragments = Fragments.invoke(this)
        PoolSettings(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<PoolSettings> = ResponseFieldMapper { reader ->
        PoolSettings.invoke(reader)
      }
    }
  }

  companion object {
    /**
     * Returned by operationId(). A request can send it instead of the query text when persisted
     * queries are used.
     */
    const val OPERATION_ID: String =
        "6d61ce710e5c1b63d33cdfac7706366de9c3096c20cbf203dd2851e8785714d7"

    /**
     * ${'$'} puts a literal dollar sign into the raw string, and trimMargin strips everything up
     * to each | prefix before minifying. The fragment definition is added after the query so that
     * the ...APIBracketsPoolSettings spread can resolve.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query PendingInviteQuery(${'$'}gameInstanceUid:String!, ${'$'}isFullRequest:Boolean!) {
          |  pendingInvitations(gameInstanceUid:${'$'}gameInstanceUid) {
          |    __typename
          |    pendingInvitationId
          |    invitedBy @include(if: ${'$'}isFullRequest)
          |    poolPassword @include(if: ${'$'}isFullRequest)
          |    pool @include(if: ${'$'}isFullRequest) {
          |      __typename
          |      id
          |      name
          |      usesMagicLink
          |      constitution
          |      seasonId
          |      usesMagicLink
          |      season {
          |        __typename
          |        hasStarted
          |      }
          |      membersCount
          |      poolType
          |      poolSettings {
          |        __typename
          |        ...APIBracketsPoolSettings
          |      }
          |    }
          |  }
          |}
          |fragment APIBracketsPoolSettings on PoolSettings {
          |  __typename
          |  maxEntriesPerUser
          |  mainTiebreaker
          |  roundBonusType
          |  roundBonuses
          |  roundModifiers
          |}
          """.trimMargin()
        )

    /**
     * The name must match the operation name in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PendingInviteQuery"
    }
  }
}
