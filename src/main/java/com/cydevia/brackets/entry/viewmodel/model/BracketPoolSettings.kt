/*
 * Holds a pool's main tiebreaker; only the TOTAL_SCORE type counts as supporting one, and null
 * never does.
 */
package com.cydevia.brackets.entry.viewmodel.model

import com.cydevia.picks.type.NCAABasketballBracketTiebreakerEnumType

data class BracketPoolSettings(
    val mainTiebreaker: NCAABasketballBracketTiebreakerEnumType?
) {
    fun supportsTiebreaker(): Boolean = mainTiebreaker == NCAABasketballBracketTiebreakerEnumType.TOTAL_SCORE
}
