/*
 * Navigation placement of type "bracket" carrying optional API query parameters taken from the
 * server placement.
 */
package com.cydevia.common.navigation.model.placements

class KnockoutBracketPlacement(
    id: String,
    name: String,
    val apiQueryParams: String?
) : BasePlacement(
  id = id,
  name = name
) {
    override val type = "bracket"
}
