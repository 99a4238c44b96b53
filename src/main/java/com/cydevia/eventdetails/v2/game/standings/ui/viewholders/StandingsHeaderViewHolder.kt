/*
 * Inflates the standings header layout and fills its two logos from a StandingsHeaderModel. Each
 * present logo is loaded through GlideLogoWrapper with a Glide Key built from the league
 * description. A null or empty logo clears that image view instead.
 */
package com.cydevia.eventdetails.v2.game.standings.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.Key
import com.cydevia.eventdetails.v2.game.standings.ui.model.StandingsHeaderModel
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cysario.sclib.R
import com.cysario.sclib.databinding.StandingsHeaderBinding

class StandingsHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.standings_header
        val type = R.layout.standings_header
    }

    private val binding: StandingsHeaderBinding = StandingsHeaderBinding.bind(itemView)

    fun bind(model: StandingsHeaderModel) {
        // Clearing matters because holders are recycled; without it a previous row's logo would
        // stay visible.
        if(!model.rightLogo.isNullOrEmpty()) {
            // The Key comes only from leagueDesc, which this holder never shows as text.
            val league: Key = VersionLeagueSignature(model.leagueDesc)
            GlideLogoWrapper.loadLogo(league, binding.rightTeamLogo, model.rightLogo)
        }else{
            binding.rightTeamLogo.setImageDrawable(null)
        }

        if(!model.leftLogo.isNullOrEmpty()) {
            val league: Key = VersionLeagueSignature(model.leagueDesc)
            GlideLogoWrapper.loadLogo(league, binding.leftTeamLogo, model.leftLogo)
        }else{
            binding.leftTeamLogo.setImageDrawable(null)
        }
    }
}
