package com.cydevia.brackets.rules.viewmodel

import com.cydevia.picks.type.RoundModifierType

internal val DEFAULT_ROUND_MODIFIER = RoundModifierType.NONE
/**
 * Default points double each round: 1, 2, 4, 8, 16, then 32 for the championship.
 */
private const val DEFAULT_ROUND_ONE_POINTS: Int = 1
private const val DEFAULT_ROUND_TWO_POINTS: Int = 2
private const val DEFAULT_SWEET_SIXTEEN_POINTS: Int = 4
private const val DEFAULT_ELITE_EIGHT_POINTS: Int = 8
private const val DEFAULT_FINAL_FOUR_POINTS: Int = 16
private const val DEFAULT_CHAMPIONSHIP_POINTS: Int = 32
