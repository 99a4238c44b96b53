/*
 * Pairs an entry id with one programmatic auto-pick option as input.
 */
package com.cydevia.picks.type

data class SaveProgrammaticPicksInput(
  val entryId: String,
  val option: FootballAutoPickProgrammaticEnum
)
