/*
 * Holds an image's type name, its required URL and an optional width and height.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Fragment

data class CMSImageFragment(
  val __typename: String,
  val url: String,
  val width: Int?,
  val height: Int?,
) : Fragment.Data
