/*
 * Copies a top-performer model's display name, jersey text, position-and-team text and stat value
 * into the shared include layout, and both top-performer view holders call it from bind.
 */
package com.cydevia.eventdetails.v2.soccer.boxscore.ui.viewholder

import com.cydevia.eventdetails.v2.soccer.boxscore.ui.model.MatchStatsTopPerformerModel
import com.cysario.sclib.databinding.SoccerTopPerformerIncludeBinding

fun bindTopPerformer(binding: SoccerTopPerformerIncludeBinding, model: MatchStatsTopPerformerModel) {
    binding.playerName.text = model.playerInfo.playerDisplayName
    binding.playerJerseyNumber.text = model.playerJerseyDisplay
    binding.playerPositionAndTeam.text = model.playerPositionAndTeam
    binding.topPerformerStat.text = model.statValue
}
