package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.type.FinancesPayoutDistributionUnitEnumType
import com.cydevia.picks.type.WeightingOptionOPMEnumType

// The nested pool settings types of PickemPoolSettingsQuery (survivor finances, tiebreaker,
// weekly payout, weights) with their marshallers and readers.
// Members used here that are declared in other parts of the class:
//   class Data
//   class Fees1
class PickemPoolSettingsQuery : Query<PickemPoolSettingsQuery.Data, PickemPoolSettingsQuery.Data, Operation.Variables> {

  /**
   * The __typename default only applies when building the object by hand; invoke always passes the
   * value read from the response.
   */
  data class SurvivorFinances(
    val __typename: String = "FinancesSettingsSurvivor",
    val fees: Fees1,
    val managerPlaysForFree: Boolean
  ) {
    /**
     * Fields are written in RESPONSE_FIELDS order, so reading the output back through invoke
     * yields an equal object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@SurvivorFinances.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this@SurvivorFinances.fees.marshaller())
      writer.writeBoolean(RESPONSE_FIELDS[2], this@SurvivorFinances.managerPlaysForFree)
    }

    companion object {
      /**
       * A null for any field throws a NullPointerException here instead of producing a partial
       * object; fees are read through Fees1's own reader.
       */
      operator fun invoke(reader: ResponseReader): SurvivorFinances =
          SurvivorFinances(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readObject<Fees1>(RESPONSE_FIELDS[1]) { reader ->
          Fees1.invoke(reader)
        }!!,
        reader.readBoolean(RESPONSE_FIELDS[2])!!
      )

      /**
       * Index order here is the contract: marshaller and invoke address fields by position, so
       * reordering entries would pair values with the wrong field. Every field is declared
       * non-null, which is why the reader unwraps each result with !!.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("fees", "fees", null, false, null),
        ResponseField.forBoolean("managerPlaysForFree", "managerPlaysForFree", null, false, null)
      )

      /**
       * Mapper only delegates to invoke, for callers that expect a ResponseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<SurvivorFinances> = ResponseFieldMapper { reader ->
        SurvivorFinances.invoke(reader)
      }
    }
  }

  data class Tiebreaker(
    val __typename: String = "TiebreakerSettingsOPM",
    val totalScore: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Tiebreaker.__typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], this@Tiebreaker.totalScore)
    }

    companion object {
      operator fun invoke(reader: ResponseReader): Tiebreaker = Tiebreaker(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readBoolean(RESPONSE_FIELDS[1])!!
      )

      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("totalScore", "totalScore", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Tiebreaker> = ResponseFieldMapper { reader ->
        Tiebreaker.invoke(reader)
      }
    }
  }

  data class Weekly(
    val __typename: String = "FinancesPayoutWeeklyOPM",
    val distributionUnit: FinancesPayoutDistributionUnitEnumType,
    val includeNFLPostseason: Boolean,
    val prizes: List<Double>,
    val usesWeeklyPayout: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Weekly.__typename)
      // Enums are written as their raw string, which is the form invoke reads back through
      // safeValueOf.
      writer.writeString(RESPONSE_FIELDS[1], this@Weekly.distributionUnit.rawValue)
      writer.writeBoolean(RESPONSE_FIELDS[2], this@Weekly.includeNFLPostseason)
      // Each prize is written as its own list item in list order; an empty list writes an empty
      // array.
      writer.writeList(RESPONSE_FIELDS[3], this@Weekly.prizes) { value, listItemWriter ->
        value?.forEach { prize ->
          listItemWriter.writeDouble(prize)
        }
      }
      writer.writeBoolean(RESPONSE_FIELDS[4], this@Weekly.usesWeeklyPayout)
    }

    companion object {
      /**
       * Constructor arguments are positional and follow the class's property order, so the
       * property order, these reads and RESPONSE_FIELDS must stay in step.
       */
      operator fun invoke(reader: ResponseReader): Weekly = Weekly(
        reader.readString(RESPONSE_FIELDS[0])!!,
        FinancesPayoutDistributionUnitEnumType.safeValueOf(reader.readString(RESPONSE_FIELDS[1])!!),
        reader.readBoolean(RESPONSE_FIELDS[2])!!,
        reader.readList<Double>(RESPONSE_FIELDS[3]) { reader ->
          reader.readDouble()
        }!!,
        reader.readBoolean(RESPONSE_FIELDS[4])!!
      )

      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forEnum("distributionUnit", "distributionUnit", null, false, null),
        ResponseField.forBoolean("includeNFLPostseason", "includeNFLPostseason", null, false, null),
        ResponseField.forList("prizes", "prizes", null, false, null),
        ResponseField.forBoolean("usesWeeklyPayout", "usesWeeklyPayout", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Weekly> = ResponseFieldMapper { reader ->
        Weekly.invoke(reader)
      }
    }
  }

  data class Weights(
    val __typename: String = "PoolSettingsWeightsOPM",
    val weightingOption: WeightingOptionOPMEnumType
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Weights.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Weights.weightingOption.rawValue)
    }

    companion object {
      operator fun invoke(reader: ResponseReader): Weights = Weights(
        reader.readString(RESPONSE_FIELDS[0])!!,
        WeightingOptionOPMEnumType.safeValueOf(reader.readString(RESPONSE_FIELDS[1])!!)
      )

      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forEnum("weightingOption", "weightingOption", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Weights> = ResponseFieldMapper { reader ->
        Weights.invoke(reader)
      }
    }
  }
}
