/*
 * Same two entry-ID input as the challenge variant, used for manager imports.
 */
package com.cydevia.picks.type

data class ImportEntryToNcaaBasketballBracketManagerInput(
  val entryIdToUpdate: String,
  val entryIdToImport: String
)
