/*
 * Converts the JSON response of the copy-picks mutation into CopyPicksMutation model objects and
 * back. Data reads the optional upsertEntry object through UpsertEntry, which reads the required
 * entry and currentUser objects through Entry and CurrentUser. Those two inner adapters read
 * __typename, rewind the reader and hand the same object to a fragment adapter. They are therefore
 * always reached through obj(true), which buffers the object so that it can be rewound. Writing
 * follows the same nesting, and each fragment's fields go into its parent's JSON object rather
 * than under a name of their own.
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
import com.cydevia.picks.CopyPicksMutation
import com.cydevia.picks.fragment.APICurrentUserFragmentImpl_ResponseAdapter
import com.cydevia.picks.fragment.APIUpdatedEntryFragmentImpl_ResponseAdapter

object CopyPicksMutation_ResponseAdapter {
  object Data: Adapter<CopyPicksMutation.Data> {
    /**
     * A field's position in this list is the index that selectName returns, so case 0 in the when
     * below means upsertEntry.
     */
    val RESPONSE_NAMES: List<String> = listOf("upsertEntry")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CopyPicksMutation.Data {
      var _upsertEntry: CopyPicksMutation.UpsertEntry? = null
      // Reads named fields until selectName gives anything other than a listed index. If
      // upsertEntry appears twice, the later value overwrites the earlier one.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps UpsertEntry so that the nested JSON object is opened and closed around it,
          // and nullable() lets a JSON null come through as null.
          0 -> _upsertEntry = UpsertEntry.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // upsertEntry stays null when the field is absent or null, so unlike the nested adapters
      // this one makes no missingField check.
      return CopyPicksMutation.Data(
        upsertEntry = _upsertEntry
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CopyPicksMutation.Data
    ) {
      writer.name("upsertEntry")
      UpsertEntry.obj().nullable().toJson(writer, customScalarAdapters, value.upsertEntry)
    }
  }

  object UpsertEntry: Adapter<CopyPicksMutation.UpsertEntry> {
    /**
     * Indexes 0 and 1 in the when below follow this order: 0 is entry and 1 is currentUser.
     */
    val RESPONSE_NAMES: List<String> = listOf("entry", "currentUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CopyPicksMutation.UpsertEntry {
      var _entry: CopyPicksMutation.Entry? = null
      var _currentUser: CopyPicksMutation.CurrentUser? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the entry object so that Entry can rewind over it after reading
          // __typename.
          0 -> _entry = Entry.obj(true).fromJson(reader, customScalarAdapters)
          1 -> _currentUser = CurrentUser.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required. If either one never appeared in the object, missingField throws
      // instead of building a partial UpsertEntry.
      return CopyPicksMutation.UpsertEntry(
        entry = _entry ?: missingField(reader, "entry"),
        currentUser = _currentUser ?: missingField(reader, "currentUser")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CopyPicksMutation.UpsertEntry
    ) {
      writer.name("entry")
      Entry.obj(true).toJson(writer, customScalarAdapters, value.entry)
      writer.name("currentUser")
      CurrentUser.obj(true).toJson(writer, customScalarAdapters, value.currentUser)
    }
  }

  object Entry: Adapter<CopyPicksMutation.Entry> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CopyPicksMutation.Entry {
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads its own fields from the same object
      reader.rewind()
      // The rewind depends on the buffering from obj(true) in UpsertEntry. Calling this adapter
      // without that wrapper would leave it with a reader it cannot re-read.
      val __aPIUpdatedEntryFragment = APIUpdatedEntryFragmentImpl_ResponseAdapter.APIUpdatedEntryFragment.fromJson(reader, customScalarAdapters)
      return CopyPicksMutation.Entry(
        __typename = _typename ?: missingField(reader, "__typename"),
        aPIUpdatedEntryFragment = __aPIUpdatedEntryFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CopyPicksMutation.Entry
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields straight after __typename inside the same JSON object,
      // which mirrors how fromJson read them back from that one object.
      APIUpdatedEntryFragmentImpl_ResponseAdapter.APIUpdatedEntryFragment.toJson(writer, customScalarAdapters, value.aPIUpdatedEntryFragment)
    }
  }

  object CurrentUser: Adapter<CopyPicksMutation.CurrentUser> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CopyPicksMutation.CurrentUser {
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads its own fields from the same object
      reader.rewind()
      // This follows the same pattern as Entry: the buffered currentUser object is read a second
      // time, this time by the current-user fragment adapter.
      val __aPICurrentUserFragment = APICurrentUserFragmentImpl_ResponseAdapter.APICurrentUserFragment.fromJson(reader, customScalarAdapters)
      return CopyPicksMutation.CurrentUser(
        __typename = _typename ?: missingField(reader, "__typename"),
        aPICurrentUserFragment = __aPICurrentUserFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CopyPicksMutation.CurrentUser
    ) {
      writer.name("__typename")
      // As with Entry, __typename is written first and the fragment then adds its own fields to
      // the same object.
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      APICurrentUserFragmentImpl_ResponseAdapter.APICurrentUserFragment.toJson(writer, customScalarAdapters, value.aPICurrentUserFragment)
    }
  }
}
