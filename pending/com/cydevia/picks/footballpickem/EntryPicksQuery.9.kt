package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.cydevia.picks.type.WeightingOptionOPMEnumType

class EntryPicksQuery : Query<EntryPicksQuery.Data, EntryPicksQuery.Data, Operation.Variables> {
  /**
   * __typename defaults to the GraphQL type name, so instances built in code still marshal it.
   */
  data class Tiebreaker(
    val __typename: String = "TiebreakerSettingsOPM",
    val totalScore: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      val companion = ResponseFieldMarshaller.Companion
      return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeString(Tiebreaker.RESPONSE_FIELDS[0], this@Tiebreaker.__typename)
            writer.writeBoolean(Tiebreaker.RESPONSE_FIELDS[1], this@Tiebreaker.totalScore)
          }
      }
    }

    companion object {
      /**
       * Index 0 is __typename and index 1 is the value. Both marshaller and invoke use these
       * indices, so the array order must stay in step with them.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forBoolean("totalScore", "totalScore", null, false, null))

      /**
       * Both fields are non-optional, so a null from the reader fails on !! with a
       * NullPointerException instead of producing a partial Tiebreaker.
       */
      operator fun invoke(reader: ResponseReader): Tiebreaker {
        return Tiebreaker(
        reader.readString(Tiebreaker.RESPONSE_FIELDS[0])!!,
        reader.readBoolean(Tiebreaker.RESPONSE_FIELDS[1])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Tiebreaker> {
        val companion = ResponseFieldMapper.Companion
        return companion.invoke { reader -> Tiebreaker(reader) }
      }
    }
  }

  data class Weights(
    val __typename: String = "PoolSettingsWeightsOPM",
    val weightingOption: WeightingOptionOPMEnumType
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      val companion = ResponseFieldMarshaller.Companion
      return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeString(Weights.RESPONSE_FIELDS[0], this@Weights.__typename)
            writer.writeString(Weights.RESPONSE_FIELDS[1], this@Weights.weightingOption.rawValue)
          }
      }
    }

    companion object {
      /**
       * weightingOption is sent as its raw string: marshal writes rawValue, and invoke turns the
       * string back into the enum through safeValueOf.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forEnum("weightingOption", "weightingOption", null, false, null))

      /**
       * A missing weightingOption fails on !! before safeValueOf is called.
       */
      operator fun invoke(reader: ResponseReader): Weights {
        return Weights(
        reader.readString(Weights.RESPONSE_FIELDS[0])!!,
        WeightingOptionOPMEnumType.Companion.safeValueOf(reader.readString(Weights.RESPONSE_FIELDS[1])!!)
        )
      }

      fun Mapper(): ResponseFieldMapper<Weights> {
        val companion = ResponseFieldMapper.Companion
        return companion.invoke { reader -> Weights(reader) }
      }
    }
  }
}
