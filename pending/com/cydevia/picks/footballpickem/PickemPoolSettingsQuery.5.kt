package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.type.FinancesFeesFrequencyOPMEnumType
import com.cydevia.picks.type.FinancesFeesFrequencySurvivorEnumType

class PickemPoolSettingsQuery : Query<PickemPoolSettingsQuery.Data, PickemPoolSettingsQuery.Data, Operation.Variables> {

  data class Fees(
          val __typename: String = "FinancesFeesOPM",
          val entryFee: Double,
          val frequency: FinancesFeesFrequencyOPMEnumType) {

    /**
     * This writes the same three fields, in the same order, that invoke reads. Output from this
     * can be fed back through Mapper.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeDouble(RESPONSE_FIELDS[1], entryFee)
      writer.writeString(RESPONSE_FIELDS[2], frequency.rawValue)
    }

    companion object {
      /**
       * The marshaller and invoke both address this array by index. Reordering it means changing
       * both places, or values get written and read under the wrong field names.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forDouble("entryFee", "entryFee", null, false, null),
      ResponseField.forEnum("frequency", "frequency", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Fees = reader.run {
        // Every field is declared non-optional, so each read is force-unwrapped. A null from the
        // response throws here rather than producing a partly filled Fees.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val entryFee = readDouble(RESPONSE_FIELDS[1])!!
        // The enum arrives as a raw string and is mapped through safeValueOf. The marshaller
        // writes frequency.rawValue back, so the string form is what goes over the wire in both
        // directions.
        val frequency = reader.readString(RESPONSE_FIELDS[2])!!.let { FinancesFeesFrequencyOPMEnumType.safeValueOf(it) }
        Fees(
                __typename = __typename,
                entryFee = entryFee,
                frequency = frequency
        )
      }

      /**
       * This wraps invoke so the reader can be passed where a ResponseFieldMapper is expected.
       */
      fun Mapper(): ResponseFieldMapper<Fees> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * This has the same shape as Fees but a different typename default and the survivor frequency
   * enum. Both are kept as separate types so each enum stays tied to its typename.
   */
  data class Fees1(
          val __typename: String = "FinancesFeesSurvivor",
          val entryFee: Double,
          val frequency: FinancesFeesFrequencySurvivorEnumType) {

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeDouble(RESPONSE_FIELDS[1], entryFee)
      writer.writeString(RESPONSE_FIELDS[2], frequency.rawValue)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forDouble("entryFee", "entryFee", null, false, null),
      ResponseField.forEnum("frequency", "frequency", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Fees1 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val entryFee = readDouble(RESPONSE_FIELDS[1])!!
        val frequency = reader.readString(RESPONSE_FIELDS[2])!!.let { FinancesFeesFrequencySurvivorEnumType.safeValueOf(it) }
        Fees1(
                __typename = __typename,
                entryFee = entryFee,
                frequency = frequency
        )
      }

      fun Mapper(): ResponseFieldMapper<Fees1> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  data class ManagersForPool(
          val __typename: String = "Member",
          val name: String) {

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], name)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("name", "name", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): ManagersForPool = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val name = readString(RESPONSE_FIELDS[1])!!
        ManagersForPool(
                __typename = __typename,
                name = name
                )
      }

      fun Mapper(): ResponseFieldMapper<ManagersForPool> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * This is structurally identical to ManagersForPool but is its own type, so the two are not
   * interchangeable in Kotlin.
   */
  data class ManagersForPool1(
          val __typename: String = "Member",
          val name: String) {

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], name)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("name", "name", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): ManagersForPool1 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val name = readString(RESPONSE_FIELDS[1])!!
        ManagersForPool1(
                __typename = __typename,
                name = name
                )
      }

      fun Mapper(): ResponseFieldMapper<ManagersForPool1> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }
}
