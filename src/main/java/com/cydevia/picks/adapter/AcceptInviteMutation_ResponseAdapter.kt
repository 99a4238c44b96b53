/*
 * Converts the accept-invite mutation's JSON response to and from the generated
 * AcceptInviteMutation classes. Reading goes from Data to UpsertEntry to Entry, and each adapter
 * picks out its own keys by their position in RESPONSE_NAMES. Entry reads __typename, then rewinds
 * and passes the same object to the APIEntryDetailsFragment adapter. Writing follows the same path
 * and emits the fields in the same fixed order.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.picks.AcceptInviteMutation
import com.cydevia.picks.fragment.APIEntryDetailsFragmentImpl_ResponseAdapter

object AcceptInviteMutation_ResponseAdapter {

  object Data : Adapter<AcceptInviteMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("upsertEntry")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcceptInviteMutation.Data {
      var _upsertEntry: AcceptInviteMutation.UpsertEntry? = null
      loop@ while (true) {
        // selectName returns the key's position in RESPONSE_NAMES, so 0 means upsertEntry and any
        // other result ends the loop; if the key never arrives, _upsertEntry stays null.
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into a null upsertEntry instead of failing, so Data is
          // still built when the mutation returned nothing.
          0 -> _upsertEntry = UpsertEntry.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return AcceptInviteMutation.Data(
        upsertEntry = _upsertEntry
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AcceptInviteMutation.Data) {
      writer.name("upsertEntry")
      UpsertEntry.obj().nullable().toJson(writer, customScalarAdapters, value.upsertEntry)
    }
  }

  object UpsertEntry : Adapter<AcceptInviteMutation.UpsertEntry> {
    val RESPONSE_NAMES: List<String> = listOf("entry")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcceptInviteMutation.UpsertEntry {
      var _entry: AcceptInviteMutation.Entry? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the entry object so that Entry.fromJson can rewind over it; the
          // rewind needs that buffer to go back to.
          0 -> _entry = Entry.obj(true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // entry is required: if the key is absent, _entry!! throws instead of building an
      // UpsertEntry.
      return AcceptInviteMutation.UpsertEntry(
        entry = _entry!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AcceptInviteMutation.UpsertEntry) {
      writer.name("entry")
      Entry.obj(true).toJson(writer, customScalarAdapters, value.entry)
    }
  }

  object Entry : Adapter<AcceptInviteMutation.Entry> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcceptInviteMutation.Entry {
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding to the start of the buffered object lets the fragment adapter read every key
      // again, including the ones this loop skipped.
      reader.rewind()
      val _aPIEntryDetailsFragment = APIEntryDetailsFragmentImpl_ResponseAdapter.APIEntryDetailsFragment.fromJson(reader, customScalarAdapters)
      return AcceptInviteMutation.Entry(
        __typename = _typename!!,
        aPIEntryDetailsFragment = _aPIEntryDetailsFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AcceptInviteMutation.Entry) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields into the same object right after __typename, with no nested
      // name, which matches how fromJson reads them back.
      APIEntryDetailsFragmentImpl_ResponseAdapter.APIEntryDetailsFragment.toJson(writer, customScalarAdapters, value.aPIEntryDetailsFragment)
    }
  }
}
