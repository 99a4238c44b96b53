/*
 * Renders one injured player's row with the name, optional position, a player picture, the injury
 * status and an injury type line. bind takes a PicksMatchupAnalysisInjuryModel and writes every
 * view. Optional text goes through setTextOrGone, and the picture source depends on the league id.
 */
package com.cydevia.pickem.matchupanalysis.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.cydevia.glide.GlideWrapper
import com.cydevia.pickem.matchupanalysis.ui.model.PicksMatchupAnalysisInjuryModel
import com.cydevia.utils.setTextOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PicksMatchupAnalysisInjuryItemBinding

class PicksMatchupAnalysisInjuryViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = PicksMatchupAnalysisInjuryItemBinding.bind(itemView)

    fun bind(model: PicksMatchupAnalysisInjuryModel) {
        binding.also {
            it.picksMatchupAnalysisInjuryPlayerName.text = model.name
            it.picksMatchupAnalysisInjuryPlayerPosition.setTextOrGone(model.position)
            // League 1 always shows the default headshot instead of the player picture
            model.leagueId?.let { leagueId ->
                if (leagueId == 1) {
                    GlideWrapper.loadWith(itemView.context, R.drawable.player_headshot).into(binding.picksMatchupAnalysisInjuryPlayerLogo)
                } else {
                    // Any league other than 1 loads profilePictureUrl here, with the headshot as
                    // the placeholder while it loads. A null leagueId skips this block, and the
                    // elvis branch below loads profilePictureUrl the same way.
                    GlideWrapper.loadWith(itemView.context, model.profilePictureUrl)
                        .apply(RequestOptions()
                            .placeholder(R.drawable.player_headshot))
                        .into(binding.picksMatchupAnalysisInjuryPlayerLogo)
                }
            } ?: GlideWrapper.loadWith(itemView.context, model.profilePictureUrl)
                .apply(RequestOptions()
                    .placeholder(R.drawable.player_headshot))
                .into(binding.picksMatchupAnalysisInjuryPlayerLogo)
            it.picksMatchupAnalysisPlayerInjuryStatus.setTextOrGone(model.injuryStatus)
            // The type is wrapped into the formatted string only when present. A null type passes
            // null to setTextOrGone.
            it.picksMatchupAnalysisPlayerInjuryType.setTextOrGone(model.injuryType?.let { injuryType ->
                itemView.context.getString(R.string.picks_matchup_analysis_injury_type, injuryType)
            })
        }
    }

    companion object {
        private val layout = R.layout.picks_matchup_analysis_injury_item
        val type = R.layout.picks_matchup_analysis_injury_item
    }
}
