/*
 * Defines a GraphQL query that sends one CMSComponentInput and asks for a CMS component; when that
 * component is a listing, it also asks for the first three content nodes of each filter. The
 * caller writes the variable through serializeVariables and sends either document() or id(). The
 * reply is then parsed through adapter(), and rootField describes the selection tree that the
 * parse follows. The nested data classes follow the nesting of the query text, from Data down to
 * each node's object.
 */
package com.cydevia.helios

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.helios.adapter.CmsComponentsForTentPolesQuery_ResponseAdapter
import com.cydevia.helios.adapter.CmsComponentsForTentPolesQuery_VariablesAdapter
import com.cydevia.helios.fragment.CMSArticleFragment
import com.cydevia.helios.fragment.CMSLiveBlogFragment
import com.cydevia.helios.fragment.CmsVersionableContentInterfaceFragment
import com.cydevia.helios.selections.CmsComponentsForTentPolesQuerySelections
import com.cydevia.helios.type.CMSComponentInput

/**
 * Data class, so two queries built from equal cmsInput values compare equal.
 */
data class CmsComponentsForTentPolesQuery(
  val cmsInput: CMSComponentInput,
) : Query<CmsComponentsForTentPolesQuery.Data> {
  /**
   * obj() wraps the generated response adapter so that it reads a whole JSON object into Data.
   */
  override fun adapter(): Adapter<Data> = CmsComponentsForTentPolesQuery_ResponseAdapter.Data.obj()

  /**
   * The root is named "data" and typed as the schema's Query type. Its selections come from the
   * generated selections tree, which has to match both the document text and these classes.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.cydevia.helios.type.Query.type)
  .selections(CmsComponentsForTentPolesQuerySelections.__root).build()

  /**
   * The string includes every fragment that the query spreads, so editing a fragment here also
   * means editing the matching fragment class and adapter.
   */
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Returns the fixed OPERATION_ID constant, which is not computed from the document.
   */
  override fun id(): String = OPERATION_ID

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // All variable writing, including how withDefaultValues is handled, is left to the generated
    // variables adapter.
    CmsComponentsForTentPolesQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * Nullable because the cmsComponent field in the query has no non-null guarantee here.
   */
  data class Data(
    val cmsComponent: CmsComponent?,
  ) : Query.Data

  /**
   * onCMSListingComponent matches the "... on CMSListingComponent" condition and is nullable
   * because that condition applies only to listing components.
   */
  data class CmsComponent(
    val __typename: String,
    val onCMSListingComponent: OnCMSListingComponent?,
  )

  data class OnCMSListingComponent(
    val filters: List<Filter>?,
  )

  data class Filter(
    val __typename: String,
    val content: Content?,
  )

  /**
   * The query requests content(first: 3), so the server limits nodes to at most three per filter.
   */
  data class Content(
    val __typename: String,
    val nodes: List<Node>,
  )

  /**
   * The field name object is wrapped in backticks because object is a Kotlin keyword.
   */
  data class Node(
    val __typename: String,
    val id: String,
    val `object`: Object?,
  )

  /**
   * Each nullable field stands for one type condition or fragment spread in the query. An object
   * can therefore fill both a type-specific field and the interface fragment field.
   */
  data class Object(
    val __typename: String,
    val onCMSLiveBlog: OnCMSLiveBlog?,
    val onCMSArticle: OnCMSArticle?,
    val cmsVersionableContentInterfaceFragment: CmsVersionableContentInterfaceFragment?,
  )

  data class OnCMSLiveBlog(
    val cMSLiveBlogFragment: CMSLiveBlogFragment,
  )

  data class OnCMSArticle(
    val cMSArticleFragment: CMSArticleFragment,
  )

  companion object {
    /**
     * The GraphQL query, as string
     */
    val OPERATION_DOCUMENT: String
      get() = "query CmsComponentsForTentPoles(${'$'}cmsInput: CMSComponentInput!) { cmsComponent(input: ${'$'}cmsInput) { __typename ... on CMSListingComponent { filters { __typename content(first: 3) { __typename nodes { __typename id object { __typename ... on CMSLiveBlog { ...CMSLiveBlogFragment } ... on CMSArticle { ...CMSArticleFragment } ...CmsVersionableContentInterfaceFragment } } } } } } }  fragment ContentFeedTeamFragment on Team { __typename id abbrev mediumName nickname location colorPrimaryHex }  fragment ContentFeedLeagueFragment on League { __typename id }  fragment ContentFeedGameFragment on Game { __typename id league { __typename id } }  fragment ContentFeedEventFragment on Event { __typename id }  fragment CMSRelatedContentFragment on CMSRelatedContent { __typename category object { __typename ... on Player { id lastName firstName } ... on Team { ...ContentFeedTeamFragment } ... on League { ...ContentFeedLeagueFragment } ... on Game { ...ContentFeedGameFragment } ... on Event { ...ContentFeedEventFragment } } }  fragment CMSImageFragment on CMSImage { __typename url width height }  fragment CMSLiveBlogFragment on CMSLiveBlog { __typename id headline promoHed slug eventEnd labels { __typename name } items(input: { orderBy: [{ sequence: DESC } ] first: 6 } ) { __typename edges { __typename node { __typename id headline publishedAt } cursor } } relatedContent { __typename ...CMSRelatedContentFragment } tags { __typename slug } displayUpdatedAt displayPublishedAt promoImage { __typename ...CMSImageFragment } deepLink { __typename cydevia } }  fragment GraphicsCardFragment on GraphicsCard { __typename id title subTitle createdAt updatedAt url clickThroughURL width height type associations { __typename ... on League { ...ContentFeedLeagueFragment } ... on Team { ...ContentFeedTeamFragment } } }  fragment CMSArticleFragment on CMSArticle { __typename cmsContentId headline promoHed dek promoDek promoImage { __typename ...CMSImageFragment } graphicsCard { __typename ...GraphicsCardFragment } displayUpdatedAt displayPublishedAt labels { __typename name } tags { __typename slug } }  fragment CmsVersionableContentInterfaceFragment on CMSVersionableContentInterface { __typename primaryTopic { __typename name } relatedContent { __typename ...CMSRelatedContentFragment } }"

    /**
     * Operation ID of the query.
     */
    const val OPERATION_ID: String = "9580aa62f563adcd1609449b491896d81f9cff1966fc89a88ec0d302f4bd4c1e"

    /**
     * Must equal the operation name written after "query" in OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "CmsComponentsForTentPoles"
  }
}
