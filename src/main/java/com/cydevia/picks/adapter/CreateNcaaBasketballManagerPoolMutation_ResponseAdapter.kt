/*
 * Maps the response of the mutation that creates an NCAA basketball manager pool into a Data
 * holding the created pool, whose JSON object is read twice: once for its __typename and once by
 * the shared BracketManagerPoolFragment adapter. Data wraps the nested adapter with obj(true),
 * which buffers the object so the reader can be rewound. CreateNcaaBasketballManagerPool first
 * scans for __typename, rewinds, then hands the whole object to the fragment adapter. Writing
 * mirrors this by emitting __typename and then the fragment's fields into the same object.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.cydevia.picks.CreateNcaaBasketballManagerPoolMutation
import com.cydevia.picks.fragment.BracketManagerPoolFragmentImpl_ResponseAdapter

object CreateNcaaBasketballManagerPoolMutation_ResponseAdapter {

  object Data : Adapter<CreateNcaaBasketballManagerPoolMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateNcaaBasketballManagerPoolMutation.Data {
      var _createNcaaBasketballManagerPool: CreateNcaaBasketballManagerPoolMutation.CreateNcaaBasketballManagerPool? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object; the rewind() in CreateNcaaBasketballManagerPool
          // relies on that buffered copy to read the same fields a second time.
          0 -> _createNcaaBasketballManagerPool = CreateNcaaBasketballManagerPool.obj(
              true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return CreateNcaaBasketballManagerPoolMutation.Data(
        createNcaaBasketballManagerPool = _createNcaaBasketballManagerPool
            ?: missingField(reader, "createNcaaBasketballManagerPool")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateNcaaBasketballManagerPoolMutation.Data) {
      writer.name("createNcaaBasketballManagerPool")
      CreateNcaaBasketballManagerPool.obj(true).toJson(writer, customScalarAdapters,
          value.createNcaaBasketballManagerPool)
    }

    val RESPONSE_NAMES: List<String> = listOf("createNcaaBasketballManagerPool")
  }

  object CreateNcaaBasketballManagerPool :
      Adapter<CreateNcaaBasketballManagerPoolMutation.CreateNcaaBasketballManagerPool> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateNcaaBasketballManagerPoolMutation.CreateNcaaBasketballManagerPool {
      var _typename: String? = null
      // Only __typename is picked out on this first pass; every other field of the pool is skipped
      // and left for the fragment adapter.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Returns the reader to the start of the buffered object so the fragment adapter sees all
      // fields again, including those skipped above.
      reader.rewind()
      val bracketManagerPoolFragment = BracketManagerPoolFragmentImpl_ResponseAdapter.BracketManagerPoolFragment.fromJson(reader, customScalarAdapters)
      // __typename is required; if it was absent, missingField throws even though the fragment has
      // already been parsed.
      return CreateNcaaBasketballManagerPoolMutation.CreateNcaaBasketballManagerPool(
        __typename = _typename ?: missingField(reader, "__typename"),
        bracketManagerPoolFragment = bracketManagerPoolFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateNcaaBasketballManagerPoolMutation.CreateNcaaBasketballManagerPool) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same JSON object right after __typename, giving one flat
      // object rather than a nested one.
      BracketManagerPoolFragmentImpl_ResponseAdapter.BracketManagerPoolFragment.toJson(writer,
          customScalarAdapters, value.bracketManagerPoolFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
