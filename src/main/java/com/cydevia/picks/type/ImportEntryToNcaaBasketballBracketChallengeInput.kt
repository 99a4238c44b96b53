/*
 * Input naming the entry to update and the entry to import into it.
 */
package com.cydevia.picks.type

data class ImportEntryToNcaaBasketballBracketChallengeInput(
  val entryIdToUpdate: String,
  val entryIdToImport: String
)
