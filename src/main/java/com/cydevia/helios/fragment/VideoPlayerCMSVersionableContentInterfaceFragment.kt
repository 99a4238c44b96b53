/*
 * Holds a GraphQL fragment result: a required type name, an optional primary topic whose name may
 * be null, and optional related items, each wrapping a nested fragment.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Fragment

data class VideoPlayerCMSVersionableContentInterfaceFragment(
  val __typename: String,
  val primaryTopic: PrimaryTopic?,
  val relatedContent: List<RelatedContent>?
) : Fragment.Data {
  data class PrimaryTopic(
    val __typename: String,
    /**
     * Name of the topic
     */
    val name: String?
  )

  data class RelatedContent(
    val __typename: String,
    val videoPlayerCMSRelatedContentFragment: VideoPlayerCMSRelatedContentFragment
  )
}
