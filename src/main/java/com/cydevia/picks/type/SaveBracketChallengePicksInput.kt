/*
 * Pairs an entry identifier with the list of picks to save for a bracket challenge.
 */
package com.cydevia.picks.type

data class SaveBracketChallengePicksInput(
  val entryId: String,
  val picks: List<SavingPickInput>
)
