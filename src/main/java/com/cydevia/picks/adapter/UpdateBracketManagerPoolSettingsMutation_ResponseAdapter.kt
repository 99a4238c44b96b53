/*
 * Parses and writes the response of UpdateBracketManagerPoolSettingsMutation, whose single field
 * carries a __typename plus the fields of a bracket manager pool fragment. Data reads that field
 * through obj(true), which buffers the nested object. Buffering lets UpdateBracketManagerPool read
 * the object twice: first for __typename, then again from the start for the fragment. On output,
 * the typename and the fragment's fields go into the same JSON object.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.cydevia.picks.UpdateBracketManagerPoolSettingsMutation
import com.cydevia.picks.fragment.BracketManagerPoolFragmentImpl_ResponseAdapter

object UpdateBracketManagerPoolSettingsMutation_ResponseAdapter {
  object Data : Adapter<UpdateBracketManagerPoolSettingsMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
        "updateBracketManagerPool"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateBracketManagerPoolSettingsMutation.Data {
      var _updateBracketManagerPool: UpdateBracketManagerPoolSettingsMutation.UpdateBracketManagerPool? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The true argument buffers the object, so the rewind inside
          // UpdateBracketManagerPool.fromJson has a start to return to.
          0 -> _updateBracketManagerPool = UpdateBracketManagerPool.obj(
              true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing updateBracketManagerPool key fails through missingField, which never returns.
      return UpdateBracketManagerPoolSettingsMutation.Data(
        updateBracketManagerPool = _updateBracketManagerPool
            ?: missingField(reader, "updateBracketManagerPool")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateBracketManagerPoolSettingsMutation.Data,
    ) {
      writer.name("updateBracketManagerPool")
      UpdateBracketManagerPool.obj(true).toJson(writer, customScalarAdapters,
          value.updateBracketManagerPool)
    }
  }

  object UpdateBracketManagerPool :
      Adapter<UpdateBracketManagerPoolSettingsMutation.UpdateBracketManagerPool> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateBracketManagerPoolSettingsMutation.UpdateBracketManagerPool {
      var `__typename`: String? = null
      // This first pass keeps only __typename and stops at the end of the object, which leaves the
      // reader past every field.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> `__typename` = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment is read from the start of the same object
      reader.rewind()
      // The fragment adapter receives the rewound reader and parses the same fields again. Without
      // the rewind it would start at the end of the object.
      val __bracketManagerPoolFragment = BracketManagerPoolFragmentImpl_ResponseAdapter.BracketManagerPoolFragment.fromJson(reader,
          customScalarAdapters)
      return UpdateBracketManagerPoolSettingsMutation.UpdateBracketManagerPool(
        __typename = `__typename` ?: missingField(reader, "__typename"),
        bracketManagerPoolFragment = __bracketManagerPoolFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateBracketManagerPoolSettingsMutation.UpdateBracketManagerPool,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No new object is opened here, so the fragment adapter writes its fields beside __typename,
      // in the flat shape that fromJson reads.
      BracketManagerPoolFragmentImpl_ResponseAdapter.BracketManagerPoolFragment.toJson(writer,
          customScalarAdapters, value.bracketManagerPoolFragment)
    }
  }
}
