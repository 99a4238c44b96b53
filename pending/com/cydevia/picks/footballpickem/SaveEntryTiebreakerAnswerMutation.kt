/*
 * Sends a GraphQL mutation that saves a list of tiebreaker answers and reads back each saved
 * answer's id and value. The constructor's input list becomes the request variables, and
 * composeRequestBody joins them with the query text. SimpleOperationResponseParser reads responses
 * through Data.Mapper, which reads the top-level list and builds each element with
 * SaveEntryTiebreakerAnswer.invoke. Every parse and composeRequestBody overload that takes no
 * adapters falls back to ScalarTypeAdapters.DEFAULT.
 */
package com.cydevia.picks.footballpickem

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
import com.cydevia.picks.type.SaveTiebreakerAnswerInput
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("EmptyClassBlock")
data class SaveEntryTiebreakerAnswerMutation(
  val input: List<SaveTiebreakerAnswerInput>
) : Mutation<SaveEntryTiebreakerAnswerMutation.Data, SaveEntryTiebreakerAnswerMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on each call, with the constructor's list stored under the key "input".
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["input"] = input
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      return object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
          // Each entry is written through its own SaveTiebreakerAnswerInput marshaller, in list
          // order, so an empty input list adds no items.
          writer.writeList("input") { listItemWriter ->
            this@SaveEntryTiebreakerAnswerMutation.input.forEach { value ->
              listItemWriter.writeObject(value.marshaller())
            }
          }
        }
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Returns the data unchanged, which is why Data serves as both the wrapped and the unwrapped
   * type.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(Buffer().write(byteString),
      ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * Passes autoPersistQueries false and withQueryDocument true, so the body carries the full query
   * text along with the variables.
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(false, true,
      ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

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

  data class Data(
    val saveEntryTiebreakerAnswer: List<SaveEntryTiebreakerAnswer>
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        // The safe call skips writing items when the list is null; otherwise each answer is
        // written with its own marshaller, in order.
        it.writeList(RESPONSE_FIELDS[0], this.saveEntryTiebreakerAnswer) { value, listItemWriter ->
          value?.forEach { listItemWriter.writeObject(it.marshaller()) }
        }
      }
    }

    companion object {
      /**
       * The argument map binds the field's input argument to the operation variable named input,
       * and false marks the list as non-nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList("saveEntryTiebreakerAnswer", "saveEntryTiebreakerAnswer",
          mapOf<String, Any>("input" to mapOf<String, Any>("kind" to "Variable", "variableName" to
              "input")), false, null)
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }

      /**
       * Both the list and each element are force-unwrapped, so a null list or a null element
       * throws NullPointerException instead of returning partial Data.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val saveEntryTiebreakerAnswer: List<SaveEntryTiebreakerAnswer> =
            reader.readList(RESPONSE_FIELDS[0]) { listItemReader ->
              listItemReader.readObject<SaveEntryTiebreakerAnswer> { objectReader ->
                SaveEntryTiebreakerAnswer.invoke(objectReader)
              }
            }!!.map { it!! }
        return Data(
          saveEntryTiebreakerAnswer = saveEntryTiebreakerAnswer
        )
      }
    }
  }

  /**
   * __typename defaults to "EntryTiebreakerAnswer" when an instance is built by hand, but invoke
   * always takes it from the response.
   */
  data class SaveEntryTiebreakerAnswer(
    val __typename: String = "EntryTiebreakerAnswer",
    val id: String,
    val value: Double
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], this.__typename)
        // The cast only works while RESPONSE_FIELDS[1] is built with forCustomType, so reordering
        // the array breaks both marshaller and invoke.
        it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
        it.writeDouble(RESPONSE_FIELDS[2], this.value)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forDouble("value", "value", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<SaveEntryTiebreakerAnswer> = ResponseFieldMapper { invoke(it) }

      /**
       * Reads fields by RESPONSE_FIELDS index, and any null among the three throws
       * NullPointerException through !!.
       */
      operator fun invoke(reader: ResponseReader): SaveEntryTiebreakerAnswer {
        val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
        val id: String = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val value: Double = reader.readDouble(RESPONSE_FIELDS[2])!!
        return SaveEntryTiebreakerAnswer(
          __typename = __typename,
          id = id,
          value = value
        )
      }
    }
  }

  companion object {
    /**
     * operationId() returns this fixed string unchanged.
     */
    const val OPERATION_ID: String =
        "64af9e675ab469bb7e6b3a4b6bf19331171dbbf0bc780a9e54c1cf5d0e70e1e5"

    /**
     * The text is minified once, when the companion object initializes, and the escaped \$ keeps
     * Kotlin from treating $input as a string template.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "mutation SaveEntryTiebreakerAnswer(\$input: [SaveTiebreakerAnswerInput!]!) {\n" +
        "  saveEntryTiebreakerAnswer(input: \$input) {\n" +
        "    __typename\n" +
        "    id\n" +
        "    value\n" +
        "  }\n" +
        "}"
    )

    /**
     * The returned name matches the operation name in QUERY_DOCUMENT, "SaveEntryTiebreakerAnswer".
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SaveEntryTiebreakerAnswer"
    }
  }
}
