/*
 * Converts the article fragment's JSON to and from its Kotlin data classes, with one adapter
 * object per type. The top adapter walks the object's keys and sends each one to a scalar adapter
 * or to the nested PromoImage, GraphicsCard, Label and Tag adapters. Those nested adapters are
 * wrapped by obj(), nullable() and list() to handle objects, nulls and arrays. PromoImage and
 * GraphicsCard read their own __typename, rewind the reader and hand the same object to an image
 * or graphics fragment adapter, so the rewind must come after the key loop. toJson writes every
 * field in a fixed order, nulls included, and delegates nested values to the same adapters.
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

/**
 * Groups the adapters; they hold no state beyond their constant name lists, so each object can be
 * reused across calls.
 */
object CMSArticleFragmentImpl_ResponseAdapter {
    object CMSArticleFragment: Adapter<com.cydevia.helios.fragment.CMSArticleFragment> {
        /**
         * Expects the reader to be already inside the object, since it never begins or ends one;
         * the caller or an obj() wrapper does that. Every field starts as null so an absent key
         * stays null, and only __typename and labels are then checked as required.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.CMSArticleFragment {
            var __typename: String? = null
            var cmsContentId: String? = null
            var headline: String? = null
            var promoHed: String? = null
            var dek: String? = null
            var promoDek: String? = null
            var promoImage: com.cydevia.helios.fragment.CMSArticleFragment.PromoImage? = null
            var graphicsCard: com.cydevia.helios.fragment.CMSArticleFragment.GraphicsCard? = null
            var displayUpdatedAt: Any? = null
            var displayPublishedAt: Any? = null
            var labels: List<com.cydevia.helios.fragment.CMSArticleFragment.Label?>? = null
            var tags: List<com.cydevia.helios.fragment.CMSArticleFragment.Tag?>? = null
            while (true) {
                // selectName gives the position of the current key in RESPONSE_NAMES, so the case
                // numbers must match that list's order; for example a "dek" key yields 4 and fills
                // dek. Any result outside 0 to 11 ends the loop.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> cmsContentId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> headline = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> promoHed = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> dek = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> promoDek = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) is used here and for graphicsCard because those nested adapters
                    // call reader.rewind() on their object; nullable() lets a JSON null yield a
                    // null field.
                    6 -> promoImage = PromoImage.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    7 -> graphicsCard = GraphicsCard.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    // Both display timestamps are stored as Any? exactly as the adapter reads
                    // them, with no typed conversion at this point.
                    8 -> displayUpdatedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    9 -> displayPublishedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    // labels has no outer nullable(), so the list itself is required even though
                    // its items may be null; tags adds an outer nullable() and so also accepts a
                    // null list.
                    10 -> labels = Label.obj().nullable().list().fromJson(reader, customScalarAdapters)
                    11 -> tags = Tag.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // missingField does not return, which is why __typename and labels can be passed below
            // as non-null values; every other field may still be null.
            if (__typename == null) {
                missingField(reader, "__typename")
            }
            if (labels == null) {
                missingField(reader, "labels")
            }
            return com.cydevia.helios.fragment.CMSArticleFragment(
                __typename = __typename,
                cmsContentId = cmsContentId,
                headline = headline,
                promoHed = promoHed,
                dek = dek,
                promoDek = promoDek,
                promoImage = promoImage,
                graphicsCard = graphicsCard,
                displayUpdatedAt = displayUpdatedAt,
                displayPublishedAt = displayPublishedAt,
                labels = labels,
                tags = tags
            )
        }

        /**
         * Writes keys in the same order as RESPONSE_NAMES and writes each one even when its value
         * is null, so the output always carries all twelve keys. Like fromJson it writes no
         * braces; the enclosing writer or obj() supplies them.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.CMSArticleFragment) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("cmsContentId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.cmsContentId)
            writer.name("headline")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.headline)
            writer.name("promoHed")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.promoHed)
            writer.name("dek")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.dek)
            writer.name("promoDek")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.promoDek)
            writer.name("promoImage")
            // Uses the same wrapping as fromJson so the nested objects are written in the shape
            // that fromJson reads back.
            PromoImage.obj(true).nullable().toJson(writer, customScalarAdapters, value.promoImage)
            writer.name("graphicsCard")
            GraphicsCard.obj(true).nullable().toJson(writer, customScalarAdapters, value.graphicsCard)
            writer.name("displayUpdatedAt")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, value.displayUpdatedAt)
            writer.name("displayPublishedAt")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, value.displayPublishedAt)
            writer.name("labels")
            Label.obj().nullable().list().toJson(writer, customScalarAdapters, value.labels)
            writer.name("tags")
            Tag.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.tags)
        }

        /**
         * Each index here is the case number used in fromJson, so inserting or reordering a name
         * requires renumbering those cases.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "cmsContentId", "headline", "promoHed", "dek", "promoDek", "promoImage", "graphicsCard", "displayUpdatedAt", "displayPublishedAt", "labels", "tags")
    }

    /**
     * Builds a graphics card by pairing its own __typename with a full graphics card fragment
     * parsed from the same JSON object.
     */
    object GraphicsCard: Adapter<com.cydevia.helios.fragment.CMSArticleFragment.GraphicsCard> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.CMSArticleFragment.GraphicsCard {
            var __typename: String? = null
            while (true) {
                // Only __typename is matched here; the fragment adapter deals with the other keys
                // after the rewind.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Re-read the same object from the start for the fragment's fields
            reader.rewind()
            // After the rewind the fragment adapter reads from the object's start, so it sees
            // __typename and every other key again; this depends on the reader having been
            // buffered through obj(true).
            val graphicsCardFragment: GraphicsCardFragment = GraphicsCardFragmentImpl_ResponseAdapter.GraphicsCardFragment.fromJson(reader, customScalarAdapters)
            // The check runs after the fragment parse, so a missing __typename is reported only
            // once the fragment has been read.
            if (__typename == null) {
                missingField(reader, "__typename")
            }
            return com.cydevia.helios.fragment.CMSArticleFragment.GraphicsCard(
                __typename = __typename,
                graphicsCardFragment = graphicsCardFragment
            )
        }

