package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.type.FinancesPayoutDistributionUnitEnumType

/**
 * The query takes no custom variables, so the plain Operation.Variables type is used, and Data
 * serves as both the raw and the wrapped result type.
 */
class PickemPoolSettingsQuery : Query<PickemPoolSettingsQuery.Data, PickemPoolSettingsQuery.Data, Operation.Variables> {
    companion object {
        fun getQUERY_DOCUMENT(): String {
          return QUERY_DOCUMENT
        }

        fun getOPERATION_NAME(): OperationName {
          return OPERATION_NAME
        }
    }

    /**
     * The "Season" default only applies when the object is built directly; invoke() always passes
     * the __typename read from the response.
     */
    data class Season(
        val __typename: String = "Season",
        val maxGamesToPickFrom: MaxGamesToPickFrom?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // A null maxGamesToPickFrom writes a null object for field 1.
                writer.writeObject(RESPONSE_FIELDS[1], maxGamesToPickFrom?.marshaller())
            }
        }

        companion object {
            /**
             * Index 0 is __typename and index 1 is maxGamesToPickFrom. marshaller() and invoke()
             * rely on this order.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("maxGamesToPickFrom", "maxGamesToPickFrom", null, true, null)
            )
            /**
             * __typename is required and read with !!. maxGamesToPickFrom is nullable, so an
             * absent object gives null instead of an error.
             */
            operator fun invoke(reader: ResponseReader): Season {
                return Season(
                    __typename =  reader.readString(RESPONSE_FIELDS[0])!!,
                    maxGamesToPickFrom =  reader.readObject<MaxGamesToPickFrom>(RESPONSE_FIELDS[1]) { reader ->
                        MaxGamesToPickFrom.invoke(
                            reader
                        )
                    }
                )
            }

            /**
             * Each call returns a new adapter that only delegates to invoke().
             */
            fun Mapper(): ResponseFieldMapper<Season> {
                return object : ResponseFieldMapper<Season> {
                    override fun map(reader: ResponseReader): Season {
                        return Season.invoke(reader)
                    }
                }
            }
        }
    }

    data class Season1(
        val __typename: String = "FinancesPayoutSeasonOPM",
        val distributionUnit: FinancesPayoutDistributionUnitEnumType,
        val prizes: List<Double?>,
        val usesSeasonPayout: Boolean
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The enum is written as its rawValue string, the form that invoke() reads back
                // through safeValueOf.
                writer.writeString(RESPONSE_FIELDS[1], distributionUnit.rawValue)
                // The list itself is required, but its items are Double?, so null entries are
                // passed to writeDouble as they are.
                writer.writeList(RESPONSE_FIELDS[2], prizes) { value, listItemWriter ->
                    value?.forEach { listItem ->
                        listItemWriter.writeDouble(listItem)
                    }
                }
                writer.writeBoolean(RESPONSE_FIELDS[3], usesSeasonPayout)
            }
        }

        companion object {
            /**
             * Indices 0 to 3 are used by both marshaller() and invoke(). Reordering this array
             * without updating both would mismatch the fields.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forEnum("distributionUnit", "distributionUnit", null, false, null),
                ResponseField.forList("prizes", "prizes", null, false, null),
                ResponseField.forBoolean("usesSeasonPayout", "usesSeasonPayout", null, false, null)
            )
            /**
             * Every field here is declared non-null, so each read ends in !!. A response that
             * omits any of them throws a NullPointerException instead of giving a partial Season1.
             */
            operator fun invoke(reader: ResponseReader): Season1 {
                return Season1(
                    __typename =  reader.readString(RESPONSE_FIELDS[0])!!,
                    distributionUnit = reader.readString(RESPONSE_FIELDS[1])!!.let {
                        // The enum arrives as a string; a null value fails at the !! above before
                        // conversion. Writing rawValue in marshaller() sends the same string back,
                        // so reading and writing round-trip.
                        FinancesPayoutDistributionUnitEnumType.safeValueOf(
                            it
                        )
                    },
                    prizes =  reader.readList<Double>(RESPONSE_FIELDS[2]) { listItemReader ->
                        listItemReader.readDouble()
                    }!!,
                    usesSeasonPayout =  reader.readBoolean(RESPONSE_FIELDS[3])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<Season1> {
                return object : ResponseFieldMapper<Season1> {
                    override fun map(reader: ResponseReader): Season1 {
                        return Season1.invoke(
                            reader
                        )
                    }
                }
            }
        }
    }

    /**
     * Same shape as Season, but the nested type is MaxGamesToPickFrom1.
     */
    data class Season2(
        val __typename: String = "Season",
        val maxGamesToPickFrom: MaxGamesToPickFrom1?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], maxGamesToPickFrom?.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("maxGamesToPickFrom", "maxGamesToPickFrom", null, true, null)
            )
            operator fun invoke(reader: ResponseReader): Season2 {
                return Season2(
                    __typename =  reader.readString(RESPONSE_FIELDS[0])!!,
                    maxGamesToPickFrom =  reader.readObject<MaxGamesToPickFrom1>(RESPONSE_FIELDS[1]) { reader ->
                        MaxGamesToPickFrom1.invoke(
                            reader
                        )
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<Season2> {
                return object : ResponseFieldMapper<Season2> {
                    override fun map(reader: ResponseReader): Season2 {
                        return Season2.invoke(
                            reader
                        )
                    }
                }
            }
        }
    }

    /**
     * Same shape as Season, but the nested type is MaxGamesToPickFrom2.
     */
    data class Season3(
        val __typename: String = "Season",
        val maxGamesToPickFrom: MaxGamesToPickFrom2?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], maxGamesToPickFrom?.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("maxGamesToPickFrom", "maxGamesToPickFrom", null, true, null)
            )
            operator fun invoke(reader: ResponseReader): Season3 {
                return Season3(
                    __typename =  reader.readString(RESPONSE_FIELDS[0])!!,
                    maxGamesToPickFrom =  reader.readObject<MaxGamesToPickFrom2>(RESPONSE_FIELDS[1]) { reader ->
                        MaxGamesToPickFrom2.invoke(
                            reader
                        )
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<Season3> {
                return object : ResponseFieldMapper<Season3> {
                    override fun map(reader: ResponseReader): Season3 {
                        return Season3.invoke(
                            reader
                        )
                    }
                }
            }
        }
    }
}
