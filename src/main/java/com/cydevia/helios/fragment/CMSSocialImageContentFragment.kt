/*
 * Holds the data selected for a social image item as an immutable Apollo fragment result. The
 * account, image and related-content fields each wrap another fragment together with their own
 * __typename.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Fragment
import com.cydevia.helios.type.CMSSocialContentProviderType

public data class CMSSocialImageContentFragment(
  public val __typename: String,
  public val socialCreatedAt: Any?,
  public val id: String,
  public val socialUpdatedAt: Any?,
  public val socialText: String?,
  public val relatedContent: List<RelatedContent?>?,
  public val provider: CMSSocialContentProviderType,
  public val socialImage: SocialImage,
  public val account: Account,
) : Fragment.Data {
  /**
   * The wrapped account fragment is the type read and written by
   * CMSSocialContentAccountFragmentImpl_ResponseAdapter.
   */
  public data class Account(
    public val __typename: String,
    public val cMSSocialContentAccountFragment: CMSSocialContentAccountFragment,
  )

  public data class SocialImage(
    public val __typename: String,
    public val cMSImageFragment: CMSImageFragment,
  )

  public data class RelatedContent(
    public val __typename: String,
    public val cMSRelatedContentFragment: CMSRelatedContentFragment,
  )
}
