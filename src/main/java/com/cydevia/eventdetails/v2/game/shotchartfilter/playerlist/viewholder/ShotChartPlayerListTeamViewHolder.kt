/*
 * Binds the row that selects the whole team: its radio mirrors team.isSelected and its logo is
 * loaded from team.teamLogoUrl. A click always reports onTeamClicked, whichever team is bound.
 */
package com.cydevia.eventdetails.v2.game.shotchartfilter.playerlist.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.game.shotchartfilter.playerlist.OnShotChartPlayerListItemClickedListener
import com.cydevia.eventdetails.v2.game.shotchartfilter.playerlist.model.ShotChartPlayerListTeam
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ShotChartPlayerListTeamBinding

class ShotChartPlayerListTeamViewHolder(
    parent: ViewGroup,
    private val onShotChartPlayerListItemClickedListener: OnShotChartPlayerListItemClickedListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.shot_chart_player_list_team
        val type = layout
    }

    private val binding = ShotChartPlayerListTeamBinding.bind(itemView)

    init {
        // Registered once at creation, because the callback needs no per-row data.
        itemView.setOnClickListener { onShotChartPlayerListItemClickedListener.onTeamClicked() }
    }

    fun bind(team: ShotChartPlayerListTeam) {
        binding.shotChartPlayerListTeamRadio.isChecked = team.isSelected
        if (team.teamLogoUrl.isNullOrEmpty()) {
            // Clearing the drawable stops a recycled row from showing the previous team's logo.
            binding.shotChartPlayerListTeamLogo.setImageDrawable(null)
        } else {
            val signature = VersionLeagueSignature(team.leagueDesc)
            // The signature is built from the league description and passed along with the logo
            // URL.
            GlideLogoWrapper.loadLogo(signature, binding.shotChartPlayerListTeamLogo, team.teamLogoUrl)
        }
    }
}
