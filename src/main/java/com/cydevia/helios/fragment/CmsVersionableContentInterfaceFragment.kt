/*
 * Holds the parsed fields of a content object: its type name, an optional primary topic, and an
 * optional list of related-content entries.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Fragment

data class CmsVersionableContentInterfaceFragment(
  val __typename: String,
  val primaryTopic: PrimaryTopic?,
  val relatedContent: List<RelatedContent>?
) : Fragment.Data {
  data class PrimaryTopic(
    val __typename: String,
    val name: String?
  )

  data class RelatedContent(
    val __typename: String,
    val cMSRelatedContentFragment: CMSRelatedContentFragment
  )
}
