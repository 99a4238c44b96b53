/*
 * Gives champion-team data from the challenge and manager entry fragments one shared shape,
 * keeping only the id and abbreviation, so downstream code need not tell the two pool kinds apart.
 */
package com.cydevia.brackets.entry.viewmodel.model

import com.cydevia.picks.fragment.BracketChallengeEntryFragment
import com.cydevia.picks.fragment.BracketManagerEntryFragment

data class BracketChampionTeam(
    val id: String,
    val abbrev: String
) {
    companion object {
        fun build(championTeam: BracketChallengeEntryFragment.ChampionTeam): BracketChampionTeam {
            return BracketChampionTeam(
                id = championTeam.id,
                abbrev = championTeam.abbrev
            )
        }

        fun build(championTeam: BracketManagerEntryFragment.ChampionTeam): BracketChampionTeam {
            return BracketChampionTeam(
                id = championTeam.id,
                abbrev = championTeam.abbrev
            )
        }
    }
}
