/*
 * Converts the entry update mutation response between JSON and the UpdateEntryMutation model along
 * three levels: Data holds an optional upsertEntry, UpsertEntry holds a required entry, and Entry
 * combines __typename with the entry details fragment. Entry reads its object twice, once for
 * __typename and once more, after a rewind, through the fragment adapter, so it needs a buffered
 * reader; UpsertEntry supplies one by wrapping it with obj(true). Each level's toJson mirrors its
 * fromJson and writes names in the same order.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.picks.UpdateEntryMutation
import com.cydevia.picks.fragment.APIEntryDetailsFragmentImpl_ResponseAdapter

object UpdateEntryMutation_ResponseAdapter {

  object Data : Adapter<UpdateEntryMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("upsertEntry")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateEntryMutation.Data {
      var _upsertEntry: UpdateEntryMutation.UpsertEntry? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // upsertEntry may be null: nullable() lets a JSON null through. obj(false) skips
          // buffering, which suffices since UpsertEntry.fromJson never rewinds. A missing key also
          // leaves it null, as no !! guards it.
          0 -> _upsertEntry = UpsertEntry.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateEntryMutation.Data(
        upsertEntry = _upsertEntry
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateEntryMutation.Data) {
      writer.name("upsertEntry")
      UpsertEntry.obj(false).nullable().toJson(writer, customScalarAdapters, value.upsertEntry)
    }
  }

  object Entry : Adapter<UpdateEntryMutation.Entry> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateEntryMutation.Entry {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The rewind restarts the entry object so the fragment adapter parses it from the beginning,
      // including fields the loop did not select.
      reader.rewind()
      val aPIEntryDetailsFragment = APIEntryDetailsFragmentImpl_ResponseAdapter.APIEntryDetailsFragment.fromJson(reader, customScalarAdapters)

      // __typename is required; if the entry object lacked it, the !! throws.
      return UpdateEntryMutation.Entry(
        __typename = __typename!!,
        aPIEntryDetailsFragment = aPIEntryDetailsFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateEntryMutation.Entry) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      APIEntryDetailsFragmentImpl_ResponseAdapter.APIEntryDetailsFragment.toJson(writer, customScalarAdapters, value.aPIEntryDetailsFragment)
    }
  }

  object UpsertEntry : Adapter<UpdateEntryMutation.UpsertEntry> {
    val RESPONSE_NAMES: List<String> = listOf("entry")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateEntryMutation.UpsertEntry {
      var _entry: UpdateEntryMutation.Entry? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _entry = Entry.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // entry is required, unlike upsertEntry above; a missing or null entry makes the !! throw a
      // NullPointerException.
      return UpdateEntryMutation.UpsertEntry(
        entry = _entry!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateEntryMutation.UpsertEntry) {
      writer.name("entry")
      Entry.obj(true).toJson(writer, customScalarAdapters, value.entry)
    }
  }
}
