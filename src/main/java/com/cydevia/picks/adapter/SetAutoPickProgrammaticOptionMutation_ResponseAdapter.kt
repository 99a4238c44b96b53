/*
 * Parses and writes the JSON response of the mutation that sets the auto-pick programmatic option.
 * Data holds an optional upsertEntry, and UpsertEntry requires both an entry and a currentUser,
 * each handled by its own adapter. Entry and CurrentUser read their __typename, rewind to the
 * start of the same object and pass it to a shared fragment adapter. This works only because
 * UpsertEntry wraps them with obj(true), which buffers the object so it can be read twice. Writing
 * follows the same nesting, and each fragment's output goes into the object that already holds
 * __typename.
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
import com.cydevia.picks.SetAutoPickProgrammaticOptionMutation
import com.cydevia.picks.fragment.APICurrentUserFragmentImpl_ResponseAdapter
import com.cydevia.picks.fragment.APIUpdatedEntryFragmentImpl_ResponseAdapter

object SetAutoPickProgrammaticOptionMutation_ResponseAdapter {

    object Data : Adapter<SetAutoPickProgrammaticOptionMutation.Data> {
        val RESPONSE_NAMES: List<String> = listOf(
            "upsertEntry"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetAutoPickProgrammaticOptionMutation.Data {
            var _upsertEntry: SetAutoPickProgrammaticOptionMutation.UpsertEntry? = null
            // upsertEntry may be absent or JSON null and still yield a Data with a null field.
            // obj() handles the nested object's begin and end, and nullable() maps JSON null to
            // null.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                _upsertEntry = UpsertEntry.obj().nullable().fromJson(reader, customScalarAdapters)
            }

            return SetAutoPickProgrammaticOptionMutation.Data(
                upsertEntry = _upsertEntry
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetAutoPickProgrammaticOptionMutation.Data) {
          writer.name("upsertEntry")
              // Writes JSON null when value.upsertEntry is null. Otherwise UpsertEntry.toJson
              // supplies the object body.
              UpsertEntry.obj().nullable().toJson(writer, customScalarAdapters, value.upsertEntry)
        }
    }

    object UpsertEntry : Adapter<SetAutoPickProgrammaticOptionMutation.UpsertEntry> {
        val RESPONSE_NAMES: List<String> = listOf(
            "entry",
            "currentUser"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetAutoPickProgrammaticOptionMutation.UpsertEntry {
            var _entry: SetAutoPickProgrammaticOptionMutation.Entry? = null
            var _currentUser: SetAutoPickProgrammaticOptionMutation.CurrentUser? = null
            // Loops until selectName returns -1 at the end of the object, so the two fields may
            // arrive in either order. Keys not in RESPONSE_NAMES are skipped.
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the whole entry object so that Entry.fromJson can call
                    // rewind on it.
                    0 -> _entry = Entry.obj(true).fromJson(reader, customScalarAdapters)
                    1 -> _currentUser = CurrentUser.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // Both fields are required. If either key never appeared, missingField fails the parse
            // with an error naming that field.
            return SetAutoPickProgrammaticOptionMutation.UpsertEntry(
                entry = _entry ?: missingField(reader, "entry"),
                currentUser = _currentUser ?: missingField(reader, "currentUser")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetAutoPickProgrammaticOptionMutation.UpsertEntry) {
          writer.name("entry")
              Entry.obj(true).toJson(writer, customScalarAdapters, value.entry)
          writer.name("currentUser")
              CurrentUser.obj(true).toJson(writer, customScalarAdapters, value.currentUser)
        }
    }

    object Entry : Adapter<SetAutoPickProgrammaticOptionMutation.Entry> {
        val RESPONSE_NAMES: List<String> = listOf(
            "__typename"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetAutoPickProgrammaticOptionMutation.Entry {
            var __typename: String? = null
            // The only selected name is __typename, so this loop runs to the end of the object and
            // skips every other key. The rewind below lets the fragment adapter see those keys.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }

            // The fragment reads its fields from the start of the same object
            reader.rewind()
            val fragment = APIUpdatedEntryFragmentImpl_ResponseAdapter.APIUpdatedEntryFragment.fromJson(reader, customScalarAdapters)
            return SetAutoPickProgrammaticOptionMutation.Entry(
                __typename = if (__typename != null) {
                    __typename
                } else {
                    missingField(reader, "__typename")
                },
                aPIUpdatedEntryFragment = fragment
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetAutoPickProgrammaticOptionMutation.Entry) {
          writer.name("__typename")
              StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

          // No name is written before this call, so the fragment adapter's output lands in the
          // same object, right after __typename.
          APIUpdatedEntryFragmentImpl_ResponseAdapter.APIUpdatedEntryFragment.toJson(writer, customScalarAdapters, value.aPIUpdatedEntryFragment)
        }
    }

    object CurrentUser : Adapter<SetAutoPickProgrammaticOptionMutation.CurrentUser> {
        val RESPONSE_NAMES: List<String> = listOf(
            "__typename"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetAutoPickProgrammaticOptionMutation.CurrentUser {
            var __typename: String? = null
            // Same scheme as Entry: the loop runs to the end of the object, and the rewind relies
            // on the obj(true) buffering set up in UpsertEntry.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }

            // The fragment reads its fields from the start of the same object
            reader.rewind()
            val fragment = APICurrentUserFragmentImpl_ResponseAdapter.APICurrentUserFragment.fromJson(reader, customScalarAdapters)
            return SetAutoPickProgrammaticOptionMutation.CurrentUser(
                __typename = if (__typename != null) {
                    __typename
                } else {
                    missingField(reader, "__typename")
                },
                aPICurrentUserFragment = fragment
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetAutoPickProgrammaticOptionMutation.CurrentUser) {
          writer.name("__typename")
              StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

          // Paired with the rewind in fromJson, the fragment's fields sit beside __typename in one
          // object both when reading and when writing.
          APICurrentUserFragmentImpl_ResponseAdapter.APICurrentUserFragment.toJson(writer, customScalarAdapters, value.aPICurrentUserFragment)
        }
    }
}
