/*
 * Gathers one team's seven card views under a single type, so the home and away include bindings,
 * which are separate generated classes with views of the same names, can be handled by the same
 * code. Each build overload only copies references to views the binding already holds. Nothing is
 * inflated or changed, and the views stay part of the binding's layout.
 */
package com.cydevia.pickem.makepicks.ui.viewholders

import android.widget.ImageView
import android.widget.TextView
import com.cydevia.pickem.makepicks.ui.MakePicksTeamBackgroundView
import com.cysario.sclib.databinding.PicksMakePickCardAwayTeamIncludeBinding
import com.cysario.sclib.databinding.PicksMakePickCardHomeTeamIncludeBinding

class CardTeamContainerView(
    val teamLogo: ImageView,
    val teamName: TextView,
    val teamRecord: TextView,
    val teamNameBackground: MakePicksTeamBackgroundView,
    val teamRank: TextView,
    val spread: TextView,
    val pickPercent: TextView,
) {
    companion object {
        fun build(includeBinding: PicksMakePickCardHomeTeamIncludeBinding): CardTeamContainerView =
            with(includeBinding) {
                CardTeamContainerView(
                    teamLogo = teamLogo,
                    teamName = teamName,
                    teamRecord = teamRecord,
                    teamNameBackground = teamNameBackground,
                    teamRank= teamRank,
                    spread = spread,
                    pickPercent = pickPercent,
                )
            }

        fun build(includeBinding: PicksMakePickCardAwayTeamIncludeBinding): CardTeamContainerView =
            with(includeBinding) {
                // Same mapping as the home overload; keep both in step when a view is added to
                // either layout.
                CardTeamContainerView(
                    teamLogo = teamLogo,
                    teamName = teamName,
                    teamRecord = teamRecord,
                    teamNameBackground = teamNameBackground,
                    teamRank= teamRank,
                    spread = spread,
                    pickPercent = pickPercent
                )
            }
    }
}
