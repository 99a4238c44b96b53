/*
 * Converts the social multimedia content fragment to and from JSON through Apollo's Adapter
 * interface. The outer adapter reads fields by name in a loop and passes the nested
 * relatedContent, medias and account objects to the three nested adapters. Each nested adapter
 * reads __typename first, then rewinds the reader so another fragment's adapter can parse the same
 * object from its start. Media chooses between the image and video fragment adapters by testing
 * __typename, so either one, both or neither may be set. Writing emits the fields in the same
 * order that reading names them.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes

public object CMSSocialMultiMediaContentFragmentImpl_ResponseAdapter {
  public object CMSSocialMultiMediaContentFragment :
      Adapter<com.cydevia.helios.fragment.CMSSocialMultiMediaContentFragment> {
    /**
     * selectName returns the position of the current key in this list, so the order here must
     * match the when branches below; for example "id" sits at index 2 and is handled by branch 2.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "socialCreatedAt", "id",
        "socialUpdatedAt", "socialText", "relatedContent", "medias", "account")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.CMSSocialMultiMediaContentFragment {
      var __typename: String? = null
      var socialCreatedAt: Any? = null
      var id: String? = null
      var socialUpdatedAt: Any? = null
      var socialText: String? = null
      var relatedContent: List<com.cydevia.helios.fragment.CMSSocialMultiMediaContentFragment.RelatedContent>? = null
      var medias: List<com.cydevia.helios.fragment.CMSSocialMultiMediaContentFragment.Media>? = null
      var account: com.cydevia.helios.fragment.CMSSocialMultiMediaContentFragment.Account? = null
      // Any result outside 0 to 7 ends the loop, so the object has been consumed before the
      // required fields are checked.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Both timestamps go through NullableAnyAdapter rather than a typed adapter, so they may
          // hold null or whatever untyped value the reader produces.
          1 -> socialCreatedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> socialUpdatedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          4 -> socialText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The list as a whole may be null, but each element is read by the RelatedContent
          // adapter; obj(true) buffers each object so that adapter can rewind within it.
          5 -> relatedContent = RelatedContent.obj(true).list().nullable().fromJson(reader,
              customScalarAdapters)
          // Unlike relatedContent this list has no nullable() wrapper, and an absent key is
          // reported by the check below.
          6 -> medias = Media.obj(true).list().fromJson(reader, customScalarAdapters)
          7 -> account = Account.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Required keys are checked only after the loop; missingField raises an error, so a response
      // missing "medias" fails here instead of producing a partial object.
      if (__typename == null) missingField(reader, "__typename")
      if (id == null) missingField(reader, "id")
      if (medias == null) missingField(reader, "medias")
      if (account == null) missingField(reader, "account")
      return com.cydevia.helios.fragment.CMSSocialMultiMediaContentFragment(
        __typename = __typename,
        socialCreatedAt = socialCreatedAt,
        id = id,
        socialUpdatedAt = socialUpdatedAt,
        socialText = socialText,
        relatedContent = relatedContent,
        medias = medias,
        account = account
      )
    }

    /**
     * Only field names and values are written here; the enclosing object is opened and closed by
     * the caller or by the obj wrapper.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.CMSSocialMultiMediaContentFragment,
    ) {
      // Fields are written in the same order as RESPONSE_NAMES, and nullable ones are written even
      // when null.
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
      RelatedContent.obj(true).list().nullable().toJson(writer, customScalarAdapters,
          value.relatedContent)
      writer.name("medias")
      Media.obj(true).list().toJson(writer, customScalarAdapters, value.medias)
      writer.name("account")
      Account.obj(true).toJson(writer, customScalarAdapters, value.account)
    }
  }

  /**
   * Holds __typename plus the related content fragment parsed from the same JSON object.
   */
  public object RelatedContent :
      Adapter<com.cydevia.helios.fragment.CMSSocialMultiMediaContentFragment.RelatedContent> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.CMSSocialMultiMediaContentFragment.RelatedContent {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewind returns to the first field of this object, which works because the outer adapter
      // wraps it with obj(true); without it the fragment adapter would start after the keys
      // already read.
      reader.rewind()
      val cMSRelatedContentFragment =
          CMSRelatedContentFragmentImpl_ResponseAdapter.CMSRelatedContentFragment.fromJson(reader,
          customScalarAdapters)
      // __typename is checked after the fragment parse, so a missing key is reported only once the
      // fragment adapter has run.
      if (__typename == null) missingField(reader, "__typename")
      return com.cydevia.helios.fragment.CMSSocialMultiMediaContentFragment.RelatedContent(
        __typename = __typename,
        cMSRelatedContentFragment = cMSRelatedContentFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.CMSSocialMultiMediaContentFragment.RelatedContent,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same JSON object right after __typename, not
      // under a nested key.
      CMSRelatedContentFragmentImpl_ResponseAdapter.CMSRelatedContentFragment.toJson(writer,
          customScalarAdapters, value.cMSRelatedContentFragment)
    }
  }

  /**
   * Carries __typename and two optional fragments; which ones are set depends on the concrete type
   * named in __typename.
   */
  public object Media :
      Adapter<com.cydevia.helios.fragment.CMSSocialMultiMediaContentFragment.Media> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.CMSSocialMultiMediaContentFragment.Media {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Unlike the other adapters this one needs __typename before continuing, because the
      // branches below depend on it; check throws IllegalStateException when it is missing.
      check(__typename != null) { "__typename was not found" }

      var thisObject: com.cydevia.helios.fragment.CMSSocialMultiMediaContentFragment.Media?

      var cMSImageFragment: CMSImageFragment? = null
      // evaluate tests __typename against the possible types and also receives the false variables
      // and deferred fragment identifiers from customScalarAdapters. For example, "CMSVideo" fails
      // this test and passes the next one, so only cMSVideoFragment is set; a type that matches
      // neither leaves both null.
      if (
        possibleTypes("CMSImage").evaluate(customScalarAdapters.falseVariables, __typename,
            customScalarAdapters.deferredFragmentIdentifiers, null)
      ) {
        // Each fragment parse rewinds on its own, so when both branches run, each one reads the
        // whole object from its start.
        reader.rewind()
        cMSImageFragment =
            CMSImageFragmentImpl_ResponseAdapter.CMSImageFragment.fromJson(reader,
            customScalarAdapters)
      }

      var cMSVideoFragment: CMSVideoFragment? = null
      if (
        possibleTypes("CMSVideo").evaluate(customScalarAdapters.falseVariables, __typename,
            customScalarAdapters.deferredFragmentIdentifiers, null)
      ) {
        reader.rewind()
        cMSVideoFragment =
            CMSVideoFragmentImpl_ResponseAdapter.CMSVideoFragment.fromJson(reader,
            customScalarAdapters)
      }

      thisObject = com.cydevia.helios.fragment.CMSSocialMultiMediaContentFragment.Media(
        __typename = __typename,
        cMSImageFragment = cMSImageFragment,
        cMSVideoFragment = cMSVideoFragment
      )

      return thisObject
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.CMSSocialMultiMediaContentFragment.Media,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Only the fragments that are present are written, so a Media with both null produces just
      // __typename.
      if (value.cMSImageFragment != null) {
        CMSImageFragmentImpl_ResponseAdapter.CMSImageFragment.toJson(writer, customScalarAdapters,
            value.cMSImageFragment)
      }

      if (value.cMSVideoFragment != null) {
        CMSVideoFragmentImpl_ResponseAdapter.CMSVideoFragment.toJson(writer, customScalarAdapters,
            value.cMSVideoFragment)
      }
    }
  }

  /**
   * Follows the same read, rewind and delegate pattern as RelatedContent, using the social content
   * account fragment adapter.
   */
  public object Account :
      Adapter<com.cydevia.helios.fragment.CMSSocialMultiMediaContentFragment.Account> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.CMSSocialMultiMediaContentFragment.Account {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // This depends on the outer adapter's obj(true) buffering for account, which is what allows
      // the rewind to reach the object's first field.
      reader.rewind()
      val cMSSocialContentAccountFragment =
          CMSSocialContentAccountFragmentImpl_ResponseAdapter.CMSSocialContentAccountFragment.fromJson(reader,
          customScalarAdapters)
      if (__typename == null) missingField(reader, "__typename")
      return com.cydevia.helios.fragment.CMSSocialMultiMediaContentFragment.Account(
        __typename = __typename,
        cMSSocialContentAccountFragment = cMSSocialContentAccountFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.CMSSocialMultiMediaContentFragment.Account,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The account fragment's fields are merged into the same JSON object alongside __typename.
      CMSSocialContentAccountFragmentImpl_ResponseAdapter.CMSSocialContentAccountFragment.toJson(writer,
          customScalarAdapters, value.cMSSocialContentAccountFragment)
    }
  }
}
