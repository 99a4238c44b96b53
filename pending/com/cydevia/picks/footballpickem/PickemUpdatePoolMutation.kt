/*
 * Defines a GraphQL mutation that sends one UpdatePoolInput and reads back the updated pool's
 * __typename and name. The operation object supplies the operation id, the minified query text and
 * a variables object, and OperationRequestBodyComposer combines these into the request body. On
 * the way back, SimpleOperationResponseParser calls responseFieldMapper, so Data.invoke reads the
 * "updatePool" object and UpdatePool.invoke reads its two strings. The marshallers write the same
 * fields back out, using the same RESPONSE_FIELDS arrays.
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
import com.cydevia.picks.type.UpdatePoolInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Only input is a constructor value, so equality and hashing of this data class depend on it
 * alone; the variables object in the body is not compared.
 */
data class PickemUpdatePoolMutation(
  val input: UpdatePoolInput
) : Mutation<PickemUpdatePoolMutation.Data, PickemUpdatePoolMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new okio Buffer so the BufferedSource overload does the parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * The one-argument overloads pass ScalarTypeAdapters.DEFAULT, so custom scalar adapters apply
   * only through the two-argument forms.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * The two shorter overloads fix autoPersistQueries to false and withQueryDocument to true, so
   * they always send the full query text; only the three-argument form lets the caller change
   * that.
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
   * Data is also the wrapped type, so it is returned unchanged.
   */
  override fun wrapData(data: Data): Data = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader
      -> Data.invoke(responseReader) }

  data class Data(
    val updatePool: UpdatePool
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], updatePool.marshaller()) }

    companion object {
      /**
       * The argument map says "input" is taken from the variable named "input", which must match
       * the key written by valueMap and the marshaller below.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("updatePool", "updatePool", mapOf<String, Any>(
            "input" to mapOf<String, Any>(
                "kind" to "Variable", 
                "variableName" to "input"
            )
        ), false, null))

      operator fun invoke(reader: ResponseReader): Data {
        // The field is declared non-nullable, and !! throws a NullPointerException if the reader
        // still returns null for updatePool.
        val updatePool = reader.readObject<UpdatePool>(RESPONSE_FIELDS[0]) { reader ->
            UpdatePool.invoke(reader)
        }!!
        return Data(updatePool)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class UpdatePool(
    val __typename: String = "CommonPool",
    val name: String
  ) {
    /**
     * Index 0 is __typename and index 1 is name, matching the order in RESPONSE_FIELDS.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], name)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("name", "name", null, false, null))

      operator fun invoke(reader: ResponseReader): UpdatePool {
        // Both strings are required; a null from the reader throws here before the object is
        // built.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val name = reader.readString(RESPONSE_FIELDS[1])!!
        return UpdatePool(__typename, name)
      }

      fun Mapper(): ResponseFieldMapper<UpdatePool> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "1a1f4c5533c3ee0c2d65d9cc462b40e8eed3b422bce20bb7bf50ca22d306ca20"

    /**
     * Minified once when the companion is initialised; ${'$'} yields a literal dollar sign so
     * Kotlin does not treat $input as a string template.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation PickemUpdatePool(${'$'}input: UpdatePoolInput!) {
          |  updatePool(input: ${'$'}input) {
          |    __typename
          |    name
          |  }
          |}
          """.trimMargin()
        )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PickemUpdatePool"
    }
  }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // A LinkedHashMap keeps insertion order; with one entry the result is simply "input" mapped to
    // the input.
    override fun valueMap(): Map<String, Any> = LinkedHashMap<String, Any>().apply {
      this["input"] = input
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeObject("input", input.marshaller()) }
  }
}
