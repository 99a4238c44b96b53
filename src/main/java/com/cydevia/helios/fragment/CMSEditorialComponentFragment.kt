/*
 * Models an Apollo GraphQL fragment result: an editorial component with optional labelled content
 * entries, each pointing to a live blog, article or video object.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Fragment

data class CMSEditorialComponentFragment(
  val __typename: String,
  val content: List<Content>?
) : Fragment.Data {

  data class Content(
    val __typename: String,
    val label: String?,
    val `object`: Object?
  )

  /**
   * Every branch field is nullable, so callers must null-check each one to find which type the
   * object resolved to.
   */
  data class Object(
    val __typename: String,
    val onCMSLiveBlog: OnCMSLiveBlog?,
    val onCMSArticle: OnCMSArticle?,
    val onCMSVideo: OnCMSVideo?,
    val cmsVersionableContentInterfaceFragment: CmsVersionableContentInterfaceFragment?
  )

  data class OnCMSArticle(
    val cMSArticleFragment: CMSArticleFragment
  )

  data class OnCMSLiveBlog(
    val cMSLiveBlogFragment: CMSLiveBlogFragment
  )

  data class OnCMSVideo(
    val cMSVideoFragment: CMSVideoFragment
  )
}
