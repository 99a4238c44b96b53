/*
 * Defines a GraphQL query that fetches recommended content items for a list of ID inputs and says
 * how to encode and decode it with Apollo. The ID list is the query's only variable: Apollo writes
 * it through serializeVariables, sends the operation document or identifies it by id(), and parses
 * the JSON reply through adapter() into Data. rootField() exposes the same selection tree as a
 * compiled field for places in Apollo that walk selections, such as cache normalization. Each
 * returned item is a CmsRecommendedContent whose __typename tells which of its fragment fields
 * hold data.
 */
package com.cydevia.helios

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.helios.adapter.RecommendedContentByIdsQuery_ResponseAdapter
import com.cydevia.helios.adapter.RecommendedContentByIdsQuery_VariablesAdapter
import com.cydevia.helios.fragment.CMSArticleFragment
import com.cydevia.helios.fragment.CMSLiveBlogFragment
import com.cydevia.helios.fragment.CMSSocialImageContentFragment
import com.cydevia.helios.fragment.CMSSocialMultiMediaContentFragment
import com.cydevia.helios.fragment.CMSSocialVideoContentFragment
import com.cydevia.helios.fragment.CMSVideoFragment
import com.cydevia.helios.fragment.CmsVersionableContentInterfaceFragment
import com.cydevia.helios.fragment.GraphicsCardFragment
import com.cydevia.helios.fragment.XTweetFragment
import com.cydevia.helios.selections.RecommendedContentByIdsQuerySelections
import com.cydevia.helios.type.CMSRecommendedContentIDInput

/**
 * Being a data class, two queries with equal contentIds lists are equal and share a hash code,
 * which matters wherever queries are compared or used as keys.
 */
