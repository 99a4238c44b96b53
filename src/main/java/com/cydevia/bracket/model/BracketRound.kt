/*
 * One round: identifier, label, index, matchups and an optional knockout round enum.
 */
package com.cydevia.bracket.model

import com.cydevia.common.knockout.viewmodel.KnockoutRoundEnum

data class BracketRound(
    val id: String,
    val label: String,
    val roundIndex: Int,
    val matchups: List<Matchup>,
    val roundEnum: KnockoutRoundEnum? = null
)
