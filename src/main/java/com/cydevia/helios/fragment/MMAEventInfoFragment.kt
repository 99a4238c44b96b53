/*
 * Holds one sports event's GraphQL fragment result as immutable values, with nested classes
 * mirroring the response shape from event to venue, networks and live blogs.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Fragment
import com.cydevia.helios.type.SportsEventStatus

/**
 * The three start times and scheduledTime are typed Any?, so callers must check their runtime type
 * before use.
 */
data class MMAEventInfoFragment(
  val __typename: String,
  val id: String,
  val commentBoardId: String?,
  val commentCount: Int?,
  val mainCardStartingAt: Any?,
  val name: String,
  val prelim1StartingAt: Any?,
  val prelim2StartingAt: Any?,
  val scheduledTime: Any?,
  val status: SportsEventStatus?,
  val venue: Venue?,
  val tvNetworks: List<TvNetwork>?,
  val cmsLiveBlogs: CmsLiveBlogs?
) : Fragment.Data {
  /**
   * Present blogs always carry a list, though it may be empty.
   */
  data class CmsLiveBlogs(
    val __typename: String,
    val liveBlogs: List<LiveBlog>
  )

  data class DeepLink(
    val __typename: String,
    val cydevia: String?
  )

  data class LiveBlog(
    val __typename: String,
    val deepLink: DeepLink?
  )

  data class TvNetwork(
    val __typename: String,
    val abbrev: String?
  )

  /**
   * Only name is required.
   */
  data class Venue(
    val __typename: String,
    val city: String?,
    val country: String?,
    val name: String,
    val state: String?
  )
}
