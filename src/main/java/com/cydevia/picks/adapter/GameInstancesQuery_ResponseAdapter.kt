/*
 * Converts a GraphQL response with two required objects, bpc and bpm, into
 * GameInstancesQuery.Data, and writes that data back out as JSON. Data reads the top-level fields
 * by name and passes each one to its own adapter through a buffered object wrapper. Bpc and Bpm
 * each read only __typename. They then rewind the buffered object so the shared game-instance
 * fragment adapter can read the same fields again. Writing takes the same path: the field name,
 * then __typename, then the fragment's fields in that one object.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.cydevia.picks.GameInstancesQuery
import com.cydevia.picks.fragment.APIGameInstanceFragmentImpl_ResponseAdapter

object GameInstancesQuery_ResponseAdapter {
  object Data : Adapter<GameInstancesQuery.Data> {
    /**
     * selectName returns a position in this list, so index 0 means bpc and 1 means bpm; if the
     * list is reordered, the when branches must be reordered too.
     */
    val RESPONSE_NAMES: List<String> = listOf("bpc", "bpm")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameInstancesQuery.Data {
      var _bpc: GameInstancesQuery.Bpc? = null
      var _bpm: GameInstancesQuery.Bpm? = null
      while(true) {
        // selectName skips fields that are not listed and returns -1 when the object has no fields
        // left, which ends the loop; if a name appears twice, the later value wins.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole nested object before Bpc reads it, and this buffering is
          // what allows the rewind inside Bpc.fromJson.
          0 -> _bpc = Bpc.obj(true).fromJson(reader, customScalarAdapters)
          1 -> _bpm = Bpm.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // These checks run only after the whole object has been read, so the field order in the JSON
      // does not matter; if both fields are absent, the error names bpc because it is checked
      // first.
      if (_bpc == null) throw missingField(reader, "bpc")
      if (_bpm == null) throw missingField(reader, "bpm")
      return GameInstancesQuery.Data(_bpc, _bpm)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameInstancesQuery.Data) {
      writer.name("bpc")
      Bpc.obj(true).toJson(writer, customScalarAdapters, value.bpc)
      writer.name("bpm")
      Bpm.obj(true).toJson(writer, customScalarAdapters, value.bpm)
    }
  }

  object Bpc : Adapter<GameInstancesQuery.Bpc> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameInstancesQuery.Bpc {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns to the start of the buffered object so the fragment adapter sees every field,
      // including the ones the loop above skipped.
      reader.rewind()
      val aPIGameInstanceFragment = APIGameInstanceFragmentImpl_ResponseAdapter.APIGameInstanceFragment.fromJson(reader, customScalarAdapters)
      return GameInstancesQuery.Bpc(
        __typename = __typename ?: throw missingField(reader, "__typename"),
        aPIGameInstanceFragment = aPIGameInstanceFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameInstancesQuery.Bpc) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written flat into the same object after __typename, matching the
      // way fromJson read them.
      APIGameInstanceFragmentImpl_ResponseAdapter.APIGameInstanceFragment.toJson(writer, customScalarAdapters, value.aPIGameInstanceFragment)
    }
  }

  object Bpm : Adapter<GameInstancesQuery.Bpm> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameInstancesQuery.Bpm {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val aPIGameInstanceFragment = APIGameInstanceFragmentImpl_ResponseAdapter.APIGameInstanceFragment.fromJson(reader, customScalarAdapters)
      return GameInstancesQuery.Bpm(
        __typename = __typename ?: throw missingField(reader, "__typename"),
        aPIGameInstanceFragment = aPIGameInstanceFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameInstancesQuery.Bpm) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      APIGameInstanceFragmentImpl_ResponseAdapter.APIGameInstanceFragment.toJson(writer, customScalarAdapters, value.aPIGameInstanceFragment)
    }
  }
}
