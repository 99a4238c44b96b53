/*
 * Converts the pool details response between JSON and the PoolDetailsQuery model. Data reads its
 * single pool field through Pool, using a buffered object adapter. Pool first scans the object for
 * __typename, then rewinds and parses the same object again through the pool details fragment
 * adapter, so the fragment sees every field. Writing follows the same path in reverse.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.picks.PoolDetailsQuery
import com.cydevia.picks.fragment.APIPoolDetailsFragmentImpl_ResponseAdapter

object PoolDetailsQuery_ResponseAdapter {

  object Data : Adapter<PoolDetailsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("pool")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PoolDetailsQuery.Data {
      var _pool: PoolDetailsQuery.Pool? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Passing true buffers the pool object, which Pool.fromJson needs because it rewinds the
          // reader.
          0 -> _pool = Pool.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the response lacked pool or held null there, the !! throws a NullPointerException.
      return PoolDetailsQuery.Data(
        pool = _pool!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PoolDetailsQuery.Data) {
      writer.name("pool")
      Pool.obj(true).toJson(writer, customScalarAdapters, value.pool)
    }
  }

  object Pool : Adapter<PoolDetailsQuery.Pool> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PoolDetailsQuery.Pool {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding returns to the start of the pool object so the fragment adapter can read the
      // fields the loop above did not select.
      reader.rewind()
      val aPIPoolDetailsFragment = APIPoolDetailsFragmentImpl_ResponseAdapter.APIPoolDetailsFragment.fromJson(reader, customScalarAdapters)

      return PoolDetailsQuery.Pool(
        __typename = __typename!!,
        aPIPoolDetailsFragment = aPIPoolDetailsFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PoolDetailsQuery.Pool) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go on the same writer, after __typename.
      APIPoolDetailsFragmentImpl_ResponseAdapter.APIPoolDetailsFragment.toJson(writer, customScalarAdapters, value.aPIPoolDetailsFragment)
    }
  }
}
