package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.fragment.CommonPickingInfo
import com.cydevia.picks.fragment.CommonPoolPeriod
import com.cydevia.picks.type.CustomType

/**
 * Both type arguments are Data, so the parsed response is handed back without any wrapping, and
 * the plain Operation.Variables type means this query takes no variables.
 */
class EntryPicksQuery : Query<EntryPicksQuery.Data, EntryPicksQuery.Data, Operation.Variables> {

  data class CommonEntry(
    val __typename: String = "CommonEntry",
    val name: String,
    val pool: Pool,
    val id: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], name)
        writer.writeObject(RESPONSE_FIELDS[2], pool.marshaller())
        // The cast holds because index 3 is built with forCustomType; writeCustom only accepts a
        // CustomTypeField.
        writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, id)
        // Fragment fields go through the same writer, so they land beside name, pool and id rather
        // than under a nested key.
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val commonPickingInfo: CommonPickingInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(commonPickingInfo.marshaller())
        }
      }

      companion  object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            commonPickingInfo = reader.readFragment<CommonPickingInfo>(RESPONSE_FIELDS[0]) { fragmentReader ->
              CommonPickingInfo(fragmentReader)
            }!!
          )
        }

        fun Mapper():
            ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { responseReader -> Fragments(responseReader) }
        }

      }
    }

    companion  object {
      /**
       * The indexes in this array are what the reader and marshaller use, so adding or reordering
       * entries means updating both.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forObject("pool", "pool", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): CommonEntry {
        return CommonEntry(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          name = reader.readString(RESPONSE_FIELDS[1])!!,
          pool = reader.readObject<Pool>(RESPONSE_FIELDS[2]) { poolReader ->
            Pool(poolReader)
          }!!,
          id = reader.readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!,
          fragments = Fragments(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<CommonEntry> {
        return ResponseFieldMapper { responseReader -> CommonEntry(responseReader) }
      }

    }
  }

  companion  object {
    /**
     * Points to the package-level document so there is a single copy of the query text.
     */
    val QUERY_DOCUMENT: kotlin.String = com.cydevia.picks.footballpickem.QUERY_DOCUMENT

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "EntryPicks"
    }
  }

  data class CurrentPoolPeriod(
    val __typename: String = "PoolPeriod",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The pool period's fragment is written into the same object, just like CommonEntry's
        // fragments.
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val commonPoolPeriod: CommonPoolPeriod
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(commonPoolPeriod.marshaller())
        }
      }

      companion  object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            commonPoolPeriod = reader.readFragment<CommonPoolPeriod>(RESPONSE_FIELDS[0]) { fragmentReader ->
              CommonPoolPeriod(fragmentReader)
            }!!
          )
        }

        fun Mapper():
            ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { responseReader -> Fragments(responseReader) }
        }

      }
    }

    companion  object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): CurrentPoolPeriod {
        return CurrentPoolPeriod(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<CurrentPoolPeriod> {
        return ResponseFieldMapper { responseReader -> CurrentPoolPeriod(responseReader) }
      }

    }
  }
}
