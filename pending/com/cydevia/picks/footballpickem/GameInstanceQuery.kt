/*
 * Builds one GraphQL request that fetches two game instances at once, each picked by its own input
 * variable, and reads back each instance's current season id. The query object supplies the
 * document text, operation name, id and a variables object, from which composeRequestBody builds
 * the request bytes. On the way back, parse hands the bytes to SimpleOperationResponseParser,
 * which uses responseFieldMapper to build Data; Data reads PickemGameInstance and
 * SurvivorGameInstance, and each of those reads its own season type. The marshaller methods walk
 * the same tree in the same field order to write a parsed result back out.
 */
package com.cydevia.picks.footballpickem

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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.cydevia.picks.type.CustomType
import com.cydevia.picks.type.GameInstanceUidInputType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Holds the two inputs that choose which game instances are fetched; as a data class, two queries
 * with equal inputs compare equal and hash alike.
 */
data class GameInstanceQuery(val pickemGame:GameInstanceUidInputType, val survivorGame:GameInstanceUidInputType):Query<GameInstanceQuery.Data, GameInstanceQuery.Data, Operation.Variables>{

    // This is our override for the GraphQL doc this class represents
    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    // This is using the statically declared variable within this class
    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Returns the fixed id from the companion, which is the same for every instance whatever the
     * variables hold.
     */
    override fun operationId(): String {
        return OPERATION_ID
    }

    // Returns the parsed data unchanged
    override fun wrapData(data: Data?): Data? {
        return data
    }

    // Variables sent with this query
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {

        // A new LinkedHashMap is built on each call, so a caller that edits the map does not
        // change later calls, and insertion order keeps pickemGame before survivorGame.
        override fun valueMap(): MutableMap<String, Any> {
            val valueMap: MutableMap<String, Any> = LinkedHashMap()
            // Keyed by the variable names used in the query document
            valueMap["pickemGame"] = pickemGame
            valueMap["survivorGame"] = survivorGame
            return valueMap
        }

        // Writes both game variables as input objects
        override fun marshaller(): InputFieldMarshaller {
            // Both variables are declared required in QUERY_DOCUMENT (the ! suffix) and are
            // non-null Kotlin properties, so both writes always happen.
            return InputFieldMarshaller {
                writer ->
                writer.writeObject("pickemGame", pickemGame.marshaller())
                writer.writeObject("survivorGame", survivorGame.marshaller())
            }
        }
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        // Builds Data through the invoke operator declared in its companion object
        return ResponseFieldMapper {
            responseReader -> Data.invoke(responseReader)
        }
    }

