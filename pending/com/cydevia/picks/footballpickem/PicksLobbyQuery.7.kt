package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.type.CustomType
import com.cydevia.picks.type.EntryPickStatus
import com.cydevia.picks.type.SurvivorEntryStatus

data class PicksLobbyQuery(val cbsGuid: String) : Query<PicksLobbyQuery.Data, PicksLobbyQuery.Data, Operation.Variables> {

    companion object {
        val QUERY_DOCUMENT: String = "query PicksLobbyQuery(\$cbsGuid: String!) {\n" +
                "  footballPoolEntries(cbsGuid: \$cbsGuid) {\n" +
                "    __typename\n" +
                "    ...AwardEntryCommon\n" +
                "  }\n" +
                "}"

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "PicksLobbyQuery"
        }
    }

    interface EntryCommonEntry {
        fun marshaller(): ResponseFieldMarshaller
    }

    data class AsFootballSurvivorEntry(
        val __typename: String = "FootballSurvivorEntry",
        val id: String,
        val name: String,
        val avatarUrl: String,
        val pool: Pool1,
        val survivorEntryStatus: SurvivorEntryStatus?,
        val hasMadeAPick: Boolean,
        val pickStatus: EntryPickStatus?,
        val entryPicks: List<EntryPick>
    ) : EntryCommonEntry {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@AsFootballSurvivorEntry.__typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@AsFootballSurvivorEntry.id)
                writer.writeString(RESPONSE_FIELDS[2], this@AsFootballSurvivorEntry.name)
                writer.writeString(RESPONSE_FIELDS[3], this@AsFootballSurvivorEntry.avatarUrl)
                writer.writeObject(RESPONSE_FIELDS[4], this@AsFootballSurvivorEntry.pool.marshaller())
                writer.writeString(RESPONSE_FIELDS[5], this@AsFootballSurvivorEntry.survivorEntryStatus?.rawValue)
                writer.writeBoolean(RESPONSE_FIELDS[6], this@AsFootballSurvivorEntry.hasMadeAPick)
                writer.writeString(RESPONSE_FIELDS[7], this@AsFootballSurvivorEntry.pickStatus?.rawValue)
                writer.writeList(RESPONSE_FIELDS[8], this@AsFootballSurvivorEntry.entryPicks) { value, listItemWriter ->
                    value?.forEach { pick -> listItemWriter.writeObject(pick.marshaller()) }
                }
            }
        }

        companion object {
            /**
             * The reader and the marshaller address fields by index, so this order must stay in
             * step with both. Index 1 is cast to CustomTypeField and must remain the ID field.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forString("avatarUrl", "avatarUrl", null, false, null),
                ResponseField.forObject("pool", "pool", null, false, null),
                ResponseField.forEnum("survivorEntryStatus", "survivorEntryStatus", null, true, null),
                ResponseField.forBoolean("hasMadeAPick", "hasMadeAPick", null, false, null),
                ResponseField.forEnum("pickStatus", "pickStatus", null, true, null),
                ResponseField.forList("entryPicks", "entryPicks", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<AsFootballSurvivorEntry> {
                return ResponseFieldMapper { reader ->
                    AsFootballSurvivorEntry.invoke(reader)
                }
            }

            operator fun invoke(reader: ResponseReader): AsFootballSurvivorEntry {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // The custom ID field is read untyped and cast, so a null value or an adapter that
                // yields anything other than a String throws here instead of building a partial
                // entry.
                val id = reader.readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!! as String
                val name = reader.readString(RESPONSE_FIELDS[2])!!
                val avatarUrl = reader.readString(RESPONSE_FIELDS[3])!!
                val pool = reader.readObject<Pool1>(RESPONSE_FIELDS[4]) { poolReader -> Pool1(poolReader) }!!
                // Only the two enum fields are nullable, so a missing status leaves null here
                // rather than failing the read.
                val survivorEntryStatus = reader.readString(RESPONSE_FIELDS[5])?.let { SurvivorEntryStatus.safeValueOf(it) }
                val hasMadeAPick = reader.readBoolean(RESPONSE_FIELDS[6])!!
                val pickStatus = reader.readString(RESPONSE_FIELDS[7])?.let { EntryPickStatus.safeValueOf(it) }
                // Both the list and every item are required: a null list or any null pick fails
                // the whole entry through the non-null assertions.
                val entryPicks = reader.readList<EntryPick>(RESPONSE_FIELDS[8]) { listItemReader ->
                    listItemReader.readObject<EntryPick> { pickReader -> EntryPick(pickReader) }
                }!!.map { it!! }

                return AsFootballSurvivorEntry(
                    __typename, id, name, avatarUrl, pool,
                    survivorEntryStatus, hasMadeAPick, pickStatus, entryPicks
                )
            }
        }
    }
}
