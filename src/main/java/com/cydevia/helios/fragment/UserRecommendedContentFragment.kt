/*
 * Holds one GraphQL fragment result as immutable Apollo Fragment.Data, nesting a required Slate
 * and Page with an optional Item list and an optional Composition whose pins share the content
 * type enum.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Fragment
import com.cydevia.helios.type.CMSRecommendedContentType

data class UserRecommendedContentFragment(
  val __typename: String,
  val recommenderRequestId: String,
  val slate: Slate,
  val page: Page,
  val items: List<Item>?,
  val composition: Composition?
) : Fragment.Data {
  /**
   * createdAt and expiresAt are typed Any, so readers must check or cast the runtime value before
   * use.
   */
  data class Slate(
    val __typename: String,
    val createdAt: Any,
    val expiresAt: Any
  )

  data class Page(
    val __typename: String,
    val index: Int,
    val token: String,
    val nextToken: String,
    val endOfFeed: Boolean
  )

  data class Item(
    val __typename: String,
    val contentId: String,
    val contentType: CMSRecommendedContentType,
    val origin: String,
    val pagePosition: Int
  )

  /**
   * pinsApplied can be null even when composition is present, so each level needs its own null
   * check.
   */
  data class Composition(
    val __typename: String,
    val version: String,
    val policyID: String,
    val pinMode: String,
    val pinsApplied: List<PinsApplied>?
  )

  data class PinsApplied(
    val __typename: String,
    val position: Int,
    val contentId: String,
    val contentType: CMSRecommendedContentType,
    val reason: String?
  )
}
