/*
 * Immutable data for one media item: three required fields, optional duration, size and URL
 * fields, and an optional list of Variant entries.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Fragment
import com.cydevia.helios.type.XTweetMediaType

data class XTweetMediaFragment(
  val __typename: String,
  val mediaKey: String,
  val type: XTweetMediaType,
  val durationMs: Int?,
  val height: Int?,
  val width: Int?,
  val url: String?,
  val previewImageURL: String?,
  val variants: List<Variant>?
) : Fragment.Data {
  data class Variant(
    val __typename: String,
    val bitRate: Any,
    val contentType: String,
    val url: String
  )
}
