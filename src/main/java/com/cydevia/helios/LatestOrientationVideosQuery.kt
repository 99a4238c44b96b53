/*
 * Describes a GraphQL query that fetches CMS videos through the cmsVideos field, taking one
 * optional input variable. The query class returns its id, document text and name from the
 * companion constants. It hands variable writing to the variables adapter and response parsing to
 * the response adapter. A parsed response forms the tree Data, then CmsVideos, then a list of
 * Node, where each Node holds two fragment views of one video.
 */
package com.cydevia.helios

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.cydevia.helios.adapter.LatestOrientationVideosQuery_ResponseAdapter
import com.cydevia.helios.adapter.LatestOrientationVideosQuery_VariablesAdapter
import com.cydevia.helios.fragment.CMSVideoFragment
import com.cydevia.helios.fragment.VideoPlayerCMSVersionableContentInterfaceFragment
import com.cydevia.helios.selections.LatestOrientationVideosQuerySelections
import com.cydevia.helios.type.CMSVideoInput
import org.intellij.lang.annotations.Language

/**
 * Optional.Absent leaves the variable out of the request, while Optional.Present(null) sends an
 * explicit null, so the default and a present null are not the same request.
 */
data class LatestOrientationVideosQuery(
  val input: Optional<CMSVideoInput?> = Optional.Absent
) : Query<LatestOrientationVideosQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The variables adapter reads input from this instance, and withDefaultValues is passed through
   * to it unchanged.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    LatestOrientationVideosQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the generated Data adapter so that it reads and writes the response's JSON object
   * for the data field.
   */
  override fun adapter(): Adapter<Data> =
      LatestOrientationVideosQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named data and typed as the schema's Query type, with the generated root
   * selection tree attached beneath it.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(
      name = "data",
      type = com.cydevia.helios.type.Query.type
    )
    .selections(LatestOrientationVideosQuerySelections.__root)
    .build()

  /**
   * Holds the fields selected by the inline fragment on CMSVersionableContentInterface.
   */
  data class OnCMSVersionableContentInterface(
    val videoPlayerCMSVersionableContentInterfaceFragment: VideoPlayerCMSVersionableContentInterfaceFragment
  )

  /**
   * Each node is typed with both the CMSVideoFragment view and the interface view as non-null
   * fields.
   */
  data class Node(
    val __typename: String,
    val onCMSVersionableContentInterface: OnCMSVersionableContentInterface,
    val cMSVideoFragment: CMSVideoFragment
  )

  data class CmsVideos(
    val __typename: String,
    val nodes: List<Node>
  )

  data class Data(
    val cmsVideos: CmsVideos
  ) : Query.Data

  companion object {
    const val OPERATION_ID: String =
        "c6a93b1ef19ada127bcd81d3488c406586283d315e2bc23a5ad61532b3b31dfd"

    /**
     * The ${'$'} expression puts a literal dollar sign into the string, so $input reaches the
     * server as a GraphQL variable and is not read as a Kotlin template.
     */
    @get:Language("graphql")
    val OPERATION_DOCUMENT: String
      get() = "query LatestOrientationVideos(${'$'}input: CMSVideoInput) { cmsVideos(input: ${'$'}input) { __typename nodes { __typename ...CMSVideoFragment ... on CMSVersionableContentInterface { ...VideoPlayerCMSVersionableContentInterfaceFragment } } } }  fragment CMSVideoFileFragment on CMSVideoFile { __typename streamingUrl videoFormat height width }  fragment CMSImageFragment on CMSImage { __typename url width height }  fragment CMSVideoFragment on CMSVideo { __typename id headline promoHed dek promoDek orientation supportedOrientations trackingID duration vendors { __typename vendorName } tags { __typename slug } files { __typename ...CMSVideoFileFragment } portraitFiles { __typename ...CMSVideoFileFragment } slug labels { __typename name } displayUpdatedAt displayPublishedAt image { __typename ...CMSImageFragment } portraitImage { __typename ...CMSImageFragment } }  fragment ContentFeedTeamFragment on Team { __typename id abbrev mediumName nickname location colorPrimaryHex }  fragment ContentFeedLeagueFragment on League { __typename id }  fragment VideoPlayerCMSRelatedContentFragment on CMSRelatedContent { __typename category object { __typename ... on Team { ...ContentFeedTeamFragment } ... on League { ...ContentFeedLeagueFragment } ... on Game { id } } }  fragment VideoPlayerCMSVersionableContentInterfaceFragment on CMSVersionableContentInterface { __typename primaryTopic { __typename name } relatedContent { __typename ...VideoPlayerCMSRelatedContentFragment } }"

    /**
     * Matches the operation name written in OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "LatestOrientationVideos"
  }
}
