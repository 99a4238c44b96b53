/*
 * Pairs an entry identifier with the list of tiebreaker answers to save.
 */
package com.cydevia.picks.type

data class SaveBracketTiebreakerAnswerInput(
  val entryId: String,
  val tiebreakerAnswers: List<SavingTiebreakerAnswerInput>
)
