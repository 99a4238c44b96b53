/*
 * Holds one round's label and completion state; isRoundActive starts false and can be set later.
 */
package com.cydevia.common.knockout.viewmodel

class KnockoutRound(val round: KnockoutRoundEnum, val roundName: String, val isRoundComplete: Boolean) {
    var isRoundActive = false
}
