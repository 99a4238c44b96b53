/*
 * Holds the typed result of a live blog GraphQL fragment as immutable data classes, with nested
 * classes mirroring each sub-object of the selection; related content and the promo image carry
 * other fragments' data instead of repeating their fields.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Fragment

data class CMSLiveBlogFragment(
  val __typename: String, 
  val id: String, 
  val headline: String?, 
  val promoHed: String?, 
  val slug: String?, 
  val eventEnd: Any?, 
  val labels: List<Label>, 
  val items: Items, 
  val relatedContent: List<RelatedContent>?, 
  val tags: List<Tag>?, 
  val displayUpdatedAt: Any?, 
  val displayPublishedAt: Any?, 
  val promoImage: PromoImage?, 
  val deepLink: DeepLink?
) : Fragment.Data {
  data class Label(
    val __typename: String, 
    val name: String
  )
  data class Items(
    val __typename: String, 
    val edges: List<Edge>
  )
  /**
   * Each edge pairs one live blog item with its cursor string, following the connection shape of
   * edges and nodes.
   */
  data class Edge(
    val __typename: String, 
    val node: Node, 
    val cursor: String
  )
  data class Node(
    val __typename: String, 
    val id: String, 
    val headline: String?, 
    val publishedAt: Any?
  )
  data class RelatedContent(
    val __typename: String, 
    val cMSRelatedContentFragment: CMSRelatedContentFragment
  )
  data class Tag(
    val __typename: String, 
    val slug: String?
  )
  data class PromoImage(
    val __typename: String, 
    val cMSImageFragment: CMSImageFragment
  )
  data class DeepLink(
    val __typename: String, 
    val cydevia: String?
  )
}
