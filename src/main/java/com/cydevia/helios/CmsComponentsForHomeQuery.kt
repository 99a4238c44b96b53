/*
 * Describes one GraphQL query that fetches graphics cards, X tweets, a CMS component and three
 * optional social posts as an Apollo Query, whose four constructor values are the operation's
 * variables. The Apollo runtime calls id, name and document to send the operation,
 * serializeVariables to write the variables as JSON, and adapter to turn the JSON response into
 * the nested Data classes below. rootField gives the same selections as a tree of compiled fields.
 * The document text, the Data shapes and the two adapters must agree field for field, so changing
 * one needs matching changes to the others.
 */
package com.cydevia.helios

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.helios.adapter.CmsComponentsForHomeQuery_ResponseAdapter
import com.cydevia.helios.adapter.CmsComponentsForHomeQuery_VariablesAdapter
import com.cydevia.helios.fragment.CMSEditorialComponentFragment
import com.cydevia.helios.fragment.CMSSocialImageContentFragment
import com.cydevia.helios.fragment.CMSSocialMultiMediaContentFragment
import com.cydevia.helios.fragment.CMSSocialVideoContentFragment
import com.cydevia.helios.fragment.GraphicsCardFragment
import com.cydevia.helios.fragment.XTweetFragment
import com.cydevia.helios.selections.CmsComponentsForHomeQuerySelections
import com.cydevia.helios.type.CMSComponentInput
import com.cydevia.helios.type.GraphicsCardsInput
import com.cydevia.helios.type.XTweetsInput

/**
 * The four properties map one to one onto the document's variables $cmsInput, $xTweetsInput,
 * $graphicsInput and $includeSprinkler, all declared non-null there; as a data class, two queries
 * with equal inputs compare equal.
 */
