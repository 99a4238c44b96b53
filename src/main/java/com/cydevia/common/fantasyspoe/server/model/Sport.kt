/*
 * Sport entry: an abbreviation and its nullable, null-holding teams list.
 */
package com.cydevia.common.fantasyspoe.server.model

class Sport(
  val abbrev: String?,
  val teams: List<SpoeTeam?>?
)
