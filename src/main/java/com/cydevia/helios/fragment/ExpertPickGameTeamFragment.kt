/*
 * Holds one team read from a GraphQL fragment response: the type name and id are always present,
 * while the display name, location and color fields may be null.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Fragment

/**
 * This is the type that Apollo response adapters build and return.
 */
data class ExpertPickGameTeamFragment(
  val __typename: String,
  val id: String,
  @Deprecated(message = "Use team.abbrev instead.")
  val abbrev: String?,
  @Deprecated(message = "Use team.shortName instead.")
  val shortName: String?,
  @Deprecated(message = "Use team.mediumName instead.")
  val mediumName: String?,
  @Deprecated(message = "Use team.location instead.")
  val location: String?,
  @Deprecated(message = "Use team.colorPrimaryHex instead.")
  val colorPrimaryHex: String?,
  @Deprecated(message = "Use team.colorSecondaryHex instead.")
  val colorSecondaryHex: String?,
  @Deprecated(message = "Use team.colorHexDex instead.")
  val colorHexDex: String?
) : Fragment.Data
