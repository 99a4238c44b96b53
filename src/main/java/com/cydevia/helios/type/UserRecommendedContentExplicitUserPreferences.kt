/*
 * Input value listing, as strings, the teams a user has explicitly chosen.
 */
package com.cydevia.helios.type

data class UserRecommendedContentExplicitUserPreferences(
  val teams: List<String>
)
