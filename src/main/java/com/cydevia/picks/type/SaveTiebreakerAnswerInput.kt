/*
 * Tiebreaker answer input, keyed by entry, pool period and question ids.
 */
package com.cydevia.picks.type

data class SaveTiebreakerAnswerInput(
  val entryId: String,
  val poolPeriodId: String,
  val tiebreakerQuestionId: String,
  val value: Double
)
