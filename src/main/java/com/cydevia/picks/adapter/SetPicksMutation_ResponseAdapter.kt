/*
 * Reads and writes the JSON response of the set-picks mutation, which has the same shape as the
 * auto-pick option mutation: an optional upsertEntry that must contain an entry and a currentUser.
 * Entry and CurrentUser each take __typename, rewind, and let a fragment adapter parse the rest of
 * the same object. This works only because UpsertEntry wraps them with obj(true), so the object is
 * buffered. Serialization mirrors parsing, nesting the same adapters in the same order.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.picks.SetPicksMutation
import com.cydevia.picks.fragment.APICurrentUserFragmentImpl_ResponseAdapter
import com.cydevia.picks.fragment.APIUpdatedEntryFragmentImpl_ResponseAdapter

object SetPicksMutation_ResponseAdapter {

    object Data : Adapter<SetPicksMutation.Data> {
        val RESPONSE_NAMES: List<String> = listOf(
            "upsertEntry"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetPicksMutation.Data {
            var _upsertEntry: SetPicksMutation.UpsertEntry? = null
            // With one name, selectName yields 0 for upsertEntry or -1 when the object ends. A
            // missing or null upsertEntry therefore leaves the result null without an error.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                _upsertEntry = UpsertEntry.obj().nullable().fromJson(reader, customScalarAdapters)
            }

            return SetPicksMutation.Data(
                upsertEntry = _upsertEntry
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetPicksMutation.Data) {
          writer.name("upsertEntry")
              // nullable() writes JSON null for a null upsertEntry instead of calling
              // UpsertEntry.toJson.
              UpsertEntry.obj().nullable().toJson(writer, customScalarAdapters, value.upsertEntry)
        }
    }

    object UpsertEntry : Adapter<SetPicksMutation.UpsertEntry> {
        val RESPONSE_NAMES: List<String> = listOf(
            "entry",
            "currentUser"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetPicksMutation.UpsertEntry {
            var _entry: SetPicksMutation.Entry? = null
            var _currentUser: SetPicksMutation.CurrentUser? = null
            loop@ while (true) {
                // Returns 0 for entry, 1 for currentUser and -1 at the end of the object, so the
                // else branch ends parsing. A key seen twice keeps its later value.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Buffered with obj(true) because Entry and CurrentUser rewind the reader to
                    // read their own object again.
                    0 -> _entry = Entry.obj(true).fromJson(reader, customScalarAdapters)
                    1 -> _currentUser = CurrentUser.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // Unlike upsertEntry itself, entry and currentUser must both be present. If either is
            // missing, missingField aborts the parse.
            return SetPicksMutation.UpsertEntry(
                entry = _entry ?: missingField(reader, "entry"),
                currentUser = _currentUser ?: missingField(reader, "currentUser")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetPicksMutation.UpsertEntry) {
          writer.name("entry")
              Entry.obj(true).toJson(writer, customScalarAdapters, value.entry)
          writer.name("currentUser")
              CurrentUser.obj(true).toJson(writer, customScalarAdapters, value.currentUser)
        }
    }

    object Entry : Adapter<SetPicksMutation.Entry> {
        val RESPONSE_NAMES: List<String> = listOf(
            "__typename"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetPicksMutation.Entry {
            var __typename: String? = null
            // This pass picks out __typename and skips every other key, leaving the reader at the
            // end of the object.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }

            // The fragment reads its fields from the start of the same object
            reader.rewind()
            // After the rewind, the entry fragment adapter parses the same fields that the loop
            // above skipped.
            val fragment = APIUpdatedEntryFragmentImpl_ResponseAdapter.APIUpdatedEntryFragment.fromJson(reader, customScalarAdapters)
            return SetPicksMutation.Entry(
                __typename = if (__typename != null) {
                    __typename
                } else {
                    missingField(reader, "__typename")
                },
                aPIUpdatedEntryFragment = fragment
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetPicksMutation.Entry) {
          writer.name("__typename")
              StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

          // Writes the fragment's output into the same object as __typename, matching how fromJson
          // reads both from one object.
          APIUpdatedEntryFragmentImpl_ResponseAdapter.APIUpdatedEntryFragment.toJson(writer, customScalarAdapters, value.aPIUpdatedEntryFragment)
        }
    }

    object CurrentUser : Adapter<SetPicksMutation.CurrentUser> {
        val RESPONSE_NAMES: List<String> = listOf(
            "__typename"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetPicksMutation.CurrentUser {
            var __typename: String? = null
            // As in Entry, only __typename is collected here, and the current-user fields are left
            // for the fragment adapter after the rewind.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }

            // The fragment reads its fields from the start of the same object
            reader.rewind()
            val fragment = APICurrentUserFragmentImpl_ResponseAdapter.APICurrentUserFragment.fromJson(reader, customScalarAdapters)
            return SetPicksMutation.CurrentUser(
                __typename = if (__typename != null) {
                    __typename
                } else {
                    missingField(reader, "__typename")
                },
                aPICurrentUserFragment = fragment
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetPicksMutation.CurrentUser) {
          writer.name("__typename")
              StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

          // The fragment's output follows __typename with no new name in between, so both stay in
          // the object opened by the obj(true) wrapper.
          APICurrentUserFragmentImpl_ResponseAdapter.APICurrentUserFragment.toJson(writer, customScalarAdapters, value.aPICurrentUserFragment)
        }
    }
}
