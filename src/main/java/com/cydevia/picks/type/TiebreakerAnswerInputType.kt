/*
 * GraphQL input answering one tiebreaker question; both of its fields are required strings.
 */
package com.cydevia.picks.type

data class TiebreakerAnswerInputType(
  val tiebreakerQuestionId: String,
  val `value`: String,
)
