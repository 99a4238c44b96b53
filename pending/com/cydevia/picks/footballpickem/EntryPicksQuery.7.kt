package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.fragment.CommonPoolPeriodLabels
import com.cydevia.picks.type.GameSportTypeEnumType
import com.cydevia.picks.type.GamesPerPeriodEnumType
import com.cydevia.picks.type.SpreadEnumType

/**
 * The response types below are parsed by invoke(reader) and written back by marshaller().
 */
class EntryPicksQuery : Query<EntryPicksQuery.Data, EntryPicksQuery.Data, Operation.Variables> {

  data class PoolPeriod1(
    val __typename: String = "PoolPeriod",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val commonPoolPeriodLabels: CommonPoolPeriodLabels
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(commonPoolPeriodLabels.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The fragment is keyed on __typename. If it is absent, !! throws rather than building a
          // partial Fragments.
          val commonPoolPeriodLabels = reader.readFragment<CommonPoolPeriodLabels>(RESPONSE_FIELDS[0]) { reader ->
            CommonPoolPeriodLabels.invoke(reader)
          }!!
          return Fragments(commonPoolPeriodLabels = commonPoolPeriodLabels)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { reader ->
            Fragments.invoke(reader)
          }
        }

      }
    }

    companion object {
      /**
       * Both entries describe __typename, but only index 0 is ever read or written; the fragment
       * data follows from the same reader.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): PoolPeriod1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!

        // Fragments reads from the same reader as the parent, so its fields come from this
        // PoolPeriod object and not from a nested one.
        val fragments = Fragments.invoke(reader)
        return PoolPeriod1(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<PoolPeriod1> {
        return ResponseFieldMapper { reader ->
          PoolPeriod1.invoke(reader)
        }
      }

    }
  }

  data class PoolSettings(
    val __typename: String = "PoolSettingsOPM",
    val gamesPerPeriod: GamesPerPeriodEnumType,
    val showPickPercentages: Boolean,
    val spreadType: SpreadEnumType,
    val sportTypes: List<GameSportTypeEnumType>,
    val numPicksPerPeriodCount: Int?,
    val tiebreaker: Tiebreaker,
    val weights: Weights
  ) {

    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], gamesPerPeriod.rawValue)
        writer.writeBoolean(RESPONSE_FIELDS[2], showPickPercentages)
        writer.writeString(RESPONSE_FIELDS[3], spreadType.rawValue)
        // The callback's value parameter is nullable, which is why ?. is used even though
        // sportTypes is not.
        writer.writeList(RESPONSE_FIELDS[4], sportTypes) { value, listItemWriter ->
          value?.forEach { listItemWriter.writeString(it.rawValue) }
        }
        // A null count is passed to writeInt unchanged.
        writer.writeInt(RESPONSE_FIELDS[5], numPicksPerPeriodCount)
        writer.writeObject(RESPONSE_FIELDS[6], tiebreaker.marshaller())
        writer.writeObject(RESPONSE_FIELDS[7], weights.marshaller())
      }
    }

    companion object {
      /**
       * This index order is shared by marshaller() and invoke(). Inserting a field means shifting
       * every RESPONSE_FIELDS[n] in both. Only numPicksPerPeriodCount is declared nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forEnum("gamesPerPeriod", "gamesPerPeriod", null, false, null),
        ResponseField.forBoolean("showPickPercentages", "showPickPercentages", null, false, null),
        ResponseField.forEnum("spreadType", "spreadType", null, false, null),
        ResponseField.forList("sportTypes", "sportTypes", null, false, null),
        ResponseField.forInt("numPicksPerPeriodCount", "numPicksPerPeriodCount", null, true, null),
        ResponseField.forObject("tiebreaker", "tiebreaker", null, false, null),
        ResponseField.forObject("weights", "weights", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): PoolSettings {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!

        // Enums arrive as raw strings, and marshaller() writes rawValue back out.
        val gamesPerPeriod = GamesPerPeriodEnumType.safeValueOf(reader.readString(RESPONSE_FIELDS[1])!!)

        val showPickPercentages = reader.readBoolean(RESPONSE_FIELDS[2])!!

        val spreadType = SpreadEnumType.safeValueOf(reader.readString(RESPONSE_FIELDS[3])!!)

        // The list and each of its elements must be non-null, and a null anywhere throws via !!.
        // An empty list is accepted.
        val sportTypes = reader.readList<GameSportTypeEnumType>(RESPONSE_FIELDS[4]) { reader ->
          GameSportTypeEnumType.safeValueOf(reader.readString()!!)
        }!!.map { it!! }

        // There is no !! here, so an absent count stays null.
        val numPicksPerPeriodCount = reader.readInt(RESPONSE_FIELDS[5])

        // tiebreaker and weights are required objects, so a null from the reader throws here.
        val tiebreaker = reader.readObject<Tiebreaker>(RESPONSE_FIELDS[6]) { reader ->
          Tiebreaker.invoke(reader)
        }!!

        val weights = reader.readObject<Weights>(RESPONSE_FIELDS[7]) { reader ->
          Weights.invoke(reader)
        }!!
        return PoolSettings(
            __typename = __typename,
            gamesPerPeriod = gamesPerPeriod,
            showPickPercentages = showPickPercentages,
            spreadType = spreadType,
            sportTypes = sportTypes,
            numPicksPerPeriodCount = numPicksPerPeriodCount,
            tiebreaker = tiebreaker,
            weights = weights
        )
      }

      fun Mapper(): ResponseFieldMapper<PoolSettings> {
        return ResponseFieldMapper { reader ->
          PoolSettings.invoke(reader)
        }
      }

    }
  }

  companion object {
    /**
     * Operation document
     */
    val QUERY_DOCUMENT: String =
        "query EntryPicks(\n  \$poolId: ID!\n  \$entryId: ID!\n) { entry(entryId: \$entryId, poolId: \$poolId) { __typename } }"

    /**
     * Operation name
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "EntryPicks"
    }
  }
}
