/*
 * Survivor pick input, in which both the slot id and the item id are required.
 */
package com.cydevia.picks.type

data class SaveSurvivorPickInput(
  val slotId: String,
  val itemId: String
)
