/*
 * Pairs an entry identifier with the list of picks to save for a bracket manager.
 */
package com.cydevia.picks.type

data class SaveBracketManagerPicksInput(
  val entryId: String,
  val picks: List<SavingPickInput>
)
