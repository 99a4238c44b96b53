/*
 * Shows a league header row with a title and a league logo, and reports taps on the whole row to
 * the OnStandingsHeaderClickListener passed in. The click handler is attached once in init and
 * reads leagueInt, which bind overwrites, so a recycled holder reports the league of the model it
 * currently shows.
 */
package com.cydevia.eventdetails.v2.soccer.standings.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.soccer.standings.ui.model.OnStandingsHeaderClickListener
import com.cydevia.eventdetails.v2.soccer.standings.ui.model.SoccerStandingHeaderModel
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cysario.sclib.R
import com.cysario.sclib.databinding.SoccerStandingsHeaderBinding

class SoccerStandingsHeaderViewHolder(parent: ViewGroup, private val onStandingsHeaderClickListener: OnStandingsHeaderClickListener) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    companion object {
        fun getType(): Int = layout

        @get:LayoutRes
        private val layout: Int
            get() = R.layout.soccer_standings_header
    }

    private val binding = SoccerStandingsHeaderBinding.bind(itemView)

    /**
     * This is null until the first bind, and the null check in the click handler ignores taps
     * before then.
     */
    private var leagueInt: Int? = null

    init {
        itemView.setOnClickListener {
            leagueInt?.let { leagueInt -> onStandingsHeaderClickListener.onStandingsHeaderClicked(leagueInt) }
        }
    }

    fun bind(model: SoccerStandingHeaderModel) {
        leagueInt = model.leagueInt
        binding.title.setText(model.title)

        val leagueLogoUrl = model.leagueLogoUrl
        if (leagueLogoUrl != null) {
            GlideLogoWrapper.loadLogo(VersionLeagueSignature(model.leagueInt), binding.leagueLogo, leagueLogoUrl)
        } else {
            binding.leagueLogo.setImageDrawable(null)
        }
    }
}
