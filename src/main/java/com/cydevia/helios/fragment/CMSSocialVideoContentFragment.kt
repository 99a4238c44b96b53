/*
 * Carries an Apollo GraphQL fragment result for a social video item, wrapping nested
 * related-content, video and account fragments in holders that keep each object's __typename.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Fragment

/**
 * Only socialText, the timestamps and relatedContent may be null; video and account are always
 * present.
 */
data class CMSSocialVideoContentFragment(
  val __typename: String,
  val socialCreatedAt: Any?,
  val id: String,
  val socialUpdatedAt: Any?,
  val socialText: String?,
  val relatedContent: List<RelatedContent>?,
  val video: Video,
  val account: Account
) : Fragment.Data {
  data class RelatedContent(
    val __typename: String,
    val cMSRelatedContentFragment: CMSRelatedContentFragment
  )

  data class Video(
    val __typename: String,
    val cMSVideoFragment: CMSVideoFragment
  )

  data class Account(
    val __typename: String,
    val cMSSocialContentAccountFragment: CMSSocialContentAccountFragment
  )
}
