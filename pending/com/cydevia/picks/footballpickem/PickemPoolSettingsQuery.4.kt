package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * poolId supplies the $poolId variable in QUERY_DOCUMENT, which feeds both top-level fields, so
 * the pool settings and the member record always refer to the same pool.
 */
data class PickemPoolSettingsQuery(
    val poolId: String
) : Query<PickemPoolSettingsQuery.Data, PickemPoolSettingsQuery.Data, Operation.Variables> {

    companion object {

        val QUERY_DOCUMENT: String = """
        query PickemPoolSettings(${'$'}poolId: String!) {
          commonPool(id: ${'$'}poolId) {
            __typename
            wagersForFreeLocked
            tiebreaker
            tiebreakerPreference
            askLevel
            allowInvites
            enableDraft
            rankAOPMPickemByCumulative
            visibility
            maxEntries
            maxRegisteredMembers
            thisMemberAuthLevel
            freeRegistration
            joinCode
            clusterIdAsInt
            timezone
            maxGamesToPickFromWays
            iconCompactArtUrl
            cumulatedScoringRules {
              __typename
              dynastyMaxValue
              legacyMaxValue
            }
            maxGamesToPick
          }
          memberByPool(poolId: ${'$'}poolId) {
            __typename
            hasPaid
            entryNumber
            displayName
          }
        }
        """.trimIndent()

        /**
         * This must equal the operation name declared in QUERY_DOCUMENT, "PickemPoolSettings".
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name() = "PickemPoolSettings"
        }
    }

    /**
     * Custom, Custom1 and Custom2 have the same shape and the same default __typename, but each
     * keeps its own RESPONSE_FIELDS. A change to the field list has to be repeated in all three.
     */
    data class Custom(
        val __typename: String = "MaxGamesToPickFromOPMPickemCustom",
        val combo: Int,
        val ncaaf: Int,
        val nfl: Int
    ) {

        fun marshaller(): ResponseFieldMarshaller =
                ResponseFieldMarshaller { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeInt(RESPONSE_FIELDS[1], combo)
                    writer.writeInt(RESPONSE_FIELDS[2], ncaaf)
                    writer.writeInt(RESPONSE_FIELDS[3], nfl)
                }

        companion object {
            /**
             * The marshaller and invoke address these entries by index 0 to 3. Inserting a field
             * in the middle shifts every later index, and the reads and writes must shift with it.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forInt("combo", "combo", null, false, null),
                    ResponseField.forInt("ncaaf", "ncaaf", null, false, null),
                    ResponseField.forInt("nfl", "nfl", null, false, null)
                    )

            operator fun invoke(reader: ResponseReader): Custom =
                    reader.run {
                        // Every field here is declared non-null, so each !! throws on a missing
                        // value instead of defaulting to 0 or an empty string. The value read from
                        // the response replaces the constructor's default __typename.
                        val __typename = readString(RESPONSE_FIELDS[0])!!

                        val combo = readInt(RESPONSE_FIELDS[1])!!

                        val ncaaf = readInt(RESPONSE_FIELDS[2])!!

                        val nfl = readInt(RESPONSE_FIELDS[3])!!

                        Custom(
                                __typename = __typename,
                                combo = combo,
                                ncaaf = ncaaf,
                                nfl = nfl
                        )
                    }

            /**
             * The suppression only silences the lint rule against function names that start with a
             * capital letter. Each call returns a new mapper that delegates to invoke.
             */
            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<Custom> = ResponseFieldMapper { invoke(it) }
        }
    }

    data class Custom1(
        val __typename: String = "MaxGamesToPickFromOPMPickemCustom",
        val combo: Int,
        val ncaaf: Int,
        val nfl: Int
    ) {

        fun marshaller(): ResponseFieldMarshaller =
                ResponseFieldMarshaller { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeInt(RESPONSE_FIELDS[1], combo)
                    writer.writeInt(RESPONSE_FIELDS[2], ncaaf)
                    writer.writeInt(RESPONSE_FIELDS[3], nfl)
                }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forInt("combo", "combo", null, false, null),
                    ResponseField.forInt("ncaaf", "ncaaf", null, false, null),
                    ResponseField.forInt("nfl", "nfl", null, false, null)
                    )

            operator fun invoke(reader: ResponseReader): Custom1 =
                    reader.run {
                        val __typename = readString(RESPONSE_FIELDS[0])!!

                        val combo = readInt(RESPONSE_FIELDS[1])!!

                        val ncaaf = readInt(RESPONSE_FIELDS[2])!!

                        val nfl = readInt(RESPONSE_FIELDS[3])!!

                        Custom1(
                                __typename = __typename,
                                combo = combo,
                                ncaaf = ncaaf,
                                nfl = nfl
                        )
                    }

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<Custom1> = ResponseFieldMapper { invoke(it) }
        }
    }

    data class Custom2(
        val __typename: String = "MaxGamesToPickFromOPMPickemCustom",
        val combo: Int,
        val ncaaf: Int,
        val nfl: Int
    ) {

        fun marshaller(): ResponseFieldMarshaller =
                ResponseFieldMarshaller { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeInt(RESPONSE_FIELDS[1], combo)
                    writer.writeInt(RESPONSE_FIELDS[2], ncaaf)
                    writer.writeInt(RESPONSE_FIELDS[3], nfl)
                }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forInt("combo", "combo", null, false, null),
                    ResponseField.forInt("ncaaf", "ncaaf", null, false, null),
                    ResponseField.forInt("nfl", "nfl", null, false, null)
                    )

            operator fun invoke(reader: ResponseReader): Custom2 =
                    reader.run {
                        val __typename = readString(RESPONSE_FIELDS[0])!!

                        val combo = readInt(RESPONSE_FIELDS[1])!!

                        val ncaaf = readInt(RESPONSE_FIELDS[2])!!

                        val nfl = readInt(RESPONSE_FIELDS[3])!!

                        Custom2(
                                __typename = __typename,
                                combo = combo,
                                ncaaf = ncaaf,
                                nfl = nfl
                        )
                    }

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<Custom2> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Once parsed, commonPool is always present, and memberByPool may be null.
     */
    data class Data(
        /**
         * Get a pool given the PoolId
         */
        val commonPool: CommonPool,
        /**
         * Retrieve a pool member by PoolId
         */
        val memberByPool: MemberByPool?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller =
                ResponseFieldMarshaller { writer ->
                    writer.writeObject(RESPONSE_FIELDS[0], commonPool.marshaller())
                    // The safe call passes null when there is no member, so the field is still
                    // written, as null, rather than skipped.
                    writer.writeObject(RESPONSE_FIELDS[1], memberByPool?.marshaller())
                }

        companion object {
            /**
             * Each "variableName" must match the $poolId name in QUERY_DOCUMENT, or the field
             * arguments no longer line up with the query. The order here sets the indices 0 and 1
             * that the marshaller and invoke use.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject("commonPool", "commonPool", mapOf<String, Any>(
                    "id" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "poolId"
                            )
                            ), false, null),
                    ResponseField.forObject("memberByPool", "memberByPool", mapOf<String, Any>(
                    "poolId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "poolId"
                            )
                            ), true, null)
                    )

            operator fun invoke(reader: ResponseReader): Data =
                    reader.run {
                        // The field is declared non-null, so the !! turns a missing commonPool
                        // into a NullPointerException while parsing instead of a Data with no
                        // pool.
                        val commonPool = readObject<CommonPool>(RESPONSE_FIELDS[0]) { reader ->
                            CommonPool(reader)
                        }!!

                        // No !! here because memberByPool is declared nullable; a null in the
                        // response stays null in Data.
                        val memberByPool = readObject<MemberByPool>(RESPONSE_FIELDS[1]) { reader ->
                            MemberByPool(reader)
                        }

                        Data(
                                commonPool = commonPool,
                                memberByPool = memberByPool
                        )
                    }

            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
        }
    }
}
