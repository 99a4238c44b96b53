package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.type.CustomType

class EntryPicksQuery : Query<EntryPicksQuery.Data, EntryPicksQuery.Data, Operation.Variables> {

    interface PoolCommonPool {

        fun marshaller(): ResponseFieldMarshaller
    }

    /**
     * __typename defaults to "FootballSurvivorPool", but invoke passes the value read from the
     * response.
     */
    data class AsFootballSurvivorPool(
            val __typename: String = "FootballSurvivorPool",
            val id: String,
            val name: String,
            val url: String,
            val hasStarted: Boolean,
            val hasEnded: Boolean,
            val areGamesAvailable: Boolean,
            val inviteUrl: String,
            val poolPeriods: List<PoolPeriod1>?,
            val currentPoolPeriod: CurrentPoolPeriod1?,
            val isUsingSpread: Boolean,
            val poolSettings: PoolSettings1,
            val season: Season1
    ) : PoolCommonPool {
        /**
         * Writes fields in the same order and indices that invoke reads.
         */
        override fun marshaller(): ResponseFieldMarshaller =
                ResponseFieldMarshaller.invoke { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    // Same cast as in invoke: writeCustom requires a CustomTypeField.
                    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                    writer.writeString(RESPONSE_FIELDS[2], name)
                    writer.writeString(RESPONSE_FIELDS[3], url)
                    writer.writeBoolean(RESPONSE_FIELDS[4], hasStarted)
                    writer.writeBoolean(RESPONSE_FIELDS[5], hasEnded)
                    writer.writeBoolean(RESPONSE_FIELDS[6], areGamesAvailable)
                    writer.writeString(RESPONSE_FIELDS[7], inviteUrl)
                    // When poolPeriods is null the lambda writes no items.
                    writer.writeList(RESPONSE_FIELDS[8], poolPeriods) { value, listItemWriter ->
                        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
                    }
                    // currentPoolPeriod is nullable, so a null is written when it is absent.
                    writer.writeObject(RESPONSE_FIELDS[9], currentPoolPeriod?.marshaller())
                    writer.writeBoolean(RESPONSE_FIELDS[10], isUsingSpread)
                    writer.writeObject(RESPONSE_FIELDS[11], poolSettings.marshaller())
                    writer.writeObject(RESPONSE_FIELDS[12], season.marshaller())
                }

        companion object {
            /**
             * Array positions are the contract: the marshaller and invoke both address fields by
             * index, so reordering or inserting an entry here means updating every index in both
             * places.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forString("name", "name", null, false, null),
                    ResponseField.forString("url", "url", null, false, null),
                    ResponseField.forBoolean("hasStarted", "hasStarted", null, false, null),
                    ResponseField.forBoolean("hasEnded", "hasEnded", null, false, null),
                    ResponseField.forBoolean("areGamesAvailable", "areGamesAvailable", null, false, null),
                    ResponseField.forString("inviteUrl", "inviteUrl", null, false, null),
                    // poolPeriods is only fetched when requestAvailablePoolPeriods is set
                    ResponseField.forList("poolPeriods", "poolPeriods", null, true, listOf(
                            ResponseField.Condition.booleanCondition("requestAvailablePoolPeriods", false))),
                    ResponseField.forObject("currentPoolPeriod", "currentPoolPeriod", null, true, null),
                    ResponseField.forBoolean("isUsingSpread", "isUsingSpread", null, false, null),
                    ResponseField.forObject("poolSettings", "poolSettings", null, false, null),
                    ResponseField.forObject("season", "season", null, false, null)
            )

            /**
             * Reads fields in RESPONSE_FIELDS order and builds the pool from them.
             */
            operator fun invoke(reader: ResponseReader): AsFootballSurvivorPool {

                // Each !! here and below throws NullPointerException when a field declared
                // non-nullable is missing from the response, rather than building a partial pool.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // The cast is needed because readCustomType only accepts a CustomTypeField; the
                // CustomType.ID value is read as a String.
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                val name = reader.readString(RESPONSE_FIELDS[2])!!
                val url = reader.readString(RESPONSE_FIELDS[3])!!
                val hasStarted = reader.readBoolean(RESPONSE_FIELDS[4])!!
                val hasEnded = reader.readBoolean(RESPONSE_FIELDS[5])!!
                val areGamesAvailable = reader.readBoolean(RESPONSE_FIELDS[6])!!
                val inviteUrl = reader.readString(RESPONSE_FIELDS[7])!!
                // A null list, e.g. when requestAvailablePoolPeriods was not set, stays null; a
                // non-null list containing a null item fails the !! in map.
                val poolPeriods = reader.readList<PoolPeriod1>(RESPONSE_FIELDS[8]) { listItemReader ->
                    listItemReader.readObject<PoolPeriod1> { reader ->
                        PoolPeriod1.invoke(reader)
                    }
                }?.map { it!! }
                val currentPoolPeriod = reader.readObject<CurrentPoolPeriod1>(RESPONSE_FIELDS[9]) { reader ->
                    CurrentPoolPeriod1.invoke(reader)
                }
                val isUsingSpread = reader.readBoolean(RESPONSE_FIELDS[10])!!
                // poolSettings and season are required objects; a missing one throws on !!.
                val poolSettings = reader.readObject<PoolSettings1>(RESPONSE_FIELDS[11]) { reader ->
                    PoolSettings1.invoke(reader)
                }!!
                val season = reader.readObject<Season1>(RESPONSE_FIELDS[12]) { reader ->
                    Season1.invoke(reader)
                }!!
                return AsFootballSurvivorPool(
                        __typename,
                        id,
                        name,
                        url,
                        hasStarted,
                        hasEnded,
                        areGamesAvailable,
                        inviteUrl,
                        poolPeriods,
                        currentPoolPeriod,
                        isUsingSpread,
                        poolSettings,
                        season)
            }

            /**
             * Wraps invoke for callers that need a ResponseFieldMapper.
             */
            fun Mapper(): ResponseFieldMapper<AsFootballSurvivorPool> =
                    ResponseFieldMapper.invoke { invoke(it) }
        }
    }
}