data class RecommendedContentByIdsQuery(
        val contentIds: List<CMSRecommendedContentIDInput>
) : Query<RecommendedContentByIdsQuery.Data> {

    /**
     * Returns the fixed identifier from the companion object, which Apollo can send in place of
     * the full document text.
     */
    override fun id(): String {
        return OPERATION_ID
    }

    /**
     * Returns the full query text with every fragment definition it spreads.
     */
    override fun document(): String {
        return OPERATION_DOCUMENT
    }

    /**
     * Must match the operation name written inside the document text.
     */
    override fun name(): String {
        return OPERATION_NAME
    }

    /**
     * Delegates to the variables adapter, passing withDefaultValues through unchanged, so the only
     * variable written is contentIds under the name used in the document.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        RecommendedContentByIdsQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    /**
     * obj() wraps the response adapter so it reads a JSON object into Data.
     */
    override fun adapter(): Adapter<Data> {
        return RecommendedContentByIdsQuery_ResponseAdapter.Data.obj()
    }

    /**
     * Builds a root field named "data" of the schema's Query type, with children taken from the
     * selections object's __root, so it describes the same shape the document requests.
     */
    override fun rootField(): CompiledField {
        return CompiledField.Builder(
                name = "data",
                type = com.cydevia.helios.type.Query.type
        )
                .selections(RecommendedContentByIdsQuerySelections.__root)
                .build()
    }

    /**
     * Elements of the list may be null even though the list itself is not, so callers must handle
     * null items.
     */
    data class Data(
            val cmsRecommendedContent: List<CmsRecommendedContent?>
    ) : Query.Data

    /**
     * Each fragment field is set only when __typename meets that fragment's type condition, for
     * example "CMSVideo" fills cMSVideoFragment and leaves cMSArticleFragment null; the interface
     * fragment can be filled together with a concrete one when the item's type implements that
     * interface.
     */
    data class CmsRecommendedContent(
        val __typename: String,
        val cMSArticleFragment: CMSArticleFragment?,
        val cMSVideoFragment: CMSVideoFragment?,
        val cMSLiveBlogFragment: CMSLiveBlogFragment?,
        val xTweetFragment: XTweetFragment?,
        val graphicsCardFragment: GraphicsCardFragment?,
        val cmsVersionableContentInterfaceFragment: CmsVersionableContentInterfaceFragment?,
        val cMSSocialMultiMediaContentFragment: CMSSocialMultiMediaContentFragment?,
        val cMSSocialVideoContentFragment: CMSSocialVideoContentFragment?,
        val cMSSocialImageContentFragment: CMSSocialImageContentFragment?,
    )

    /**
     * Constants read by id(), document() and name().
     */
    companion object {
        /**
         * Sent as the operation identifier; changing the document text without changing this value
         * makes the two disagree.
         */
        const val OPERATION_ID: String = "1cc66f54452dced0b7aaf2702b8f7df1f4d93eb46e24e898af73bda712c0d711"

        /**
         * A getter, so the string is built on each read. Besides the spreads in the root
         * selection, it defines every nested fragment they use, such as CMSImageFragment and
         * CMSRelatedContentFragment. Live blog items are limited to six, ordered by sequence
         * descending, and the social fragments alias createdAt, updatedAt, text and image to
         * socialCreatedAt, socialUpdatedAt, socialText and socialImage, so parsed fields use those
         * alias names. Any change here must be matched in the selections, adapters and fragment
         * classes.
         */
        val OPERATION_DOCUMENT: String
            get() = "query RecommendedContentByIds(\$contentIds: [CMSRecommendedContentIDInput!]!) { cmsRecommendedContent(ids: \$contentIds) { __typename ...CMSArticleFragment ...CMSVideoFragment ...CMSLiveBlogFragment ...XTweetFragment ...GraphicsCardFragment ...CmsVersionableContentInterfaceFragment ...CMSSocialMultiMediaContentFragment ...CMSSocialVideoContentFragment ...CMSSocialImageContentFragment } }  fragment CMSImageFragment on CMSImage { __typename url width height }  fragment ContentFeedLeagueFragment on League { __typename id }  fragment ContentFeedTeamFragment on Team { __typename id abbrev mediumName nickname location colorPrimaryHex }  fragment GraphicsCardFragment on GraphicsCard { __typename id title subTitle createdAt updatedAt url clickThroughURL width height type associations { __typename ... on League { ...ContentFeedLeagueFragment } ... on Team { ...ContentFeedTeamFragment } } }  fragment CMSArticleFragment on CMSArticle { __typename cmsContentId headline promoHed dek promoDek promoImage { __typename ...CMSImageFragment } graphicsCard { __typename ...GraphicsCardFragment } displayUpdatedAt displayPublishedAt labels { __typename name } tags { __typename slug } }  fragment CMSVideoFileFragment on CMSVideoFile { __typename streamingUrl videoFormat height width }  fragment CMSVideoFragment on CMSVideo { __typename id headline promoHed dek promoDek orientation supportedOrientations trackingID duration vendors { __typename vendorName } tags { __typename slug } files { __typename ...CMSVideoFileFragment } portraitFiles { __typename ...CMSVideoFileFragment } slug labels { __typename name } displayUpdatedAt displayPublishedAt image { __typename ...CMSImageFragment } portraitImage { __typename ...CMSImageFragment } }  fragment ContentFeedGameFragment on Game { __typename id league { __typename id } }  fragment ContentFeedEventFragment on Event { __typename id }  fragment CMSRelatedContentFragment on CMSRelatedContent { __typename category object { __typename ... on Player { id lastName firstName } ... on Team { ...ContentFeedTeamFragment } ... on League { ...ContentFeedLeagueFragment } ... on Game { ...ContentFeedGameFragment } ... on Event { ...ContentFeedEventFragment } } }  fragment CMSLiveBlogFragment on CMSLiveBlog { __typename id headline promoHed slug eventEnd labels { __typename name } items(input: { orderBy: [{ sequence: DESC } ] first: 6 } ) { __typename edges { __typename node { __typename id headline publishedAt } cursor } } relatedContent { __typename ...CMSRelatedContentFragment } tags { __typename slug } displayUpdatedAt displayPublishedAt promoImage { __typename ...CMSImageFragment } deepLink { __typename cydevia } }  fragment XHandleFragment on XHandle { __typename id username profileImageURL name }  fragment XTweetMediaFragment on XTweetMedia { __typename mediaKey type durationMs height width url previewImageURL variants { __typename bitRate contentType url } }  fragment XMentionFragment on XTweetEntityMention { __typename start end username }  fragment XHashtagFragment on XTweetEntityHashtag { __typename start end tag }  fragment XUrlFragment on XTweetEntityUrl { __typename start end url displayUrl mediaKey }  fragment XTweetFragment on XTweet { __typename id createdAt handle { __typename ...XHandleFragment } text associations { __typename ... on League { ...ContentFeedLeagueFragment } ... on Team { ...ContentFeedTeamFragment } } media { __typename ...XTweetMediaFragment } entities { __typename mentions { __typename ...XMentionFragment } hashtags { __typename ...XHashtagFragment } cashtags { __typename ...XHashtagFragment } urls { __typename ...XUrlFragment } } }  fragment CmsVersionableContentInterfaceFragment on CMSVersionableContentInterface { __typename primaryTopic { __typename name } relatedContent { __typename ...CMSRelatedContentFragment } }  fragment CMSSocialContentAccountFragment on CMSSocialContentAccount { __typename displayName username image type }  fragment CMSSocialMultiMediaContentFragment on CMSSocialMultiMediaContent { __typename socialCreatedAt: createdAt id socialUpdatedAt: updatedAt socialText: text relatedContent { __typename ...CMSRelatedContentFragment } medias { __typename ...CMSImageFragment ...CMSVideoFragment } account { __typename ...CMSSocialContentAccountFragment } }  fragment CMSSocialVideoContentFragment on CMSSocialVideoContent { __typename socialCreatedAt: createdAt id socialUpdatedAt: updatedAt socialText: text relatedContent { __typename ...CMSRelatedContentFragment } video { __typename ...CMSVideoFragment } account { __typename ...CMSSocialContentAccountFragment } }  fragment CMSSocialImageContentFragment on CMSSocialImageContent { __typename socialCreatedAt: createdAt id socialUpdatedAt: updatedAt socialText: text relatedContent { __typename ...CMSRelatedContentFragment } provider socialImage: image { __typename ...CMSImageFragment } account { __typename ...CMSSocialContentAccountFragment } }"

        /**
         * Same name as the operation in the document text.
         */
        const val OPERATION_NAME: String = "RecommendedContentByIds"
    }
}
