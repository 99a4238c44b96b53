package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

class PicksLobbyQuery : Query<PicksLobbyQuery.Data, PicksLobbyQuery.Data, Operation.Variables> {

    /**
     * Season5 through Season9 share one shape, but each keeps its own RESPONSE_FIELDS. A change to
     * one class does not carry over to the others.
     */
    data class Season5(
            val __typename: String = "Season",
            val isCurrent: Boolean,
            val masterProductId: Int
    ) {
        /**
         * Writes the same three fields in the same order invoke reads them. A Season5 written here
         * and read back yields an equal instance.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                // Index 0 must stay __typename, 1 isCurrent and 2 masterProductId. Both invoke and
                // marshal address the fields by position.
                writer.writeString(RESPONSE_FIELDS[0], this@Season5.__typename)
                writer.writeBoolean(RESPONSE_FIELDS[1], this@Season5.isCurrent)
                writer.writeInt(RESPONSE_FIELDS[2], this@Season5.masterProductId)
            }
        }
    }

        companion object {
            /**
             * Each field is declared with optional set to false, so the response must carry all
             * three. Reordering this array silently swaps which field each reader and writer call
             * targets.
             */
            private val RESPONSE_FIELDS = arrayOf( com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, null), com.apollographql.apollo.api.ResponseField.forBoolean("isCurrent", "isCurrent", null, false, null), com.apollographql.apollo.api.ResponseField.forInt("masterProductId", "masterProductId", null, false, null) )

            /**
             * The !! turns a missing or null field into a NullPointerException, so no partly
             * filled Season5 is ever returned.
             */
            operator fun invoke(reader: ResponseReader): Season5 {
                return Season5(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readBoolean(RESPONSE_FIELDS[1])!!,
                        reader.readInt(RESPONSE_FIELDS[2])!!


                )
            }

            /**
             * Wraps invoke so callers that expect a ResponseFieldMapper can parse a Season5. Each
             * call returns a new mapper object.
             */
            fun Mapper(): ResponseFieldMapper<Season5> {
                return object : ResponseFieldMapper<Season5> {
                    override fun map(reader: com.apollographql.apollo.api.internal.ResponseReader): Season5 {
                        return Season5.invoke(reader)
                    }
                }
            }
        }
    }

    /**
     * Same field contract as Season5. Its positional indices, non-null reads and write order must
     * change together.
     */
    data class Season6(
            val __typename: String = "Season",
            val isCurrent: Boolean,
            val masterProductId: Int
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], this@Season6.__typename)
                    writer.writeBoolean(RESPONSE_FIELDS[1], this@Season6.isCurrent)
                    writer.writeInt(RESPONSE_FIELDS[2], this@Season6.masterProductId)
                }
            }
        }

        companion object {
            /**
             * Positions here must match the indices used in Season6's invoke and marshal.
             */
            private val RESPONSE_FIELDS = arrayOf( com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, null), com.apollographql.apollo.api.ResponseField.forBoolean("isCurrent", "isCurrent", null, false, null), com.apollographql.apollo.api.ResponseField.forInt("masterProductId", "masterProductId", null, false, null) )

            operator fun invoke(reader: ResponseReader): Season6 {
                return Season6(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readBoolean(RESPONSE_FIELDS[1])!!,
                        reader.readInt(RESPONSE_FIELDS[2])!!


                )
            }

            fun Mapper(): ResponseFieldMapper<Season6> {
                return object : ResponseFieldMapper<Season6> {
                    override fun map(reader: com.apollographql.apollo.api.internal.ResponseReader): Season6 {
                        return Season6.invoke(reader)
                    }
                }
            }
        }
    }

    data class Season7(
            val __typename: String = "Season",
            val isCurrent: Boolean,
            val masterProductId: Int
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], this@Season7.__typename)
                    writer.writeBoolean(RESPONSE_FIELDS[1], this@Season7.isCurrent)
                    writer.writeInt(RESPONSE_FIELDS[2], this@Season7.masterProductId)
                }
            }
        }

        companion object {
            /**
             * Positions here must match the indices used in Season7's invoke and marshal.
             */
            private val RESPONSE_FIELDS = arrayOf( com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, null), com.apollographql.apollo.api.ResponseField.forBoolean("isCurrent", "isCurrent", null, false, null), com.apollographql.apollo.api.ResponseField.forInt("masterProductId", "masterProductId", null, false, null) )

            operator fun invoke(reader: ResponseReader): Season7 {
                return Season7(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readBoolean(RESPONSE_FIELDS[1])!!,
                        reader.readInt(RESPONSE_FIELDS[2])!!


                )
            }

            fun Mapper(): ResponseFieldMapper<Season7> {
                return object : ResponseFieldMapper<Season7> {
                    override fun map(reader: com.apollographql.apollo.api.internal.ResponseReader): Season7 {
                        return Season7.invoke(reader)
                    }
                }
            }
        }
    }

    data class Season8(
            val __typename: String = "Season",
            val isCurrent: Boolean,
            val masterProductId: Int
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], this@Season8.__typename)
                    writer.writeBoolean(RESPONSE_FIELDS[1], this@Season8.isCurrent)
                    writer.writeInt(RESPONSE_FIELDS[2], this@Season8.masterProductId)
                }
            }
        }

        companion object {
            /**
             * Positions here must match the indices used in Season8's invoke and marshal.
             */
            private val RESPONSE_FIELDS = arrayOf( com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, null), com.apollographql.apollo.api.ResponseField.forBoolean("isCurrent", "isCurrent", null, false, null), com.apollographql.apollo.api.ResponseField.forInt("masterProductId", "masterProductId", null, false, null) )

            operator fun invoke(reader: ResponseReader): Season8 {
                return Season8(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readBoolean(RESPONSE_FIELDS[1])!!,
                        reader.readInt(RESPONSE_FIELDS[2])!!


                )
            }

            fun Mapper(): ResponseFieldMapper<Season8> {
                return object : ResponseFieldMapper<Season8> {
                    override fun map(reader: com.apollographql.apollo.api.internal.ResponseReader): Season8 {
                        return Season8.invoke(reader)
                    }
                }
            }
        }
    }

    data class Season9(
            val __typename: String = "Season",
            val isCurrent: Boolean,
            val masterProductId: Int
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], this@Season9.__typename)
                    writer.writeBoolean(RESPONSE_FIELDS[1], this@Season9.isCurrent)
                    writer.writeInt(RESPONSE_FIELDS[2], this@Season9.masterProductId)
                }
            }
        }

        companion object {
            /**
             * Positions here must match the indices used in Season9's invoke and marshal.
             */
            private val RESPONSE_FIELDS = arrayOf( com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, null), com.apollographql.apollo.api.ResponseField.forBoolean("isCurrent", "isCurrent", null, false, null), com.apollographql.apollo.api.ResponseField.forInt("masterProductId", "masterProductId", null, false, null) )

            operator fun invoke(reader: ResponseReader): Season9 {
                return Season9(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readBoolean(RESPONSE_FIELDS[1])!!,
                        reader.readInt(RESPONSE_FIELDS[2])!!


                )
            }

            fun Mapper(): ResponseFieldMapper<Season9> {
                return object : ResponseFieldMapper<Season9> {
                    override fun map(reader: com.apollographql.apollo.api.internal.ResponseReader): Season9 {
                        return Season9.invoke(reader)
                    }
                }
            }
        }
    }

}
