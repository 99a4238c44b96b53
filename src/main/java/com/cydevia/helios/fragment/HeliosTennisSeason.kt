/*
 * Holds one season from a response; __typename and seasonId are required, while the nested Complex
 * and surface may be null.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Fragment

data class HeliosTennisSeason(
  val __typename: String,
  val seasonId: String,
  val complex: Complex?,
  val surface: String?,
) : Fragment.Data {
  data class Complex(
    val __typename: String,
    val id: String,
    val name: String,
    val city: String?,
    val state: String?,
    val countryName: String?,
  )
}
