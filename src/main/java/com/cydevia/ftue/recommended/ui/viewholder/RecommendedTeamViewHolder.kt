/*
 * Shows one team as a row of a RecyclerView and reports taps on that row. The holder inflates its
 * cell layout once and binds views through the generated binding. Each bind call fills the logo,
 * nickname, league label and a star that reflects selection. It also stores the team, so the click
 * listener, attached once in init, reports whichever team the reused holder shows now.
 */
package com.cydevia.ftue.recommended.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.ftue.recommended.ui.adapter.OnRecommendedTeamSelectedListener
import com.cydevia.ftue.teams.ui.model.FtueTeam
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FtueRecommendedTeamCellBinding

class RecommendedTeamViewHolder(parent: ViewGroup, private val onRecommendedTeamSelectedListener: OnRecommendedTeamSelectedListener): RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.ftue_recommended_team_cell, parent, false)
) {
    private val binding: FtueRecommendedTeamCellBinding = FtueRecommendedTeamCellBinding.bind(itemView)
    /**
     * Null until the first bind, so a tap on a row that was never bound is ignored; after that it
     * always holds the team last bound.
     */
    private var currentFtueTeam: FtueTeam? = null

    init {
        itemView.setOnClickListener {
            // The team is read at click time, not when the listener is attached, so a recycled
            // holder reports its current team rather than its first one.
            currentFtueTeam?.let { ftueTeam ->
                onRecommendedTeamSelectedListener.onRecommendedTeamSelected(ftueTeam)
            }
        }
    }

    fun bind(ftueTeam: FtueTeam) {
        currentFtueTeam = ftueTeam

        ftueTeam.logoUrl?.let {
            GlideLogoWrapper.loadLogo(
                VersionLeagueSignature(ftueTeam.leagueInt),
                binding.teamLogo,
                ftueTeam.logoUrl)
        } ?: run {
            // Clearing the image when there is no URL stops a reused holder from keeping the
            // previous team's logo.
            binding.teamLogo.setImageDrawable(null)
        }

        binding.teamNickname.text = ftueTeam.recommendedCellNickname
        binding.collegeLabel.text = ftueTeam.leagueString

        // Both branches set a drawable, so a recycled row never keeps the other state's star.
        if (ftueTeam.isSelected) {
            binding.onboardingTeamStar.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.onboarding_selected_team_star))
        } else {
            binding.onboardingTeamStar.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.onboarding_unselected_team_star))
        }
    }
}
