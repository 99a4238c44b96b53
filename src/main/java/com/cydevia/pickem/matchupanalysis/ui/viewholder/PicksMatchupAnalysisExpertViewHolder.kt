/*
 * Shows one expert's pick for a matchup as a RecyclerView row. The holder inflates its card layout
 * from the parent's context, and bind copies a PicksMatchupAnalysisExpertModel into the views each
 * time the row is reused. Text fields are set directly, the picture and the team logo are loaded
 * through Glide wrappers, and the spread goes through setTextOrGone.
 */
package com.cydevia.pickem.matchupanalysis.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.GlideWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.pickem.matchupanalysis.ui.model.PicksMatchupAnalysisExpertModel
import com.cydevia.utils.setTextOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PicksMatchupAnalysisExpertCardItemBinding

class PicksMatchupAnalysisExpertViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = PicksMatchupAnalysisExpertCardItemBinding.bind(itemView)

    fun bind(model: PicksMatchupAnalysisExpertModel) {
        binding.picksMatchupAnalysisExpertProfileName.text = model.name
        // With a URL, the headshot drawable is only the placeholder while the image loads. Without
        // one, the same drawable is loaded directly, so a reused row never keeps the previous
        // expert's picture.
        model.imageUrl?.let { imageUrl ->
            GlideWrapper.loadWith(itemView.context, imageUrl)
                .apply(RequestOptions()
                    .placeholder(R.drawable.player_headshot))
                .into(binding.picksMatchupAnalysisExpertProfilePicture)
        } ?: run {
            GlideWrapper.loadWith(itemView.context, R.drawable.player_headshot).into(binding.picksMatchupAnalysisExpertProfilePicture)
        }
        binding.picksMatchupAnalysisExpertTitle.text = model.title
        binding.picksMatchupAnalysisExpertRecords.text = model.record
        model.teamLogoUrl?.let {
            // The league number is wrapped into the signature passed with the logo load. A null
            // logo URL starts no load.
            GlideLogoWrapper.loadLogo(VersionLeagueSignature(model.leagueInt), binding.picksMatchupAnalysisExpertPickedTeamLogo, it)
        }
        binding.picksMatchupAnalysisExpertPickedTeamName.text = model.teamName
        binding.picksMatchupAnalysisExpertPickedTeamSpread.setTextOrGone(model.spread)
    }

    companion object {
        private val layout = R.layout.picks_matchup_analysis_expert_card_item
        val type = R.layout.picks_matchup_analysis_expert_card_item
    }
}
