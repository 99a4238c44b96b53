/*
 * Input that names, by poolId alone, the survivor pool to add a round to.
 */
package com.cydevia.picks.type

data class CreateSurvivorPoolRoundInput(
    val poolId: String
)