    override fun parse(source: BufferedSource): Response<Data> {
        // Passes the library's default adapters to the two-argument form; callers that registered
        // their own adapter for CustomType.ID must call the overload that takes adapters.
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // The parser uses this operation's responseFieldMapper to build Data from the data part of
        // the response.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Copies the bytes into a new local okio Buffer so that the BufferedSource overload does
        // the actual parsing.
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    override fun composeRequestBody(): ByteString {
        return composeRequestBody(ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // Defaults to automatic persisted queries off and to sending the full query document text.
        return composeRequestBody(false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // Every shorter overload ends here; the composer reads this query's accessors to build the
        // body bytes.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    companion object {

        /**
         * Paired with QUERY_DOCUMENT: operationId returns this value unchanged, so it must be kept
         * in step with any edit to the document text.
         */
        const val OPERATION_ID = "c602ad4e6b0b1725e40a3572e239b57aeccaed4faa8239777a014abbba4948bf"

        /**
         * Both selections use the same gameInstance root field under different aliases, one for
         * each variable, and those aliases are the response keys that Data reads. The minifier
         * strips the layout whitespace before the text is stored.
         */
        val QUERY_DOCUMENT = QueryDocumentMinifier.minify("query GameInstance(\$pickemGame: GameInstanceUidInputType!, \$survivorGame: GameInstanceUidInputType!) {\n" +
                "  pickemGameInstance:gameInstance(game: \$pickemGame) {\n" +
                "    __typename\n" +
                "    currentSeason {\n" +
                "      __typename\n" +
                "      id\n" +
                "    }\n" +
                "  }\n" +
                "  survivorGameInstance:gameInstance(game: \$survivorGame) {\n" +
                "    __typename\n" +
                "    currentSeason {\n" +
                "      __typename\n" +
                "      id\n" +
                "    }\n" +
                "  }\n" +
                "}")

        /**
         * Must match the name written after the query keyword in QUERY_DOCUMENT.
         */
        val OPERATION_NAME = object : OperationName {
            override fun name() = "GameInstance"
        }
    }
    /**
     * Both instances are non-null: their response fields are declared non-optional, and invoke
     * forces them with !!, so a response missing either one throws during parsing.
     */
    data class Data(val pickemGameInstance:GameInstanceQuery.PickemGameInstance,
                    val survivorGameInstance:GameInstanceQuery.SurvivorGameInstance):Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                // Writes in RESPONSE_FIELDS order: index 0 is the pickem alias and index 1 is the
                // survivor alias.
                writer -> writer.writeObject(RESPONSE_FIELDS[0], pickemGameInstance.marshaller())
                writer.writeObject(RESPONSE_FIELDS[1], survivorGameInstance.marshaller())
            }
        }

        companion object {
            /**
             * Each entry uses the alias as the response key and gameInstance as the field name,
             * and its argument map binds game to a query variable by name. The order of the
             * entries is what the [0] and [1] lookups rely on.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forObject("pickemGameInstance", "gameInstance", mapOf<String, Any>("game" to mapOf<String, Any>("kind" to "Variable", "variableName" to "pickemGame")), false, null),
                    ResponseField.forObject("survivorGameInstance", "gameInstance", mapOf<String, Any>("game" to mapOf<String, Any>("kind" to "Variable", "variableName" to "survivorGame")), false, null)
            )

            /**
             * Reads each alias with its own nested reader and builds the matching instance type
             * from it.
             */
            operator fun invoke(reader: ResponseReader):  GameInstanceQuery.Data {
                return Data(
                        pickemGameInstance = reader.readObject<PickemGameInstance>(RESPONSE_FIELDS[0]) { reader ->
                            PickemGameInstance.invoke(reader)
                        }!!,
                        survivorGameInstance = reader.readObject<SurvivorGameInstance>(RESPONSE_FIELDS[1]) { reader ->
                            SurvivorGameInstance.invoke(reader)
                        }!!
                );
            }

            // Maps the value returned from the query to a Data object
            fun Mapper(): ResponseFieldMapper<GameInstanceQuery.Data> {
                // Behaves the same as the query's responseFieldMapper, but needs no query
                // instance.
                return ResponseFieldMapper {
                    responseReader -> invoke(responseReader)
                }
            }
        }
    }

