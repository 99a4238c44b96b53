/*
 * Holds the typed data of a GraphQL fragment on an MMA event, with video and fight lists whose
 * items each wrap a further fragment.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Fragment

data class MMAEventFragment(
  val __typename: String,
  val onMMAEvent: OnMMAEvent
) : Fragment.Data {
  /**
   * Videos and fights may be null, but the event info is required.
   */
  data class OnMMAEvent(
    val cmsVideos: CmsVideos?,
    val fights: Fights?,
    val mMAEventInfoFragment: MMAEventInfoFragment
  )

  data class CmsVideos(
    val __typename: String,
    val videos: List<Video>
  )

  data class Video(
    val __typename: String,
    val cMSVideoFragment: CMSVideoFragment
  )

  data class Fights(
    val __typename: String,
    val nodes: List<Node>
  )

  data class Node(
    val __typename: String,
    val mMAFightFragment: MMAFightFragment
  )
}
