/*
 * Input that selects, by slotId alone, the picks to delete.
 */
package com.cydevia.picks.type

data class DeletePicksInput(
    val slotId: String
)
