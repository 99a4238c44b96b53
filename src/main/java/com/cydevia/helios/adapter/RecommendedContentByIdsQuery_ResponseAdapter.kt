/*
 * Converts the JSON response of RecommendedContentByIdsQuery to and from its Kotlin model. Data
 * reads the required cmsRecommendedContent list and hands every element to CmsRecommendedContent.
 * Each element goes through obj(true), which buffers the object so it can be rewound.
 * CmsRecommendedContent reads __typename first and tests it against each fragment's type
 * condition. For every match it rewinds and lets that fragment's adapter parse the same object,
 * and fragments that do not match stay null. Writing follows the same path in reverse: __typename,
 * then the fields of each non-null fragment.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.cydevia.helios.RecommendedContentByIdsQuery
import com.cydevia.helios.fragment.CMSArticleFragment
import com.cydevia.helios.fragment.CMSArticleFragmentImpl_ResponseAdapter
import com.cydevia.helios.fragment.CMSLiveBlogFragment
import com.cydevia.helios.fragment.CMSLiveBlogFragmentImpl_ResponseAdapter
import com.cydevia.helios.fragment.CMSSocialImageContentFragment
import com.cydevia.helios.fragment.CMSSocialImageContentFragmentImpl_ResponseAdapter
import com.cydevia.helios.fragment.CMSSocialMultiMediaContentFragment
import com.cydevia.helios.fragment.CMSSocialMultiMediaContentFragmentImpl_ResponseAdapter
import com.cydevia.helios.fragment.CMSSocialVideoContentFragment
import com.cydevia.helios.fragment.CMSSocialVideoContentFragmentImpl_ResponseAdapter
import com.cydevia.helios.fragment.CMSVideoFragment
import com.cydevia.helios.fragment.CMSVideoFragmentImpl_ResponseAdapter
import com.cydevia.helios.fragment.CmsVersionableContentInterfaceFragment
import com.cydevia.helios.fragment.CmsVersionableContentInterfaceFragmentImpl_ResponseAdapter
import com.cydevia.helios.fragment.GraphicsCardFragment
import com.cydevia.helios.fragment.GraphicsCardFragmentImpl_ResponseAdapter
import com.cydevia.helios.fragment.XTweetFragment
import com.cydevia.helios.fragment.XTweetFragmentImpl_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
        "RemoveRedundantQualifierName", "UNUSED_VARIABLE", "RedundantExplicitType", "INVISIBLE_MEMBER",
        "INVISIBLE_REFERENCE", "VARIABLE_WITH_REDUNDANT_INITIALIZER", "RedundantVisibilityModifier", "UNCHECKED_CAST",
        "UnusedImport")
internal object RecommendedContentByIdsQuery_ResponseAdapter {
  internal object Data : Adapter<RecommendedContentByIdsQuery.Data> {
    /**
     * Names matched by selectName; a result of 0 means the reader is positioned at the value of
     * cmsRecommendedContent.
     */
    public val RESPONSE_NAMES: List<String> = listOf("cmsRecommendedContent")

    @Suppress("LocalVariableName")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendedContentByIdsQuery.Data {
      // Stays null if the key never appears, so the missingField call below fails the parse
      // instead of producing a Data without the list.
      var _cmsRecommendedContent: List<RecommendedContentByIdsQuery.CmsRecommendedContent?>? = null
      // Reads keys until selectName returns anything but 0, which ends the loop; only this one
      // field is collected.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list itself is required but its elements may be JSON null. Each non-null element
          // is parsed from a buffered copy, so the fragment adapters inside CmsRecommendedContent
          // can rewind it.
          0 -> _cmsRecommendedContent = CmsRecommendedContent.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An empty array is accepted and gives an empty list; only a missing key reaches
      // missingField, which throws.
      return RecommendedContentByIdsQuery.Data(
        cmsRecommendedContent = _cmsRecommendedContent ?: missingField(reader, "cmsRecommendedContent")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RecommendedContentByIdsQuery.Data,
    ) {
      writer.name("cmsRecommendedContent")
      // Uses the same adapter chain as fromJson, so null elements are written back as JSON null
      // and each object is wrapped by obj.
      CmsRecommendedContent.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.cmsRecommendedContent)
    }
  }

  /**
   * Parses one content item whose concrete type is known only from __typename. The result holds
   * the type name plus one nullable field per fragment.
   */
  internal object CmsRecommendedContent : Adapter<RecommendedContentByIdsQuery.CmsRecommendedContent> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    @Suppress("LocalVariableName")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendedContentByIdsQuery.CmsRecommendedContent {
      var _typename: String? = null
      // Only __typename is read here. The loop stops at the first key that selectName does not map
      // to 0, and the remaining fields are left to the fragment adapters.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Throws IllegalStateException with this message when __typename is absent, since every type
      // test below depends on it.
      checkNotNull(_typename) {
        "__typename was not found"
      }
      // Each fragment whose type condition matches re-reads the object from the start.
      var cMSArticleFragment_0: CMSArticleFragment? = null
      // evaluate is true when the type name is in the listed set. Example: "CMSArticle" passes
      // this test and the interface test further down, so cMSArticleFragment and
      // cmsVersionableContentInterfaceFragment are filled and the other seven stay null.
      if (possibleTypes("CMSArticle").evaluate(
          customScalarAdapters.falseVariables, _typename!!, customScalarAdapters.deferredFragmentIdentifiers, null))
      {
        // Without this rewind, the fragment adapter would start where the previous read stopped
        // and miss the fields already passed.
        reader.rewind()
        cMSArticleFragment_0 = CMSArticleFragmentImpl_ResponseAdapter.CMSArticleFragment.fromJson(reader, customScalarAdapters)
      }
      var cMSVideoFragment_1: CMSVideoFragment? = null
      if (possibleTypes("CMSVideo").evaluate(
          customScalarAdapters.falseVariables, _typename, customScalarAdapters.deferredFragmentIdentifiers, null))
      {
        reader.rewind()
        cMSVideoFragment_1 = CMSVideoFragmentImpl_ResponseAdapter.CMSVideoFragment.fromJson(reader, customScalarAdapters)
      }
      var cMSLiveBlogFragment_2: CMSLiveBlogFragment? = null
      if (possibleTypes("CMSLiveBlog").evaluate(
          customScalarAdapters.falseVariables, _typename, customScalarAdapters.deferredFragmentIdentifiers, null))
      {
        reader.rewind()
        cMSLiveBlogFragment_2 = CMSLiveBlogFragmentImpl_ResponseAdapter.CMSLiveBlogFragment.fromJson(reader, customScalarAdapters)
      }
      var xTweetFragment_3: XTweetFragment? = null
      if (possibleTypes("XTweet").evaluate(
          customScalarAdapters.falseVariables, _typename, customScalarAdapters.deferredFragmentIdentifiers, null))
      {
        reader.rewind()
        xTweetFragment_3 = XTweetFragmentImpl_ResponseAdapter.XTweetFragment.fromJson(reader, customScalarAdapters)
      }
      var graphicsCardFragment_4: GraphicsCardFragment? = null
      if (possibleTypes("GraphicsCard").evaluate(
          customScalarAdapters.falseVariables, _typename, customScalarAdapters.deferredFragmentIdentifiers, null))
      {
        reader.rewind()
        graphicsCardFragment_4 = GraphicsCardFragmentImpl_ResponseAdapter.GraphicsCardFragment.fromJson(reader, customScalarAdapters)
      }
      var cmsVersionableContentInterfaceFragment_5: CmsVersionableContentInterfaceFragment? = null
      // This condition lists four concrete types, so it can match together with the article, video
      // or live blog test; "CMSUpdatingStory" fills only this fragment.
      if (possibleTypes("CMSArticle", "CMSLiveBlog", "CMSVideo", "CMSUpdatingStory").evaluate(customScalarAdapters.falseVariables, _typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        cmsVersionableContentInterfaceFragment_5 = CmsVersionableContentInterfaceFragmentImpl_ResponseAdapter.CmsVersionableContentInterfaceFragment.fromJson(reader, customScalarAdapters)
      }
      var cMSSocialMultiMediaContentFragment_6: CMSSocialMultiMediaContentFragment? = null
      // Each of the three social content tests lists exactly one type name, so at most one of them
      // matches a given item.
      if (possibleTypes("CMSSocialMultiMediaContent").evaluate(
          customScalarAdapters.falseVariables, _typename, customScalarAdapters.deferredFragmentIdentifiers,
          null)) {
        reader.rewind()
        cMSSocialMultiMediaContentFragment_6 = CMSSocialMultiMediaContentFragmentImpl_ResponseAdapter.CMSSocialMultiMediaContentFragment.fromJson(reader, customScalarAdapters)
      }
      var cMSSocialVideoContentFragment_7: CMSSocialVideoContentFragment? = null
      if (possibleTypes("CMSSocialVideoContent").evaluate(
          customScalarAdapters.falseVariables, _typename, customScalarAdapters.deferredFragmentIdentifiers,
          null)) {
        reader.rewind()
        cMSSocialVideoContentFragment_7 = CMSSocialVideoContentFragmentImpl_ResponseAdapter.CMSSocialVideoContentFragment.fromJson(reader, customScalarAdapters)
      }
      var cMSSocialImageContentFragment_8: CMSSocialImageContentFragment? = null
      if (possibleTypes("CMSSocialImageContent").evaluate(
          customScalarAdapters.falseVariables, _typename, customScalarAdapters.deferredFragmentIdentifiers,
          null)) {
        reader.rewind()
        cMSSocialImageContentFragment_8 = CMSSocialImageContentFragmentImpl_ResponseAdapter.CMSSocialImageContentFragment.fromJson(reader, customScalarAdapters)
      }
      // A type name outside every listed set still parses and gives an item with only __typename
      // set and all nine fragments null.
      return RecommendedContentByIdsQuery.CmsRecommendedContent(
        __typename = _typename!!,
        cMSArticleFragment = cMSArticleFragment_0,
        cMSVideoFragment = cMSVideoFragment_1,
        cMSLiveBlogFragment = cMSLiveBlogFragment_2,
        xTweetFragment = xTweetFragment_3,
        graphicsCardFragment = graphicsCardFragment_4,
        cmsVersionableContentInterfaceFragment = cmsVersionableContentInterfaceFragment_5,
        cMSSocialMultiMediaContentFragment = cMSSocialMultiMediaContentFragment_6,
        cMSSocialVideoContentFragment = cMSSocialVideoContentFragment_7,
        cMSSocialImageContentFragment = cMSSocialImageContentFragment_8
      )
    }

    /**
     * The enclosing obj wrapper opens and closes the object. This method writes __typename first,
     * then each non-null fragment in the same order the fragments are parsed.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RecommendedContentByIdsQuery.CmsRecommendedContent,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment adapters add their fields to the current object instead of nesting a new one.
      if (value.cMSArticleFragment != null) {
        CMSArticleFragmentImpl_ResponseAdapter.CMSArticleFragment.toJson(writer, customScalarAdapters, value.cMSArticleFragment)
      }
      if (value.cMSVideoFragment != null) {
        CMSVideoFragmentImpl_ResponseAdapter.CMSVideoFragment.toJson(writer, customScalarAdapters, value.cMSVideoFragment)
      }
      if (value.cMSLiveBlogFragment != null) {
        CMSLiveBlogFragmentImpl_ResponseAdapter.CMSLiveBlogFragment.toJson(writer, customScalarAdapters, value.cMSLiveBlogFragment)
      }
      if (value.xTweetFragment != null) {
        XTweetFragmentImpl_ResponseAdapter.XTweetFragment.toJson(writer, customScalarAdapters, value.xTweetFragment)
      }
      if (value.graphicsCardFragment != null) {
        GraphicsCardFragmentImpl_ResponseAdapter.GraphicsCardFragment.toJson(writer, customScalarAdapters, value.graphicsCardFragment)
      }
      if (value.cmsVersionableContentInterfaceFragment != null) {
        CmsVersionableContentInterfaceFragmentImpl_ResponseAdapter.CmsVersionableContentInterfaceFragment.toJson(writer, customScalarAdapters, value.cmsVersionableContentInterfaceFragment)
      }
      if (value.cMSSocialMultiMediaContentFragment != null) {
        CMSSocialMultiMediaContentFragmentImpl_ResponseAdapter.CMSSocialMultiMediaContentFragment.toJson(writer, customScalarAdapters, value.cMSSocialMultiMediaContentFragment)
      }
      if (value.cMSSocialVideoContentFragment != null) {
        CMSSocialVideoContentFragmentImpl_ResponseAdapter.CMSSocialVideoContentFragment.toJson(writer, customScalarAdapters, value.cMSSocialVideoContentFragment)
      }
      if (value.cMSSocialImageContentFragment != null) {
        CMSSocialImageContentFragmentImpl_ResponseAdapter.CMSSocialImageContentFragment.toJson(writer, customScalarAdapters, value.cMSSocialImageContentFragment)
      }
    }
  }
}