        /**
         * Writes __typename and then lets the fragment adapter write its fields into the same
         * object, with no key of their own, which mirrors how fromJson reads both from one object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.CMSArticleFragment.GraphicsCard) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            GraphicsCardFragmentImpl_ResponseAdapter.GraphicsCardFragment.toJson(writer, customScalarAdapters, value.graphicsCardFragment)
        }

        /**
         * A single name, so selectName can only return 0 for a match here.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }

    /**
     * Both keys are required: a label without __typename or name fails through missingField
     * instead of producing a partial value.
     */
    object Label: Adapter<com.cydevia.helios.fragment.CMSArticleFragment.Label> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.CMSArticleFragment.Label {
            var __typename: String? = null
            var name: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            if (__typename == null) {
                missingField(reader, "__typename")
            }
            if (name == null) {
                missingField(reader, "name")
            }
            return com.cydevia.helios.fragment.CMSArticleFragment.Label(
                __typename = __typename,
                name = name
            )
        }

        /**
         * Writes name with the non-null StringAdapter, which matches fromJson requiring it.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.CMSArticleFragment.Label) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
        }

        val RESPONSE_NAMES: List<String> = listOf("__typename", "name")
    }

    /**
     * Works like GraphicsCard, but it delegates to the image fragment adapter and depends on the
     * obj(true) wrapping used for promoImage.
     */
    object PromoImage: Adapter<com.cydevia.helios.fragment.CMSArticleFragment.PromoImage> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.CMSArticleFragment.PromoImage {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Re-read the same object from the start for the fragment's fields
            reader.rewind()
            // Must follow the rewind, because the image adapter needs to read the object from its
            // first key.
            val cMSImageFragment: CMSImageFragment = CMSImageFragmentImpl_ResponseAdapter.CMSImageFragment.fromJson(reader, customScalarAdapters)
            if (__typename == null) {
                missingField(reader, "__typename")
            }
            return com.cydevia.helios.fragment.CMSArticleFragment.PromoImage(
                __typename = __typename,
                cMSImageFragment = cMSImageFragment
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.CMSArticleFragment.PromoImage) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The image fragment's fields go into the same object right after __typename, with no
            // nested key.
            CMSImageFragmentImpl_ResponseAdapter.CMSImageFragment.toJson(writer, customScalarAdapters, value.cMSImageFragment)
        }

        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }

    /**
     * Only __typename is required; slug stays null when its key is absent or holds null.
     */
    object Tag: Adapter<com.cydevia.helios.fragment.CMSArticleFragment.Tag> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.CMSArticleFragment.Tag {
            var __typename: String? = null
            var slug: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            if (__typename == null) {
                missingField(reader, "__typename")
            }
            return com.cydevia.helios.fragment.CMSArticleFragment.Tag(
                __typename = __typename,
                slug = slug
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.CMSArticleFragment.Tag) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("slug")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
        }

        /**
         * Index 1 selects slug in fromJson, so this order must match the cases there.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "slug")
    }

}
