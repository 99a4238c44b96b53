package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.type.CustomType
import com.cydevia.picks.type.GameSportTypeEnumType
import com.cydevia.picks.type.GamesPerPeriodEnumType
import com.cydevia.picks.type.SpreadEnumType

class EntryPicksQuery : Query<EntryPicksQuery.Data, EntryPicksQuery.Data, Operation.Variables> {
    /**
     * __typename has a default, but invoke always passes the value read from the response, so that
     * value replaces the default.
     */
    data class PoolSettings1(
      val __typename: String = "PoolSettingsSurvivor",
      val gamesPerPeriod: GamesPerPeriodEnumType,
      val sportTypes: List<GameSportTypeEnumType>,
      val showPickPercentages: Boolean,
      val spreadType: SpreadEnumType,
      val countTiesAsWins: Boolean
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeString(RESPONSE_FIELDS[1], gamesPerPeriod.rawValue)
          // Enums are written as their rawValue strings, matching the readString plus safeValueOf
          // path in invoke.
          writer.writeList(RESPONSE_FIELDS[2], sportTypes) { values, listItemWriter -> values?.forEach { listItemWriter.writeString(it.rawValue) } }
          writer.writeBoolean(RESPONSE_FIELDS[3], showPickPercentages)
          writer.writeString(RESPONSE_FIELDS[4], spreadType.rawValue)
          writer.writeBoolean(RESPONSE_FIELDS[5], countTiesAsWins)
        }

        companion object {
            /**
             * Positions here are shared with marshaller and invoke. Reordering or inserting an
             * entry shifts every index after it, so all three must change together.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forEnum("gamesPerPeriod", "gamesPerPeriod", null, false, null),
                    ResponseField.forList("sportTypes", "sportTypes", null, false, null),
                    ResponseField.forBoolean("showPickPercentages", "showPickPercentages", null, false, null),
                    ResponseField.forEnum("spreadType", "spreadType", null, false, null),
                    ResponseField.forBoolean("countTiesAsWins", "countTiesAsWins", null, false, null)
            )
            operator fun invoke(reader: ResponseReader): PoolSettings1 = reader.run {
                // Every field is declared non-optional, so a missing value throws
                // NullPointerException instead of producing a partial object.
                PoolSettings1(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    gamesPerPeriod = readString(RESPONSE_FIELDS[1])!!.let { GamesPerPeriodEnumType.safeValueOf(it) },
                    sportTypes = readList<GameSportTypeEnumType>(RESPONSE_FIELDS[2]) { it.readString()!!.let{ GameSportTypeEnumType.safeValueOf(it) } }!!.map { it!! },
                    showPickPercentages = readBoolean(RESPONSE_FIELDS[3])!!,
                    spreadType = readString(RESPONSE_FIELDS[4])!!.let { SpreadEnumType.safeValueOf(it) },
                    countTiesAsWins = readBoolean(RESPONSE_FIELDS[5])!!
                )
            }

            /**
             * Wraps invoke so it can be passed where a ResponseFieldMapper is expected.
             */
            fun Mapper(): ResponseFieldMapper<PoolSettings1> = ResponseFieldMapper { invoke(it) }
        }
    }

    data class Season(
      val __typename: String = "Season",
      val year: Int,
      val id: String
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeInt(RESPONSE_FIELDS[1], year)
          // The cast is needed because the array's element type is ResponseField; id stays a plain
          // String when read and when written.
          writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, id)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forInt("year", "year", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
            )
            operator fun invoke(reader: ResponseReader): Season = reader.run {
                Season(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    year = readInt(RESPONSE_FIELDS[1])!!,
                    id = readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
                )
            }

            fun Mapper(): ResponseFieldMapper<Season> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Same fields and __typename as Season but a separate type, so values of the two are not
     * interchangeable.
     */
    data class Season1(
      val __typename: String = "Season",
      val year: Int,
      val id: String
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeInt(RESPONSE_FIELDS[1], year)
          writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, id)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forInt("year", "year", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
            )
            operator fun invoke(reader: ResponseReader): Season1 = reader.run {
                Season1(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    year = readInt(RESPONSE_FIELDS[1])!!,
                    id = readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
                )
            }

            fun Mapper(): ResponseFieldMapper<Season1> = ResponseFieldMapper { invoke(it) }
        }
    }

}
