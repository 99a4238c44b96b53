package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.cydevia.picks.fragment.CommonPoolPeriodLabels
import com.cydevia.picks.type.CustomType
import com.cydevia.picks.type.EntryEntryPicksInput

/**
 * Query variables. The Input wrappers let poolPeriodId and poolPeriodInput be left out of the
 * request entirely, which differs from sending them as null.
 */
data class EntryPicksQuery(
  val commonEntryId: String,
  val poolId: String,
  val requestAvailablePoolPeriods: Boolean,
  val poolPeriodId: Input<String>,
  val poolPeriodInput: Input<EntryEntryPicksInput>
) : Query<EntryPicksQuery.Data, EntryPicksQuery.Data, Operation.Variables> {
  data class Pool(
    val __typename: String = "CommonPool",
    val id: String,
    val name: String,
    val url: String,
    val asFootballPickemManagerPool: AsFootballPickemManagerPool?,
    val asFootballSurvivorPool: AsFootballSurvivorPool?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], this@Pool.__typename)
          // The cast holds only because index 1 is built with forCustomType. Reordering
          // RESPONSE_FIELDS breaks this cast and the matching one in invoke.
          writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Pool.id)
          writer.writeString(RESPONSE_FIELDS[2], this@Pool.name)
          writer.writeString(RESPONSE_FIELDS[3], this@Pool.url)
          // Each fragment is null unless the pool has that runtime type. These two writes mirror
          // the two fragment reads.
          writer.writeFragment(this@Pool.asFootballPickemManagerPool?.marshaller())
          writer.writeFragment(this@Pool.asFootballSurvivorPool?.marshaller())
        }
      }
    }

    companion object {
      // The two fragment fields are read only when the pool's runtime type matches.
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
            ResponseField.forString("name", "name", null, false, null),
            ResponseField.forString("url", "url", null, false, null),
            ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("FootballPickemManagerPool"))
            )),
            ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("FootballSurvivorPool"))
            ))
          )

      /**
       * Reads fields in the same order as RESPONSE_FIELDS. A missing non-null scalar makes the !!
       * throw instead of building a partial Pool. At most one fragment comes back non-null because
       * the two type conditions name different types.
       */
      operator fun invoke(reader: ResponseReader): Pool = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val name = readString(RESPONSE_FIELDS[2])!!
        val url = readString(RESPONSE_FIELDS[3])!!
        val asFootballPickemManagerPool = readFragment<AsFootballPickemManagerPool>(RESPONSE_FIELDS[4]) { reader ->
          AsFootballPickemManagerPool(reader)
        }
        val asFootballSurvivorPool = readFragment<AsFootballSurvivorPool>(RESPONSE_FIELDS[5]) { reader ->
          AsFootballSurvivorPool(reader)
        }
        Pool(
          __typename = __typename,
          id = id,
          name = name,
          url = url,
          asFootballPickemManagerPool = asFootballPickemManagerPool,
          asFootballSurvivorPool = asFootballSurvivorPool
        )
      }

      /**
       * Wraps invoke so the response parser can build a Pool from a reader.
       */
      fun Mapper(): ResponseFieldMapper<Pool> {
        return ResponseFieldMapper.invoke { Pool(it) }
      }
    }
  }

  interface PoolCommonPool {
    fun marshaller(): ResponseFieldMarshaller
  }

  data class PoolPeriod(
    val __typename: String = "PoolPeriod",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], this@PoolPeriod.__typename)
          // Fragment fields follow __typename, matching the read order in invoke.
          this@PoolPeriod.fragments.marshaller().marshal(writer)
        }
      }
    }

    data class Fragments(
      val commonPoolPeriodLabels: CommonPoolPeriodLabels
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeFragment(this@Fragments.commonPoolPeriodLabels.marshaller())
          }
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forFragment("__typename", "__typename", null)
            )

        /**
         * This fragment field has no type condition, so it is read for every pool period. A null
         * result throws through the !!.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
              commonPoolPeriodLabels = reader.readFragment<CommonPoolPeriodLabels>(RESPONSE_FIELDS[0]) { reader ->
                CommonPoolPeriodLabels(reader)
              }!!
            )

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper.invoke { Fragments(it) }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("__typename", "__typename", null, false, null)
          )

      /**
       * Fragments reads from the same reader, so the labels fragment comes from the same object as
       * __typename.
       */
      operator fun invoke(reader: ResponseReader): PoolPeriod = PoolPeriod(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            fragments = PoolPeriod.Fragments(reader)
          )

      fun Mapper(): ResponseFieldMapper<PoolPeriod> {
        return ResponseFieldMapper.invoke { PoolPeriod(it) }
      }
    }
  }
}
