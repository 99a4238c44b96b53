package com.cydevia.picks.type

/**
 * Add a tiebreaker answer to save
 */
data class SavingTiebreakerAnswerInput(
  val questionId: String,
  val answer: Int
)
