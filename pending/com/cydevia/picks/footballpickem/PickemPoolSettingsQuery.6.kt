package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

class PickemPoolSettingsQuery : Query<PickemPoolSettingsQuery.Data, PickemPoolSettingsQuery.Data, Operation.Variables> {
  /**
   * Holds the MaxGamesToPickFromUnion union. __typename defaults to the union name, so a value
   * built without it does not record which member it holds.
   */
  data class MaxGamesToPickFrom(
    val __typename: String = "MaxGamesToPickFromUnion",
    val asMaxGamesToPickFromOPMPickem: AsMaxGamesToPickFromOPMPickem?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment's fields are written only when it was read; for other union members only the
      // typename goes out.
      writer.writeFragment(asMaxGamesToPickFromOPMPickem?.marshaller())
    }

    companion object {
      /**
       * Fields are read and written by index, so the order is fixed. Index 0 is the plain
       * typename; index 1 is the fragment, which applies only when the concrete type is
       * MaxGamesToPickFromOPMPickem.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("MaxGamesToPickFromOPMPickem"))))
      )

      operator fun invoke(reader: ResponseReader): MaxGamesToPickFrom {
        // The typename is declared non-nullable, so a missing or null value throws here instead of
        // giving a partial object.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!

        // Null here means the object is another member of the union, not that reading failed.
        val asMaxGamesToPickFromOPMPickem = reader.readFragment<AsMaxGamesToPickFromOPMPickem>(RESPONSE_FIELDS[1]) { reader ->
          AsMaxGamesToPickFromOPMPickem.invoke(reader)
                }
        return MaxGamesToPickFrom(__typename, asMaxGamesToPickFromOPMPickem)
      }

      /**
       * For callers that take a ResponseFieldMapper instead of calling invoke directly.
       */
      fun Mapper(): ResponseFieldMapper<MaxGamesToPickFrom> = ResponseFieldMapper { invoke(it) }
    }
  }

  interface MaxGamesToPickFromMaxGamesToPickFromUnion {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * Same shape and field table as MaxGamesToPickFrom, bound to AsMaxGamesToPickFromOPMPickem1.
   */
  data class MaxGamesToPickFrom1(
    val __typename: String = "MaxGamesToPickFromUnion",
    val asMaxGamesToPickFromOPMPickem1: AsMaxGamesToPickFromOPMPickem1?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeFragment(asMaxGamesToPickFromOPMPickem1?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("MaxGamesToPickFromOPMPickem"))))
      )

      operator fun invoke(reader: ResponseReader): MaxGamesToPickFrom1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!

        val asMaxGamesToPickFromOPMPickem1 = reader.readFragment<AsMaxGamesToPickFromOPMPickem1>(RESPONSE_FIELDS[1]) { reader ->
          AsMaxGamesToPickFromOPMPickem1.invoke(reader)
                }
        return MaxGamesToPickFrom1(__typename, asMaxGamesToPickFromOPMPickem1)
      }

      fun Mapper(): ResponseFieldMapper<MaxGamesToPickFrom1> = ResponseFieldMapper { invoke(it) }
    }
  }

  interface MaxGamesToPickFromMaxGamesToPickFromUnion1 {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * Same shape and field table as MaxGamesToPickFrom, bound to AsMaxGamesToPickFromOPMPickem2.
   */
  data class MaxGamesToPickFrom2(
    val __typename: String = "MaxGamesToPickFromUnion",
    val asMaxGamesToPickFromOPMPickem2: AsMaxGamesToPickFromOPMPickem2?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeFragment(asMaxGamesToPickFromOPMPickem2?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("MaxGamesToPickFromOPMPickem"))))
      )

      operator fun invoke(reader: ResponseReader): MaxGamesToPickFrom2 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!

        val asMaxGamesToPickFromOPMPickem2 = reader.readFragment<AsMaxGamesToPickFromOPMPickem2>(RESPONSE_FIELDS[1]) { reader ->
          AsMaxGamesToPickFromOPMPickem2.invoke(reader)
                }
        return MaxGamesToPickFrom2(__typename, asMaxGamesToPickFromOPMPickem2)
      }

      fun Mapper(): ResponseFieldMapper<MaxGamesToPickFrom2> = ResponseFieldMapper { invoke(it) }
    }
  }

  interface MaxGamesToPickFromMaxGamesToPickFromUnion2 {
    fun marshaller(): ResponseFieldMarshaller
  }
}
