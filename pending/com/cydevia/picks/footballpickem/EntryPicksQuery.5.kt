package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseField.CustomTypeField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.cydevia.picks.fragment.CommonPoolPeriod
import com.cydevia.picks.type.CustomType

// Nested response classes of EntryPicksQuery (a pool period, its fragments,
// the data root, a tiebreaker question and a pool member), each with its
// marshaller, reader and mapper.
class EntryPicksQuery: Query<EntryPicksQuery.Data, EntryPicksQuery.Data, Operation.Variables>  {


    data class Data(val commonEntry: CommonEntry, val memberByPool: MemberByPool?) : Operation.Data {
        companion object  {
            /**
             * Both invoke and the marshaller index this array by position, so the order must stay
             * commonEntry then memberByPool. The id and poolId arguments take their values from
             * the operation variables commonEntryId and poolId. The fifth argument is the
             * nullability flag: false for commonEntry, true for memberByPool.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.Companion.forObject("commonEntry", "commonEntry", mapOf<String, Any>(
                            "id" to mapOf<String, Any>(
                                "kind" to "Variable",
                                "variableName" to "commonEntryId")), false, null)
                , ResponseField.Companion.forObject("memberByPool", "memberByPool", mapOf<String, Any>(
                            "poolId" to mapOf<String, Any>(
                                "kind" to "Variable",
                                "variableName" to "poolId")), true, null)
            )
            /**
             * The !! makes parsing throw a NullPointerException when commonEntry is absent. A
             * missing memberByPool stays null instead.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    commonEntry = reader.readObject(RESPONSE_FIELDS[0], { CommonEntry(it) })!!,
                    memberByPool = reader.readObject(RESPONSE_FIELDS[1], { MemberByPool(it) })
                )
            }
            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper.invoke { Data(it) }
            }
        }

        override fun marshaller(): ResponseFieldMarshaller  {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter)  {
                    writer.writeObject(RESPONSE_FIELDS[0], commonEntry.marshaller())
                    // A null memberByPool passes a null marshaller, so the field is written as
                    // null rather than skipped.
                    writer.writeObject(RESPONSE_FIELDS[1], memberByPool?.marshaller())
                }

            }
        }

    }


    /**
     * The default __typename applies only when the object is built by hand. The reader always
     * passes the value from the response.
     */
    data class CurrentPoolPeriod1(val __typename: String = "PoolPeriod", val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller  {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter)  {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    // Fragment fields are written into the same object right after __typename,
                    // matching the flat shape the reader expects.
                    fragments.marshaller().marshal(writer)
                }

            }
        }

        data class Fragments(val commonPoolPeriod: CommonPoolPeriod) {
            companion object  {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.Companion.forFragment("__typename", "__typename", null))
            operator fun invoke(reader: ResponseReader): Fragments {

                // The fragment field has null type conditions, so CommonPoolPeriod is read for
                // every pool period. A null result throws through the !!.
                val commonPoolPeriod = reader.readFragment(RESPONSE_FIELDS[0], { CommonPoolPeriod(it) })!!
                return Fragments(commonPoolPeriod)
            }
            fun Mapper(): ResponseFieldMapper<Fragments> {
                return ResponseFieldMapper.invoke { Fragments(it) }
            }
            }

            fun marshaller(): ResponseFieldMarshaller {
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        writer.writeFragment(commonPoolPeriod.marshaller())
                    }

                }
            }


        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.Companion.forString("__typename", "__typename", null, false, null), ResponseField.Companion.forString("__typename", "__typename", null, false, null))
            /**
             * Fragments reads from the same reader as __typename, so the fragment's fields sit
             * beside __typename rather than under a nested key.
             */
            operator fun invoke(reader: ResponseReader): CurrentPoolPeriod1  {
                return CurrentPoolPeriod1(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    Fragments.invoke(reader)
                )
            }
            fun Mapper(): ResponseFieldMapper<CurrentPoolPeriod1> {
                return ResponseFieldMapper.invoke { CurrentPoolPeriod1(it) }
            }
        }
    }

    data class EntryTiebreakerQuestion(val __typename: String = "EntryTiebreakerQuestion", val id: String) {
        fun marshaller(): ResponseFieldMarshaller  {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter)  {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    // This cast holds only because index 1 is built with forCustomType. Reordering
                    // the array would turn it into a ClassCastException.
                    writer.writeCustom(RESPONSE_FIELDS[1] as CustomTypeField, id)
                }

            }
        }

        companion object  {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.Companion.forString("__typename", "__typename", null, false, null), ResponseField.Companion.forCustomType("id", "id", null, false, CustomType.ID, null))

            operator fun invoke(reader: ResponseReader): EntryTiebreakerQuestion  {
                return EntryTiebreakerQuestion(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as CustomTypeField)!!
                )
            }

        fun Mapper(): ResponseFieldMapper<EntryTiebreakerQuestion> {
            return ResponseFieldMapper.invoke { EntryTiebreakerQuestion(it) }
        }
        }
    }

    data class MemberByPool(val __typename: String = "Member", val id: String, val isManager: Boolean) {
        fun marshaller(): ResponseFieldMarshaller  {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter)  {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeCustom(RESPONSE_FIELDS[1] as CustomTypeField, id)
                    writer.writeBoolean(RESPONSE_FIELDS[2], isManager)
                }

            }
        }

        companion object  {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.Companion.forString("__typename", "__typename", null, false, null), ResponseField.Companion.forCustomType("id", "id", null, false, CustomType.ID, null), ResponseField.Companion.forBoolean("isManager", "isManager", null, false, null))

            operator fun invoke(reader: ResponseReader): MemberByPool  {
                return MemberByPool(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as CustomTypeField)!!,
                    isManager = reader.readBoolean(RESPONSE_FIELDS[2])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<MemberByPool> {
                return ResponseFieldMapper.invoke { MemberByPool(it) }
            }
        }

    }

}