    /**
     * The __typename default applies only when an instance is built by hand; invoke always passes
     * the value read from the response. currentSeason is nullable to match the optional field in
     * RESPONSE_FIELDS.
     */
    data class PickemGameInstance(val __typename:String = "GameInstance", val currentSeason:GameInstanceQuery.CurrentSeason?){

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer ->
                writer.writeString(GameInstanceQuery.PickemGameInstance.RESPONSE_FIELDS[0], __typename)
                val field = GameInstanceQuery.PickemGameInstance.RESPONSE_FIELDS[1]
                // A null season is passed on as a null marshaller rather than having marshaller
                // called on it.
                writer.writeObject(field, if (currentSeason != null) currentSeason.marshaller() else null)
            }
        }

        companion object {
            /**
             * Entry 1 is marked optional (true), so readObject may yield null for it. The explicit
             * cast of null only gives the conditions argument its type.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forObject("currentSeason", "currentSeason", null, true, null as List<ResponseField.Condition>?)
            )

            operator fun invoke(reader: ResponseReader): GameInstanceQuery.PickemGameInstance {
                // __typename is forced with !! because its field is required; currentSeason keeps
                // whatever null the reader returns.
                return PickemGameInstance(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        currentSeason = reader.readObject<CurrentSeason>(RESPONSE_FIELDS[1]) { reader ->
                            CurrentSeason.invoke(reader)
                        })
            }

            fun Mapper(): ResponseFieldMapper<GameInstanceQuery.PickemGameInstance> {
                return ResponseFieldMapper {
                    responseReader -> invoke(responseReader)
                }
            }

        }
    }

    /**
     * The id is a GraphQL ID held as a String.
     */
    data class CurrentSeason(val __typename:String = "Season", val id:String) {

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer ->
                writer.writeString(CurrentSeason.RESPONSE_FIELDS[0], __typename)
                // The cast is needed because the array's element type is ResponseField while
                // writeCustom takes a CustomTypeField; entry 1 is built with forCustomType, so the
                // cast holds.
                writer.writeCustom(CurrentSeason.RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null))

            /**
             * readCustomType converts the ID through the scalar adapters given to parse, and !!
             * turns a missing id into an exception.
             */
            operator fun invoke(reader: ResponseReader): CurrentSeason {
                return CurrentSeason(
                            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                            id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                        )
            }

            fun Mapper():ResponseFieldMapper<GameInstanceQuery.CurrentSeason> {
                return ResponseFieldMapper {
                    responseReader -> GameInstanceQuery.CurrentSeason.invoke(responseReader)
                }
            }

        }
    }

    /**
     * Same shape as PickemGameInstance, but with its own season type CurrentSeason1, so the two
     * branches of Data stay distinct types even though their fields match.
     */
    data class SurvivorGameInstance(val __typename:String = "GameInstance", val currentSeason:GameInstanceQuery.CurrentSeason1?){
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer ->
                writer.writeString(SurvivorGameInstance.RESPONSE_FIELDS[0], __typename)
                val field = SurvivorGameInstance.RESPONSE_FIELDS[1]
                writer.writeObject(field, if (currentSeason != null) currentSeason.marshaller() else null)
            }
        }

        companion object {
            /**
             * Same entries as the pickem version; here the null conditions argument is left
             * uncast, and it still resolves to an optional object field.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forObject("currentSeason", "currentSeason", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): GameInstanceQuery.SurvivorGameInstance {
                // Reads __typename first and currentSeason second, matching the indexes the
                // marshaller writes.
                return SurvivorGameInstance(
                    __typename = reader.readString(SurvivorGameInstance.RESPONSE_FIELDS[0])!!,
                    currentSeason = reader.readObject<CurrentSeason1>(SurvivorGameInstance.RESPONSE_FIELDS[1]) { reader ->
                            CurrentSeason1.invoke(reader)
                        }
                )
            }

            fun Mapper(): ResponseFieldMapper<GameInstanceQuery.SurvivorGameInstance> {
                return ResponseFieldMapper {
                    responseReader -> invoke(responseReader)
                }
            }
        }
    }

    /**
     * Same fields and read/write order as CurrentSeason, so any edit to the season selection in
     * QUERY_DOCUMENT has to be mirrored in both classes.
     */
    data class CurrentSeason1(val __typename:String = "Season", val id:String) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer ->
                writer.writeString(GameInstanceQuery.CurrentSeason1.RESPONSE_FIELDS[0], __typename)
                writer.writeCustom(GameInstanceQuery.CurrentSeason1.RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            }
        }
        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null))

            /**
             * Like CurrentSeason.invoke, both fields are required, and a missing one throws
             * through !!.
             */
            operator fun invoke(reader: ResponseReader):  GameInstanceQuery.CurrentSeason1 {
                return CurrentSeason1(
                    __typename = reader.readString(GameInstanceQuery.CurrentSeason1.RESPONSE_FIELDS[0])!!,
                    id = reader.readCustomType<String>(GameInstanceQuery.CurrentSeason1.RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                )
            }

            /**
             * Builds a mapper that reads a CurrentSeason1 on its own, outside the Data tree.
             */
            fun Mapper(): ResponseFieldMapper<GameInstanceQuery.CurrentSeason1> {
                return ResponseFieldMapper {
                    responseReader -> GameInstanceQuery.CurrentSeason1.invoke(responseReader)
                }
            }

        }
    }
}
