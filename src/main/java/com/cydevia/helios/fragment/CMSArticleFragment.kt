/*
 * Holds an article's fields as Apollo fragment data; the nested types wrap the reused image and
 * graphics-card fragments or carry label and tag entries.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Fragment

/**
 * The labels list is never null, though its entries may be; the tags list may be null as a whole.
 */
data class CMSArticleFragment(
  val __typename: String,
  val cmsContentId: String?,
  val headline: String?,
  val promoHed: String?,
  val dek: String?,
  val promoDek: String?,
  val promoImage: PromoImage?,
  val graphicsCard: GraphicsCard?,
  val displayUpdatedAt: Any?,
  val displayPublishedAt: Any?,
  val labels: List<Label?>,
  val tags: List<Tag?>?,
) : Fragment.Data {

  data class PromoImage(
    val __typename: String,
    val cMSImageFragment: CMSImageFragment,
  )

  data class GraphicsCard(
    val __typename: String,
    val graphicsCardFragment: GraphicsCardFragment,
  )

  data class Label(
    val __typename: String,
    val name: String,
  )

  data class Tag(
    val __typename: String,
    val slug: String?,
  )
}
