/*
 * Holds a GraphQL fragment result for a social post: its text, timestamps, media, optional related
 * content and account, where each nested entry pairs its __typename with another fragment's data.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Fragment

data class CMSSocialMultiMediaContentFragment(
    val __typename: String,
    val socialCreatedAt: Any?,
    val id: String,
    val socialUpdatedAt: Any?,
    val socialText: String?,
    val relatedContent: List<RelatedContent>?,
    val medias: List<Media>,
    val account: Account
) : Fragment.Data {
    data class RelatedContent(
        val __typename: String,
        val cMSRelatedContentFragment: CMSRelatedContentFragment
    )

    /**
     * Both fragments are nullable, so callers must check each; an entry may hold image data, video
     * data, or neither.
     */
    data class Media(
        val __typename: String,
        val cMSImageFragment: CMSImageFragment?,
        val cMSVideoFragment: CMSVideoFragment?
    )

    data class Account(
        val __typename: String,
        val cMSSocialContentAccountFragment: CMSSocialContentAccountFragment
    )
}
