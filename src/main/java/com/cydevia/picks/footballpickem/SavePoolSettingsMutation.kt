/*
 * Sends a GraphQL mutation that saves a partial settings object for one pool, then reads back the
 * pool's id, its settings type and the spread type of its settings. The outer class supplies the
 * operation id, the minified query text and the two variables. composeRequestBody combines these
 * into a request body. On the way back, parse passes the response to
 * SimpleOperationResponseParser, which uses responseFieldMapper to build Data. Each nested class
 * reads its fields from a ResponseReader in its companion invoke, and writes the same fields back
 * through a marshaller in the order of its RESPONSE_FIELDS array.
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
import com.cydevia.picks.type.SpreadEnumType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * poolId goes out through the ID scalar adapter and partialPoolSettings through the JSON scalar
 * adapter, so partialPoolSettings is encoded by whatever adapter the supplied ScalarTypeAdapters
 * holds for CustomType.JSON.
 */
data class SavePoolSettingsMutation(
    val poolId: String,
    val partialPoolSettings: Any
) : Mutation<SavePoolSettingsMutation.Data, SavePoolSettingsMutation.Data, Operation.Variables> {

    companion object {
        /**
         * The composer uses this as the persisted-query id when it is asked to auto-persist
         * queries.
         */
        const val OPERATION_ID: String = "0ddcc4349589beb6188e793203c24e1b0db4f1c308dd3149ac4a0c10af529fc4"
        /**
         * Minified once, when the companion is first loaded. The two inline fragments ask for
         * spreadType on each settings type the poolSettings union can resolve to, and PoolSettings
         * mirrors them with one nullable field per fragment.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "mutation SavePoolSettings(\$poolId: ID!, \$partialPoolSettings: JSON!) {\n" +
          "  savePoolSettings(input: {poolId: \$poolId, partialPoolSettings: \$partialPoolSettings}) {\n" +
          "    __typename\n" +
          "    id\n" +
          "    poolSettingsType\n" +
          "    poolSettings {\n" +
          "      __typename\n" +
          "      ... on PoolSettingsOPM {\n" +
          "        spreadType\n" +
          "      }\n" +
          "      ... on PoolSettingsSurvivor {\n" +
          "        spreadType\n" +
          "      }\n" +
          "    }\n" +
          "  }\n" +
          "}"
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "SavePoolSettings"
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Data is already the result type, so it is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // These keys must match the variable names in QUERY_DOCUMENT and in the argument map of
        // Data.RESPONSE_FIELDS.
        override fun valueMap(): Map<String, Any> = mapOf(
          "poolId" to poolId,
          "partialPoolSettings" to partialPoolSettings
        )

        // Both values are written as custom scalars, so the adapters for ID and JSON decide their
        // wire form.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeCustom("poolId", CustomType.ID, poolId)
            writer.writeCustom("partialPoolSettings", CustomType.JSON, partialPoolSettings)
        }
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
        Data(responseReader)
    }

    /**
     * All four parse overloads end here. Byte strings are first wrapped in an okio Buffer, and
     * calls without adapters use ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Always sends the full query text and never asks to auto-persist it. The three-argument
     * overload lets the caller choose both flags.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
    )

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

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
     * Root of the response, holding the single savePoolSettings object.
     */
    data class Data(
        val savePoolSettings: SavePoolSettings
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(
              field = RESPONSE_FIELDS[0],
              marshaller = savePoolSettings.marshaller()
            )
        }

        companion object {
            /**
             * Each argument is recorded as a Variable reference by name rather than as a literal.
             * The runtime can then resolve the actual input from valueMap when it needs the
             * field's arguments.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forObject(
                responseName = "savePoolSettings",
                fieldName = "savePoolSettings",
                arguments = mapOf("input" to mapOf("poolId" to mapOf("kind" to "Variable", "variableName" to "poolId"),
                "partialPoolSettings" to mapOf("kind" to "Variable", "variableName" to "partialPoolSettings"))),
                optional = false,
                conditions = null
              )
            )

            /**
             * savePoolSettings is declared non-optional. A null or missing value in the response
             * throws at the !! instead of producing Data.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
              savePoolSettings = reader.readObject<SavePoolSettings>(RESPONSE_FIELDS[0]) { reader ->
                  SavePoolSettings(reader)
              }!!
            )
        }
    }

    /**
     * The saved settings as the server returns them. __typename defaults to PoolSettingsForPool
     * when built in code, but invoke always takes it from the response.
     */
    data class SavePoolSettings(
        val __typename: String = "PoolSettingsForPool",
        val id: String,
        val poolSettingsType: String,
        val poolSettings: PoolSettings
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // id is declared with forCustomType, so reading and writing both cast the field to
            // CustomTypeField and go through the ID adapter.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeString(RESPONSE_FIELDS[2], poolSettingsType)
            writer.writeObject(
              field = RESPONSE_FIELDS[3],
              marshaller = poolSettings.marshaller()
            )
        }

        companion object {
            /**
             * marshaller and invoke use these entries by position, 0 to 3. Reordering the array
             * without changing both would read or write values under the wrong field names.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
              ResponseField.forString("poolSettingsType", "poolSettingsType", null, false, null),
              ResponseField.forObject("poolSettings", "poolSettings", null, false, null)
            )

            /**
             * Reads the fields in array order. A null __typename, poolSettingsType or poolSettings
             * fails at its !!, and a null id fails at the cast to String.
             */
            operator fun invoke(reader: ResponseReader): SavePoolSettings = SavePoolSettings(
              __typename = reader.readString(RESPONSE_FIELDS[0])!!,
              id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField) as String,
              poolSettingsType = reader.readString(RESPONSE_FIELDS[2])!!,
              poolSettings = reader.readObject<PoolSettings>(RESPONSE_FIELDS[3]) { reader ->
                  PoolSettings(reader)
              }!!
            )
        }
    }

    /**
     * Holds the union value. The two type conditions differ, so at most one of the as-fields is
     * non-null, and both stay null when __typename names neither fragment type.
     */
    data class PoolSettings(
        val __typename: String = "PoolSettingsUnion",
        public val asPoolSettingsOPM: AsPoolSettingsOPM?,
        public val asPoolSettingsSurvivor: AsPoolSettingsSurvivor?
    ) {
        /**
         * Writes __typename, then the fields of whichever fragment object is present.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeFragment(asPoolSettingsOPM?.marshaller())
            writer.writeFragment(asPoolSettingsSurvivor?.marshaller())
        }

        companion object {
            /**
             * Both fragment entries reuse __typename as their name. Only the type condition tells
             * them apart, and it is matched against the __typename read from the response.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("PoolSettingsOPM")))),
              ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("PoolSettingsSurvivor"))))
            )

            operator fun invoke(reader: ResponseReader): PoolSettings = PoolSettings(
              __typename = reader.readString(RESPONSE_FIELDS[0])!!,
              asPoolSettingsOPM = reader.readFragment<AsPoolSettingsOPM>(RESPONSE_FIELDS[1]) { reader ->
                  AsPoolSettingsOPM(reader)
              },
              asPoolSettingsSurvivor = reader.readFragment<AsPoolSettingsSurvivor>(RESPONSE_FIELDS[2]) { reader ->
                  AsPoolSettingsSurvivor(reader)
              }
            )
        }
    }

    /**
     * Built when the union's __typename is PoolSettingsOPM. spreadType arrives as an enum string
     * and is mapped through SpreadEnumType.safeValueOf.
     */
    data class AsPoolSettingsOPM(
        val __typename: String = "PoolSettingsOPM",
        val spreadType: SpreadEnumType
    ) : PoolSettingPoolSettingsUnion {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The enum is written back as its rawValue string, the same form in which it was read.
            writer.writeString(RESPONSE_FIELDS[1], spreadType.rawValue)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forEnum("spreadType", "spreadType", null, false, null)
            )

            /**
             * A null spreadType fails at the !! before safeValueOf is reached.
             */
            operator fun invoke(reader: ResponseReader): AsPoolSettingsOPM = AsPoolSettingsOPM(
              __typename = reader.readString(RESPONSE_FIELDS[0])!!,
              spreadType = SpreadEnumType.safeValueOf(reader.readString(RESPONSE_FIELDS[1])!!)
            )
        }
    }

    /**
     * Survivor counterpart of AsPoolSettingsOPM with the same two fields. It is built only when
     * __typename is PoolSettingsSurvivor.
     */
    data class AsPoolSettingsSurvivor(
        val __typename: String = "PoolSettingsSurvivor",
        val spreadType: SpreadEnumType
    ) : PoolSettingPoolSettingsUnion {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], spreadType.rawValue)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forEnum("spreadType", "spreadType", null, false, null)
            )

            /**
             * Reads in the same order as marshaller writes: __typename first, then spreadType.
             */
            operator fun invoke(reader: ResponseReader): AsPoolSettingsSurvivor = AsPoolSettingsSurvivor(
              __typename = reader.readString(RESPONSE_FIELDS[0])!!,
              spreadType = SpreadEnumType.safeValueOf(reader.readString(RESPONSE_FIELDS[1])!!)
            )
        }
    }

    /**
     * Lets either fragment class be handled as a member of the settings union that can write
     * itself out through marshaller.
     */
    interface PoolSettingPoolSettingsUnion {
        fun marshaller(): ResponseFieldMarshaller
    }
}
