/*
 * Immutable fragment data with required start, end, url and displayUrl and an optional mediaKey.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Fragment

data class XUrlFragment(
  val __typename: String,
  val start: Int,
  val end: Int,
  val url: String,
  val displayUrl: String,
  val mediaKey: String?
) : Fragment.Data
