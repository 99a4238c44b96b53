/*
 * Carries one required slotId string as an input object value.
 */
package com.cydevia.picks.type

data class DeleteSurvivorPickInput (
  val slotId: String
)
