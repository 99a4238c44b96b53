/*
 * Converts the JSON for a social video content fragment into CMSSocialVideoContentFragment and
 * back, through Apollo's Adapter interface. The top-level adapter reads the scalar fields itself.
 * It hands the relatedContent, video and account sub-objects to the nested RelatedContent, Video
 * and Account adapters. Each nested adapter reads only __typename, rewinds the reader, and lets a
 * fragment adapter from another file read the same object again, so one JSON object fills two
 * Kotlin values. Writing follows the same path in reverse.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object CMSSocialVideoContentFragmentImpl_ResponseAdapter {
    object CMSSocialVideoContentFragment : Adapter<com.cydevia.helios.fragment.CMSSocialVideoContentFragment> {
        /**
         * The position of each name is the index selectName returns, and the when branches in
         * fromJson rely on it: "video" sits at 6, so a "video" key goes to the Video adapter.
         * Reordering this list without renumbering the branches would put values into the wrong
         * fields.
         */
        val RESPONSE_NAMES = listOf("__typename", "socialCreatedAt", "id", "socialUpdatedAt", "socialText", "relatedContent", "video", "account")

        /**
         * Every field starts as null and is filled when its key is met, so keys may arrive in any
         * order, and a repeated key keeps its last value.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.CMSSocialVideoContentFragment {
            var __typename: String? = null
            var socialCreatedAt: Any? = null
            var id: String? = null
            var socialUpdatedAt: Any? = null
            var socialText: String? = null
            var relatedContent: List<com.cydevia.helios.fragment.CMSSocialVideoContentFragment.RelatedContent>? = null
            var video: com.cydevia.helios.fragment.CMSSocialVideoContentFragment.Video? = null
            var account: com.cydevia.helios.fragment.CMSSocialVideoContentFragment.Account? = null
            // The loop ends once selectName returns a value that no branch from 0 to 7 matches.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // The timestamps are read as untyped values by NullableAnyAdapter, so no date
                    // parsing happens here.
                    1 -> socialCreatedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    2 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> socialUpdatedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    4 -> socialText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // The list itself may be null, but the element adapter has no nullable(), so
                    // each entry is read as an object; obj(true) buffers each entry so
                    // RelatedContent.fromJson can rewind over it.
                    5 -> relatedContent = RelatedContent.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                    // Buffering with obj(true) is what lets the Video adapter call reader.rewind()
                    // and read the object a second time.
                    6 -> video = Video.obj(true).fromJson(reader, customScalarAdapters)
                    7 -> account = Account.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // __typename, id, video and account are required: if any was never seen, missingField
            // throws instead of returning a partial object, while the other fields stay null when
            // absent.
            return com.cydevia.helios.fragment.CMSSocialVideoContentFragment(
                    __typename = __typename ?: missingField(reader, "__typename"),
                    socialCreatedAt = socialCreatedAt,
                    id = id ?: missingField(reader, "id"),
                    socialUpdatedAt = socialUpdatedAt,
                    socialText = socialText,
                    relatedContent = relatedContent,
                    video = video ?: missingField(reader, "video"),
                    account = account ?: missingField(reader, "account")
            )
        }

        /**
         * Writes the fields in RESPONSE_NAMES order without beginning or ending an object, so the
         * enclosing JSON object must already be open on the writer.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.CMSSocialVideoContentFragment) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("socialCreatedAt")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, value.socialCreatedAt)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("socialUpdatedAt")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, value.socialUpdatedAt)
            writer.name("socialText")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.socialText)
            writer.name("relatedContent")
            // A null relatedContent goes out as JSON null through the nullable() wrapper, not as
            // an empty list.
            RelatedContent.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.relatedContent)
            writer.name("video")
            Video.obj(true).toJson(writer, customScalarAdapters, value.video)
            writer.name("account")
            Account.obj(true).toJson(writer, customScalarAdapters, value.account)
        }
    }

    /**
     * Reads one relatedContent entry: this adapter keeps only __typename, and the remaining fields
     * come from CMSRelatedContentFragment parsing the same JSON object.
     */
    object RelatedContent : Adapter<com.cydevia.helios.fragment.CMSSocialVideoContentFragment.RelatedContent> {
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.CMSSocialVideoContentFragment.RelatedContent {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewinding returns the reader to the start of this object so the fragment adapter
            // sees every key again; it relies on the entry having been buffered by obj(true) in
            // the parent adapter.
            reader.rewind()
            val cMSRelatedContentFragment = CMSRelatedContentFragmentImpl_ResponseAdapter.CMSRelatedContentFragment.fromJson(reader, customScalarAdapters)
            return com.cydevia.helios.fragment.CMSSocialVideoContentFragment.RelatedContent(
                    __typename = __typename ?: missingField(reader, "__typename"),
                    cMSRelatedContentFragment = cMSRelatedContentFragment
            )
        }

        /**
         * Writes __typename, then lets the fragment adapter add its fields to the same JSON
         * object, so the two Kotlin values merge back into one object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.CMSSocialVideoContentFragment.RelatedContent) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            CMSRelatedContentFragmentImpl_ResponseAdapter.CMSRelatedContentFragment.toJson(writer, customScalarAdapters, value.cMSRelatedContentFragment)
        }
    }

    /**
     * Same rewind-and-delegate pattern as RelatedContent, with CMSVideoFragment supplying the
     * video's remaining fields.
     */
    object Video : Adapter<com.cydevia.helios.fragment.CMSSocialVideoContentFragment.Video> {
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.CMSSocialVideoContentFragment.Video {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            reader.rewind()
            val cMSVideoFragment = CMSVideoFragmentImpl_ResponseAdapter.CMSVideoFragment.fromJson(reader, customScalarAdapters)
            return com.cydevia.helios.fragment.CMSSocialVideoContentFragment.Video(
                    __typename = __typename ?: missingField(reader, "__typename"),
                    cMSVideoFragment = cMSVideoFragment
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.CMSSocialVideoContentFragment.Video) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            CMSVideoFragmentImpl_ResponseAdapter.CMSVideoFragment.toJson(writer, customScalarAdapters, value.cMSVideoFragment)
        }
    }

    /**
     * Same pattern for the account object, whose fields beyond __typename are read by
     * CMSSocialContentAccountFragment.
     */
    object Account : Adapter<com.cydevia.helios.fragment.CMSSocialVideoContentFragment.Account> {
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.CMSSocialVideoContentFragment.Account {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            reader.rewind()
            val cMSSocialContentAccountFragment = CMSSocialContentAccountFragmentImpl_ResponseAdapter.CMSSocialContentAccountFragment.fromJson(reader, customScalarAdapters)
            return com.cydevia.helios.fragment.CMSSocialVideoContentFragment.Account(
                    __typename = __typename ?: missingField(reader, "__typename"),
                    cMSSocialContentAccountFragment = cMSSocialContentAccountFragment
            )
        }

        /**
         * __typename comes first in the written object, followed by the account fragment's own
         * fields.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.CMSSocialVideoContentFragment.Account) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            CMSSocialContentAccountFragmentImpl_ResponseAdapter.CMSSocialContentAccountFragment.toJson(writer, customScalarAdapters, value.cMSSocialContentAccountFragment)
        }
    }
}
