/*
 * Carries the required option and entry identifiers for saving autofill-option picks.
 */
package com.cydevia.picks.type

data class SaveAutofillOptionPicksInput(
  val optionId: String,
  val entryId: String
)
