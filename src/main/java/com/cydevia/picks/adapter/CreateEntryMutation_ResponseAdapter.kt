/*
 * Converts the JSON response of the create-entry mutation into CreateEntryMutation model objects
 * and back. Data reads the optional upsertEntry object, and UpsertEntry reads its single required
 * entry. Entry reads __typename and then rewinds, so the updated-entry fragment adapter can read
 * the same object again. The rewind works because UpsertEntry wraps Entry in obj(true), which
 * buffers that object. The shape matches the copy-picks adapter above, except that upsertEntry
 * here has no currentUser.
 */
@file:Suppress("SuspiciousCollectionReassignment", "RedundantVisibilityModifier")

package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.picks.CreateEntryMutation
import com.cydevia.picks.fragment.APIUpdatedEntryFragmentImpl_ResponseAdapter

object CreateEntryMutation_ResponseAdapter {
  object Data: Adapter<CreateEntryMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("upsertEntry")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateEntryMutation.Data {
      var _upsertEntry: CreateEntryMutation.UpsertEntry? = null
      // Reads until selectName returns something other than 0. An absent or null upsertEntry
      // leaves the field null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _upsertEntry = UpsertEntry.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CreateEntryMutation.Data(
        upsertEntry = _upsertEntry
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CreateEntryMutation.Data
    ) {
      writer.name("upsertEntry")
      UpsertEntry.obj().nullable().toJson(writer, customScalarAdapters, value.upsertEntry)
    }
  }

  object UpsertEntry: Adapter<CreateEntryMutation.UpsertEntry> {
    /**
     * Holds one name only, so case 0 is entry and every other result ends the loop.
     */
    val RESPONSE_NAMES: List<String> = listOf("entry")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateEntryMutation.UpsertEntry {
      var _entry: CreateEntryMutation.Entry? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffering is required here, because Entry rewinds the reader after reading __typename.
          0 -> _entry = Entry.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // entry is required, so an object without it makes missingField throw rather than return an
      // UpsertEntry.
      return CreateEntryMutation.UpsertEntry(
        entry = _entry ?: missingField(reader, "entry")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CreateEntryMutation.UpsertEntry
    ) {
      writer.name("entry")
      Entry.obj(true).toJson(writer, customScalarAdapters, value.entry)
    }
  }

  object Entry: Adapter<CreateEntryMutation.Entry> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateEntryMutation.Entry {
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads its own fields from the same object
      reader.rewind()
      // The fragment adapter re-reads the buffered entry object from its start and picks out its
      // own fields.
      val __aPIUpdatedEntryFragment = APIUpdatedEntryFragmentImpl_ResponseAdapter.APIUpdatedEntryFragment.fromJson(reader, customScalarAdapters)
      return CreateEntryMutation.Entry(
        __typename = _typename ?: missingField(reader, "__typename"),
        aPIUpdatedEntryFragment = __aPIUpdatedEntryFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CreateEntryMutation.Entry
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same object, after __typename, with no field
      // name of their own.
      APIUpdatedEntryFragmentImpl_ResponseAdapter.APIUpdatedEntryFragment.toJson(writer, customScalarAdapters, value.aPIUpdatedEntryFragment)
    }
  }
}
