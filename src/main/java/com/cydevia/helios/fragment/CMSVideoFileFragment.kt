/*
 * Holds parsed video file data, where only __typename is guaranteed and the stream details may be
 * null.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Fragment

data class CMSVideoFileFragment(
  val __typename: String,
  val streamingUrl: String?,
  val videoFormat: String?,
  val height: Int?,
  val width: Int?,
) : Fragment.Data
