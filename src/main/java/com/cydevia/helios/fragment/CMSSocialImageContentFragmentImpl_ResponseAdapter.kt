/*
 * Converts JSON to and from the CMSSocialImageContentFragment model and its three nested objects:
 * related content, social image and account. The outer adapter reads keys in any order into
 * nullable locals. It then checks that the required fields are present and builds the model, and
 * it writes the fields back in a fixed order. Each nested adapter reads only __typename, then
 * rewinds the reader so a separate fragment adapter can parse the same object a second time. The
 * outer adapter wraps every nested adapter in obj(true), and that buffered wrapper is what gives
 * them an object they can rewind.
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
import com.cydevia.helios.type.CMSSocialContentProviderType
import com.cydevia.helios.type.adapter.CMSSocialContentProviderType_ResponseAdapter

object CMSSocialImageContentFragmentImpl_ResponseAdapter {
  object CMSSocialImageContentFragment : Adapter<com.cydevia.helios.fragment.CMSSocialImageContentFragment> {
    /**
     * Order matters: selectName returns the position of the matched key in this list, and the when
     * branches in fromJson are keyed by those positions, so inserting or reordering a name means
     * renumbering the branches.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "socialCreatedAt",
      "id",
      "socialUpdatedAt",
      "socialText",
      "relatedContent",
      "provider",
      "socialImage",
      "account"
    )

    /**
     * Fields are stored in nullable locals and checked only after the whole object has been read,
     * so key order in the JSON does not matter and a key seen twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.CMSSocialImageContentFragment {
      var __typename: String? = null
      var socialCreatedAt: Any? = null
      var id: String? = null
      var socialUpdatedAt: Any? = null
      var socialText: String? = null
      var relatedContent: List<com.cydevia.helios.fragment.CMSSocialImageContentFragment.RelatedContent?>? = null
      var provider: CMSSocialContentProviderType? = null
      var socialImage: com.cydevia.helios.fragment.CMSSocialImageContentFragment.SocialImage? = null
      var account: com.cydevia.helios.fragment.CMSSocialImageContentFragment.Account? = null
      // The loop runs until selectName gives an index with no branch, which the else case turns
      // into a break.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> socialCreatedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> socialUpdatedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          4 -> socialText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The chain reads from the outside in: the whole value may be null, otherwise it is a
          // JSON array whose elements may each be null or an object; for example [null, {...}]
          // yields a two-element list whose first entry is null.
          5 -> relatedContent =
              RelatedContent.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          6 -> provider = CMSSocialContentProviderType_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          // obj(true) buffers the nested object so that SocialImage.fromJson can rewind it and
          // read it again.
          7 -> socialImage = SocialImage.obj(true).fromJson(reader, customScalarAdapters)
          8 -> account = Account.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only these five fields are required; missingField throws, so a response lacking any of
      // them fails here, while the four optional fields simply stay null when absent.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (id == null) {
        missingField(reader, "id")
      }
      if (provider == null) {
        missingField(reader, "provider")
      }
      if (socialImage == null) {
        missingField(reader, "socialImage")
      }
      if (account == null) {
        missingField(reader, "account")
      }
      return com.cydevia.helios.fragment.CMSSocialImageContentFragment(
        __typename = __typename,
        socialCreatedAt = socialCreatedAt,
        id = id,
        socialUpdatedAt = socialUpdatedAt,
        socialText = socialText,
        relatedContent = relatedContent,
        provider = provider,
        socialImage = socialImage,
        account = account
      )
    }

    /**
     * Writes every field, nulls included, in the same order as RESPONSE_NAMES; no beginObject or
     * endObject appears here, so the enclosing object is opened and closed by whoever calls this
     * adapter.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.CMSSocialImageContentFragment
    ) {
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
      // Uses the same adapter chain as fromJson so a list read from JSON writes back with the same
      // nullability and nesting.
      RelatedContent.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.relatedContent)
      writer.name("provider")
      CMSSocialContentProviderType_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.provider)
      writer.name("socialImage")
      SocialImage.obj(true).toJson(writer, customScalarAdapters,
          value.socialImage)
      writer.name("account")
      Account.obj(true).toJson(writer, customScalarAdapters, value.account)
    }
  }

  /**
   * Parses each related-content object twice: once for __typename and once, after rewinding,
   * through the related-content fragment adapter.
   */
  object RelatedContent :
      Adapter<com.cydevia.helios.fragment.CMSSocialImageContentFragment.RelatedContent> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.CMSSocialImageContentFragment.RelatedContent {
      var __typename: String? = null
      // Only __typename is kept from this first pass; every other field of the object is picked up
      // in the second pass.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Moves the reader back to the start of this object; without it the fragment adapter would
      // begin reading where the first pass stopped.
      reader.rewind()
      val cMSRelatedContentFragment =
          CMSRelatedContentFragmentImpl_ResponseAdapter.CMSRelatedContentFragment.fromJson(reader,
          customScalarAdapters)
      // The check comes after the fragment has been parsed, so an error inside the fragment
      // surfaces before a missing __typename.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return com.cydevia.helios.fragment.CMSSocialImageContentFragment.RelatedContent(
        __typename = __typename,
        cMSRelatedContentFragment = cMSRelatedContentFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.CMSSocialImageContentFragment.RelatedContent
    ) {
      // __typename is written here and the fragment adapter then adds its own fields to the same
      // JSON object, mirroring the two reads in fromJson.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CMSRelatedContentFragmentImpl_ResponseAdapter.CMSRelatedContentFragment.toJson(writer,
          customScalarAdapters, value.cMSRelatedContentFragment)
    }
  }

  /**
   * Follows the same two-pass pattern as RelatedContent, with the image fragment adapter as the
   * second reader.
   */
  object SocialImage :
      Adapter<com.cydevia.helios.fragment.CMSSocialImageContentFragment.SocialImage> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.CMSSocialImageContentFragment.SocialImage {
      var __typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // As in RelatedContent, the rewind lets CMSImageFragment start again from the first key of
      // this object.
      reader.rewind()
      val cMSImageFragment =
          CMSImageFragmentImpl_ResponseAdapter.CMSImageFragment.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return com.cydevia.helios.fragment.CMSSocialImageContentFragment.SocialImage(
        __typename = __typename,
        cMSImageFragment = cMSImageFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.CMSSocialImageContentFragment.SocialImage
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same object as __typename, matching how fromJson read
      // both from one object.
      CMSImageFragmentImpl_ResponseAdapter.CMSImageFragment.toJson(writer, customScalarAdapters,
          value.cMSImageFragment)
    }
  }

  /**
   * Follows the same two-pass pattern, with the social-account fragment adapter as the second
   * reader.
   */
  object Account : Adapter<com.cydevia.helios.fragment.CMSSocialImageContentFragment.Account> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.CMSSocialImageContentFragment.Account {
      var __typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val cMSSocialContentAccountFragment =
          CMSSocialContentAccountFragmentImpl_ResponseAdapter.CMSSocialContentAccountFragment.fromJson(reader,
          customScalarAdapters)
      // A missing __typename is reported only after the account fragment has also been read.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return com.cydevia.helios.fragment.CMSSocialImageContentFragment.Account(
        __typename = __typename,
        cMSSocialContentAccountFragment = cMSSocialContentAccountFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.CMSSocialImageContentFragment.Account
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the account fragment's fields into the same object right after __typename, so a
      // later read can rewind and find them together.
      CMSSocialContentAccountFragmentImpl_ResponseAdapter.CMSSocialContentAccountFragment.toJson(writer,
          customScalarAdapters, value.cMSSocialContentAccountFragment)
    }
  }
}
