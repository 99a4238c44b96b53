/*
 * Wraps the GraphQL mutation that updates a member's manager mode, for use with the Apollo client
 * runtime, and returns the member's id and isManagerModeActive flag. The UpdateManagerModeInput
 * given to the constructor becomes the single "input" variable, which the variables object's
 * marshaller writes into the request body that composeRequestBody builds with QUERY_DOCUMENT.
 * Responses go through SimpleOperationResponseParser, which uses responseFieldMapper to build
 * Data, and Data reads the nested UpdateManagerMode object. Every parse overload funnels into the
 * BufferedSource version, with ScalarTypeAdapters.DEFAULT as the default adapters.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo2.api.Mutation
import com.apollographql.apollo2.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo2.api.ScalarType
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.cydevia.picks.type.CustomType
import com.cydevia.picks.type.UpdateManagerModeInput
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Toggle Manager Mode
 */
data class ToggleManagerModeMutation(val input: UpdateManagerModeInput) :
        Mutation<ToggleManagerModeMutation.Data, ToggleManagerModeMutation.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Returns a fresh map on each call with only the "input" entry, keyed to match the $input
        // variable in QUERY_DOCUMENT.
        override fun valueMap(): Map<String, Any> {
            val result = mutableMapOf<String, Any>()
            result["input"] = input
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            // Delegates writing the input's fields to the input type's own marshaller, nested
            // under the "input" key.
            return InputFieldMarshaller { writer -> writer.writeObject("input", input.marshaller()) }
        }
    }

    override fun queryDocument() = QUERY_DOCUMENT

    override fun variables() = variables

    override fun name() = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
            ResponseFieldMapper { responseReader -> Data(responseReader) }

    /**
     * Data is both the response type and the wrapped result type, so wrapping passes it through
     * unchanged, null included.
     */
    override fun wrapData(data: Data?) = data

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) =
            SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into an okio Buffer and reuses the BufferedSource overload, so all parsing
     * goes through one path.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) =
            parse(Buffer().write(byteString) as BufferedSource, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * This overload and the no-argument one pass false for autoPersistQueries and true for
     * withQueryDocument, so the full query text goes into the body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) =
            OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody() = OperationRequestBodyComposer.compose(this, false, true,
            ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
                                    scalarTypeAdapters: ScalarTypeAdapters): ByteString {

        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
                scalarTypeAdapters)
    }

    override fun operationId() = OPERATION_ID

    /**
     * Top-level response with the single updateManagerMode field; marshaller writes it back in the
     * same shape that invoke reads.
     */
    data class Data(val updateManagerMode: UpdateManagerMode) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer -> writer.writeObject(RESPONSE_FIELDS[0], updateManagerMode.marshaller()) }
        }

        companion object {
            /**
             * The field's arguments map "input" to a Variable reference named "input", binding it
             * to the operation variable rather than a literal value.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forObject("updateManagerMode", "updateManagerMode",
                            mapOf<String, Any?>("input" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "input")),
                            false, null)
            )

            fun Mapper(): ResponseFieldMapper<ToggleManagerModeMutation.Data> =
                    ResponseFieldMapper { responseReader -> invoke(responseReader) }

            /**
             * The !! makes a null or missing updateManagerMode throw NullPointerException instead
             * of yielding a Data.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                        updateManagerMode = reader.readObject<UpdateManagerMode>(RESPONSE_FIELDS[0]) { reader -> UpdateManagerMode.invoke(reader) }!!
                )
            }
        }
    }

    /**
     * __typename defaults to "Member", but invoke always replaces it with the value read from the
     * response.
     */
    data class UpdateManagerMode(val __typename: String = "Member",
                                 val id: String,
                                 val isManagerModeActive: Boolean) {

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // id is declared as the ID custom scalar, so it is written and read through the
                // scalar type adapters, with a cast to CustomTypeField.
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeBoolean(RESPONSE_FIELDS[2], isManagerModeActive)
            }
        }

        companion object {
            /**
             * Order matters: marshaller and invoke address these fields by index 0 to 2, so
             * reordering the array changes which value goes to which field.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID as ScalarType, null),
                    ResponseField.forBoolean("isManagerModeActive", "isManagerModeActive", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<ToggleManagerModeMutation.UpdateManagerMode> =
                    ResponseFieldMapper { responseReader ->
                        invoke(responseReader)
                    }

            operator fun invoke(reader: ResponseReader): UpdateManagerMode {
                // All three fields are declared non-optional, and each !! throws if the response
                // lacks that field.
                return UpdateManagerMode(__typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                        isManagerModeActive = reader.readBoolean(RESPONSE_FIELDS[2])!!
                )
            }
        }
    }

    companion object {

        /**
         * Returned unchanged by operationId().
         */
        const val OPERATION_ID = "c988387343853a18f450d971b9b90a595a79d9b464aa842cd609f7571b61b183"

        /**
         * Minified once when the companion initializes; the $ signs are escaped so Kotlin keeps
         * $input as literal text instead of interpolating it.
         */
        val QUERY_DOCUMENT = QueryDocumentMinifier.minify(
                "mutation ToggleManagerModeMutation(\$input: UpdateManagerModeInput!) {\n" +
                        "  updateManagerMode(input: \$input) {\n" +
                        "    __typename\n" +
                        "    id\n" +
                        "    isManagerModeActive\n" +
                        "  }\n" +
                        "}"
        )

        /**
         * Name reported by name(), matching the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name() = "ToggleManagerModeMutation"
        }
    }
}