data class CmsComponentsForHomeQuery(
  val cmsInput: CMSComponentInput,
  val xTweetsInput: XTweetsInput,
  val graphicsInput: GraphicsCardsInput,
  val includeSprinkler: Boolean,
) : Query<CmsComponentsForHomeQuery.Data> {
  /**
   * id, document and name only return the companion constants, so they give the same values
   * whatever variables the query holds.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Delegates to the variables adapter, passing this query so it can read the four properties;
   * withDefaultValues is forwarded unchanged, so the adapter alone decides how inputs with
   * defaults are written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    CmsComponentsForHomeQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * Reads the response's data object into Data; obj() wraps the field-by-field adapter so it is
   * applied to a JSON object.
   */
  override fun adapter(): Adapter<Data> = CmsComponentsForHomeQuery_ResponseAdapter.Data.obj()

  /**
   * Builds a field named data of the schema's root Query type and attaches the compiled selection
   * tree, giving the query's shape as data rather than text; the type here is the schema's Query
   * type, not the Apollo interface this class implements.
   */
  override fun rootField(): CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
        name = "data", type = com.cydevia.helios.type.Query.type
      )
      .selections(CmsComponentsForHomeQuerySelections.__root).build()

  data class Data(
    val graphicsCards: GraphicsCards?,
    val xTweets: XTweets?,
    val cmsComponent: CmsComponent?,
    val cmsSocialMultimediaContent: CmsSocialMultimediaContent?,
    val cmsSocialVideoContent: CmsSocialVideoContent?,
    val cmsSocialImageContent: CmsSocialImageContent?,
  ) : Query.Data

  /**
   * edges holds one Edge1 per tweet in the order the server sends; the list itself is non-null,
   * though XTweets as a whole may be null in Data.
   */
  data class XTweets(
    val __typename: String,
    val edges: List<Edge1>,
  )

  data class GraphicsCards(
    val __typename: String,
    val edges: List<Edge>,
  )

  /**
   * The scalar fields selected directly on cmsComponent sit beside the fragment; the fragment is
   * nullable because it is spread on CMSEditorialComponent and is null when the returned
   * __typename does not meet that type condition.
   */
  data class CmsComponent(
    val __typename: String,
    val id: String,
    val label: String?,
    val slug: String?,
    val siteId: Int,
    val title: String?,
    val cMSEditorialComponentFragment: CMSEditorialComponentFragment?,
  )

  /**
   * The fragment property is non-null, so the adapter expects its fields in every
   * cmsSocialMultimediaContent object it reads; the video and image classes below follow the same
   * pattern.
   */
  data class CmsSocialMultimediaContent(
    val __typename: String,
    val cMSSocialMultiMediaContentFragment: CMSSocialMultiMediaContentFragment,
  )

  data class CmsSocialVideoContent(
    val __typename: String,
    val cMSSocialVideoContentFragment: CMSSocialVideoContentFragment,
  )

  data class CmsSocialImageContent(
    val __typename: String,
    val cMSSocialImageContentFragment: CMSSocialImageContentFragment,
  )

  /**
   * Edge1 and Node1 carry the tweet branch; the numeral only separates them from Edge and Node,
   * which have the same shape but hold graphics cards.
   */
  data class Edge1(
    val __typename: String,
    val node: Node1,
  )

  data class Node1(
    val __typename: String,
    val xTweetFragment: XTweetFragment,
  )

  /**
   * Graphics card edge; its node wraps a non-null GraphicsCardFragment, so each node read must
   * carry that fragment's fields.
   */
  data class Edge(
    val __typename: String,
    val node: Node,
  )

  data class Node(
    val __typename: String,
    val graphicsCardFragment: GraphicsCardFragment,
  )

  companion object {
    /**
     * Returned by id(); a fixed string that identifies this operation apart from its text.
     */
    const val OPERATION_ID: String =
        "48775f04e232388616ca86e39d5562c69ff0183e9cd51f6f8df5c15a04dcafbb"

    /**
     * Returned by name(); it matches the operation name that follows query in OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "CmsComponentsForHome"

    /**
     * A getter, not a const, holding the whole operation: the query followed by every fragment it
     * reaches, directly or through other fragments. ${'$'} writes a literal dollar sign, since a
     * bare $ would start a Kotlin string template. The three social fields take fixed ids written
     * into the text rather than variables, live blog items are capped at the first 6 by descending
     * sequence, and aliases such as socialCreatedAt: createdAt rename fields in the response, so
     * the adapters read the alias names.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query CmsComponentsForHome(${'$'}cmsInput: CMSComponentInput!, ${'$'}xTweetsInput: XTweetsInput!, ${'$'}graphicsInput: GraphicsCardsInput!, ${'$'}includeSprinkler: Boolean!) { graphicsCards(input: ${'$'}graphicsInput) { __typename edges { __typename node { __typename ...GraphicsCardFragment } } } xTweets(input: ${'$'}xTweetsInput) { __typename edges { __typename node { __typename ...XTweetFragment } } } cmsComponent(input: ${'$'}cmsInput) { __typename id label slug siteId title ...CMSEditorialComponentFragment } cmsSocialMultimediaContent(id: \"cbss:1:sprinklr:19211050413\") @include(if: ${'$'}includeSprinkler) { __typename ...CMSSocialMultiMediaContentFragment } cmsSocialVideoContent(id: \"cbss:1:sprinklr:19210950525\") @include(if: ${'$'}includeSprinkler) { __typename ...CMSSocialVideoContentFragment } cmsSocialImageContent(id: \"cbss:1:sprinklr:19211235131\") @include(if: ${'$'}includeSprinkler) { __typename ...CMSSocialImageContentFragment } }  fragment ContentFeedLeagueFragment on League { __typename id }  fragment ContentFeedTeamFragment on Team { __typename id abbrev mediumName nickname location colorPrimaryHex }  fragment GraphicsCardFragment on GraphicsCard { __typename id title subTitle createdAt updatedAt url clickThroughURL width height type associations { __typename ... on League { ...ContentFeedLeagueFragment } ... on Team { ...ContentFeedTeamFragment } } }  fragment XHandleFragment on XHandle { __typename id username profileImageURL name }  fragment XTweetMediaFragment on XTweetMedia { __typename mediaKey type durationMs height width url previewImageURL variants { __typename bitRate contentType url } }  fragment XMentionFragment on XTweetEntityMention { __typename start end username }  fragment XHashtagFragment on XTweetEntityHashtag { __typename start end tag }  fragment XUrlFragment on XTweetEntityUrl { __typename start end url displayUrl mediaKey }  fragment XTweetFragment on XTweet { __typename id createdAt handle { __typename ...XHandleFragment } text associations { __typename ... on League { ...ContentFeedLeagueFragment } ... on Team { ...ContentFeedTeamFragment } } media { __typename ...XTweetMediaFragment } entities { __typename mentions { __typename ...XMentionFragment } hashtags { __typename ...XHashtagFragment } cashtags { __typename ...XHashtagFragment } urls { __typename ...XUrlFragment } } }  fragment ContentFeedGameFragment on Game { __typename id league { __typename id } }  fragment ContentFeedEventFragment on Event { __typename id }  fragment CMSRelatedContentFragment on CMSRelatedContent { __typename category object { __typename ... on Player { id lastName firstName } ... on Team { ...ContentFeedTeamFragment } ... on League { ...ContentFeedLeagueFragment } ... on Game { ...ContentFeedGameFragment } ... on Event { ...ContentFeedEventFragment } } }  fragment CMSImageFragment on CMSImage { __typename url width height }  fragment CMSLiveBlogFragment on CMSLiveBlog { __typename id headline promoHed slug eventEnd labels { __typename name } items(input: { orderBy: [{ sequence: DESC } ] first: 6 } ) { __typename edges { __typename node { __typename id headline publishedAt } cursor } } relatedContent { __typename ...CMSRelatedContentFragment } tags { __typename slug } displayUpdatedAt displayPublishedAt promoImage { __typename ...CMSImageFragment } deepLink { __typename cydevia } }  fragment CMSArticleFragment on CMSArticle { __typename cmsContentId headline promoHed dek promoDek promoImage { __typename ...CMSImageFragment } graphicsCard { __typename ...GraphicsCardFragment } displayUpdatedAt displayPublishedAt labels { __typename name } tags { __typename slug } }  fragment CMSVideoFileFragment on CMSVideoFile { __typename streamingUrl videoFormat height width }  fragment CMSVideoFragment on CMSVideo { __typename id headline promoHed dek promoDek orientation supportedOrientations trackingID duration vendors { __typename vendorName } tags { __typename slug } files { __typename ...CMSVideoFileFragment } portraitFiles { __typename ...CMSVideoFileFragment } slug labels { __typename name } displayUpdatedAt displayPublishedAt image { __typename ...CMSImageFragment } portraitImage { __typename ...CMSImageFragment } }  fragment CmsVersionableContentInterfaceFragment on CMSVersionableContentInterface { __typename primaryTopic { __typename name } relatedContent { __typename ...CMSRelatedContentFragment } }  fragment CMSEditorialComponentFragment on CMSEditorialComponent { __typename content { __typename label object { __typename ... on CMSLiveBlog { ...CMSLiveBlogFragment } ... on CMSArticle { ...CMSArticleFragment } ... on CMSVideo { ...CMSVideoFragment } ...CmsVersionableContentInterfaceFragment } } }  fragment CMSSocialContentAccountFragment on CMSSocialContentAccount { __typename displayName username image type }  fragment CMSSocialMultiMediaContentFragment on CMSSocialMultiMediaContent { __typename socialCreatedAt: createdAt id socialUpdatedAt: updatedAt socialText: text relatedContent { __typename ...CMSRelatedContentFragment } medias { __typename ...CMSImageFragment ...CMSVideoFragment } account { __typename ...CMSSocialContentAccountFragment } }  fragment CMSSocialVideoContentFragment on CMSSocialVideoContent { __typename socialCreatedAt: createdAt id socialUpdatedAt: updatedAt socialText: text relatedContent { __typename ...CMSRelatedContentFragment } video { __typename ...CMSVideoFragment } account { __typename ...CMSSocialContentAccountFragment } }  fragment CMSSocialImageContentFragment on CMSSocialImageContent { __typename socialCreatedAt: createdAt id socialUpdatedAt: updatedAt socialText: text relatedContent { __typename ...CMSRelatedContentFragment } provider socialImage: image { __typename ...CMSImageFragment } account { __typename ...CMSSocialContentAccountFragment } }"
  }
}
