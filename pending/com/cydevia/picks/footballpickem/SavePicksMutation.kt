/*
 * Sends a GraphQL mutation that saves an entry's picks for one pool period, with optional pick
 * deletions, and maps the list of saved picks the server returns. The outer class holds the
 * variables and gives Apollo the operation id, the minified document and the name. Request bodies
 * are built by OperationRequestBodyComposer and responses are read by
 * SimpleOperationResponseParser, which calls back into responseFieldMapper. Data reads the
 * "savePicks" list and builds one SavePick per element, reading fields in the order fixed by each
 * companion's RESPONSE_FIELDS.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.Input
import com.apollographql.apollo2.api.Mutation
import com.apollographql.apollo2.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.cydevia.picks.type.CustomType
import com.cydevia.picks.type.DeletePicksInput
import com.cydevia.picks.type.SavePicksInput
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * deletePicks defaults to Input.absent(), which leaves it out of both the variable map and the
 * written input, while entryId, poolPeriodId and savePicks are always sent; variables is not a
 * constructor property, so it plays no part in the data class's equals, hashCode or copy.
 */
data class SavePicksMutation(
    val entryId: String,
    val poolPeriodId: String,
    val savePicks: List<SavePicksInput>,
    val deletePicks: Input<List<DeletePicksInput>> = Input.absent()
) : Mutation<SavePicksMutation.Data, SavePicksMutation.Data, Operation.Variables> {

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    override fun variables(): Operation.Variables = variables

    /**
     * The raw and wrapped data types are both Data, so the parsed value is passed through as is.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Delegates to Data's companion invoke, so parsing and Data(reader) go through the same
     * reading code.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Each parse overload ends here, and the ByteString forms first copy their bytes into a Buffer
     * so one BufferedSource path does the parsing.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(
        Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Defaults for a plain request: automatic persisted queries off, the full query document
     * included and the default scalar adapters.
     */
    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
        operation = this, autoPersistQueries = false, withQueryDocument = true,
        scalarTypeAdapters = ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(
        operation = this, autoPersistQueries = false, withQueryDocument = true,
        scalarTypeAdapters = scalarTypeAdapters)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(
        operation = this, autoPersistQueries = autoPersistQueries,
        withQueryDocument = withQueryDocument, scalarTypeAdapters = scalarTypeAdapters)

    data class Data(val savePicks: List<SavePick>?) : Operation.Data {
        // Writes the list back out in response form, and list?.forEach means a null savePicks
        // writes no items.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeList(RESPONSE_FIELDS[0], savePicks) { list, listItemWriter ->
                list?.forEach {
                    listItemWriter.writeObject(it.marshaller())
                }
            }
        }

        companion object {
            /**
             * The field's argument map points each argument at an operation variable by name, so
             * these keys must match the keys set in valueMap and the names in QUERY_DOCUMENT; the
             * list itself is marked nullable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList("savePicks", "savePicks", mapOf(
                    "entryId" to mapOf("kind" to "Variable", "variableName" to "entryId"),
                    "poolPeriodId" to mapOf("kind" to "Variable", "variableName" to "poolPeriodId"),
                    "savePicks" to mapOf("kind" to "Variable", "variableName" to "savePicks"),
                    "deletePicks" to mapOf("kind" to "Variable", "variableName" to "deletePicks")
                    ), true, null)
            )

            /**
             * readList yields null when the field is null, and !! on each element makes a null
             * item inside a present list throw NullPointerException rather than reach Data.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(savePicks = reader.readList(RESPONSE_FIELDS[0]) { listItemReader ->
                    listItemReader.readObject<SavePick> { reader ->
                        SavePick(reader) }
                }?.map { it!! })
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Nullable properties match the fields flagged optional in RESPONSE_FIELDS, and __typename
     * defaults to "EntryPick" only when built by hand, since invoke always passes the value read.
     */
    data class SavePick(
        val __typename: String = "EntryPick",
        val slotId: String,
        val itemId: String?,
        val cbsItemId: Int?,
        val cbsSlotId: Int,
        val weight: Int?
    ) {
        /**
         * Fields are written by position, and indexes 1 and 2 are ID custom scalars, hence the
         * casts to CustomTypeField.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, slotId)
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, itemId)
            writer.writeInt(RESPONSE_FIELDS[3], cbsItemId)
            writer.writeInt(RESPONSE_FIELDS[4], cbsSlotId)
            writer.writeInt(RESPONSE_FIELDS[5], weight)
        }

        companion object {
            /**
             * Both invoke and marshaller look these up by index, so reordering entries means
             * changing both; the selection in QUERY_DOCUMENT lists the same six fields.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("slotId", "slotId", null, false, CustomType.ID, null),
                ResponseField.forCustomType("itemId", "itemId", null, true, CustomType.ID, null),
                ResponseField.forInt("cbsItemId", "cbsItemId", null, true, null),
                ResponseField.forInt("cbsSlotId", "cbsSlotId", null, false, null),
                ResponseField.forInt("weight", "weight", null, true, null)
            )

            /**
             * __typename, slotId and cbsSlotId are declared non-null, so !! makes a missing value
             * for any of them throw NullPointerException during parsing.
             */
            operator fun invoke(reader: ResponseReader): SavePick {
                return SavePick(__typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    slotId = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!, 
                    itemId = reader.readCustomType<String?>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
                    cbsItemId = reader.readInt(RESPONSE_FIELDS[3]),
                    cbsSlotId = reader.readInt(RESPONSE_FIELDS[4])!!, weight = reader.readInt(RESPONSE_FIELDS[5]))
            }

            fun Mapper(): ResponseFieldMapper<SavePick> = ResponseFieldMapper { invoke(it) }
        }
    }

    companion object {
        const val OPERATION_ID: String = "54ece1da47048a4d0fbe8d8ed099b0c9f4b607f7536ff7daa5c7611f6c4e7417"

        /**
         * ${'$'} puts a literal dollar sign into the Kotlin string for each GraphQL variable, and
         * the document is minified once when the companion is initialized.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation SavePicks(${'$'}entryId: ID!, ${'$'}poolPeriodId: ID!, ${'$'}savePicks: [SavePicksInput!]!, ${'$'}deletePicks: [DeletePicksInput!]) {\n" +
                    "  savePicks(entryId: ${'$'}entryId, poolPeriodId: ${'$'}poolPeriodId, savePicks: ${'$'}savePicks, deletePicks: ${'$'}deletePicks) {\n" +
                    "    __typename\n" +
                    "    slotId\n" +
                    "    itemId\n" +
                    "    cbsItemId\n" +
                    "    cbsSlotId\n" +
                    "    weight\n" +
                    "  }\n" +
                    "}"
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "SavePicks"
        }
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new map on each call, and for example an absent deletePicks gives a map with
        // only three keys.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["entryId"] = this@SavePicksMutation.entryId
            this["poolPeriodId"] = this@SavePicksMutation.poolPeriodId
            this["savePicks"] = this@SavePicksMutation.savePicks
            // deletePicks is only sent when the caller set it explicitly
            if (this@SavePicksMutation.deletePicks.defined) {
                this["deletePicks"] = this@SavePicksMutation.deletePicks.value
            }
        }

        // IDs are written through the ID custom scalar and each savePicks item through its own
        // marshaller, so an empty savePicks list still writes an empty list.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeCustom("entryId", CustomType.ID, entryId)
            writer.writeCustom("poolPeriodId", CustomType.ID, poolPeriodId)
            writer.writeList("savePicks") { listItemWriter ->
                savePicks.forEach {
                    listItemWriter.writeObject(it.marshaller()) }
            }
            // When deletePicks is defined but its value is null, the let yields null and writeList
            // gets a null list writer in place of an item writer.
            if (deletePicks.defined) {
                writer.writeList("deletePicks", deletePicks.value?.let {
                    list -> InputFieldWriter.ListWriter { listItemWriter ->
                    list.forEach { item -> listItemWriter.writeObject(item.marshaller()) } } })
            }
        }
    }
}
