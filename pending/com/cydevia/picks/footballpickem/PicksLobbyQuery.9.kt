package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.type.CustomType

class PicksLobbyQuery : Query<PicksLobbyQuery.Data, PicksLobbyQuery.Data, Operation.Variables> {
    companion object {
        /**
         * This name has to stay the string the operation is registered under.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "PicksLobbyQuery"
            }
        }
    }

    /**
     * This lets a pool be written back out through marshaller() without knowing which concrete
     * pool class it is.
     */
    interface PoolCommonPool2 {

        fun marshaller(): ResponseFieldMarshaller
    }

    /**
     * The __typename default only applies when the object is built by hand. invoke always passes
     * the value read from the response.
     */
    data class AsFootballSurvivorPool2(
        val __typename: String = "FootballSurvivorPool",
        val id: String,
        val season: Season10,
        val name: String,
        val url: String,
        val hasEnded: Boolean,
        val remainingPlayers: Int,
        val myMembership: MyMembership5?
    ) : PoolCommonPool2 {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The cast is needed because the array is typed as plain ResponseField, while
                // forCustomType builds a CustomTypeField. It holds only while index 1 stays the
                // custom-type id entry.
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeObject(RESPONSE_FIELDS[2], season.marshaller())
                writer.writeString(RESPONSE_FIELDS[3], name)
                writer.writeString(RESPONSE_FIELDS[4], url)
                writer.writeBoolean(RESPONSE_FIELDS[5], hasEnded)
                writer.writeInt(RESPONSE_FIELDS[6], remainingPlayers)
                writer.writeObject(RESPONSE_FIELDS[7], myMembership?.marshaller())
            }
        }

        companion object {
            /**
             * The index of each field here is the index the marshaller writes and invoke reads, so
             * reordering, inserting or removing an entry means updating every RESPONSE_FIELDS[n]
             * below. The fourth argument marks nullability: only myMembership is optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf<ResponseField>(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forObject("season", "season", null, false, null),
                    ResponseField.forString("name", "name", null, false, null),
                    ResponseField.forString("url", "url", null, false, null),
                    ResponseField.forBoolean("hasEnded", "hasEnded", null, false, null),
                    ResponseField.forInt("remainingPlayers", "remainingPlayers", null, false, null),
                    ResponseField.forObject("myMembership", "myMembership", null, true, null))

            operator fun invoke(reader: ResponseReader): AsFootballSurvivorPool2 {
                // Each !! throws a NullPointerException when the response carries null or omits a
                // field declared non-optional, so a malformed pool fails the whole parse instead
                // of yielding a partial object.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                val season = reader.readObject<Season10>(RESPONSE_FIELDS[2]) {
                    reader ->
                    Season10.invoke(reader)
                }!!
                val name = reader.readString(RESPONSE_FIELDS[3])!!
                val url = reader.readString(RESPONSE_FIELDS[4])!!
                val hasEnded = reader.readBoolean(RESPONSE_FIELDS[5])!!
                val remainingPlayers = reader.readInt(RESPONSE_FIELDS[6])!!
                // No !! here because myMembership is the one optional field. A null result leaves
                // the property null, and the marshaller then writes null for it.
                val myMembership = reader.readObject<MyMembership5>(RESPONSE_FIELDS[7]) {
                    reader ->
                    MyMembership5.invoke(reader)
                }
                return AsFootballSurvivorPool2(
                        __typename = __typename,
                        id = id,
                        season = season,
                        name = name,
                        url = url,
                        hasEnded = hasEnded,
                        remainingPlayers = remainingPlayers,
                        myMembership = myMembership
                )
            }

            /**
             * This wraps invoke so the companion can be handed to the library as a
             * ResponseFieldMapper.
             */
            fun Mapper(): ResponseFieldMapper<AsFootballSurvivorPool2> {
                return ResponseFieldMapper { PicksLobbyQuery.AsFootballSurvivorPool2.invoke(it) }
            }
        }
    }

    data class CurrentPoolPeriod(
        val __typename: String = "PoolPeriod",
        val id: String
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf<ResponseField>(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null))

            operator fun invoke(reader: ResponseReader): CurrentPoolPeriod {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                return CurrentPoolPeriod(
                        __typename = __typename,
                        id = id
                )
            }

            fun Mapper(): ResponseFieldMapper<CurrentPoolPeriod> {
                return ResponseFieldMapper { PicksLobbyQuery.CurrentPoolPeriod.invoke(it) }
            }
        }
    }

    /**
     * This has the same fields and wire shape as CurrentPoolPeriod but is a separate type, so
     * changing one leaves the other untouched.
     */
    data class CurrentPoolPeriod1(
        val __typename: String = "PoolPeriod",
        val id: String
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf<ResponseField>(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null))

            operator fun invoke(reader: ResponseReader): CurrentPoolPeriod1 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                return CurrentPoolPeriod1(
                        __typename = __typename,
                        id = id
                )
            }

            fun Mapper(): ResponseFieldMapper<CurrentPoolPeriod1> {
                return ResponseFieldMapper { PicksLobbyQuery.CurrentPoolPeriod1.invoke(it) }
            }
        }
    }

}
